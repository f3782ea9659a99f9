/*
 * Declares an annotation pairing a required name with a nested DataTable annotation.
 */
package cn.belranex.common.annotations;

public @interface TableEntry {
	String name();
	DataTable table();
}
