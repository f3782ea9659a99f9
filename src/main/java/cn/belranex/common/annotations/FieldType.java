package cn.belranex.common.annotations;

/**
 * <p>
 * Title:数据表字段类型
 * </p>
 * <p>
 * Description:数据字段类型
 * </p>
 */
public enum FieldType {
	/**
	 * 内容-类型组ID
	 */
	GroupID,
	/**
	 * 内容-类别项目ID
	 */
	ItemID,
	/**
	 * 基础类型数字
	 */
	Number,
	/**
	 * 基础类型字符串
	 */
	String,

}
