/*
 * Moves a linked actor along a point path built between two buildings, advancing one interpolated
 * step per everySceneDrawAI call, and draws an optional speech bubble above it. everySceneDrawAI
 * sets the facing at each segment start, moves along the segment, and advances pathIndex when
 * segmentStep covers segmentLength. Near the final point it switches action, hides text and sets
 * reachedEnd. showRandomMessage picks a line from the group chosen by the actor's first path point
 * and measures it. drawAfterActorDraw then widens the bubble over textFadeSteps frames and holds
 * it about four seconds.
 */
package jaldeLio;

import android.graphics.Canvas;
import android.graphics.Paint;

import gameEngine.BitmapLoader;

import java.util.Vector;

import app.common.MathUtil;
import app.common.TextUtil;

public class PathWalkerActor extends BaseJaldeLio {

	// # 角色沿寻路点路径在场景中移动
	// # 依赖 pathIndex、segmentStep、segmentLength、reachedEnd 作状态机
	public static final int SPEED_LIMIT = 4;
	public static final int[][] SPAWN_ROUTES = {
			{ 2, 1, 1 },
			{ 2, 8, 1 },
			{ 1, 8, 1 },
			{ 5, 8, 1 },
			{ 5, 2, 1 },
			{ 2, 6, -1 },
			{ 1, 3, -1 },
			{ 1, 5, -1 },
			{ 7, 6, -1 },
	};
	// 按 linkActor.pathPoints[0] 分组的随机对白
	public static final String[][] hintMessages = {
			{ "和平的日子真难得呀", "为您而战", "为和平而战", "属性宝石能升级哟", "请注意安排防守", "英雄属性很重要" },
			{ "收成不错啊", "晒太阳真舒服啊", "多亏了岛主大人呀", "安排好种植时间吧", "人口多金币就多", "资源不收会被偷哟" },
			{ "今天又发财了啊", "您要买点什么呢", "时间就是金钱", "收藏品卖价很高哟", "旧东西全卖掉吧", "坚持跑商吧" },
			{ "烤鱼真好吃啊", "什么时候能回家呢", "您的排名高吗", "幽灵船太可怕了", "您能打过恶龙吗", "您会保护我们吗" } };
	public static final int[][] pathCorners = {
			{ 14, 13, 20, 19, 18, 22, 25 },
			{ 16, 15, 22, 21, 25, 24, 20, 19, 18 },
			{ 5, 20, 19, 18, 22, 25 } };
	int pathIndex = 0; // 当前路径段索引：走到第几段预设段
	int segmentStep = 0; // 当前段已走步数：0表示刚进入段
	int segmentLength = 0; // 当前段总长
	boolean reachedEnd = false; // 人物是否已到达终点，到达后停止移动
	public Vector path;
	int speed = 1; // each step pixel
	public boolean showingText = false;
	final int textFadeSteps = 10;
	final int textStartOffset = 40;
	int fadeProgress = 0;
	String currentText = "";
	int textWidth = 0;
	final int textSize = 19;
	final int textOffsetY = 4;
	/**
	 * Set on the frame the bubble finishes opening; the hold phase compares against it.
	 */
	long finishTime = 0;

	public PathWalkerActor(gameEngine.Actor actor, BuildingActor from,
			BuildingActor to) {
		super(actor);
		this.linkActor.walking = true;
		this.linkActor.needsRefresh = true;
		this.path = BuildingActor.buildPath(from, to);
		this.pathIndex = 0;

	}

	/**
	 * 从对白组中随机选取一条文本并开始显示
	 */
	public void showRandomMessage() {
		// The actor's first path point selects the row, so it must be below 4, the number of
		// groups.
		currentText = hintMessages[linkActor.pathPoints[0]][MathUtil
				.randomIntUpTo(hintMessages[linkActor.pathPoints[0]].length - 1)];
		showingText = true;
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		// The width is measured on the translated text at size 19 and is the target of the opening
		// animation.
		textWidth = (int) paint.measureText(TextUtil.translateCode(new String[] { currentText }));
		fadeProgress = 0;
	}

	/**
	 * 绘制气泡文本，宽度逐帧展开，停留后隐藏
	 */
	@Override
	public void drawAfterActorDraw(Canvas canvas, int baseX, int baseY) {
		if (showingText) {
			int visibleWidth;
			// 展开阶段：逐帧增加可视宽度
			if (fadeProgress < textFadeSteps) {
				// The width grows linearly from textStartOffset; with textWidth 140, frame 5 gives
				// 40 + 100*5/10 = 90.
				visibleWidth = textStartOffset + (textWidth - textStartOffset)
						* fadeProgress / textFadeSteps;
				fadeProgress = fadeProgress + 1;
				if (fadeProgress >= textFadeSteps) {
					finishTime = System.currentTimeMillis();
				}
			}
			// 停留阶段：保持满宽，4 秒后隐藏
			else {
				visibleWidth = textWidth + 2;
				if ((finishTime + 4000) < System.currentTimeMillis()) {
					showingText = false;
				}
			}
			BitmapLoader.drawText(canvas, currentText, linkActor.posX - baseX,
					linkActor.posY - baseY + linkActor.getTop(), visibleWidth,
					19);
		}

		super.drawAfterActorDraw(canvas, baseX, baseY);

	}

	@Override
	public void everySceneDrawAI() {
		// 路径点缺失或已到达末尾时不更新坐标
		if ((path == null) || (pathIndex >= (path.size() - 1))) {
			linkActor.needsRefresh = false;
			return;
		} else {
			// 已到达终点且要求停留时停止刷新
			if (this.reachedEnd && linkActor.stopAtEnd) {
				// Only refresh is cleared here; movement below still runs this frame.
				linkActor.needsRefresh = false;
			}
		}

		int dx = ((int[]) path.get(pathIndex + 1))[0]
				- ((int[]) path.get(pathIndex))[0];
		int dy = ((int[]) path.get(pathIndex + 1))[1]
				- ((int[]) path.get(pathIndex))[1];
		// 段初始：更新朝向、计算段总长
		if ((segmentStep == 0) && !reachedEnd) {
			if (pathIndex < (path.size() - 1)) {
				// 朝向跟随位移方向
				if (dy > 0) {
					linkActor.setAction(0, false);
					linkActor.mirrorX = dx > 0;
				} else {
					linkActor.setAction(1, false);
					linkActor.mirrorX = dx < 0;
				}
				// A repeated point gives 0, which skips interpolation and lets the end-of-segment
				// check below advance at once.
				segmentLength = (int) Math.sqrt((dx * dx) + (dy * dy));
			}
		}

		// 按速度线性插值推进位置
		if (segmentLength > 0) {
			// With speed 1, dx 30 and dy 40, segmentLength is 50; at step 25 the offset is (15,
			// 20), halfway along.
			int offsetX = (segmentStep * dx * speed) / segmentLength;
			int offsetY = (segmentStep * dy * speed) / segmentLength;
			linkActor.posX = ((int[]) path.get(pathIndex))[0] + offsetX;
			linkActor.posY = ((int[]) path.get(pathIndex))[1] + offsetY;

			segmentStep = segmentStep + 1;

			// 距终点近时启动到达处理：切换到达动作并停止行走
			if (!reachedEnd) {
				// A Manhattan distance to the last point gates the square-root check so it runs
				// only near the end.
				int roughDist = Math.abs(linkActor.posX
						- ((int[]) path.get(path.size() - 1))[0])
						+ Math.abs(linkActor.posY
								- ((int[]) path.get(path.size() - 1))[1]);
				if (roughDist < 20) {
					int epsilon = speed * 10;
					int preciseDist = (int) Math
							.sqrt(((linkActor.posX - ((int[]) path.get(path
									.size() - 1))[0]) * (linkActor.posX - ((int[]) path
									.get(path.size() - 1))[0]))
									+ ((linkActor.posY - ((int[]) path.get(path
											.size() - 1))[1]) * (linkActor.posY - ((int[]) path
											.get(path.size() - 1))[1])));
					// With speed 1 the threshold is 10 px; the action index moves up by 2 from the
					// current walking action.
					if (preciseDist < epsilon) {
						linkActor.setAction((linkActor.actionIndex + 2), false);
						showingText = false;
						linkActor.walking = false;
						reachedEnd = true;
					}
				}
			}
		}

		// 段走完：跳到下一段起点，或若已末段则吸附到终点
		if ((segmentStep * speed) >= segmentLength) {
			if (pathIndex < (path.size() - 2)) {
				// Snapping to the exact next point stops integer rounding from carrying into the
				// next segment.
				linkActor.posX = ((int[]) path.get(pathIndex + 1))[0];
				linkActor.posY = ((int[]) path.get(pathIndex + 1))[1];
				pathIndex = pathIndex + 1;
				segmentStep = 0;
			} else {
				// On the last segment, the actor snaps to the final point unless stopAtEnd is set,
				// in which case refresh stops where it is.
				if (!linkActor.stopAtEnd) {
					linkActor.posX = ((int[]) path.get(path.size() - 1))[0];
					linkActor.posY = ((int[]) path.get(path.size() - 1))[1];
				}
				else{
					linkActor.needsRefresh = false;
				}
			}
		}

	}
}
