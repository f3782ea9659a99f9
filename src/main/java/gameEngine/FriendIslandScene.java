/*
 * Shows the island scene of the profile in GameLoop.activeProfile. It reads the shared world
 * layout, places that profile's buildings on matching slots, and then runs a frame loop that
 * handles taps, AI, camera and drawing until the player leaves, a battle starts or the game goes
 * offline. The two side islands are loaded on first use through FriendDataLoader.loadIslandInfo.
 * Static checks decide whether the current user may steal from or help with a building, and
 * isGuideOver stores those answers as tip flags on the matching Friend and PlatformFriend entries.
 */
package gameEngine;

import jaldeLio.ActionButtonLogic;
import jaldeLio.BuildingBuildLogic;
import jaldeLio.PlayerBuildingLogic;
import animation.Animation;
import app.common.Logger;
import app.common.ResourceLoader;
import app.common.TextUtil;
import battle.BattleScene;
import cn.belranex.common.util.Sys;
import ui.Button2;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import model.item.cn.x6game.business.building.PlayerBuilding;
import model.item.cn.x6game.business.friend.Friend;
import model.item.cn.x6game.business.friend.PlatformFriend;
import model.item.cn.x6game.business.island.PlayerIsland;
import model.item.itemspec.cn.x6game.gamedesign.building.Building;
import model.item.itemspec.cn.x6game.gamedesign.social.Activity;
import model.user.UserProfile;

import system.ActivityPrizeAction;

public class FriendIslandScene extends IslandScene
{
  private static String resourcePath = DisplayConfig.useHdRenderer ? "/a_qhan2" : "/a_qhan";

  public static Animation islandSprite = new Animation(resourcePath, 0, true);

  /**
   * One flag per island: index 0 starts loaded, and indexes 1 and 2 are set by growActors after a
   * successful load.
   */
  private boolean[] islandLoaded;

  /**
   * A null building is never stealable; otherwise the answer depends only on the spec's building
   * type id.
   */
  private static boolean isStealableBuilding(PlayerBuilding building)
  {
    if (building == null) {
      return false;
    }
    Building buildingSpec = (Building)building.getItemSpec();
    int buildingTypeId = buildingSpec.getBuildingTypeId();
    return resetActor(buildingTypeId);
  }

  /**
   * A steal is allowed only if the building type is stealable, its collect interval has passed,
   * and the user is not already listed among fewer than 10 stealers. A null stealer list counts as
   * none. For example, 9 other stealers still let the user in, but 10 block everyone.
   */
  public static boolean canSteal(UserProfile user, PlayerBuilding friendBuilding)
  {
    if ((user == null) || (friendBuilding == null) || (
      !isStealableBuilding(friendBuilding)) || (
      !isReadyToCollect(friendBuilding))) {
      return false;
    }
    String[] stealers = friendBuilding.getStealers();
    if (stealers != null) {
      boolean found = false;
      for (String stealer : stealers) {
        if (stealer.equals(user.getUid())) {
          found = true;
          break;
        }
      }

      return (!found) && (stealers.length < 10);
    }

    return true;
  }

  /**
   * Multiplies the spec interval by 1000 (60 becomes 60000) and compares it with the time since
   * the last collection on the server clock.
   */
  private static boolean isReadyToCollect(PlayerBuilding friendBuilding)
  {
    if ((friendBuilding == null) || (!isStealableBuilding(friendBuilding))) {
      return false;
    }
    Building buildingSpec = (Building)friendBuilding.getItemSpec();
    long interval = buildingSpec.getInterval() * 1000;
    return GameLoop.serverNow() - friendBuilding.getLastGetTime() >= interval;
  }

  /**
   * Help needs building status 2 and fewer than 5 helpers, none of them the user; a null helper
   * list allows help.
   */
  public static boolean canHelp(UserProfile user, PlayerBuilding friendBuilding)
  {
    if ((user == null) || (friendBuilding == null) || 
      (friendBuilding.getStatus() != 2)) {
      return false;
    }
    String[] helpers = friendBuilding.getHelpers();
    if (helpers != null) {
      boolean found = false;
      for (String helper : helpers) {
        if (helper.equals(user.getUid())) {
          found = true;
          break;
        }
      }

      return (!found) && (helpers.length < 5);
    }

    return true;
  }

  /**
   * If reading fails, the error is only printed and loadMap still runs; the view size stays unset
   * when the failure comes before it is assigned.
   */
  public static FriendIslandScene loadWorld(int difficulty, int panelWidth, int panelHeight)
  {
    FriendIslandScene scene = new FriendIslandScene();
    try {
      DataInputStream stream = ResourceLoader.openDataStream("worldData/s0");
      // skip the offset table in front of the island data
      int islandCount = stream.readUnsignedShort();
      for (int i = 0; i < islandCount; i++) {
        stream.readInt();
      }
      scene.readIsland(stream);
      scene.viewWidth = panelWidth;
      scene.viewHeight = panelHeight;
      stream.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    scene.loadMap();
    return scene;
  }

  /**
   * Used by ensureBuildings for the fixed slots 0, 3 and 4.
   */
  private void attachBuildingLogic(Actor targetActor, PlayerBuilding building)
  {
    PlayerBuildingLogic logic = new PlayerBuildingLogic(targetActor);
    logic.setBuilding(building);
  }

  // building types 11, 12 and 13 can be stolen from
  private static boolean resetActor(int buildingTypeId)
  {
    switch (buildingTypeId) {
    case 13:
    case 12:
    case 11:
      return true;
    }
    return false;
  }

  /**
   * Disables the slot's tap grid, refresh and the slot itself, then clones a shop actor picked by
   * the building's number: "Building-3" gives index 2 into buildingSlots, and that value indexes
   * shopActors. The slot's BuildingBuildLogic then points at the clone and the new
   * PlayerBuildingLogic points back at the slot. A slot whose logic is not a BuildingBuildLogic
   * throws ClassCastException.
   */
  protected Actor buildBuildingLogic(Actor buildingSlot, PlayerBuilding building)
  {
    buildingSlot.collisionGrid.enabled = false;
    buildingSlot.needsRefresh = false;
    buildingSlot.enabled = false;
    String buildingId = building.getItemId();
    String[] idParts = buildingId.split("-");
    int slotIndex = Integer.parseInt(idParts[1]) - 1;
    Actor clonedActor = cloneActor(shopActors[buildingSlots[slotIndex]]);

    buildingId.equals("Building-9");
    PlayerBuildingLogic playerLogic = new PlayerBuildingLogic(clonedActor);
    playerLogic.setBuilding(building);

    BuildingBuildLogic buildLogic = (BuildingBuildLogic)buildingSlot.logic;
    buildLogic.building = clonedActor;
    playerLogic.owner = buildingSlot;

    clonedActor.setPosition(buildingSlot.posX, buildingSlot.posY);
    return clonedActor;
  }

  public FriendIslandScene()
  {
    islandLoaded = new boolean[3];
    islandLoaded[0] = true;
  }

  /**
   * Points each actor at its cell data by type id and reapplies its current action index.
   */
  public void readString()
  {
    for (int i = 0; i < actorCount; i++) {
      actors[i].data = cells[actors[i].typeId];
      actors[i].setAction(actors[i].actionIndex, true);
    }
  }

  /**
   * Reads the island record in this order: name, map index, a byte count of longs, a byte count of
   * flag bytes, a short count of strings, then a short count of actors. Counts read with readByte
   * are signed, so only 0 to 127 are usable. The actor and draw arrays get 10 spare slots, and
   * each actor's frameIndex2 holds its position in the file.
   */
  @Override
  public void readIsland(DataInputStream dataIn) throws IOException
  {
    int labelCount = 0;
    sceneName = dataIn.readUTF();
    mapIndex = dataIn.readShort();

    int markCount = dataIn.readByte();
    timeArray = new long[markCount];
    for (int i = 0; i < markCount; i++) {
      timeArray[i] = dataIn.readLong();
    }

    markCount = dataIn.readByte();
    flagBytes = new byte[markCount];
    for (int i = 0; i < markCount; i++) {
      flagBytes[i] = dataIn.readByte();
    }

    labelCount = dataIn.readShort();
    stringTable = new String[labelCount];
    for (int i = 0; i < labelCount; i++) {
      stringTable[i] = dataIn.readUTF();
    }

    markCount = dataIn.readShort();
    actorCount = markCount;

    actors = new Actor[markCount + 10];
    drawList = new Actor[markCount + 10];

    for (int i = 0; i < markCount; i++) {
      actors[i] = new Actor(this);
      actors[i].readFromStream(dataIn);
      actors[i].frameIndex2 = (short) i;
    }
  }

  /**
   * islandIndex is 1-based; handleClick passes 2 or 3. On success, marking the island loaded first
   * keeps it from loading again, and rerunning placement fills the new island's slots.
   */
  public boolean growActors(int islandIndex)
  {
    boolean success = FriendDataLoader.loadIslandInfo(profile, islandIndex);
    if (success) {
      islandLoaded[(islandIndex - 1)] = true;
      spawnBuildings();
      ensureBuildings();
    }
    return success;
  }

  /**
   * Replaces targets with the tap grids of actors that carry PlayerBuildingLogic, collected from
   * the back of drawList to the front. The passed array comes back unchanged only when drawList is
   * null.
   */
  @Override
  public Button2[] collectLayerTargets(Button2[] targets)
  {
    if (drawList != null) {
      Vector temp = new Vector();
      for (int i = drawList.length - 1; i >= 0; i--) {
        if ((drawList[i] != null) && (drawList[i].logic != null) && 
          ((drawList[i].logic instanceof PlayerBuildingLogic))) {
          temp.add(drawList[i].collisionGrid);
        }
      }

      Button2[] result = new Button2[temp.size()];
      for (int i = 0; i < result.length; i++) {
        result[i] = ((Button2)temp.elementAt(i));
      }
      targets = result;
    }

    return targets;
  }

  @Override
  public void runScene()
  {
    running = true;
    resetCamera();
    initScene();
    initUi();

    initActors();
    collectGuards();
    collectShops();
    collectBuildings();
    collectFort();

    showPanel(3);
    loadProfile();
    spawnBuildings();
    ensureBuildings();

    // When the active profile's getSqq value is between 1 and 7, three fixed actors are moved to
    // fixed world points before the loop starts.
    if ((GameLoop.activeProfile.getSqq() >= 1) && (GameLoop.activeProfile.getSqq() <= 7)) {
      int[] guardIds = { 271, 272, 273 };
      int[] worldPos = { 477, 653, 1019 };
      int[] worldPosTop = { 390, 543, 267 };
      for (int i = 0; i < guardIds.length; i++) {
        moveActor(actors[guardIds[i]], 0, worldPos[i], worldPosTop[i]);
      }
    }
    while (running) {
      heartbeat();
      try {
        handleClick();
      } catch (Exception e) {
        Logger.logObject("UI又崩溃了");
      }
      // handleClick clears running for id 3, so the rest of this frame is skipped.
      if (!running) break;

      spawnAi();
      initActorLayers();
      runRoutine();
      super.autoBoatBattle(true);
      checkTasks();
      updateNotices();
      updateZoom();

      updateCamera(false);
      camera.setView(cameraX, cameraY);
      sceneLayer.setScroll(cameraX, cameraY);

      drawFrame();
      GameDialogs.refreshScreen();

      // A running battle scene ends this loop.
      running = !BattleScene.running;
      // Going offline shows a message, sets progress 2 and stops the loop.
      if (Sys.outGame) {
        GameDialogs.showTimedMessage(TextUtil.translateCode(new String[] { "服务器离线维护" }), 5);
        GameDialogs.refreshScreen();
        GameLoop.sleepMillis(2L);

        GameLoop.getInstance().setProgressX(2);
        running = false;
      }
    }
  }

  @Override
  protected void loadProfile() {
    profile = GameLoop.activeProfile;
  }

  /**
   * Slots 1, 2 and 9 get an ActionButtonLogic if they lack one, and slot 5 has refresh turned off.
   * Slots 0, 3 and 4 get a PlayerBuildingLogic for the cached building of that type when one
   * exists; an exception is printed, and any of these three slots not yet handled are then
   * skipped.
   */
  @Override
  public void ensureBuildings()
  {
    if (!(buildingActors[1].logic instanceof ActionButtonLogic))
      new ActionButtonLogic(buildingActors[1], 1);
    if (!(buildingActors[2].logic instanceof ActionButtonLogic))
      new ActionButtonLogic(buildingActors[2], 2);
    if (!(buildingActors[9].logic instanceof ActionButtonLogic))
      new ActionButtonLogic(buildingActors[9], 9);
    if (!(buildingActors[5].logic instanceof ActionButtonLogic)) {
      buildingActors[5].needsRefresh = false;
    }
    try
    {
      if (!(buildingActors[0].logic instanceof PlayerBuildingLogic)) {
        PlayerBuilding building = FightReportUtil.getCachedInstance()
          .findBuildingOfType(0);
        if (building != null) {
          attachBuildingLogic(buildingActors[0], building);
        }
      }
      if (!(buildingActors[3].logic instanceof PlayerBuildingLogic)) {
        PlayerBuilding building = FightReportUtil.getCachedInstance()
          .findBuildingOfType(3);
        if (building != null) {
          attachBuildingLogic(buildingActors[3], building);
        }
      }
      if (!(buildingActors[4].logic instanceof PlayerBuildingLogic)) {
        PlayerBuilding building = FightReportUtil.getCachedInstance()
          .findBuildingOfType(4);
        if (building != null)
          attachBuildingLogic(buildingActors[4], building);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Matches each building to a guard slot whose pathPoints[1] equals the island's zero-based index
   * ("Island-2" gives 1) and whose pathPoints[2] equals the building's local position.
   * buildBuildingLogic clears needsRefresh, so filled slots are skipped when growActors runs this
   * again. A building whose island id is missing from playerIslands throws NullPointerException.
   */
  @Override
  protected void spawnBuildings()
  {
    PlayerBuilding[] friendBuildings = new PlayerBuilding[profile.playerBuildings
      .size()];
    for (int i = 0; i < friendBuildings.length; i++) {
      friendBuildings[i] = ((PlayerBuilding)profile.playerBuildings
        .getItemAt(i));
    }
    // place each building on the slot that matches its island and position
    for (int i = 0; i < friendBuildings.length; i++)
      for (int j = 0; j < guardActors.length; j++) {
        PlayerIsland island = (PlayerIsland)profile.playerIslands
          .getItemByUID(friendBuildings[i].getIslandId());
        int islandIndex = Integer.parseInt(island.getItemId().split("-")[1]) - 1;
        if ((islandIndex == guardActors[j].pathPoints[1]) && 
          (friendBuildings[i].getLocal() == guardActors[j].pathPoints[2]) && 
          (guardActors[j].needsRefresh)) {
          guardActors[j].collisionGrid.enabled = false;
          buildBuildingLogic(guardActors[j], friendBuildings[i]);
        }
      }
  }

  @Override
  protected void drawSceneUi()
  {
    if (DisplayConfig.useHdRenderer) {
      BitmapLoader.drawFriendScene(GameView.backCanvas, 
        uiLayer, GameLoop.getInstance().userProfile, GameLoop.activeProfile, panelY);
    } else {
      BitmapLoader.drawFriendScene(GameView.backCanvas, 
        uiLayer, GameLoop.getInstance().userProfile, GameLoop.activeProfile, panelY);
    }
    uiLayer.drawOverlay(GameView.backCanvas);
  }

  /**
   * Ids 3 to 6 navigate: 3 leaves the scene, and 4, 5 and 6 focus islands 0, 1 and 2. Id 61 claims
   * the activity prize, ids of 50 and above also go to handleButton, and every press reaches
   * GameDialogs.handleMenuClick and, while the friend panel shows, handleFriendButton.
   */
  @Override
  protected void handleClick()
  {
    uiLayer.update(true);
    if (uiLayer.hasSelection()) {
      GameView.touchDown = false;
    }
    if (uiLayer.hasPressed()) {
      int pressedId = uiLayer.getPressedId();
      if ((pressedId < 3) || (pressedId > 6)) {
        if (pressedId == 61) {
          // The prize spec is "Activity-" plus the level below level 3 and "Activity-3" above
          // that. A claim goes through only below level 3 once activeNum reaches the spec number:
          // level 1 with number 5 needs activeNum 5. From level 3 up, the shortage message always
          // shows.
          int activeLevel = GameLoop.getInstance().userProfile.getActiveLevel();
          int activeNum = GameLoop.getInstance().userProfile.getActiveNum();
          Activity activityAppSpec = activeLevel < 3 ? (Activity)FightReportUtil.getItemSpec2(new StringBuilder("Activity-").append(activeLevel).toString()) : (Activity)FightReportUtil.getItemSpec2("Activity-3");
          int maxGetCount = activityAppSpec.getNumber();
          if ((activeLevel < 3) && (activeNum >= maxGetCount)) {
            if (FightReportUtil.hasEnoughItemKinds())
              GameDialogs.showMessage2(TextUtil.translateCode(new String[] { GameDialogs.bagFullMsg }));
            else
              ActivityPrizeAction.doActivityPrizeAction();
          }
          else
            GameDialogs.showMessage2(TextUtil.translateCode(new String[] { "活跃度不足" }));
        }
      }
      else if (pressedId == 3) {
        GameLoop.getInstance().setProgressX(5);
        running = false;
      } else if (pressedId == 5) {
        if (FightReportUtil.getCachedInstance().hasIsland(2)) {
          // This reduces to not loaded and growActors(2) failing: island 2 loads only on first
          // use, and on success the view focuses island index 1.
          if ((!islandLoaded[1]) && ((islandLoaded[1]) || (!growActors(2))))
            GameDialogs.showMessage2(TextUtil.translateCode(new String[] { "加载分岛数据失败" }));
          else {
            focusIsland(pressedId - 4);
          }
        } else {
          GameDialogs.showTimedMessage(
            TextUtil.translateCode(new String[] { "好友未建设第一分岛" }), 3);
        }
      } else if (pressedId == 6) {
        if (FightReportUtil.getCachedInstance().hasIsland(3)) {
          // Same first-use load for island 3, which then focuses island index 2.
          if ((!islandLoaded[2]) && ((islandLoaded[2]) || (!growActors(3))))
            GameDialogs.showMessage2(TextUtil.translateCode(new String[] { "加载分岛数据失败" }));
          else {
            focusIsland(pressedId - 4);
          }
        } else {
          GameDialogs.showTimedMessage(
            TextUtil.translateCode(new String[] { "好友未建设第二分岛" }), 3);
        }
      } else if (pressedId == 4) {
        focusIsland(pressedId - 4);
      }
      // Every pressed id also passes through the checks below, including 3 to 6 and 61.
      if (pressedId >= 50) {
        handleButton(uiLayer, pressedId);
      }
      GameDialogs.handleMenuClick(getCanvas(), uiLayer, pressedId);
      if (panelState == PANEL_THREE) {
        handleFriendButton(pressedId);
      }
      uiLayer.releasePressed();
    }
    uiLayer.isIdle();
  }

  /**
   * True as soon as the user can help with any of the profile's buildings.
   */
  public boolean checkLoginData()
  {
    if (profile.playerBuildings != null) {
      UserProfile user = GameLoop.getInstance().userProfile;
      for (int i = 0; i < profile.playerBuildings.size(); i++) {
        if (canHelp(user, (PlayerBuilding)profile.playerBuildings.getItemAt(i))) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * True as soon as the user can steal from any of the profile's buildings.
   */
  public boolean checkIslandTip()
  {
    if (profile.playerBuildings != null) {
      UserProfile user = GameLoop.getInstance().userProfile;
      for (int i = 0; i < profile.playerBuildings.size(); i++) {
        if (canSteal(user, (PlayerBuilding)profile.playerBuildings.getItemAt(i))) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Sets help and steal tips on the first Friend and then the first PlatformFriend whose id equals
   * the profile's uid. A null friends list skips only the first search.
   */
  public void isGuideOver()
  {
    UserProfile user = GameLoop.getInstance().userProfile;
    Friend user2;
    if (user.friends != null) {
      for (int i = 0; i < user.friends.size(); i++) {
        user2 = (Friend)user.friends.getItemAt(i);
        if ((user2 != null) && (user2.getFriendId().equals(profile.getUid()))) {
          user2.setHelpTips(checkLoginData());
          user2.setStealTips(checkIslandTip());
          break;
        }
      }
    }

    if (user.platformFriends == null) return;
    for (int i = 0; i < user.platformFriends.size(); i++) {
      PlatformFriend user3 = (PlatformFriend)user.platformFriends.getItemAt(i);
      if ((user3 != null) && (user3.getFriendId().equals(profile.getUid()))) {
        user3.setHelpTips(checkLoginData());
        user3.setStealTips(checkIslandTip());
        break;
      }
    }
  }
}
