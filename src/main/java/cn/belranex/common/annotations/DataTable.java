package cn.belranex.common.annotations;

/**
 * <p>Title:数据表</p>
 * <p>Description:数据表</p>
 */
public @interface DataTable {
	/**
	 * 表名称
	 */
	String tableName();
	
	/**
	 * 数据表版本
	 */
	int version();

	/**
	 * 表对应的列定义
	 */
	FieldTypeAnnotation[] columns();
}
