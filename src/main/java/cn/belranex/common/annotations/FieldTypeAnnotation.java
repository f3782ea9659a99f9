package cn.belranex.common.annotations;

/**
 * <p>Title:数据表字段类型注解</p>
 * <p>Description:数据表字段类型</p>
 */
public @interface FieldTypeAnnotation {
	/**
	 * 字段类型
	 */
	FieldType type();
}
