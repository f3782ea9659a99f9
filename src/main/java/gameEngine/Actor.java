package gameEngine;

import jaldeLio.AllianceBuildingLogic;
import jaldeLio.BaseJaldeLio;
import jaldeLio.BuildingBuildLogic;
import jaldeLio.ItemInfoActor;
import jaldeLio.MovingJaldeLio;
import jaldeLio.PathWalkerActor;
import jaldeLio.SimpleButtonLogic;

import animation.Animation;
import animation.AnimationData;

import android.graphics.Canvas;

import ui.Button2;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Game actor holds an animated game entity: a position on the map, flags, hit and collision boxes, path points and an
 * optional logic object.
 * <p>
 * Concrete actor logic (extends {@link BaseJaldeLio}) can be assigned to an actor. {@link #createLogic()} instantiates the
 * logic class matching the actor's type and flags.
 * </p>
 */
public class Actor extends Animation {

	/**
	 * Each constant's name matches its bit value and is tested with hasFlag.
	 */
	public final static int FLAG_BIT_32768 = 32768;
	public final static int FLAG_BIT_16384 = 16384;
	public final static int FLAG_BIT_8192 = 8192;
	public final static int FLAG_BIT_4096 = 4096;

	public final static int FLAG_BIT_1024 = 1024;

	public final static int FLAG_BIT_512 = 512;
	public final static int FLAG_BIT_256 = 256;
	public final static int FLAG_BIT_128 = 128;
	public final static int FLAG_BIT_64 = 64; // 隐藏
	public final static int FLAG_BIT_32 = 32;

	public final static int FLAG_BIT_2048 = 2048;

	public final static int FLAG_BIT_65536 = 65536;

	public BaseJaldeLio logic;

	public IslandScene owner;

	public boolean mirrored;

	public Button2 collisionGrid;

	public boolean needsRefresh;

	public boolean visible = true;

	/** Set by PathWalkerActor while it walks this actor along its road. */
	public boolean walking;

	/** When set, a PathWalkerActor stops refreshing at the end of its road instead of snapping to it. */
	public boolean stopAtEnd;

	public int group;

	public int posX;
	public int posY;

	/** The position before the last IslandScene.moveActor. */
	public int prevX;
	public int prevY;

	public int extraLeft;
	public int extraTop;
	public int extraRight;
	public int extraBottom;
	public int extraValue;
	public int extraW;
	public int extraX;

	public short typeId;

	public short frameIndex2;

	public int priority;

	public int flags;

	public boolean hidden;

	/** Hit bound. [0...3] = x1, y1, x2, y2 */
	public short[] hitBox = new short[0];

	/** Collision bound. [0...3] = x1, y1, x2, y2 */
	public short[] collisionBox = new short[0];

	public short[] pathPoints = new short[0];

	/**
	 * Creates empty actor. Caller should set its values by hand.
	 */
	public Actor() {

	}

	/**
	 * Copies 'source' into a new actor. The box and path arrays are copied, other references are shared.
	 * 
	 * @param source
	 */
	public Actor copyOf(Actor source) {

		Actor d = new Actor();

		d.data = source.data;
		d.actionIndex = source.actionIndex;
		d.previousActionIndex = source.previousActionIndex;
		d.frameIndex = source.frameIndex;
		d.tileIndex = source.tileIndex;
		d.frameTicks = source.frameTicks;
		d.loop = source.loop;
		d.wrapped = source.wrapped;
		d.mirrorX = source.mirrorX;
		d.mirrorY = source.mirrorY;
		d.enabled = source.enabled;

		d.owner = source.owner;
		d.typeId = source.typeId;
		d.priority = source.priority;
		d.group = source.group;
		d.flags = source.flags;

		d.needsRefresh = source.needsRefresh;
		d.visible = source.visible;
		d.hidden = source.hidden;
		d.mirrored = source.mirrored;

		d.posX = source.posX;
		d.posY = source.posY;
		d.extraW = source.extraW;
		d.extraX = source.extraX;

		d.hitBox = new short[source.hitBox.length];
		System.arraycopy(source.hitBox, 0, d.hitBox, 0, source.hitBox.length);

		d.collisionBox = new short[source.collisionBox.length];
		System.arraycopy(source.collisionBox, 0, d.collisionBox, 0, source.collisionBox.length);

		d.pathPoints = new short[source.pathPoints.length];
		System.arraycopy(source.pathPoints, 0, d.pathPoints, 0, source.pathPoints.length);

		return d;
	}

	/**
	 * Creates an empty actor owned by the given scene.
	 * 
	 * @param owner
	 */
	public Actor(IslandScene owner) {

		this.owner = owner;
	}

	public Actor(String actorId) {

		try {
			// If loading fails the exception is printed and data stays null.
			data = new AnimationData(actorId);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Creates actor with animation data.
	 */
	public Actor(String actorId, int animationTypeIndex, boolean scaleBottomTop) {

		try {
			data = new AnimationData(actorId, animationTypeIndex, scaleBottomTop);
		} catch (Exception e) {

			e.printStackTrace();
		}

		// Runs even when loading failed, so the actor may be enabled with null data.
		needsRefresh = false;
		enabled = true;
	}

	public void createLogic() {

		// The first matching check wins, so flag 2048 overrides typeId 8 or 37. The created logic
		// object is not stored here.
		if (hasFlag(FLAG_BIT_2048)) {
			new BuildingBuildLogic(this);
		} else if (typeId == 8) {
			// With disableMonsterLogic set, type 8 gets no logic at all, not even BaseJaldeLio.
			if (!DisplayConfig.disableMonsterLogic) {
				new MovingJaldeLio(this);
			}
		} else if (typeId == 37) {
			new SimpleButtonLogic(this);
		} else if (hasFlag(FLAG_BIT_65536)) {
			new AllianceBuildingLogic(this);

		} else if (hasFlag(FLAG_BIT_16384)) {
			new ItemInfoActor(this);
		} else {
			new BaseJaldeLio(this);
		}
	}

	/**
	 * Draws with given upper-left location.
	 * 
	 * @param x
	 *            x-position of viewer.
	 * @param y
	 *            y-position of viewer.
	 */
	@Override
	public void draw(Canvas g, int x, int y) {

		// In state 2 neither the logic's pre-draw nor the animation is drawn.
		if (GameLoop.getInstance().stateIndex == 2) {
			return;
		}

		if (logic != null) {
			logic.drawBeforeActorDraw(g, x, y);
		}

		// posX and posY are map coordinates; subtracting the viewer offset gives screen
		// coordinates, while drawBase passes its coordinates unchanged.
		super.draw(g, this.posX - x, this.posY - y);
	}

	public boolean hasFlag(int f) {

		return (flags & f) != 0;
	}

	/**
	 * Reads actor data from the stream.
	 */
	public void readFromStream(DataInputStream din) throws IOException {

		// The short counts the bytes that follow: 28 fixed bytes, then two bytes per path point.
		// For example 36 gives (36 - 28) / 2 = 4 points.
		int numPathPoints = (din.readShort() - 28) / 2;

		int ty = din.readUnsignedByte();
		typeId = (short) ty;
		actionIndex = din.readUnsignedByte();

		// Read signed, so priority ranges from -128 to 127.
		priority = din.readByte();
		flags = din.readInt();

		// Bits 0-3, 6 and 7 are unpacked into fields; flags keeps all bits so hasFlag still sees
		// the higher ones.
		mirrorX = (flags & (1 << 0)) != 0;
		mirrorY = (flags & (1 << 1)) != 0;
		needsRefresh = (flags & (1 << 2)) != 0;
		enabled = (flags & (1 << 3)) != 0;
		hidden = (flags & (1 << 6)) != 0;
		mirrored = (flags & (1 << 7)) != 0;

		// One padding byte before the position.
		din.skipBytes(1);

		posX = din.readShort();
		posY = din.readShort();

		hitBox = new short[4];

		hitBox[0] = din.readShort();
		hitBox[1] = din.readShort();
		hitBox[2] = din.readShort();
		// The stream holds a width and height; they are turned into corner coordinates, e.g. x1 10
		// and width 20 give x2 30. The short cast wraps past 32767.
		hitBox[2] = (short) (hitBox[0] + hitBox[2]);
		hitBox[3] = din.readShort();
		hitBox[3] = (short) (hitBox[1] + hitBox[3]);

		collisionBox = new short[4];

		collisionBox[0] = din.readShort();
		collisionBox[1] = din.readShort();
		collisionBox[2] = din.readShort();
		collisionBox[2] = (short) (collisionBox[0] + collisionBox[2]);
		collisionBox[3] = din.readShort();
		collisionBox[3] = (short) (collisionBox[1] + collisionBox[3]);

		// With zero path points the existing pathPoints array is kept.
		if (numPathPoints != 0) {
			pathPoints = new short[numPathPoints];
			for (int i = 0; i < numPathPoints; i++) {
				pathPoints[i] = din.readShort();
			}
		}
	}

	/**
	 * Releases the logic reference.
	 */
	@Override
	public void release() {

		// Only the logic reference is dropped; animation data and position stay.
		logic = null;
	}

	/**
	 * 执行逻辑的AI
	 */
	public void updateAI() {

		if (logic != null) {
			logic.doAI();
		}
	}

	/**
	 * 调用逻辑的drawAfterActorDraw
	 */
	public void drawAfter(Canvas g, int x, int y) {

		if (logic != null) {
			logic.drawAfterActorDraw(g, x, y);
		}
	}

	public void setPosition(int x, int y) {

		posX = x;
		posY = y;

		// Keeps collisionGrid in step with the new position.
		updateBounds();
	}

	public void setState(int state, boolean force, boolean appear, boolean repeat) {

		setAction(state, force);
		hidden = appear;
		loop = repeat;
		needsRefresh = true;
		enabled = true;
	}

	public void setStateAndPosition(int state, boolean force, boolean appear, boolean repeat, boolean suspendLogic,
	    int x, int y) {

		// Unlike setPosition this does not call updateBounds, so collisionGrid keeps its previous
		// bounds.
		setAction(state, force);
		hidden = appear;
		loop = repeat;
		posX = x;
		posY = y;
		needsRefresh = true;
		enabled = true;
	}

	public void updateBounds() {

		if (collisionGrid != null) {
			// Bounds are the position plus the animation's extents, in map coordinates.
			collisionGrid.setBounds(posX + getLeft(), posY + getTop(), posX + getRight(), posY + getBottom());
		}
	}

	public void drawBase(Canvas g, int x, int y) {

		super.draw(g, x, y);
	}

	public boolean updateVisibility() {

		visible = true;

		// An actor must have both needsRefresh and enabled set to be visible at all.
		if (!needsRefresh || !enabled) {
			visible = false;
			return false;
		}

		// A path walker showing text skips camera culling and stays visible.
		if (logic instanceof PathWalkerActor && ((PathWalkerActor) logic).showingText) {
			// stays visible while the text is shown
		} else {
			// Culls against the camera rectangle, e.g. cameraX 100, viewWidth 800 and zoom 2 keep
			// x from 100 to 500.
			visible = (posX + getRight() >= owner.cameraX)
			    && (posX + getLeft() <= owner.cameraX + owner.viewWidth / owner.zoom)
			    && (posY + getBottom() >= owner.cameraY)
			    && (posY + getTop() <= owner.cameraY + owner.viewHeight / owner.zoom);
		}

		return visible;
	}
}
