/*
 * Holds one sprite sheet bitmap plus the tables that cut it into drawings. rects lists source
 * rectangles as four shorts each (x, y, width, height). frameParts gives each tile a list of parts
 * with four values each (rect index, transform code, x offset, y offset). actionFrames gives each
 * action its packed tile-and-duration entries. The tables come from a bare png (one action of one
 * full-image tile) or from a stream read in the order rects, parts, actions. computeBounds must
 * run after the tables are filled so that left, right, top and bottom hold each action's box;
 * drawFrame renders a tile through DrawUtil.
 */
package animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.common.ImageLoader;
import app.common.ResourceLoader;

import java.io.DataInputStream;
import java.io.IOException;

public class AnimationData {
	public boolean embedded;
	public short width;
	public short height;
	public Bitmap image;
	public String imagePath;
	public short[] left;
	public short[] right;
	public short[] top;
	public short[] bottom;
	public short[][] actionFrames;
	public byte[] actionFlags;
	private short[] rects;
	private short[][] frameParts;
	public int kind;
	public byte[] embeddedData;
	public int embeddedSize;
	public int variant;

	public AnimationData() {
		this.embedded = false;
	}

	public AnimationData(final String resourceName) {
		this.embedded = false;
		try {
			String source;
			if (resourceName.startsWith("/")) {
				source = resourceName;
			} else {
				source = "/" + resourceName;
			}
			this.imagePath = source + ".png";
			this.image = ImageLoader.loadBitmap("anim" + this.imagePath);
			this.width = (short) this.image.getWidth();
			this.height = (short) this.image.getHeight();
			(this.rects = new short[4])[2] = this.width;
			this.rects[3] = this.height;
			(this.frameParts = new short[1][])[0] = new short[4];
			this.frameParts[0][0] = 0;
			this.frameParts[0][1] = 0;
			// For a 32×48 png the single part sits at (-16,-48), so drawFrame places the image
			// with its bottom centre on the draw point.
			this.frameParts[0][2] = (short) (-this.width / 2);
			this.frameParts[0][3] = (short) (-this.height);
			this.actionFrames = new short[1][];
			this.left = new short[1];
			this.top = new short[1];
			this.right = new short[1];
			this.bottom = new short[1];
			this.actionFlags = new byte[2];
			this.actionFrames[0] = new short[1];
			// 1024 packs tile 0 with a duration of 1 tick (1024 >> 10).
			this.actionFrames[0][0] = 1024;
			this.actionFlags[0] = 0;
			this.actionFlags[1] = 0;
			this.computeBounds();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public AnimationData(final String fullpath, final int variant, final boolean readData) {
		this.embedded = false;
		try {
			final StringBuffer sb = new StringBuffer();
			if (!fullpath.startsWith("/")) {
				sb.append("/");
			}
			sb.append(fullpath);
			// The stream starts with a UTF string naming the image, which is loaded from "anim" +
			// that name + ".png". readRects, readParts and readActions then consume the rest in
			// sequence, so their order has to match the file layout.
			final DataInputStream dis = ResourceLoader.openDataStream("anim" + sb.append(".bin").toString());
			String resourceName = dis.readUTF();
			sb.setLength(0);
			sb.append(resourceName).append(".png");
			this.variant = variant;
			this.imagePath = sb.toString();
			this.image = ImageLoader.loadBitmap("anim" + this.imagePath);
			this.width = (short) this.image.getWidth();
			this.height = (short) this.image.getHeight();
			this.readRects(dis);
			this.readParts(dis);
			this.readActions(dis);
			this.computeBounds();
			dis.close();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * For each action, takes the union of the boxes of all parts of all its frames. The starting
	 * sentinels 9999 and -9999 remain if no part has a positive size.
	 */
	public void computeBounds() {
		for (int actionIdx = 0; actionIdx < this.actionFrames.length; ++actionIdx) {
			int left = 9999;
			int right = -9999;
			int top = 9999;
			int bottom = -9999;
			for (int frameIdx = 0; frameIdx < this.actionFrames[actionIdx].length; ++frameIdx) {
				this.left[actionIdx] = 0;
				this.right[actionIdx] = 0;
				this.top[actionIdx] = 0;
				this.bottom[actionIdx] = 0;
				final int tile = this.actionFrames[actionIdx][frameIdx] & 0x3FF;
				try {
					// An out-of-range tile or rect index throws here. The trace is printed and the
					// remaining parts of that frame are skipped.
					final short[] frameParts = this.frameParts[tile];
					for (int partIdx = 0; partIdx < frameParts.length; partIdx += 4) {
						final int rectIdx = (frameParts[partIdx] & 0xFFFF) << 2;
						final int transformOrder = frameParts[partIdx + 1] & 0xFFFF;
						final short startX = this.rects[rectIdx + 0];
						final short startY = this.rects[rectIdx + 1];
						final short rect_width = this.rects[rectIdx + 2];
						final short rect_height = this.rects[rectIdx + 3];
						if (rect_width <= 0 || rect_height <= 0) {
							continue;
						}
						short rotated_height = rect_width;
						short rotated_width;
						// Transform codes 4 and above turn the rectangle a quarter, so its width
						// and height swap.
						if (transformOrder >= 4) {
							rotated_width = rect_height;
						} else {
							rotated_width = rect_width;
							rotated_height = rect_height;
						}
						// For codes 1, 3, 4 and 6 the part lies left of its x offset; for 2, 3, 6
						// and 7 it lies above its y offset. Example: a 10×20 rect with code 4 at
						// (5,5) turns to 20×10 and spans x -15 to 5 and y 5 to 15.
						boolean applyX = transformOrder == 1 || transformOrder == 4 || transformOrder == 3
								|| transformOrder == 6;
						boolean applyY = transformOrder == 3 || transformOrder == 2 || transformOrder == 6
								|| transformOrder == 7;
						final int x = 0 + frameParts[partIdx + 2];
						final int y = 0 + frameParts[partIdx + 3];
						final int currentLeft = applyX ? (x - rotated_width) : x;
						final int currentTop = applyY ? (y - rotated_height) : y;
						final int currentRight = currentLeft + rotated_width;
						final int currentBottom = currentTop + rotated_height;
						if (currentLeft < left) {
							left = currentLeft;
						}
						if (currentRight > right) {
							right = currentRight;
						}
						if (currentTop < top) {
							top = currentTop;
						}
						if (currentBottom <= bottom) {
							continue;
						}
						bottom = currentBottom;
					}
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
			this.left[actionIdx] = (short) left;
			this.right[actionIdx] = (short) right;
			this.top[actionIdx] = (short) top;
			this.bottom[actionIdx] = (short) bottom;
		}
	}

	public short[] getRects() {
		return this.rects;
	}

	public void drawFrame(final Canvas g, final int x, final int y, final boolean mirrorX, final boolean mirrorY,
			final int frameIndex) {
		// frameIndex is a tile index into frameParts; Animation passes its tileIndex here.
		final short[] parts = this.frameParts[frameIndex];
		for (int idx = 0; idx < parts.length; idx += 4) {
			final int rectIdx = (parts[idx] & 0xFFFF) << 2;
			final int transformOrder = parts[idx + 1] & 0xFFFF;
			final short srcX = this.rects[rectIdx + 0];
			final short srcY = this.rects[rectIdx + 1];
			short rect_width = this.rects[rectIdx + 2];
			short rect_height = this.rects[rectIdx + 3];
			// Rectangles that reach past the bitmap are cut to it, e.g. x 60 with width 10 on a
			// 64-wide image draws 4 pixels. Empty results are skipped.
			if (srcX + rect_width > this.width) {
				rect_width = (short) (this.width - srcX);
			}
			if (srcY + rect_height > this.height) {
				rect_height = (short) (this.height - srcY);
			}
			if (rect_width <= 0 || rect_height <= 0) {
				continue;
			}
			boolean applyX = transformOrder == 1 || transformOrder == 4 || transformOrder == 3
					|| transformOrder == 6;
			boolean applyY = transformOrder == 3 || transformOrder == 2 || transformOrder == 6
					|| transformOrder == 7;
			// Afterwards, true means the part extends right of (or below) its point with no shift
			// (anchor 1 or 8). False means DrawUtil shifts it left (or up) by its size (anchor 4
			// or 32). Mirroring flips each flag and negates the offsets, so the part lands on the
			// opposite side.
			applyX = mirrorX == applyX;
			applyY = mirrorY == applyY;
			int anchor = applyX ? 1 : 4;
			anchor |= (applyY ? 8 : 32);
			final int screenX = mirrorX ? (x - parts[idx + 2]) : (x + parts[idx + 2]);
			final int screenY = mirrorY ? (y - parts[idx + 3]) : (y + parts[idx + 3]);
			DrawUtil.drawBitmapTransformed(g, this.image, srcX, srcY, rect_width, rect_height, transformOrder,
					mirrorX, mirrorY, screenX, screenY, anchor);
		}
	}

	public void readRects(final DataInputStream dis) throws IOException {
		final int count = dis.readInt();
		// The count is an int, and each rectangle follows as four ints narrowed to shorts.
		this.rects = new short[count * 4];
		for (int i = 0; i < count; ++i) {
			this.rects[i * 4 + 0] = (short) dis.readInt();
			this.rects[i * 4 + 1] = (short) dis.readInt();
			this.rects[i * 4 + 2] = (short) dis.readInt();
			this.rects[i * 4 + 3] = (short) dis.readInt();
		}
	}

	public void reloadImage() {
		if (this.embedded) {
			this.image = ImageLoader.loadBitmap(this.imagePath);
		} else {
			this.image = ImageLoader.loadBitmap(this.imagePath);
		}
		this.width = (short) this.image.getWidth();
		this.height = (short) this.image.getHeight();
	}

	public void readParts(final DataInputStream dis) throws IOException {
		final int count = dis.readUnsignedByte();
		this.frameParts = new short[count][];
		for (int i = 0; i < count; ++i) {
			// Each tile record starts with two skipped bytes, then a one-byte part count and four
			// unsigned shorts per part.
			dis.skipBytes(2);
			final int partsCount = dis.readUnsignedByte();
			this.frameParts[i] = new short[partsCount * 4];
			for (int idx = 0; idx < partsCount * 4; ++idx) {
				this.frameParts[i][idx] = (short) dis.readUnsignedShort();
			}
		}
	}

	public void recycleImage() {
		this.image.recycle();
		this.image = null;
	}

	public void readActions(final DataInputStream dis) throws IOException {
		final int count = dis.readUnsignedByte();
		this.actionFrames = new short[count][];
		this.left = new short[count];
		this.right = new short[count];
		this.top = new short[count];
		this.bottom = new short[count];
		this.actionFlags = new byte[count * 2];
		for (int i = 0; i < count; ++i) {
			// Each action record has one skipped byte, a one-byte frame count, then two bytes per
			// frame with the low byte first. For example, 0x05 then 0x08 gives 0x0805: tile 5,
			// lasting 2 ticks.
			dis.skipBytes(1);
			final int frameCount = dis.readUnsignedByte();
			this.actionFrames[i] = new short[frameCount];
			for (int j = 0; j < frameCount; ++j) {
				final int first = dis.readUnsignedByte();
				final int second = dis.readUnsignedByte();
				this.actionFrames[i][j] = (short) (first + (second << 8));
			}
			// Only the high byte of each of the two shorts is kept as a flag.
			this.actionFlags[i * 2] = (byte) (dis.readShort() >> 8);
			this.actionFlags[i * 2 + 1] = (byte) (dis.readShort() >> 8);
		}
	}

	public void release() {
		// recycleImage is called without a null check, so the bitmap must still be loaded; the
		// table references are dropped afterwards.
		this.recycleImage();
		this.imagePath = null;
		this.rects = null;
		if (this.frameParts != null) {
			for (int i = 0; i < this.frameParts.length; ++i) {
				this.frameParts[i] = null;
			}
			this.frameParts = null;
		}
		if (this.actionFrames != null) {
			for (int i = 0; i < this.actionFrames.length; ++i) {
				this.actionFrames[i] = null;
			}
			this.actionFrames = null;
		}
		this.actionFlags = null;
	}

	/**
	 * Reads the image path (stored with the "anim" prefix) and an embedded flag. If the flag is
	 * set, two shorts follow: the first is kept as embeddedSize and the second sizes embeddedData,
	 * which is passed to one read call. No bitmap is loaded here; reloadImage loads it from
	 * imagePath.
	 */
	public void loadEmbedded(final DataInputStream dataInputStream) throws IOException {
		this.imagePath = dataInputStream.readUTF();
		this.imagePath = "anim" + this.imagePath;
		this.embedded = dataInputStream.readBoolean();
		if (this.embedded) {
			this.embeddedSize = dataInputStream.readShort();
			this.embeddedData = new byte[dataInputStream.readShort()];
			dataInputStream.read(this.embeddedData);
		}
		this.readRects(dataInputStream);
		this.readParts(dataInputStream);
		this.readActions(dataInputStream);
		this.computeBounds();
	}
}
