/*
 * Declares an annotation whose single required element is a text string.
 */
package cn.belranex.common.annotations;

/**
 * <p>Title:描述信息修饰</p>
 * <p>Description:描述信息修饰</p>
 */
public @interface Description {
	String text();
}
