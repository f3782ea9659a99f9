/*
 * Event value handed to listeners, holding a type string, a current target, optional data, a
 * free-form params map and the dispatcher that sent it. The target stays null until a dispatcher
 * sets it in dispatchEvent, just before it calls each listener whose registered type string equals
 * getType().
 */
package com.dorrano.event;

import java.util.HashMap;

/**
 * The DorraNoEvent class is the event object be defined includes: event Type,
 * currentTarget and EventDispatcher.
 * 
 * 
 */

public class DorraNoEvent {
	/**
	 * Predefined event type values; listeners are matched by string equality, so the exact text
	 * matters.
	 */
	public static String GLUE_TO_SDK = "glue to sdk";
	public static String ENGINE_INITED = "engine inited";
	public static String ENGINE_INITERROR = "engine init error";
	public static String ITEMS_LOADED = "items loaded";
	public static String ITEMS_LOADED_ERROR = "items loaded error";
	public static String RESOURCE_LOADED = "resource loaded";
	public static String RESOURCE_LOAD_ERROR = "resource load error";
	public static String SERVICE_STATUS_READY = "service status ready";
	public static String SERVICE_STATUS_ERROR = "service status error";
	private Object data;
	private String type;
	private EventDispatcher target;
	private Object currentTarget;
	// HashMap keep all verbose information.
	public HashMap params;

	public DorraNoEvent(String type, Object currentTarget) {
		this.type = type;
		this.currentTarget = currentTarget;
		// Each event gets its own empty map, so params is never null after construction.
		params = new HashMap();
	}

	public DorraNoEvent(String type, String subType, Object currentTarget) {
		this.type = type;
		this.currentTarget = currentTarget;
		params = new HashMap();

	}

	public Object getCurrentTarget() {
		return this.currentTarget;
	}

	public Object getData() {
		return data;
	}

	public EventDispatcher getTarget() {
		return target;
	}

	public String getType() {
		return type;
	}

	public void setCurrentTarget(Object currentTarget) {
		this.currentTarget = currentTarget;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setTarget(EventDispatcher target) {
		this.target = target;
	}

}
