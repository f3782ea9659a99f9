/*
 * Plays one action of a shared AnimationData. Each action is an array of packed frame entries: the
 * low 10 bits pick a tile (a frame layout in the data) and bits 10–15 give how many ticks that
 * frame lasts. nextFrame and previousFrame count ticks and move frameIndex and tileIndex, and
 * update calls nextFrame at most once per 100 ms. draw hands tileIndex to AnimationData.drawFrame.
 * setAction should run before stepping so that frameIndex and tileIndex belong to the chosen
 * action.
 */
package animation;

import android.graphics.Canvas;

public class Animation {
	public AnimationData data;
	public int actionIndex;
	public int previousActionIndex;
	public int frameIndex;
	public int tileIndex;
	public int frameTicks;
	public boolean loop;
	/**
	 * Set when stepping runs past either end of the action, whether or not it loops; only
	 * setAction clears it.
	 */
	public boolean wrapped;
	public boolean mirrorX;
	public boolean mirrorY;
	public boolean enabled;
	
	private long lastTickTime;

	public Animation() {
		this.loop = true;
		this.enabled = true;
		this.lastTickTime = System.currentTimeMillis();
	}

	public Animation(final String path) {
		this.loop = true;
		this.enabled = true;
		this.lastTickTime = System.currentTimeMillis();
		try {
			// If loading throws, the trace is printed and data stays null. nextFrame and
			// previousFrame check for that; the other methods read data directly.
			this.data = new AnimationData(path);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public Animation(final String fullpath, final int variant, final boolean readData) {
		this.loop = true;
		this.enabled = true;
		this.lastTickTime = System.currentTimeMillis();
		try {
			this.data = new AnimationData(fullpath, variant, readData);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies every field except the tick clock and shares the same AnimationData instead of
	 * copying it, so release on any copy recycles the bitmap that all copies draw.
	 */
	public Animation copyOf(final Animation animation) {
		final Animation anim = new Animation();
		anim.data = animation.data;
		anim.actionIndex = animation.actionIndex;
		anim.previousActionIndex = animation.previousActionIndex;
		anim.frameIndex = animation.frameIndex;
		anim.tileIndex = animation.tileIndex;
		anim.frameTicks = animation.frameTicks;
		anim.loop = animation.loop;
		anim.wrapped = animation.wrapped;
		anim.mirrorX = animation.mirrorX;
		anim.mirrorY = animation.mirrorY;
		anim.enabled = animation.enabled;
		return anim;
	}

	/**
	 * Frame, ticks and wrapped reset only when forced or when the action changes. A non-negative
	 * index wraps by the action count, e.g. 7 with 5 actions gives action 2, and tileIndex becomes
	 * that action's first tile. A negative index is stored as is and leaves tileIndex unchanged.
	 */
	public void setAction(final int actionIndex, final boolean force) {
		if (force || this.actionIndex != actionIndex) {
			this.previousActionIndex = this.actionIndex;
			this.actionIndex = actionIndex;
			this.frameIndex = 0;
			if (this.actionIndex >= 0) {
				this.actionIndex %= this.data.actionFrames.length;
				this.tileIndex = (this.data.actionFrames[this.actionIndex][0] & 0x3FF);
			}
			this.frameTicks = 0;
			this.wrapped = false;
		}
	}

	public void draw(final Canvas g, final int x, final int y) {
		this.data.drawFrame(g, x, y, this.mirrorX, this.mirrorY, this.tileIndex);
	}
	
	public void setActionFrame(final int actionIndex, final int frameIndex) {
		this.setAction(actionIndex, true);
		this.setFrame(frameIndex);
	}

	public void drawAndAdvance(final Canvas g) {
		this.draw(g, 0, 0);
		this.nextFrame();
	}

	public void setFrame(final int frameIndex) {
		this.frameIndex = frameIndex % this.data.actionFrames[this.actionIndex].length;
		this.tileIndex = (this.data.actionFrames[this.actionIndex][this.frameIndex] & 0x3FF);
		this.frameTicks = 0;
	}

	@Override
	public Object clone() {
		return this.duplicate();
	}

	public int getActionDuration(final int actionIndex) {
		int duration = 0;
		for (int i = 0; i < this.data.actionFrames[actionIndex].length; ++i) {
			// Masking to 16 bits before shifting drops the sign, so each frame adds 0 to 63 ticks.
			// For example, entries 0x0805 and 0x0C01 add 2 and 3, for a total of 5.
			duration += (this.data.actionFrames[actionIndex][i] & 0xFFFF) >> 10;
		}
		return duration;
	}

	public int getLeft(final int actionIndex) {
		return this.data.left[actionIndex];
	}

	public void release() {
		if (this.data != null) {
			this.data.release();
			this.data = null;
		}
	}

	public int getRight(final int actionIndex) {
		return this.data.right[actionIndex];
	}

	public int getTop(final int actionIndex) {
		return this.data.top[actionIndex];
	}

	public int getBottom(final int actionIndex) {
		return this.data.bottom[actionIndex];
	}

	public int getWidth(final int actionIndex) {
		return this.getRight(actionIndex)
				- this.getLeft(actionIndex);
	}

	public int getHeight(final int actionIndex) {
		return this.getBottom(actionIndex)
				- this.getTop(actionIndex);
	}

	public Animation duplicate() {
		return this.copyOf(this);
	}

	/**
	 * frameTicks is lowered first, and the frame steps back only when the lowered count is still
	 * at least the frame's duration. A non-looping action stays on frame 0 while wrapped is set.
	 */
	public void previousFrame() {
		--this.frameTicks;
		if (this.data == null
				|| this.frameTicks < (this.data.actionFrames[this.actionIndex][this.frameIndex] & 0xFFFF) >> 10) {
			return;
		}
		--this.frameIndex;
		if (this.frameIndex < 0) {
			this.wrapped = true;
			if (this.loop) {
				this.frameIndex = this.data.actionFrames[this.actionIndex].length - 1;
			} else {
				++this.frameIndex;
			}
		}
		this.tileIndex = (this.data.actionFrames[this.actionIndex][this.frameIndex] & 0x3FF);
		this.frameTicks = 0;
	}

	public void nextFrame() {
		++this.frameTicks;
		// The bound check on frameIndex keeps the duration lookup inside the array; a frame with
		// duration 0 advances on every call.
		if (this.data != null
				&& this.frameIndex < this.data.actionFrames[this.actionIndex].length
				&& this.frameTicks >= (this.data.actionFrames[this.actionIndex][this.frameIndex] & 0xFFFF) >> 10) {
			++this.frameIndex;
			if (this.frameIndex >= this.data.actionFrames[this.actionIndex].length) {
				this.wrapped = true;
				// Looping restarts at frame 0. Otherwise frameIndex goes back to the last frame,
				// so a finished one-shot action keeps showing it.
				if (this.loop) {
					this.frameIndex = 0;
				} else {
					--this.frameIndex;
				}
			}
			this.tileIndex = (this.data.actionFrames[this.actionIndex][this.frameIndex] & 0x3FF);
			this.frameTicks = 0;
		}
	}

	public void update() {
		// Takes at most one tick per call however much time has passed, so a frame's duration
		// counts calls that arrive more than 100 ms apart.
		if( System.currentTimeMillis() - lastTickTime > 100 ) {
			lastTickTime = System.currentTimeMillis();
			this.nextFrame();
		}
	}
	
	public int getDuration() {
		return this.getActionDuration(this.actionIndex);
	}

	public int getLeft() {
		return this.data.left[this.actionIndex];
	}

	public int getRight() {
		return this.data.right[this.actionIndex];
	}

	public int getTop() {
		return this.data.top[this.actionIndex];
	}

	public int getBottom() {
		return this.data.bottom[this.actionIndex];
	}

	public int getWidth() {
		return this.getRight(this.actionIndex)
				- this.getLeft(this.actionIndex);
	}

	public int getHeight() {
		return this.getBottom(this.actionIndex)
				- this.getTop(this.actionIndex);
	}

	public int getActionCount() {
		return this.data.actionFrames.length;
	}
}
