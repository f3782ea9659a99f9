package cn.belranex.common.annotations;

/**
 * <p>Title:隐藏修饰</p>
 * <p>Description:隐藏修饰</p>
 */
public @interface Hidden {
}
