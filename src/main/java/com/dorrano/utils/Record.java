package com.dorrano.utils;

/**
 * The Record class will be used to store the EventListener and event Type
 * 
 * 
 */
public class Record {
	/**
	 * Index 0 holds the key and index 1 holds the value.
	 */
	private Object[] record = new Object[2];

	public Record(Object key, Object value) {
		record[0] = key;
		record[1] = value;
	}

	public Object getKey() {
		return record[0];
	}

	public Object getValue() {
		return record[1];
	}

}
