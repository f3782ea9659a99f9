package cn.belranex.common.annotations;

/**
 * <p>Title:排序顺序标记</p>
 * <p>Description:排序顺序标记</p>
 */
public @interface Marker {
}
