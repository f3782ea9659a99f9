package ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import animation.Animation;

import app.common.MathUtil;

import gameEngine.Actor;
import gameEngine.BitmapLoader;
import gameEngine.GameLoop;

/**
 * 按钮控件：游戏中可交互的通用按钮控件。
 * 继承自Area类，添加了按钮特有的功能如高亮、按下状态和箭头指示器。
 */
public class Button2 extends Area {
    public Actor action; // 关联动作/场景对象

    public Animation arrowSprite = null;   // 惰性初始化，箭头精灵，仅在需要显示箭头时创建

    public boolean highlighted = false; // 高亮状态：true表示控件处于高亮（命中）状态，false表示正常状态
    public boolean pressed = false; // 按下状态：true表示控件已被确认按下，false表示未按下
    public boolean enabled = true; // 启用状态：true表示控件可交互，false表示控件禁用（不响应触摸）
    public boolean showArrow = false; // 箭头显示标志：true表示在控件上显示指示箭头，false表示隐藏箭头
    /**
     * This is advanced once per drawn arrow, cycling from 0 to 14.
     */
    public int arrowFrame = 0;

    /**
     * 默认构造函数：创建一个空按钮控件
     */
    public Button2() {
    }

    /**
     * 构造函数：使用边界坐标创建按钮控件
     * 
     * @param left 左边界坐标
     * @param top 上边界坐标
     * @param right 右边界坐标
     * @param bottom 下边界坐标
     */
    public Button2(int left, int top, int right, int bottom)    {
        // 调用父类构造函数初始化边界坐标
        super(left, top, right, bottom);
    }

    /**
     * 构造函数：使用ID和边界坐标创建按钮控件
     * 
     * @param owner 所属的屏幕对象
     * @param spriteId 精灵ID，用于标识按钮
     * @param left 左边界坐标
     * @param top 上边界坐标
     * @param right 右边界坐标
     * @param bottom 下边界坐标
     */
    public Button2(Screen owner, int spriteId, int left, int top, int right, int bottom) {
        // 调用父类构造函数初始化基本属性
        super(owner, spriteId, left, top, right, bottom);
    }

    /**
     * 构造函数：使用完整参数创建按钮控件
     * 
     * @param owner 所属的屏幕对象
     * @param spriteId 精灵ID，用于标识按钮
     * @param label 按钮标签
     * @param text 附加文本信息
     * @param value 附加值
     * @param left 左边界坐标
     * @param top 上边界坐标
     * @param right 右边界坐标
     * @param bottom 下边界坐标
     */
    public Button2(Screen owner, int spriteId, String label, String text,
            String value, int left, int top, int right, int bottom) {
        // 调用父类构造函数初始化完整属性
        super(owner, spriteId, label, text, value, left, top, right, bottom);
    }

    /**
     * 高亮显示按钮
     * 将按钮状态设置为高亮
     */
    public void highlight() {
        // 设置高亮标志为true
        highlighted = true;
    }

    /**
     * 绘制按钮边框
     * @param canvas 绘图画布
     */
    public void drawFrame(Canvas canvas) {
        // 创建画笔用于绘制按钮边框和文本
        Paint paint = new Paint();
        
        // 设置画笔样式和基本属性
        paint.setStyle(Paint.Style.STROKE);  // 设置为描边样式
        paint.setStrokeWidth(2);              // 设置边框宽度为2像素
        paint.setColor(Color.GREEN);         // 默认颜色为绿色
        
        // 根据按钮状态设置不同颜色
        if (highlighted || pressed) {
            paint.setColor(Color.RED);       // 高亮或按下状态下为红色
        }        
        
        // 设置文本相关属性
        paint.setTextSize(18);               // 设置文本大小
        // The frame and id below are shifted by the owner's scroll, so owner must be set; a
        // Button2 built from bounds alone has none. The id baseline sits at top + 20, so the
        // 18-pixel text starts 2 pixels below the edge and 4 pixels in from the left.
        paint.setAntiAlias(true);            // 开启抗锯齿效果
        
        // 绘制按钮边框矩形
        canvas.drawRect(left - owner.scrollX, top - owner.scrollY, right - owner.scrollX, 
                bottom - owner.scrollY, paint);
        
        // 描边宽度改为1用于绘制文本
        paint.setStrokeWidth(1);
        
        // 在按钮左上角绘制按钮ID文本
        canvas.drawText("" + spriteId, left - owner.scrollX + 4, top - owner.scrollY + 2 + 18, paint);
    }

    /**
     * 更新按钮的高亮状态
     * 
     * @param xf X坐标
     * @param yf Y坐标
     * @return 如果点在按钮内部返回true，否则返回false
     */
    public boolean updateHighlight(int xf, int yf) {
        boolean pressedInside = false;

        // A disabled button keeps whatever highlighted value it had and reports no hit.
        if (enabled) {
            // 重置选中状态
            highlighted = false;

            // 检查坐标是否在按钮边界内
            highlighted = MathUtil.isInRect(xf, yf, left, top, right, bottom);
            // 记录点是否在按钮内部
            pressedInside = highlighted;
        }
        // 如果按钮被禁用，直接返回false

        // 返回结果
        return pressedInside;
    }

    /**
     * 清除按钮的状态（高亮和按下状态）
     */
    public void clearState() {
        // 清除高亮状态
        highlighted = false;
        // 清除按下状态
        pressed = false;
    }

    /**
     * 绘制按钮的指示箭头（如果需要）
     * @param canvas 绘图画布
     */
    public void drawArrow(Canvas canvas) {
        // 仅在用户资料存在、新手任务未关闭且需要显示箭头时绘制
        if ( GameLoop.getInstance().userProfile != null &&
            !GameLoop.getInstance().userProfile.getClosedTask() &&
             showArrow ) {
            // 创建箭头动画实例（如果尚未创建）
            if ( arrowSprite == null ) {
                // The sprite is built on the first arrow actually drawn, which happens only while
                // a profile exists and its task is not closed. It is then kept.
                arrowSprite = new Animation("a_zsjiantou", 0, true);
            }
            // 使用BitmapLoader绘制箭头
            BitmapLoader.drawArrow(canvas, this);
        
            // 更新箭头帧计数器，用于动画效果
            arrowFrame++;
            // This keeps the frame within 0 to 14, so the draw after frame 14 shows 0.
            arrowFrame %= 15; // 循环15帧
        }
    }

    /**
     * 检查点是否在按钮内部
     * 
     * @param xf X坐标
     * @param yf Y坐标
     * @return 如果点在按钮内部且按钮启用则返回true，否则返回false
     */
    public boolean containsPoint(int xf, int yf) {
        // 只有在按钮启用状态下才检查点是否在范围内
        if (!enabled)
            return false;
        // Unlike updateHighlight, this leaves highlighted untouched, so checking the release point
        // does not change the highlight.
        return MathUtil.isInRect(xf, yf, left, top, right, bottom);
    }
}
