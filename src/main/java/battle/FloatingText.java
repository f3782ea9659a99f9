/*
 * A battle number that drifts by a fixed offset each update after an optional delay, then fades
 * out once its frame budget is spent. Text that parses as a negative integer is drawn as its
 * absolute value in digits, and can be followed by an effect sprite. A non-negative integer draws
 * only a mark. Any other text is drawn as red centred text. Callers move it with update and render
 * it with draw, and isDone reports when the text phase is over and any sprite has finished.
 */
package battle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import gameEngine.BitmapLoader;

/**
 * 漂浮的数字（浮文）
 * 
 * 
 */
public class FloatingText {
	public static final int MODE_MINUS = -1;
	public static final int MODE_ZERO = 0;
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	public static final int MODE_THREE = 3;
	public static final int LIMIT_10 = 10;
	public static final int LIMIT_8 = 8;
	public static final int LIMIT_5 = 5;
	//最大发帧数
	private static final int MAX_FRAMES = 10;
	private String text = null;
	private int x = 0;
	private int y = 0;
	private int offsetX = 0;
	private int offsetY = 0;
	private boolean visible = false;
	private Paint paint = null;
	//发帧计数器
	private int frameCount = 0;
	//延时的帧数
	public int delay = 0;
	//播放的精灵动画
	public Sprite sprite = new Sprite("b_effects00", 0, true);
	//精灵动画开始前的倒计时帧数
	public int lifetime = 0;
	//精灵的动作编号,负数为不画精灵
	public int layer = 0;

	/**
	 * The sprite is positioned 60 pixels below the text and given its action only when layer is
	 * non-negative; with a negative layer it is never set up and never drawn.
	 */
	public FloatingText(String text, int x, int y, int offsetX, int offsetY, boolean visible, int delay, int layer, int lifetime) {
		this.text = text;
		this.x = x;
		this.y = y;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.visible = visible;
		this.delay = delay;
		this.layer = layer;
		if (layer >= 0) {
			sprite.setAction(layer, true);
			sprite.setPos(x, y + 60);
		}
		this.lifetime = lifetime;
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setColor(Color.RED);
		paint.setTextSize(24);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * 更新文字
	 */
	public void update() {
		// Movement and frameCount wait until delay reaches zero. For example, with delay 2 and
		// offsetY -3, the first two updates leave y unchanged and the third raises it by 3.
		if (delay > 0) {
			delay--;
		} else {
			setX(x + offsetX);
			setY(y + offsetY);
			frameCount++;
		}
		// Lifetime counts down even while delay is still running, so a lifetime no longer than the
		// delay lets the sprite start on the first visible frame.
		if (lifetime > 0) {
			lifetime--;
		}
	}

	public void setX(int x) {
		this.x = x;
	}

	public void draw(Canvas canvas) {
		if (delay <= 0) {
			try
			{
			// The parse result chooses the drawing mode. Non-numeric text raises
			// NumberFormatException and falls through to plain text.
			int tmpNum = Integer.parseInt(text);
			if (tmpNum < 0) {
				//负数画数字
				int toNum = Math.abs(tmpNum);
				// The digits are drawn only while frameCount is at most MAX_FRAMES, which limits
				// them to a short burst after the delay.
				if (frameCount <= MAX_FRAMES) {
					BitmapLoader.drawNumber(canvas, toNum, x, y, 33);
				}
				// The sprite advances only inside draw, so it moves on only while draw is being
				// called. It stops once it has wrapped.
				if (lifetime <= 0 && layer >= 0 && !sprite.wrapped) {
					sprite.drawSprite(canvas);
					sprite.nextFrame();
				}
			} else {
				//非负数只画标记
				if (frameCount <= MAX_FRAMES) {
					BitmapLoader.drawMark(canvas, x, y, 33);
				}
			}
			} catch (NullPointerException _e) {

			}catch(NumberFormatException ne)
			{
				// Plain text has no frame limit and keeps drawing for as long as draw is called.
				canvas.drawText(text, x, y, paint);
			}  catch (Exception e){
			}
		}
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setY(int y) {
		this.y = y;
	}

	public boolean isDone() {
		// With layer -1, the object is done as soon as frameCount reaches 11. With layer 0 or
		// more, the sprite must also have wrapped.
		if (frameCount <= MAX_FRAMES || (layer >= 0 && !sprite.wrapped)) {
			return false;
		}
		return true;
	}

	public String getText() {
		return text;
	}

	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	public int getX() {
		return x;
	}

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	public int getY() {
		return y;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public boolean isVisible() {
		return visible;
	}
}
