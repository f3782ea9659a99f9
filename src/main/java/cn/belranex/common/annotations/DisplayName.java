package cn.belranex.common.annotations;

/**
 * <p>Title:显示名称</p>
 * <p>Description:显示名称</p>
 */
public @interface DisplayName {
	/**
	 * 确定面板或节点的显示名称
	 */
	String value();
}
