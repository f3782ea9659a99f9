/*
 * Moves an actor diagonally across its island's view on each scene draw. When the actor passes the
 * far edge, it restarts just outside a random side. IslandScene.VIEW_BOUNDS, indexed by the
 * owner's islandIndex, gives the left, top, right and bottom bounds used for both the restart and
 * the edge test.
 */
package jaldeLio;

import app.common.MathUtil;

import gameEngine.Actor;
import gameEngine.IslandScene;

public class MovingJaldeLio extends BaseJaldeLio {

	public MovingJaldeLio(Actor linkActor) {
		super(linkActor);
		kind = 0;
		int i = 0;
		phase = i;
		stepX = i + 1;
		stepY = i + 1;
		zoneIndex = 0;
		movingLeft = false;
		startTime = System.currentTimeMillis();
		frameInterval = 100L;
		// placeActor runs before needsRefresh and enabled are set, so the actor starts at a random
		// edge with a random step.
		placeActor(linkActor);
		linkActor.needsRefresh = true;
		linkActor.enabled = true;
	}

	final int kind;

	@Override
	public void everySceneDrawAI() {
		linkActor.posX += stepX;
		linkActor.posY += stepY;
		// When movingLeft is true, the actor starts at the left edge and stepX is positive, so it
		// resets after passing the right bound. Otherwise it resets after passing the left bound.
		if ((movingLeft && linkActor.posX > IslandScene.VIEW_BOUNDS[zoneIndex][2]) || ((!movingLeft && linkActor.posX < IslandScene.VIEW_BOUNDS[zoneIndex][0]))) {
			placeActor(linkActor);
			return;
		}
	}

	// restarts the actor just outside a random side of the view at a random height
	public void placeActor(Actor actor) {
		zoneIndex = actor.owner.islandIndex;
		movingLeft = MathUtil.randomIntUpTo(1) == 0;
		// The height range starts a quarter of the view width below the top and ends a third of
		// that width below the bottom.
		int posY = MathUtil.randomIntInRange(IslandScene.VIEW_BOUNDS[zoneIndex][1] + ((IslandScene.VIEW_BOUNDS[zoneIndex][2] - IslandScene.VIEW_BOUNDS[zoneIndex][0]) / 4), IslandScene.VIEW_BOUNDS[zoneIndex][3]
				+ ((IslandScene.VIEW_BOUNDS[zoneIndex][2] - IslandScene.VIEW_BOUNDS[zoneIndex][0]) / 3));
		int x = movingLeft ? (IslandScene.VIEW_BOUNDS[zoneIndex][0] - 20) : (20 + IslandScene.VIEW_BOUNDS[zoneIndex][2]);
		// For example, randomIntInRange giving 3 makes j 6. stepX is then ±6 and stepY is -3, so
		// the actor rises half as fast as it moves sideways.
		int j = 2 * MathUtil.randomIntInRange(2, 4);
		stepX = (!movingLeft ? -1 : 1) * j;
		stepY = -Math.abs(stepX / 2);
		actor.mirrorX = movingLeft;
		actor.posX = x;
		actor.posY = posY;
	}

	int stepY;
	long startTime;
	int stepX;
	int phase;
	long frameInterval;
	int zoneIndex;
	boolean movingLeft;
}
