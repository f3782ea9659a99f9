/*
 * Fixed action-name strings plus a request timeout value of 300.
 */
package cn.belranex.common.actions;

public class ViewActions {

	public static final String searchAction = "search";

	public static final String viewAction = "view";

	public static final int requestTimeout = 300;
}
