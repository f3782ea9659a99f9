/*
 * Result holder with a status code, message and optional payload. The no-argument form starts at
 * code -1, empty message and null data; generate methods return new instances and leave this one
 * unchanged.
 */
package com.dorrano.social.data;

/**
 * The Response include the response code and message; The data can hold the
 * response data
 * 
 * 
 */

public class Response {
	int code;
	String message;
	Object data;

	public Response() {
		code = -1;
		message = "";
		data = null;
	}

	public Response(int code, String message, Object data) {
		this.code = code;
		this.message = message;
		this.data = data;
	}

	public Response generateErrorResponse(int code, String message) {
		return new Response(code, message, null);
	}

	/**
	 * Message is always "Success"; a String second argument selects the overload below, which uses
	 * it as the message instead.
	 */
	public Response generateNormalResponse(int code, Object data) {
		return new Response(code, "Success", data);
	}

	public Response generateNormalResponse(int code, String msg) {
		return new Response(code, msg, null);
	}

	public int getCode() {
		return code;
	}

	public Object getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
