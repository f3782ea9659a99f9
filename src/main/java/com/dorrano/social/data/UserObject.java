package com.dorrano.social.data;

/**
 * The UserObject be defined as user social network ID and Name;
 * 
 * 
 */
public class UserObject {
	/**
	 * No accessors are defined, so only code in this package reads these fields.
	 */
	String uid;
	String name;
	String sex;
	String birthDate;
	String headUrl;
}
