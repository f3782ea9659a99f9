/*
 * Loads another player's profile, islands and buildings by starting an asynchronous request and
 * then spinning on a static flag until a listener clears it. Each pair of listener classes clears
 * one flag: the profile pair clears profileLoading, the building pair buildingLoading and the
 * island pair islandLoading, while SocialRequestListener clears friendsRequestPending. The profile
 * and island-info waits redraw a spinner or a timed message on every pass and give up after 60
 * seconds; the building and island waits have no time limit. A profile is returned as usable only
 * if it holds an island whose item id ends in "-1".
 */
package gameEngine;

import animation.Animation;
import app.common.TrafficStats;
import app.common.MathUtil;
import app.common.TextUtil;
import cn.belranex.common.util.StringUtil;
import com.dorrano.core.DorraNo;
import com.dorrano.event.IEventListener;
import com.dorrano.social.SocialContainer;

import model.item.cn.x6game.business.island.PlayerIsland;
import model.user.UserProfile;

import socialAction.RequestIslandInfoAction;

public class FriendDataLoader
{
  /**
   * Cleared by SocialRequestListener on completion, cancellation or exception; fetchUserProfiles
   * sleeps in 100 ms steps until then.
   */
  static boolean friendsRequestPending = true;

  static SocialContainer.XRequestListener requestListener = new SocialRequestListener();
  public static String currentUid;
  public static boolean profileLoading = true;
  /**
   * Shared start time for every wait, so the building and island waits keep showing time counted
   * from the start of the profile load.
   */
  public static long loadStartTime;
  public static boolean profileLoaded = true;
  public static IEventListener profileSuccessListener = new FriendProfileSuccessListener();

  public static IEventListener profileFailListener = new FriendProfileFailListener();

  static boolean buildingLoading = true;

  private static IEventListener buildingSuccessListener = new FriendBuildingSuccessListener();

  private static IEventListener buildingFailListener = new FriendBuildingFailListener();

  static boolean islandLoading = true;

  private static IEventListener islandSuccessListener = new IslandLoadSuccessListener();

  private static IEventListener islandFailListener = new IslandLoadFailListener();

  /**
   * Builds a profile for a player from the given details, requests its island info and blocks
   * while profileLoading stays true, drawing the spinner with whole elapsed seconds (2500 ms shows
   * 2). Returns null when the wait passes 60000 ms or when no island ending in "-1" arrived.
   */
  public static UserProfile createStrangerProfile(String uid, String name, int level, boolean isMale)
  {
    profileLoading = true;
    profileLoaded = true;
    UserProfile strangerProfile = new UserProfile(false);
    strangerProfile.setUid(uid);
    strangerProfile.setName(name);
    strangerProfile.setLevel(level);
    strangerProfile.setGender(isMale);

    TrafficStats.reportTraffic(false, 0L);
    RequestIslandInfoAction.doRequestIslandInfoAction(strangerProfile, null);
    loadStartTime = System.currentTimeMillis();
    Animation loadingSpinner = new Animation("/a_loading", 0, true);
    while (profileLoading) {
      long elapsedSeconds = (System.currentTimeMillis() - loadStartTime) / 1000L;
      GameView.overlayDirty = true;
      BitmapLoader.drawLoading(GameView.overlayCanvas, 
        loadingSpinner, elapsedSeconds);
      GameDialogs.refreshScreen();

      if (System.currentTimeMillis() - loadStartTime > 60000L) {
        return null;
      }
    }
    TrafficStats.reportTraffic(true, System.currentTimeMillis() - loadStartTime);

    if ((profileLoaded) && 
      (strangerProfile.playerIslands.size() != 0) && 
      (hasFirstIsland(strangerProfile))) {
      return strangerProfile;
    }
    return null;
  }

  /**
   * Blocks the calling thread until the social request ends in any way; there is no time limit.
   */
  public static void fetchUserProfiles(String uid)
  {
    friendsRequestPending = true;
    System.out.println("getFriendData");
    SocialContainer
      .instance()
      .getUserProfiles(uid, requestListener, 2);

    while (friendsRequestPending)
      GameLoop.sleepMillis(100L);
  }

  /**
   * True once any island item id ends in "-1"; an empty island list gives false.
   */
  private static boolean hasFirstIsland(UserProfile userProfile)
  {
    boolean foundFirstIsland = false;
    for (int i = 0; i < userProfile.playerIslands.size(); i++) {
      if (((PlayerIsland)userProfile.playerIslands.getItemAt(i))
        .getItemId().endsWith("-1")) {
        foundFirstIsland = true;
        break;
      }
    }
    return foundFirstIsland;
  }

  /**
   * Finds the uid of the island numbered targetIndex, requests its info and waits like
   * createStrangerProfile. Returns false when no island has that number, when the wait passes
   * 60000 ms, or when the profile then lacks an island ending in "-1".
   */
  public static boolean loadIslandInfo(UserProfile profile, int targetIndex)
  {
    profileLoading = true;
    profileLoaded = true;
    TrafficStats.reportTraffic(false, 0L);
    String targetIslandUid = findIslandOwnerUid(profile, targetIndex);
    if (StringUtil.isEmpty(targetIslandUid)) return false;

    RequestIslandInfoAction.doRequestIslandInfoAction(profile, targetIslandUid);
    loadStartTime = System.currentTimeMillis();
    Animation loadingSpinner = new Animation("/a_loading", 0, true);
    while (profileLoading) {
      GameView.overlayDirty = true;
      long elapsedSeconds = (System.currentTimeMillis() - loadStartTime) / 1000L;
      BitmapLoader.drawLoading(GameView.overlayCanvas, 
        loadingSpinner, elapsedSeconds);
      GameDialogs.refreshScreen();
      if (System.currentTimeMillis() - loadStartTime > 60000L)
        return false;
    }
    TrafficStats.reportTraffic(true, System.currentTimeMillis() - loadStartTime);

    if ((profileLoaded) && 
      (profile.playerIslands.size() != 0) && 
      (hasFirstIsland(profile))) {
      return true;
    }
    return false;
  }

  /**
   * Compares the number after the first hyphen of each island id with islandIndex, so "Island-2"
   * matches 2, and returns null when none match. An id without a hyphen throws
   * ArrayIndexOutOfBoundsException and a non-numeric part throws NumberFormatException.
   */
  private static String findIslandOwnerUid(UserProfile profile, int islandIndex) {
    String targetIslandUid = null;
    for (int i = 0; i < profile.playerIslands.size(); i++) {
      if (Integer.parseInt(((PlayerIsland)profile.playerIslands.getItemAt(i)).getItemId().split("-")[1]) == islandIndex)
      {
        targetIslandUid = ((PlayerIsland)profile.playerIslands.getItemAt(i)).getUid();
        return targetIslandUid;
      }
    }
    return targetIslandUid;
  }

  /**
   * Loads the stored profile for targetId, then its islands, then its buildings, in that order.
   * Returns null for a null id, for a profile wait longer than 60000 ms, or for a profile with no
   * island ending in "-1".
   */
  public static UserProfile loadFriendProfile(String targetId)
  {
    if (targetId == null) {
      System.out.println("uid==null");
      return null;
    }
    TrafficStats.reportTraffic(false, 0L);
    UserProfile cloudProfile = null;
    UserProfile localProfile = new UserProfile(false);
    localProfile.setUid(targetId);
    profileLoading = true;
    // Cleared before the load starts; the islands and buildings are then loaded one at a time
    // below.
    DorraNo.autoLoadItems = false;
    loadStartTime = System.currentTimeMillis();
    localProfile.load(profileSuccessListener, profileFailListener);
    while (profileLoading) {
      GameDialogs.showTimedMessage(TextUtil.translateCode(new String[] { "加载好友信息" }) + 
        " " + 
        MathUtil.formatDuration(System.currentTimeMillis() - loadStartTime), 
        -1);
      GameDialogs.refreshScreen();
      if (System.currentTimeMillis() - loadStartTime > 60000L) {
        // cloudProfile is still null at this point, so a timeout returns null.
        return cloudProfile;
      }
    }

    System.out
      .println("装载后friendProfile.playerBuildings.size()=  " + 
      localProfile.playerBuildings.size());
    loadFriendIslands(localProfile);
    loadFriendBuildings(localProfile);

    if ((localProfile.playerIslands.size() != 0) && 
      (hasFirstIsland(localProfile))) {
      TrafficStats.reportTraffic(true, System.currentTimeMillis() - loadStartTime);
      cloudProfile = localProfile;
    }
    return cloudProfile;
  }

  /**
   * Redraws the loading message until a building listener clears buildingLoading; the loop has no
   * time limit.
   */
  private static void loadFriendBuildings(UserProfile friendProfile) {
    buildingLoading = true;
    friendProfile.playerBuildings.load(buildingSuccessListener, buildingFailListener);

    while (buildingLoading) {
      GameDialogs.showTimedMessage(TextUtil.translateCode(new String[] { "加载好友信息" }) + 
        " " + 
        MathUtil.formatDuration(System.currentTimeMillis() - loadStartTime), -1);
      GameDialogs.refreshScreen();
    }
    System.out.println("单独加载friendUserProfile.playerBuildings.size()= " + 
      friendProfile.playerBuildings.size());
  }

  /**
   * Same wait as loadFriendBuildings, but on islandLoading; it also has no time limit.
   */
  private static void loadFriendIslands(UserProfile friendProfile)
  {
    islandLoading = true;
    friendProfile.playerIslands.load(islandSuccessListener, islandFailListener);

    while (islandLoading) {
      GameDialogs.showTimedMessage(TextUtil.translateCode(new String[] { "加载好友信息" }) + 
        " " + 
        MathUtil.formatDuration(System.currentTimeMillis() - loadStartTime), -1);

      GameDialogs.refreshScreen();
    }
  }
}
