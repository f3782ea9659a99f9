package cn.belranex.common.annotations;

/**
 * <p>Title:标志修饰</p>
 * <p>Description:标志修饰</p>
 */
public @interface Flag {
}
