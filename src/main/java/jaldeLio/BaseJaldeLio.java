/*
 * Base behaviour attached to a scene Actor. The constructor links actor and logic both ways and
 * uses the actor's collisionGrid as its button. doAI runs the per-frame hook, then sends a press
 * to beSelected and a highlight to bePressed. drawAfterActorDraw draws a focus arrow and, for some
 * actor types, a name caption. Subclasses override these empty hooks.
 */
package jaldeLio;

import android.graphics.Canvas;

import animation.Animation;

import app.common.TextUtil;

import gameEngine.Actor;
import gameEngine.BitmapLoader;
import gameEngine.GameLoop;

import ui.Button2;

public class BaseJaldeLio {

	public BaseJaldeLio(Actor linkActor) {
		this.linkActor = linkActor;
		// The constructor sets linkActor.logic to this instance, so a new logic replaces whatever
		// the actor held.
		this.button = linkActor.collisionGrid;
		linkActor.logic = this;
	}

	public Actor linkActor;
	protected Button2 button;

	public void doAI() {
		// While needsRefresh is false, no hook runs and the button state is left as it is.
		if (linkActor.needsRefresh) {
			everyFrameAI();
			if (button.pressed) {
				beSelected();
				// Clearing after beSelected makes one press fire the selection only once.
				button.clearState();
			}
			if (button.highlighted) {
				bePressed();
			}
		}
	}

	protected void everyFrameAI() {

	}

	public void everySceneDrawAI() {

	}

	protected void bePressed() {

	}

	protected void beSelected() {

	}

	public void loseFocus() {

	}

	public void setFocus() {

	}

	public Animation focusSignActor = null;
	public boolean beFocus = false;
	public int focusActorXOffset = 0;
	public int focusActorYOffset = 0;

	public void drawBeforeActorDraw(Canvas canvas, int positionXOffset, int positionYOffset) {

	}

	public void drawAfterActorDraw(Canvas canvas, int positionXOffset, int positionYOffset) {
		// The arrow appears only while beFocus is set, a user profile exists and getClosedTask is
		// false. Its Animation is created on first use and advanced on every draw.
		if (beFocus) {
			if (GameLoop.getInstance().userProfile != null) {
				if (!GameLoop.getInstance().userProfile.getClosedTask()) {
					if (focusSignActor == null) {
						focusSignActor = new Animation("a_zsjiantou", 0, true);
					}
					BitmapLoader.drawAnimation(canvas, focusSignActor, linkActor.posX + focusActorXOffset - positionXOffset, linkActor.posY + focusActorYOffset - positionYOffset);
					focusSignActor.update();
				}
			}
		}
		// actor types that show their name caption above them
		switch (linkActor.typeId) {
		case 0:
		case 3:
		case 21:
		case 2:
		case 23:
		case 25:
		case 5:
		case 6:
			BitmapLoader.drawCaption(canvas, TextUtil.translateCode(linkActor.owner.stringTable[linkActor.pathPoints[1]]), linkActor.posX - positionXOffset + 0, linkActor.posY - positionYOffset - 100);
			break;
		default:
			return;
		}
	}

}
