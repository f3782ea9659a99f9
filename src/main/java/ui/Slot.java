package ui;

/**
 * 插槽类：只按边界坐标创建的区域类。
 * 继承自Area类，用于定义矩形插槽区域。
 */
public class Slot extends Area {

    /**
     * 构造函数：创建一个插槽实例
     * 
     * @param left 左边界坐标
     * @param top 上边界坐标
     * @param right 右边界坐标
     * @param bottom 下边界坐标
     */
    public Slot(int left, int top, int right, int bottom) {
        // 调用父类构造函数初始化边界坐标
        super(left, top, right, bottom);
    }
}
