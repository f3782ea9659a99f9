/*
 * An Animation that carries a position and caches a bounding box, worked out as that position plus
 * the animation's own edge offsets. The box is refreshed only when setPosX or setPosY runs, so it
 * goes stale if the offsets change without a position update. drawSprite draws the current frame
 * at the position, and drawAndAdvance also steps to the next frame. The distance helpers compare
 * positions with another sprite.
 */
package battle;

import android.graphics.Canvas;

import animation.Animation;

public class Sprite extends Animation {
	public static final byte TYPE_0 = 0;
	public static final byte TYPE_1 = 1;
	public static final byte TYPE_2 = 2;
	public static final byte TYPE_3 = 3;
	public static final byte FRAME_0 = 0;
	public static final byte FRAME_1 = 1;
	public static final byte FRAME_2 = 2;
	public static final byte FRAME_3 = 3;
	public static final byte FRAME_4 = 4;
	public static final byte FRAME_5 = 5;
	public static final byte FRAME_6 = 6;
	public static final byte FRAME_7 = 7;
	public static final byte FRAME_8 = 8;
	public static final byte FRAME_9 = 9;
	public static final byte FRAME_10 = 10;
	public static final byte FRAME_11 = 11;
	public static final byte FRAME_12 = 12;
	public static final byte FRAME_13 = 13;
	public static final byte FRAME_14 = 14;
	public static final byte FRAME_15 = 15;
	public static final byte FRAME_16 = 16;
	public static final byte FRAME_17 = 17;
	//模拟X Y坐标
	private int posX = 0;
	private int posY = 0;
	/**
	 * These are the cached absolute edges, readable through getLeft2, getTop2, getRight2 and
	 * getBottom2.
	 */
	private int L = 0;
	private int T = 0;
	private int R = 0;
	private int B = 0;

	public Sprite(String s, int i, boolean flag) {
		super(s, i, flag);
	}

	private void updateRight() {
		// For example, posX 100 and a right offset of 20 give R = 120.
		R = posX + super.getRight();
	}

	private void updateBottom() {
		B = posY + super.getBottom();
	}

	private void updateLeft() {
		L = posX +super.getLeft();
	}

	private void updateTop() {
		T = posY + super.getTop();
	}

	//***************************public 方法***************************
	public int getPosX() {
		return posX;
	}

	/**
	 * The result is positive when the other sprite lies to the right of this one.
	 */
	public int deltaX(Sprite ssp) {
		return ssp.getPosX() - this.posX;
	}

	public void setPosX(int x) {
		posX = x;
		updateLeft();
		updateRight();
	}

	public void setPos(int x,int y) {
		setPosX(x);
		setPosY(y);
	}

	public void drawSprite(Canvas c) {
		super.draw(c, posX, posY);
	}

	public int getRight2() {
		return R;
	}

	public int getPosY() {
		return posY;
	}

	public int deltaY(Sprite ssp) {
		return ssp.getPosY() - this.posY;
	}

	public void setPosY(int y) {
		posY = y;
		updateTop();
		updateBottom();
	}

	@Override
	public void drawAndAdvance(Canvas c) {
		drawSprite(c);
		super.nextFrame();
	}

	public int getLeft2() {
		return L;
	}

	/**
	 * This is Manhattan distance: sprites at (0,0) and (3,-4) give 3 + 4 = 7.
	 */
	public int distance(Sprite ssp) {
		int dX = deltaX(ssp);
		int dY = deltaY(ssp);
		return Math.abs(dX) + Math.abs(dY);
	}

	public int getTop2() {
		return T;
	}

	public int getBottom2() {
		return B;
	}

	/**
	 * getFrameA and getFrameB both return the duration of action 3.
	 */
	public int getFrameA() {
		return getActionDuration(3);
	}

	public int getFrameB() {
		return getActionDuration(3);
	}

	/**
	 * Each getFrameN returns the duration of action N.
	 */
	public int getFrame9() {
		return getActionDuration(9);
	}

	public int getFrame8() {
		return getActionDuration(8);
	}

	public int getFrame6() {
		return getActionDuration(6);
	}

	public int getFrame7() {
		return getActionDuration(7);
	}
}
