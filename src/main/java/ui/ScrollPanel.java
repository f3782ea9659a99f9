package ui;

import app.common.MathUtil;

import gameEngine.GameState;
import gameEngine.GameView;

/**
 * 滚动面板控件：可水平或垂直滚动的区域控件。
 * 
 * 控件按分段数把区域划分为若干步，根据触摸位移计算滚动步数和剩余距离。
 * 
 * 继承自Area类。
 */
public class ScrollPanel extends Area {
    /** 是否为垂直滚动方向：true表示垂直滚动，false表示水平滚动 */
    boolean vertical = false;
    
    /** 每步滚动的像素距离 */
    int stepSize = 0;
    
    /** 滚动控件的总分段数，用于确定滚动粒度 */
    public int segments = 0;
    
    /** 页面数量，滚动内容的总页数 */
    public int pageCount = 0;
    
    /** 是否被触摸命中 */
    public boolean hit = false;
    
    /** 是否被按下 */
    public boolean pressed = false;
    
    /** 容器是否启用，禁用时不响应触摸事件 */
    public boolean enabled = true;
    
    /** 是否正在拖动 */
    public boolean dragging = false;
    
    // 内部状态变量
    /** 剩余未滚动的距离（像素） */
    private int remainder = 0;
    
    /** 滚动偏移量，负值表示向上或向左滚动 */
    private int offset = 0;
    
    /** 当前位置索引 */
    private int position = 0;
    
    /** 滑块一半的大小，用于计算滚动位置 */
    private int halfHandle = 0;
    
    /** 目标滚动偏移量 */
    private int targetOffset = 0;

    /**
     * 构造函数：创建列表控件
     * @param s 所属的屏幕
     * @param id 控件ID，用于识别和查找
     * @param left 控件左边界坐标
     * @param top 控件上边界坐标
     * @param right 控件右边界坐标
     * @param bottom 控件下边界坐标
     * @param size 分段数
     * @param pages 页面数量
     * @param vertical 是否为垂直滚动方向
     */
    public ScrollPanel(Screen s, int id, int left, int top, int right, int bottom, int size, int pages, boolean vertical) {
        // 调用父类构造函数初始化基本属性
        super(s, id, left, top, right, bottom);
        
        // 设置滚动方向
        this.vertical = vertical;
        
        // 计算每步滚动的像素距离（根据方向不同计算方式不同）
        if (vertical)
            stepSize = (bottom - top) / size;
        else
            stepSize = (right - left) / size;
        
        // 初始化控件属性
        this.segments = size;
        // stepSize above is whole pixels per segment: a height of 200 with 8 segments gives 25. A
        // size of 0 throws, and a span smaller than size gives a stepSize of 0, which onPress and
        // onDrag then divide by.
        this.pageCount = pages;
        
        // 计算滑块一半的大小
        halfHandle = (bottom - top + 10) / 2;
    }

    /**
     * 根据目标页面索引更新滚动偏移量
     * 计算逻辑：
     * 1. 当总页数大于1时才更新偏移量
     * 2. 根据当前页索引和总页数计算对应的滚动偏移量
     * 3. 考虑滑块大小
     * 
     * @param pageIdx 当前页面索引
     */
    private void updateOffset(int pageIdx) {
        // With one page or fewer, targetOffset keeps its old value, and pageCount - 1 is never
        // used as a zero divisor.
        if (pageCount > 1) {
            // 计算目标偏移量
            // 公式：(可用滚动距离) * (当前页索引) / (总页数-1)
            int calculatedOffset = (bottom - top + 10 - halfHandle) * pageIdx / (pageCount - 1);
            // A height of 200 gives the default halfHandle 105 and a range of 105. Page 2 of 5
            // then gives 105 * 2 / 4 = 52.
            setTargetOffset(calculatedOffset);
        }
    }

    /**
     * 获取经过边界检查的位置索引
     * 功能：
     * 1. 检查当前位置+偏移量是否超过最大位置
     * 2. 检查当前位置+偏移量是否小于最小位置
     * 3. 确保返回的索引在有效范围内
     * 
     * @return 经过边界检查的位置索引
     */
    public int clampPosition() {
        // 检查是否超过最大位置
        if (position + offset >= pageCount - 1) {
        } else if (position + offset <= 0) {
        }
        
        // 限制位置索引不小于0，不大于pageCount-1
        int j = Math.max(0, position + offset);
        // min is applied last, so with pageCount 0 the result is -1.
        j = Math.min(pageCount - 1, j);
        
        // 根据新的位置更新偏移量
        updateOffset(j);
        // This is not a pure getter: it also rewrites targetOffset.
        return j;
    }

    /**
     * 设置当前位置索引
     * 
     * @param pos 要设置的位置索引
     */
    public void setPosition(int pos) {
        position = pos;
    }

    /**
     * 检查点是否在容器区域内
     * 
     * @param xf X坐标
     * @param yf Y坐标
     * @return 如果点在区域内返回true，否则返回false
     */
    public boolean contains(int xf, int yf) {
        boolean inside = false;

        // 仅当控件启用时才检查
        if (enabled) {
            hit = false;
            // 检查点是否在控件的矩形区域内
            hit = MathUtil.isInRect(xf, yf, left, top, right, bottom);
            inside = hit;
        }
        
        return inside;
    }

    /**
     * 获取剩余未处理的滚动距离
     * 
     * @return 剩余的滚动像素距离
     */
    public int getRemainder() {
        // 计算有效的剩余滚动距离
        int effectiveRemainder = (position + offset > 0 || remainder > 0)
                && (position + offset < pageCount - 1 || remainder >= 0)
                ? remainder : 0;
        // The remainder reads 0 when the position is at or before the first page and the remainder
        // is not positive, or at or past the last page and the remainder is negative.
        return effectiveRemainder;
    }

    /**
     * 处理按下事件，计算滚动偏移量
     * 
     * @param touchY 垂直滚动时直接用作偏移步数的值
     */
    public void onPress(int touchY) {
        // 仅当控件启用且请求标志已置位时才处理
        if (enabled && GameState.listsRequested) {
            // 清除请求标志
            if (GameState.listsRequested)
                GameState.listsRequested = false;

            // 重置拖动状态
            dragging = false;

            // This runs once per raised listsRequested flag, which is cleared above. Offsets below
            // zero get one extra step, so with stepSize 25: delta 30 gives 1 step and remainder 5;
            // delta -30 gives -2 and remainder 20; delta -10 gives 0 and remainder -10.
            // Vertically, touchY is the step count: pageCount 5 and touchY 2 give a remainder of
            // 50 - 75 = -25.
            if (!vertical) {
                // 水平滚动模式：计算水平偏移量
                // 把按下位置限制在控件范围内
                int bounded = MathUtil.clampInt(GameView.pressX, left, right);
                // 计算触摸位置相对按下位置的位移
                int delta = GameView.dragX - bounded;
                // 计算滚动步数
                offset = delta / stepSize;
                
                // 处理负偏移的特殊情况
                if (offset < 0)
                    offset--;
                // 计算剩余的滚动距离
                remainder = delta - offset * stepSize;
            } else {
                // 垂直滚动模式
                // 计算总滚动距离
                int totalScroll = stepSize * (pageCount - touchY);
                // 计算滚动步数
                offset = touchY;
                // 处理负偏移的特殊情况
                if (offset < 0)
                    offset--;
                // 计算剩余的滚动距离
                remainder = offset * stepSize - totalScroll;
            }

            // 重置位置并提交页面变更
            position = 0;
            // position is zeroed first, so the commit lands on offset alone.
            commitPage();
        }
    }

    /**
     * 提交页面变更，将当前滚动位置应用到页面索引
     * 
     * @return 应用偏移后的页面索引
     */
    public int commitPage() {
        // 计算应用偏移后的页面索引，并确保在有效范围内
        int page = MathUtil.clampInt(position + offset, 0, pageCount - 1);
        position = page;
        // 重置偏移量和剩余距离
        offset = 0;
        // These are cleared so that a repeated commit keeps the page and getRemainder returns 0.
        remainder = 0;
        return page;
    }

    /**
     * 设置半高滑块大小
     * 
     * @param halfHandleSize 半高滑块大小
     */
    public void setHalfHandle(int halfHandleSize) {
        halfHandle = halfHandleSize;
    }

    /**
     * 处理拖动事件，计算滚动偏移量
     */
    public void onDrag() {
        // 仅当控件启用时才处理触摸事件
        if (enabled) {
            // 设置拖动状态
            dragging = true;

            // Unlike onPress, no flag is needed and nothing is committed. Vertically, pressY may
            // lie up to 70 pixels outside the panel, and the remainder sign is flipped: delta 30
            // with stepSize 25 gives 1 step and remainder -5.
            if (!vertical) {
                // 水平滚动模式
                // 把按下位置限制在控件范围内
                int bounded = MathUtil.clampInt(GameView.pressX, left, right);
                // 计算触摸位置相对按下位置的位移
                int delta = GameView.dragX - bounded;
                // 计算滚动步数
                offset = delta / stepSize;
                // 处理负偏移的特殊情况
                if (offset < 0)
                    offset--;
                // 计算剩余的滚动距离
                remainder = delta - offset * stepSize;
            } else {
                // 垂直滚动模式
                // 把按下位置限制在控件范围内（允许上下扩展70像素）
                int bounded = MathUtil.clampInt(GameView.pressY, top - 70, 70 + bottom);
                // 计算触摸位置相对按下位置的位移
                int delta = GameView.dragY - bounded;
                // 计算滚动步数
                offset = delta / stepSize;
                // 处理负偏移的特殊情况
                if (offset < 0)
                    offset--;
                // 计算剩余的滚动距离
                remainder = offset * stepSize - delta;
            }
        }
    }

    /**
     * 设置滚动的目标偏移量
     * 
     * @param targetOffsetValue 目标偏移量
     */
    public void setTargetOffset(int targetOffsetValue) {
        targetOffset = targetOffsetValue;
    }

    /**
     * 获取半高滑块大小
     * 
     * @return 半高滑块大小
     */
    public int getHalfHandle() {
        return halfHandle;
    }

    /**
     * 获取滚动的目标偏移量
     * 
     * @return 目标偏移量
     */
    public int getTargetOffset() {
        return targetOffset;
    }
}
