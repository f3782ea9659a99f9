/*
 * Holds a screen's tappable items and three scroll-list slots, and turns GameView's static touch
 * fields into selection, drag and press results. Constructing a screen makes it the static current
 * screen and records the previous id. Each call to update highlights the first item hit by the
 * drag point, passes drags to a list, and on release confirms a press only if the release point is
 * still inside the selected item. The query methods further down read the state that the last
 * update left behind.
 */
package ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.common.MathUtil;
import app.common.TextUtil;

import gameEngine.Actor;
import gameEngine.DisplayConfig;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.GameView;

/**
 * 游戏屏幕类：管理游戏中各个界面的基础类。
 * 负责处理界面交互、绘制控件和触摸事件分发。
 */
public class Screen {
    /** 静态屏幕引用：最近创建的屏幕 */
    public static Screen instance;

    /** 按下后的判定时间窗口（毫秒），用于 isLongPress */
    private static final long PRESS_WINDOW_MS = 500; // 0.5 seconds

    /** 前一屏 ID：创建新屏幕时记录原当前屏ID */
    public static int previousId = -2;
    /** 当前屏 ID：标识当前正在显示的屏幕，-1 表示未初始化 */
    public static int currentId = -1;
    /** 待刷新标志：为 true 时 update 只刷新视图，不处理交互 */
    public static boolean refreshPending = false;
    
    /** 最近一次处理过的页ID（仅在 pageId 大于1时更新） */
    public static int lastPageId = -1;
    
    /** 在 pageId 为 1 的屏幕命中条目时置位；pageId 为 0 时据此跳过选择 */
    private static boolean tapConsumed = false;
    
    /** 按下确认时记录的页ID */
    public static int activePageId = 0;
    
    /** 按下确认时记录的条目ID（spriteId） */
    public static int activeItemId = 0;

    /** 当前按下的按钮引用：按下确认后设置，用于事件处理和释放逻辑 */
    public Button2 pressed;
    /** 焦点按钮引用（本类未使用） */
    public Button2 focused;
    /** 当前拖拽控件引用：当前正在拖拽的控件，用于拖拽事件处理，为null表示未拖拽 */
    public ScrollPanel dragControl;
    /** 当前选中按钮引用：在 update 阶段由 updateHighlight 得到，用于点击/拖拽处理与 UI 高亮 */
    public Button2 selected;
    /** 页面ID：用于标识当前屏幕的页面ID */
    public int pageId = -1;
    /** 屏幕名称 */
    String name = "空";
    /** 显示状态：GameView 仅在为 true 时绘制其 hud */
    public boolean visible = false;
    /** 最大条目数上限，默认无限制 */
    public int maxItems = Integer.MAX_VALUE;
    /** 脏标记：布局/内容发生变化时设置；本类仅提供标志位。 */
    public boolean dirty = false;
    /** 限制值（本类未使用） */
    private int limit = 50;
    /** 顶部标题（可选） */
    public String caption = null;
    /** 底部/提示文本（可选） */
    public String hint = null; // 底部提示文本
    /** 帧计数（首帧不做交互判定） */
    public int frameCount = 0;
    /** 需要重绘标记：引擎侧可读取 */
    public boolean needsRedraw = false;
    /** modal 模式标记：影响新手引导提示和 idle 判定 */
    public boolean modal = false;

    /** 按钮数组：屏幕上的所有按钮 */
    public Button2 items[] = new Button2[20];
    /** 条目数量：实际使用的按钮数量 */
    private int itemCount = 0;
    /** 滚动偏移量：用于控制列表或可滚动区域的滚动位置 */
    public int scrollX = 0, scrollY = 0;
    /** 缩放比例：屏幕缩放比例，用于适配不同分辨率 */
    float scaleX = 1.0f;
    /** 缩放比例：屏幕缩放比例，用于适配不同分辨率 */
    float scaleY = 1.0f;

    /** 滚动列表数组：屏幕上的所有滚动列表 */
    public ScrollPanel controls[] = new ScrollPanel[3];

    /** 锁定标记（本类未使用） */
    public boolean locked = false;

    /** 最近一次选中条目的时刻（毫秒） */
    public long lastTouchTime = 0;
    /** 边界标志：触摸点是否命中本屏有效区域 */
    public boolean inBounds = true;

    /** idle：非 modal 且本帧没有选中条目时为 true */
    public boolean idle = false;

    /** 拖动标志：当前是否处于拖拽状态（来源于 ScrollPanel） */
    public boolean dragging = false;
    /** 最近一次按下的 Button 的 spriteId */
    private int lastSelectedId = -1;
    /** 最近一次按下的时间（毫秒） */
    private long pressTime = 0;

    /** 屏幕边界：触摸命中判定使用 */
    int left, top, right, bottom;

    /**
     * 构造方法：创建游戏屏幕实例
     * 
     * @param pageId   页面ID，用于标识屏幕
     * @param name     屏幕名称/描述
     * @param left     左边界坐标
     * @param top      上边界坐标
     * @param right    右边界坐标
     * @param bottom   下边界坐标
     */
    public Screen(int pageId, String name, int left, int top, int right, int bottom) {
        // 初始化屏幕参数
        this(pageId, name);
        // 设置屏幕边界位置
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * 构造方法：创建游戏屏幕实例（简化版）
     * 
     * @param id   页面ID，用于标识屏幕
     * @param name 屏幕名称/描述
     */
    public Screen(int id, String name) {
        // These statics are overwritten on every construction, so the most recently built screen
        // counts as current no matter which one is drawn.
        previousId = currentId; // 记录前一屏 ID
        currentId = id; // 更新当前屏 ID
        instance = this;
        // 初始化基本属性
        pageId = id; // 页面ID：用于标识屏幕
        this.name = name; // 屏幕名称
        // 设置默认边界
        left = 0;
        top = 0;
        // With these defaults the bounds test in update accepts any touch point that has
        // non-negative logical coordinates.
        right = Integer.MAX_VALUE;
        bottom = Integer.MAX_VALUE;
        // 初始化状态标志
        needsRedraw = false; // 需要重绘标记：引擎侧可读取
        // Clearing GameView's touch fields keeps a touch that began on the old screen from being
        // read by this new one.
        GameView.resetTouchState();

        frameCount = 0; // 帧计数器
        dirty = false; // 脏标记
        // 设置默认值
        caption = null; // 顶部标题
        hint = null; // 底部提示文本

        // 如果显示配置需要缩放，设置缩放比例
        if (DisplayConfig.scaled) {
            // The scale is 480 divided by the display width, so a 960-pixel-wide display gives
            // scaleX 0.5.
            setScaleXY((float) (480.0 / DisplayConfig.screenWidth), (float) (320.0 / DisplayConfig.screenHeight));
        }
    }

    /**
     * 扩展数组大小方法：当按钮数组需要更多空间时调用
     * 
     * @param sizeInc 需要增加的大小
     */
    private void growItems(int sizeInc) {
        // 创建新数组，大小为原数组大小加上增量
        Button2 newItems[] = new Button2[items.length + sizeInc];
        // 复制原有的按钮引用到新数组
        for (int i = 0; i < itemCount; i++) {
            // Only the first itemCount slots are copied into the larger array.
            newItems[i] = items[i];
        }
        // 替换为新的数组
        items = newItems;
    }

    /**
     * 将屏幕X坐标转换为逻辑X坐标（考虑比例和滚动）
     * 
     * @param screenX 屏幕X坐标
     * @return 逻辑X坐标
     */
    private int toScreenX(int screenX) {
        // Screen pixels are divided by the scale and then shifted by the scroll offset; with
        // scaleX 0.5 and scrollX 10, a touch at 100 gives 210.
        return (int) (scrollX + screenX / scaleX);
    }

    /**
     * 将屏幕Y坐标转换为逻辑Y坐标（考虑比例和滚动）
     * 
     * @param screenY 屏幕Y坐标
     * @return 逻辑Y坐标
     */
    private int toScreenY(int screenY) {
        return (int) (scrollY + screenY / scaleY);
    }

    /**
     * 裁剪背景图像
     * @param source 源图像；不为null时直接返回
     * @param bounds 裁剪边界；为null时直接返回 source
     * @return 裁剪后的图像
     */
    public Bitmap cropBackground(Bitmap source, Button2 bounds) {
        // A new bitmap is cut from GameView.backBitmap only when no source is given and bounds
        // exist; in every other case the source, possibly null, is returned unchanged.
        if (source == null && bounds != null) {
            return Bitmap.createBitmap(
                GameView.backBitmap,
                bounds.left,
                bounds.top,
                bounds.right - bounds.left,
                bounds.bottom - bounds.top
            );
        }
        return source;
    }

    /** 获取或创建列表控件（已存在时不更新其属性） */
    public ScrollPanel createList(int listId, int left, int top, int right, int bottom,
                                  int itemHeight, int itemCount, boolean vertical) {
        // listId must be 0, 1 or 2. An existing list keeps its old geometry and counts, unlike in
        // ensureList.
        if (controls[listId] == null) {
            controls[listId] = new ScrollPanel(this, 0, left, top, right, bottom, itemHeight, itemCount, vertical);
        }
        return controls[listId];
    }

    /** 追加不关联场景的条目 */
    public Button2 addItem(int id, int left, int top, int right, int bottom) {
        // Passing null for the scene leaves the new item's action null.
        return appendItem(null, id, left, top, right, bottom);
    }
    
    /**
     * 替换指定索引的条目（如果不存在则创建）
     * @param index 条目索引
     * @param label 按钮标签
     * @param text 按钮文本
     * @param value 按钮值
     * @param left 左边界
     * @param top 上边界
     * @param right 右边界
     * @param bottom 下边界
     * @return 替换后的按钮对象
     */
    public Button2 putItem(int index, String label, String text, String value, int left, int top, int right, int bottom) {
        // 确保数组容量足够
        if (index >= (items.length - 1)) {
            // The array grows to exactly index+1 slots when it is too small; with length 20 and
            // index 25 it grows by 6, to 26.
            growItems(index - items.length + 1);
        }
        
        // 如果索引超过最大条目数，返回null
        if (index >= maxItems) {
            // The limit is checked after the array has grown, so the array can get bigger even
            // when null is returned.
            return null;
        }
        
        // 更新条目计数
        if (index >= (itemCount - 1)) {
            // itemCount only ever increases here, so placing an item at index 5 with itemCount 2
            // makes slots 2 to 4 count as null items.
            itemCount = index + 1;
        }
        
        // 如果指定索引的条目不存在，创建新条目
        if (items[index] == null) {
            // A new item takes the index as its spriteId; an existing item keeps its old spriteId
            // while its text and bounds are replaced below.
            Button2 newItem = new Button2(this, index, label, text, value, left, top, right, bottom);
            items[index] = newItem;
        }
        
        // 更新条目属性
        items[index].label = label;
        items[index].text = text;
        items[index].value = value;
        items[index].setBounds(left, top, right, bottom);
        
        return items[index];
    }
    
    /**
     * 追加新条目
     * @param scene 关联的场景
     * @param id 按钮ID
     * @param left 左边界
     * @param top 上边界
     * @param right 右边界
     * @param bottom 下边界
     * @return 新创建的按钮对象
     */
    public Button2 appendItem(Actor scene, int id, int left, int top, int right, int bottom) {
        // 自动扩展数组容量
        if (itemCount >= (items.length - 1)) {
            // Growing by 10 once only one free slot remains means there is always room at
            // items[itemCount].
            growItems(10);
        }
        
        // 创建新按钮
        Button2 newItem = new Button2(this, id, left, top, right, bottom);
        newItem.action = scene;
        items[itemCount] = newItem;
        itemCount++;
        
        return newItem;
    }
    
    /**
     * 高亮指定条目并取消其他条目的高亮；超出条目范围的索引（如 Integer.MAX_VALUE）表示都不高亮
     * @param index 条目索引
     */
    public void select(int index) {
        // Every non-null item is rewritten, so at most one item stays highlighted; an index of -1
        // or itemCount or more clears them all.
        for (int i = 0; i < itemCount; i++) {
            if (items[i] != null) {
                items[i].highlighted = (i == index);
            }
        }
    }

    /**
     * 设置条目的图标编号（存入条目的 value）
     * @param index 条目索引
     * @param iconId 图标编号
     */
    public void setItemIcon(int index, int iconId) {
        // The icon number is stored in value as a decimal string, for example 12 becomes "12".
        if (index < itemCount && items[index] != null) {
            items[index].value = "" + iconId;
        }
    }

    /**
     * 清除屏幕脏标记和所有条目的箭头显示标记
     */
    public void clearFlags() {
        // 清除屏幕脏标记
        dirty = false;
        
        // 清除所有条目的箭头显示标记
        for (int i = 0; i < itemCount; i++) {
            // showArrow is cleared on each item, so arrows drawn by drawItems or drawOverlay stay
            // hidden until activate sets one again.
            if (items[i] != null) {
                items[i].showArrow = false;
            }
        }
    }
    
    /**
     * 设置均匀缩放比例（X和Y方向相同）
     * @param scale 缩放比例
     */
    public void setScale(float scale) {
        this.scaleX = scale;
        this.scaleY = scale;
    }
    
    /**
     * 设置X和Y方向的独立缩放比例
     * @param scaleX X方向缩放比例
     * @param scaleY Y方向缩放比例
     */
    public void setScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
    
    /**
     * 激活指定条目并显示箭头指示
     * @param index 条目索引
     */
    public void activate(int index) {
        // 标记屏幕需要刷新
        dirty = true;
        // 如果索引为负或条目不存在，直接返回
        if (index < 0 || items[index] == null) {
            return;
        }
        // 显示箭头指示该条目
        items[index].showArrow = true;
    }
    
    /**
     * 清空指定范围的条目（从startIdx到endIdx）
     * @param startIdx 起始索引
     * @param endIdx 结束索引
     */
    public void removeRange(int startIdx, int endIdx) {
        // Slots at or beyond itemCount are skipped. itemCount is not lowered, so the nulled slots
        // still count and are skipped by the loops that test for null.
        for (int i = endIdx; i >= startIdx; i--) {
            if (i < itemCount) {
                items[i] = null;
            }
        }
    }
    
    /**
     * 绘制屏幕中所有按钮的指示箭头
     * @param canvas 绘图画布
     */
    public void drawItems(Canvas canvas) {
        // 遍历所有条目进行绘制
        for (int i = 0; i < itemCount; i++) {
            // Unlike drawOverlay, this draws the arrows whatever the pageId; each item still draws
            // only if its own showArrow and profile checks pass.
            if (items[i] != null) {
                items[i].drawArrow(canvas);
            }
        }
    }
    
    /**
     * 设置顶部标题和底部提示文本
     * @param title 标题文本
     * @param hintText 提示文本
     */
    public void setCaption(String title, String hintText) {
        // 标记屏幕需要刷新
        dirty = true;
        // 设置标题和提示文本
        caption = title;
        hint = hintText;
    }
    
    /**
     * 更新屏幕状态
     * @param flagToggle 未使用
     */
    public void update(boolean flagToggle) {
        // frameCount increases before any early return, so the render-only branches below still
        // move it forward.
        frameCount++;
        // 优先级1：仅当当前页ID大于1且与上一处理页不同时，刷新一次
        if (pageId > 1 && pageId != lastPageId)  {
            lastPageId = pageId;
            GameView.renderFrame();
            return; // 本帧不参与点击/按下逻辑
        }

        // 优先级2：刷新挂起处理
        if (refreshPending) {
            GameView.renderFrame();
            return;
        }
        
        // 优先级3：首帧不做交互判定
        if (frameCount == 1) {
            GameView.renderFrame();
            return;
        }

        // idle is reset only on interactive frames, so after a render-only update it keeps its
        // previous value.
        idle = false;

        // ---------- 1) 命中/高亮/选择 ----------
        if (!GameView.canTap) {
            tapConsumed = false;
            // 清理上一轮选择/按下
            if (selected != null) selected.clearState();
            selected = null;

            if (pressed != null) {
                pressed.clearState();
                pressed.pressed = false;
            }
            pressed = null;

            inBounds = true;
            // 统一把屏幕坐标 → 内部逻辑坐标
            if (!MathUtil.isInRect(toScreenX(GameView.dragX),
                                   toScreenY(GameView.dragY),
                                   left, top, right, bottom)) {
                // Returning here skips the list and press handling as well, so a touch outside the
                // screen's bounds has no effect this frame, and isInBounds reports false.
                inBounds = false;
                return;
            }

            // pageId == 0 时使用场景过滤后的条目，否则使用原列表
            Button2 pageItems[];
            int limitCount;
            // On pageId 0 the scene decides which items can be hit, and the array it returns is
            // scanned over its full length.
            if (pageId == 0) {
                pageItems = GameLoop.activeScene.collectLayerTargets(items);
                limitCount = pageItems.length;
            } else {
                pageItems = items;
                limitCount = itemCount;
            }

            // 找到第一个被点中的按钮
            for (int i = 0; i < limitCount; i++) {
                // updateHighlight also rewrites the highlight of each item it tests, so items
                // checked before the hit have their highlight cleared, while later items keep
                // theirs.
                if (pageItems[i] != null &&
                    pageItems[i].updateHighlight(toScreenX(GameView.dragX),
                                                 toScreenY(GameView.dragY))) {
                    // pageId == 1 时记录本次命中
                    if (pageId == 1) {
                        // tapConsumed is static, so it stays set across screens until the next
                        // selection pass begins.
                        tapConsumed = true;
                    }
                    // pageId == 0 且已记录命中时，不再处理本次选择
                    if (pageId == 0 && tapConsumed) {
                        break;
                    }

                    // 新手引导阶段限制：除焦点按钮外，其他按钮点击均视为无效
                    if (GameLoop.getInstance().userProfile != null &&
                        !GameLoop.getInstance().userProfile.getClosedTask() &&
                        pageId == 0) {
                        // While the new-player task is open on a pageId 0 screen whose current
                        // scene is focusing, tapping any item whose action logic is not marked
                        // beFocus only shows a prompt and leaves nothing selected.
                        if (GameLoop.getInstance().currentScene.focusing && 
                            !pageItems[i].action.logic.beFocus) {
                            // 显示新手引导提示
                            GameDialogs.showDialog(GameLoop.getCanvas(),
                                TextUtil.translateCode(new String[]{"提示"}),
                                TextUtil.translateCode(new String[]{"当前处于新手引导阶段，您只需要按照箭头的指示一步步进行下去，就可以轻松了解游戏，并获得丰富的新手奖励。（如出现游戏无响应的情况，重新登录即可。）"}),
                                "u_135.png"
                            );
                            break;
                        }
                    }

                    // On a modal screen, while the task is open and closedTaskFlag is set, tapping
                    // an item that shows no arrow is refused with a prompt.
                    if (GameLoop.getInstance().userProfile != null &&
                        !GameLoop.getInstance().userProfile.getClosedTask() &&
                        GameLoop.closedTaskFlag && modal && !pageItems[i].showArrow) {
                        // pageId 1 gets a single-button dialog; every other page gets the
                        // two-choice dialog.
                        if (GameLoop.closedTaskFlag && pageId == 1) {
                            GameDialogs.showDialog(GameLoop.getCanvas(),
                                TextUtil.translateCode(new String[]{"提示"}),
                                TextUtil.translateCode(new String[]{"当前处于新手引导阶段，您只需要按照箭头的指示一步步进行下去，就可以轻松了解游戏，并获得丰富的新手奖励。（如出现游戏无响应的情况，重新登录即可。）"}),
                                "u_135.png");
                        } else {
                            String title = TextUtil.translateCode(new String[]{"提示"});
                            String text = TextUtil.translateCode(new String[]{"当前处于新手引导阶段，您只需要按照箭头的指示一步步进行下去，就可以轻松了解游戏，并获得丰富的新手奖励。（如出现游戏无响应的情况，重新登录即可。）"});
                            String iconFile = "u_135.png";
                            GameDialogs.showTwoChoiceDialog(GameLoop.getCanvas(), title, text, iconFile);
                        }
                        // Breaking here leaves selected null, so the idle check below can mark the
                        // frame idle only when the screen is not modal.
                        break;
                    } else {
                        // 点选生效
                        lastTouchTime = System.currentTimeMillis();
                        // Only the first matching item in array order is selected, so when items
                        // overlap the lower index wins.
                        selected = pageItems[i];
                        selected.highlighted = true;
                        // 只有在 pageId == 1 时才设置消费标志
                        if (pageId == 1) {
                            // On pageId 1 the selection is kept until canTap is cleared again;
                            // other pages set canTap later in this same call.
                            GameView.canTap = true;
                        }
                        break;
                    }
                }
            }
            // 若非 modal 且没选中，进入 idle
            if (!modal && selected == null) {
                // A modal screen is never marked idle by this check, even when nothing was hit.
                idle = true;
            }
        }

        // ---------- 2) 列表/拖拽命中 ----------
        // 扫描列表控件命中
        for (int i = 0; i < controls.length; i++) {
            // Scanning stops at the first list that contains the point. dragControl is not cleared
            // when no list matches, so it keeps the last list until the touch ends.
            if (controls[i] != null &&
                controls[i].contains(toScreenX(GameView.dragX), toScreenY(GameView.dragY))) {
                dragControl = controls[i];
                break;
            }
        }

        // 若正在拖拽：丢掉按钮选择；驱动列表 onDrag
        if (dragControl != null && GameView.touchDown && dragControl.hit) {
            // A touch held down on a hit list cancels any button selection, so a drag that starts
            // on an item scrolls the list instead of pressing the item.
            if (selected != null) {
                selected.clearState();
                selected = null;
                GameView.canTap = true;
            }
            // onDrag reads GameView's press and drag points directly and updates the list's step
            // offset.
            dragControl.onDrag();
            dragging = true;
        }

        // pageId 不为 1 且没有命中列表时，标记触摸已消费
        if (pageId != 1 && dragControl == null) {
            // On pages other than 1, an update that has no list under the touch ends selection for
            // this touch by setting canTap.
            GameView.canTap = true;
        }

        // 触摸无效时清除拖拽状态
        if (!GameView.touchActive) {
            // Once the touch is no longer active, the list's drag and hit flags are cleared and
            // dragControl is released, so the next touch starts its list scan afresh.
            if (dragControl != null) {
                dragControl.dragging = false;
                dragControl.hit = false;
                dragging = false;
                dragControl = null;
            }
        }

        // ---------- 3) 按下确认 ----------
        if (!GameView.lastTouchHandled) {
            // 先清理上次按下的控件
            if (pressed != null) pressed.clearState();

            // This check may use a selection made on an earlier frame, because selected persists
            // while section 1 is skipped.
            if (selected != null) {
                // 仅当此次释放点仍命中同一选中项，才确认按下
                if (selected.containsPoint(toScreenX(GameView.releaseX), toScreenY(GameView.releaseY))) {
                    // Press confirmation needs both ends of the tap inside the same item: the drag
                    // point that selected it and the release point.
                    pressed = selected;
                    pressed.pressed = true;
                    // Setting lastTouchHandled means a release is confirmed only once, until
                    // GameView clears it.
                    GameView.lastTouchHandled = true;
                    
                    // 记录按下的条目、时间及页快照
                    lastSelectedId = pressed.spriteId;
                    pressTime = System.currentTimeMillis();
                    // These snapshots are static, so they keep the last press even after another
                    // screen is built.
                    activePageId  = pageId;
                    activeItemId  = pressed.spriteId; // Button2.spriteId：按钮条目ID
                    // 场景满足等待条件时，通知其状态 7
                    if (GameLoop.getInstance().currentScene != null &&
                        GameLoop.sceneWaiting &&
                        GameLoop.pendingFlags[7]) {
                        // This runs only when a current scene exists, sceneWaiting is set and
                        // pendingFlags[7] is true.
                        GameLoop.markLoaded(7);
                    }
                } else {
                    // 未命中已选中的 selected；不置 actionLocked
                    selected.clearState();
                    selected = null;
                    pressed = null;
                }
            }

            // 清除列表命中标志
            if (dragControl != null) {
                // The list's hit flag is cleared after every release pass, so the next drag must
                // hit the list again through contains.
                dragControl.hit = false;
            }

            return;
        }
    }

    /**
     * 获取或创建列表控件，已存在时更新其分段数和页数
     * @param id 列表ID
     * @param left 左边界
     * @param top 上边界
     * @param right 右边界
     * @param bottom 下边界
     * @param itemHeight 分段数
     * @param itemCount 页面数量
     * @param vertical 是否为垂直列表
     * @return 新创建或已存在的列表控件
     */
    public ScrollPanel ensureList(int id, int left, int top, int right, int bottom, int itemHeight, int itemCount, boolean vertical) {
        // 如果列表不存在，创建新列表
        if (controls[id] == null) {
            // The new panel always gets id 0, whatever list slot it is stored in.
            controls[id] = new ScrollPanel(this, 0, left, top, right, bottom, itemHeight, itemCount, vertical);
        }
        // 更新列表属性
        else {
            // Only the segment and page counts change here; the existing list's bounds are not
            // updated.
            controls[id].segments = itemHeight;
            controls[id].pageCount = itemCount;
        }
        return controls[id];
    }
    
    /**
     * 快速添加按钮（如果不存在则创建）
     * @param id 按钮ID
     * @param left 左边界
     * @param top 上边界
     * @param right 右边界
     * @param bottom 下边界
     * @return 新创建或已存在的按钮对象
     */
    public Button2 ensureItem(int id, int left, int top, int right, int bottom) {
        // 确保数组容量足够
        if (id >= (items.length - 1)) {
            // Growth and the count update follow the same rules as putItem, with the id used as
            // the index.
            growItems(id - items.length + 1);
        }
        
        // 如果索引超过最大条目数，返回null
        if (id >= maxItems) {
            // The array may already have grown before null is returned here.
            return null;
        }
        
        // 更新条目计数
        if (id >= (itemCount - 1)) {
            itemCount = id + 1;
        }
        
        // 如果条目不存在，创建新条目
        if (items[id] == null) {
            // An existing item is returned as it is; the bounds passed in are used only when the
            // slot was empty.
            Button2 newItem = new Button2(this, id, left, top, right, bottom);
            items[id] = newItem;
        }
        
        return items[id];
    }
    
    /**
     * 清空所有条目
     */
    public void clearItems() {
        // The array keeps its grown length; only the references and the count are reset.
        for (int i = 0; i < itemCount; i++) {
            items[i] = null;
        }
        itemCount = 0;
    }
    
    /**
     * 设置屏幕条目数量上限
     * @param max 最大条目数
     */
    public void setLimit(int max) {
        // The new limit affects only later putItem and ensureItem calls; items already stored
        // above it stay.
        this.maxItems = max;
    }
    
    /**
     * 设置屏幕滚动偏移量
     * @param x X方向偏移量
     * @param y Y方向偏移量
     */
    public void setScroll(int x, int y) {
        this.scrollX = x;
        this.scrollY = y;
    }

    /**
     * 绘制叠加层：pageId 为 1 时绘制箭头；开启调试边框时绘制所有条目边框和屏幕编号
     * @param canvas 绘图画布
     */
    public void drawOverlay(Canvas canvas) {
        // Arrows are drawn here only on pageId 1 screens; other pages rely on drawItems.
        if (pageId == 1) {
            for (int i = 0; i < itemCount; i++) {
                if (items[i] != null) {
                    items[i].drawArrow(canvas);
                }
            }
        }
        // The debug pass draws every item's rectangle and spriteId, then the pageId in the
        // top-left corner.
        if (DisplayConfig.showDebugBounds) {
            for (int i = 0; i < itemCount; i++) {
                if (items[i] != null) {
                    items[i].drawFrame(canvas);
                }
            }
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            paint.setTextSize(18);
            paint.setAntiAlias(true);
            canvas.drawText("UI编号 " + pageId, 20, 30, paint);
        }
    }
    
    /**
     * 清空所有列表控件
     */
    public void clearLists() {
        // All three slots are emptied, so a following createList or ensureList builds a fresh
        // panel.
        for (int i = 0; i < controls.length; i++)        {
            controls[i] = null;
        }
    }
    
    /**
     * 移除指定ID的条目
     */
    public void removeItem(int id) {
        // itemCount is left as is, and loops over the items skip the null slot.
        if (id < items.length) {
            items[id] = null;
        }
    }
    
    /**
     * 根据索引获取列表控件
     */
    public ScrollPanel getList(int index) {
        // Indexes outside 0 to 2 throw, because the list array is fixed at three slots.
        return controls[index];
    }
    
    /**
     * 读取本帧是否选中了按钮（过滤首帧）
     */
    public boolean hasSelection() {
        // Frame 1 is excluded because update skips interaction on that frame.
        return (frameCount != 1) && (selected != null);
    }
    
    /**
     * 返回当前被选中按钮的 spriteId，若无选中按钮则返回 -1
     */
    public int getSelectedId() {
        // -1 is returned when nothing is selected, which also matches an item built with the
        // default id.
        return (selected == null) ? -1 : selected.spriteId;
    }

    /**
     * 判断本屏指定索引的按钮是否处于高亮状态。
     */
    public boolean isItemSelected(int index) {
        // This reads the highlight flag, which can come from select, highlight or the hit test in
        // update.
        return (index < itemCount) && (items[index] != null) && items[index].highlighted;
    }    

    /** 当前是否有按钮被按下（过滤首帧） */
    public boolean hasPressed() { 
        // pressed stays set after the release frame until reset, releasePressed or the next
        // selection pass clears it.
        return (frameCount != 1) && (pressed != null); 
    }

    /** 本帧是否处于 idle 状态 */
    public boolean isIdle() {
        // The value is from the last update that reached the interaction stage.
        return idle;
    }
    
    /** 当前按下的按钮 id，无按下返回 -1 */
    public int getPressedId() { 
        // This gives the spriteId of the item whose press update confirmed.
        return (pressed == null) ? -1 : pressed.spriteId; 
    }

    /**
     * This is true for at most 500 ms after the press was confirmed; a press at time t reads true
     * at t+300 and false at t+600.
     */
    public boolean isLongPress(){
        return (pressed != null) && ( System.currentTimeMillis() - pressTime <= PRESS_WINDOW_MS) && (pressed.spriteId == lastSelectedId);
    }

    public boolean isInBounds() {
        // A false result also resets GameView's touch state, so calling this has a side effect.
        if (!inBounds) {
            GameView.resetTouchState();
            return false;
        }
        return true;
    }

    /** 清除选中/按下引用及所有条目的状态 */
    public void reset() {
        // The static snapshots activePageId and activeItemId are left untouched.
        selected = null;
        pressed  = null;
        for (int i = 0; i < itemCount; i++) {
            if (items[i] != null) items[i].clearState();
        }

    }

    /** 仅清 pressed */
    public void releasePressed() {
        // The selected item is kept, so a press can be confirmed again on a later release.
        if (pressed != null) { pressed.clearState(); pressed = null; }
    }

    /** 请求重绘 */
    public void requestRedraw() { 
        // This only sets the flag; nothing in this class reads it.
        needsRedraw = true; 
    }

    /** 把 frameCount 归零 */
    public void resetFrameCount() { 
        // After this, the next update counts as the first frame again and only renders.
        frameCount = 0; 
    }

}
