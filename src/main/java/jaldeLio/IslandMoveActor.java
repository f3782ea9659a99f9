/*
 * Stands for an empty island spot on the world map that the player can move to. It draws a fixed
 * empty-island label, and a tap moves the player's island to targetX, targetY. The tap is refused
 * while map data is loading, when the player has no ExpendItem-13 scroll, or during a pending
 * siege event; otherwise the move needs confirmation.
 */
package jaldeLio;

import android.graphics.Canvas;

import gameEngine.Actor;
import gameEngine.BitmapLoader;
import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.WorldMapView;

import app.common.TextUtil;

import galbeVo.MoveIslandXYAction;

public class IslandMoveActor extends BaseJaldeLio {

    /**
     * Map coordinates sent to MoveIslandXYAction as "x-y".
     */
    public int targetX;

    public int targetY;

    // 領地移動

    public IslandMoveActor(Actor actor) {
        super(actor);
    }

    @Override
    protected void beSelected() {
        if (WorldMapView.mapLoading) {
            GameDialogs.showTimedMessage(TextUtil.translateCode(new String[]{"请加载地图数据完毕后再使用迁岛功能"}), 4);
        } else if (FightReportUtil.getInstance().getItemCount("ExpendItem-13") <= 0) {
            GameDialogs.showTimedMessage(TextUtil.translateCode(new String[]{"迁岛卷轴不足，无法完成此次迁岛"}), 3);
        } else if (FightReportUtil.hasPendingSiegeEvent()) {
            GameDialogs.showTimedMessage(TextUtil.translateCode(new String[]{"资源点战斗中不能使用本功能"}), 3);
        } else if (GameDialogs.confirmIslandMove(GameLoop.getCanvas(), this.targetX, this.targetY)) {
            // The old position is read before the move so its area can be unloaded afterwards.
            // After a successful move, the profile's "x-y" position is read again and that area is
            // unloaded too; then the view recenters on the island and the selection is cleared.
            int tx = Integer.parseInt(GameLoop.getInstance().userProfile.getXY().split("-")[0]);
            int ty = Integer.parseInt(GameLoop.getInstance().userProfile.getXY().split("-")[1]);
            if (MoveIslandXYAction.doMoveIslandXYAction(this.targetX + "-" + this.targetY)) {
                ((WorldMapView) this.linkActor.owner).unloadArea(tx, ty);
                int ftx = Integer.parseInt(GameLoop.getInstance().userProfile.getXY().split("-")[0]);
                int fty = Integer.parseInt(GameLoop.getInstance().userProfile.getXY().split("-")[1]);
                ((WorldMapView) this.linkActor.owner).unloadArea(ftx, fty);
                ((WorldMapView) this.linkActor.owner).centerOnIsland(true);
                ((WorldMapView) this.linkActor.owner).selectedSprite = null;
            }
        }
    }

    @Override
    public void drawAfterActorDraw(Canvas canvas, int wnd_x, int wnd_y) {
        BitmapLoader.drawIslandLabel(canvas, this.linkActor.posX - wnd_x, this.linkActor.posY - wnd_y, 0, TextUtil.translateCode(new String[]{"空岛"}), -1);
    }
}
