/*
 * Map marker logic for a resource tile, attached to an Actor through its base class. The
 * resource's item spec sets the actor's animation and the level shown in the label. Each frame,
 * drawAfterActorDraw draws the owner label in getStateColor's colour, plus an animated pointer
 * when the selected island is close enough. Selecting the marker opens the resource collect
 * dialog.
 */
package jaldeLio;

import android.graphics.Canvas;

import animation.Animation;

import gameEngine.Actor;
import gameEngine.BitmapLoader;
import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.WorldMapView;

import model.item.itemspec.cn.x6game.gamedesign.island.Resource;
import app.common.TextUtil;
import cn.belranex.common.util.StringUtil;

public class ResourceMarker extends BaseJaldeLio
{
  public int gridX = 0;
  public int gridY = 0;
  public String ownerUid = "";
  public String ownerName = "";
  public int kind = 0;
  public String resourceId = "";
  public long lastCollectTime = 0;
  public long productionStart = 0;
  public long productionEnd = 0;
  private Animation selectionEffect;

  public ResourceMarker(Actor paramActor)
  {
    super(paramActor);
  }

  /**
   * Spec output types 2, 3 and 4 set actor actions 0, 1 and 2. Type 1 and any unknown type leave
   * the action as it is.
   */
  public void selectOutputByType()
  {
    Resource localResource = (Resource)FightReportUtil.getItemSpec2(this.resourceId);
    switch (localResource.getOutputTypeId())
    {
    case 1:
    default:
      return;
    case 2:
      this.linkActor.setAction(0, false);
      return;
    case 3:
      this.linkActor.setAction(1, false);
      return;
    // Case 4 has no body, so it leaves the switch and reaches setAction(2) below.
    case 4:
    }
    this.linkActor.setAction(2, false);
  }

  // Unoccupied resources are drawn cyan, those of other owners red, the rest white
  public int getStateColor()
  {
    int i = -1;
    if (StringUtil.isEmpty(this.ownerName))
      i = -16716033;
    else if ( !(this.ownerUid.equals(GameLoop.getInstance().userProfile.getUid()) || this.ownerUid.equals(GameLoop.getInstance().userProfile.getUid())) )
      i = -65536;
    return i;
  }

  @Override
  protected void beSelected()
  {
    GameDialogs.runResourceCollect(GameLoop.getCanvas(), this);
  }

  // The reachable distance grows with the player's island level
  public boolean isWithinRange()
  {
    // The range is 2 below island level 4, 3 for levels 4 to 7, and 4 otherwise. For example, a
    // level-5 player at 10-10 reaches grid cells 7 to 13 on both axes.
    int i = 4;
    if (GameLoop.getInstance().userProfile.getIslandLevel() < 8)
    {
      if (GameLoop.getInstance().userProfile.getIslandLevel() >= 4)
        i = 3;
      else
        i = 2;
    }

    // getXY() must read as two integers joined by a dash; any other form throws, either from split
    // indexing or from parseInt.
    int j = Integer.parseInt(GameLoop.getInstance().userProfile.getXY().split("-")[0]);
    int k = Integer.parseInt(GameLoop.getInstance().userProfile.getXY().split("-")[1]);
    return (Math.abs(j - this.gridX) <= i) && (Math.abs(k - this.gridY) <= i);
  }

  @Override
  public void drawAfterActorDraw(Canvas paramCanvas, int paramInt1, int paramInt2)
  {
    try
    {
      Resource localResource = (Resource)FightReportUtil.getItemSpec2(this.resourceId);
      String str = StringUtil.isEmpty(this.ownerName) ? TextUtil.translateCode(new String[] { "未占领" }) : this.ownerName;
      BitmapLoader.drawNameLabel(paramCanvas, this.linkActor.posX - paramInt1, this.linkActor.posY - paramInt2, localResource.getLevel(), str, getStateColor());
      if (GameLoop.menuScene.selectedSprite == null)
        return;
      // The selected sprite's logic must be an IslandMarkActor. Any exception while drawing is
      // swallowed below, and the frame simply draws nothing further.
      IslandMarkActor localIslandMarkActor = (IslandMarkActor)GameLoop.menuScene.selectedSprite.logic;
      if ((Math.abs(localIslandMarkActor.tileX - this.gridX) <= WorldMapView.tierOf(localIslandMarkActor.islandLevel)) && (Math.abs(localIslandMarkActor.tileY - this.gridY) <= WorldMapView.tierOf(localIslandMarkActor.islandLevel)))
      {
        // The animation is created once and reused; calling update() after each draw advances it.
        if (this.selectionEffect == null)
          this.selectionEffect = new Animation("a_mapjt2", 0, true);
        int i = this.linkActor.posX - paramInt1;
        int j = this.linkActor.posY - paramInt2;
        int k = this.linkActor.actionIndex == 0 ? 46 : 30;
        this.selectionEffect.draw(paramCanvas, i, j - k);
        this.selectionEffect.update();
      }
    }
    catch (Exception localException)
    {
    }
  }
}
