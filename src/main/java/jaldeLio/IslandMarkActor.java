/*
 * Marks an island on the world map. It draws the island's label, picks the sprite frame from the
 * island level, and opens the friend info popup when tapped. When the island belongs to the
 * current user, each draw copies the island level and the user's level from the profile and draws
 * an arrow marker above the island.
 */
package jaldeLio;

import android.graphics.Canvas;

import animation.Animation;

import gameEngine.Actor;
import gameEngine.BitmapLoader;
import gameEngine.DisplayConfig;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;

public class IslandMarkActor extends BaseJaldeLio {
    /**
     * Created on first use and shared by all instances; only the current user's island draws it.
     */
    public static Animation markEffect;

    public int tileX = 0;
    public int tileY = 0;
    public String ownerUid = "";
    public String label = "";
    public int labelWidth = 0;
    public int islandLevel = 0;
    public boolean visible = true;
    public int level = 0;
    public long timestamp = 0;
    public String tag = null;

    public IslandMarkActor(Actor actor) {
        super(actor);
    }

    @Override
    protected void beSelected() {
        // Converts the world position to screen pixels using the owner's camera and zoom. The
        // popup is then kept at least 105 px from each side, and between 112 and screen height
        // minus 5 vertically. For example, a marker at screen x 40 opens the popup at x 105.
        int mfx = (int)((linkActor.posX - linkActor.owner.cameraX) * linkActor.owner.zoom);
        int mfy = (int)((linkActor.posY - linkActor.owner.cameraY) * linkActor.owner.zoom);
        mfx = Math.max(105, mfx);
        mfx = Math.min(DisplayConfig.screenWidth - 105, mfx);
        mfy = Math.max(112, mfy);
        mfy = Math.min(DisplayConfig.screenHeight - 5, mfy);
        GameDialogs.runFriendInfo(GameLoop.getCanvas(), this, mfx, mfy);
    }

    @Override
    public void drawAfterActorDraw(Canvas canvas, int wnd_x, int wnd_y) {
        BitmapLoader.drawIslandLabel(canvas, this.linkActor.posX - wnd_x, this.linkActor.posY - wnd_y, this.labelWidth, this.label, -1);
        // The player's own island takes its level from the profile and shows a marker arrow
        if (this.ownerUid.equals(GameLoop.getInstance().userProfile.getUid())) {
            this.islandLevel = GameLoop.getInstance().userProfile.getIslandLevel();
            this.labelWidth = GameLoop.getInstance().userProfile.getLevel();
            if (markEffect == null) {
                markEffect = new Animation("a_mapjt", 0, true);
            }
            markEffect.draw(canvas, (this.linkActor.posX - wnd_x) - 10, (this.linkActor.posY - wnd_y) - 70);
            markEffect.update();
        }
        // Frame tiers: levels 0 to 3 use action 1, 4 to 7 action 2, 8 to 11 action 3, and 12 or
        // more action 4.
        if (this.islandLevel >= 12) {
            this.linkActor.setAction(4, true);
        } else if (this.islandLevel >= 8) {
            this.linkActor.setAction(3, true);
        } else if (this.islandLevel >= 4) {
            this.linkActor.setAction(2, true);
        } else {
            this.linkActor.setAction(1, true);
        }
    }
}
