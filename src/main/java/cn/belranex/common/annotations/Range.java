/*
 * Declares an annotation carrying a required label and integer min and max.
 */
package cn.belranex.common.annotations;

public @interface Range {
	String label();
	int min();
	int max();
}
