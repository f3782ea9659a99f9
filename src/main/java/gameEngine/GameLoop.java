/*
 * Runs the game client's main thread as a single lazily created instance whose run() loop is a
 * state machine driven by stateIndex: 0 sets up the gateway and waits for the server list, 1 picks
 * a server and checks the client version, 2 logs in and loads the profile, 3 runs the player's
 * island scene, 4 a friend's island and 5 the world map view. Login, registration, engine start-up
 * and item reloads are asynchronous, so the methods raise an instance flag, start the work, then
 * spin, redrawing or sleeping, until that flag is cleared outside the method. Static state is
 * shared across the client: serverList and lastServerIndex feed every version and permission
 * getter, serverTimeOffset converts local time to server time, and the parallel slot arrays
 * remember per-login-name world map progress, saved to and read back from a private file. The
 * gateway must be configured before the server list is requested, and the engine started before
 * login is attempted.
 */
package gameEngine;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.util.Log;

import com.lenovo.leos.push.PsAuthenServiceL;
import com.dorrano.core.Config;
import com.dorrano.core.DorraNo;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting;
import com.dorrano.tasks.services.ServiceManager;
import com.dorrano.users.services.LoginService;
import com.dorrano.users.services.RegisterService;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import animation.Animation;
import app.account.LenovoPidService;
import app.account.LoginNoticeService;
import app.account.PushServerListService;
import app.common.ImageLoader;
import app.common.Logger;
import app.common.MathUtil;
import app.common.NetworkUtil;
import app.common.PreferenceStore;
import app.common.SoundManager;
import app.common.TextUtil;
import app.common.TrafficStats;
import cn.belranex.common.util.StringUtil;

import model.user.UserProfile;

import ui.Screen;

import system.LoginDataAction;
import system.SyncActivityAction;

public class GameLoop implements Runnable {
   
   /**
    * Host prefix matched by isLocalServer and rewriteLocalUrl; those methods repeat the literal
    * rather than reading this constant, so both must change together.
    */
   public static final String SERVER_HOST = "http://server-cn.example";
   public static PrizeBoxes worldScene;
   public static LoginPrizeManager sceneCache;
   /**
    * doLoginFlow caps its time-based progress with the literal 90, the same value as this
    * constant.
    */
   public static final int MAX_PROGRESS = 90;
   public static final int MAX_HERO_GROWTH = 40;
   public static final int MAX_HERO_ENHANCE = 5;
   public static final int MAX_SLOT_A = 2;
   public static final int MAX_SLOT_B = 3;
   public static final int STATE_SEVEN = 7;
   public static final int STATE_EIGHT = 8;
   public static final int STATE_NINE = 9;
   public static final int STATE_TEN = 10;
   public static final int STATE_ELEVEN = 11;
   public static final int STATE_FOUR = 4;
   public static final String WELCOME_TEXT = "\u6b22\u8fce\u4f60\u7b2c\u4e00\u6b21\u6765\u5230\u4e16\u754c\u5730\u56fe0000\u51cf\u80a5\u7684\u4e16\u754c\u6cd5\u5f8b\u76d1\u7763\u89c1\u98ce\u4f7f\u8235\u9f99\u5377\u98ce\u65e0\u53ef\u539a\u975e\u5dcd\u5ce8\u89c1\u9644\u4ef6\u662f\u7684\u623f\u95f4\u5c31\u662f\u6253\u5f00\u4e86\u9644\u8fd1\u7684\u601d\u8003\u8001\u9aa5\u4f0f\u67a5\u5f00\u59cb\u5173\u952e\u662f\u5730\u65b9";
   public static final int MAX_TIP_INDEX = 7;
   public static final int MAX_WAIT_FRAMES = 300;
   public static final int MODE_NONE = 0;
   public static final int MODE_ONE = 1;
   public static final int MODE_TWO = 2;
   public static final int MODE_THREE = 3;
   public static final int MODE_FOUR = 4;
   public static final int MODE_FIVE = 5;
   public static final int MODE_SIX = 6;
   public static final String WORLD_MAP_FILE = "worldMapData.bin";
   /**
    * Created on the first getInstance call and kept for the life of the process.
    */
   static GameLoop instance;
   private static final int MAX_LOAD_RETRIES = 5;
   private static final int MAX_LOGIN_RETRIES = 3;
   public static UserProfile activeProfile;
   public static UserProfile friendProfile;
   public static IslandScene currentScene = null;
   public static FriendIslandScene friendScene = null;
   public static IslandScene activeScene = null;
   public static battle.BattleScene battleScene = null;
   public static WorldMapView menuScene = null;
   /**
    * Zeroed with Arrays.fill in state 2 each time a login succeeds.
    */
   public static int[] loadedFlags = new int[100];
   /**
    * Milliseconds added to the local clock to get server time; loadUserProfile sets it to the
    * server's last login time minus the local time, so a server time of 1,000,600 against a local
    * 1,000,000 gives 600.
    */
   public static long serverTimeOffset = 0L;
   public static Screen currentPanel = null;
   
   public static String platformUserId = null;
   public static String securityAnswer = null;
   /**
    * Reset to true at the top of every pass of run(); ensureItems sets it to false when a
    * collection stays short after its retries, which stops loadProfileData from moving to state 3.
    */
   public static boolean loadOk = true;
   /**
    * Caches the resolved host for rewriteLocalUrl so the name lookup runs at most once per
    * process.
    */
   private static String resolvedServerUrl = "";
   /**
    * Holds Server entries; state 0 moves on only when it is non-empty, and collectPushServers and
    * every getter below index into it.
    */
   public static List serverList = new ArrayList();
   public static int selectedServerIndex = -1;
   /**
    * Index into serverList used by all the server getters; state 1 replaces it with the player's
    * choice and doLoginFlow stores it under LAST_SERVER_ID after a saved login.
    */
   public static int lastServerIndex = 1;
   
   /**
    * doLoginFlow sets sessionTime to the current time in milliseconds as text and this token to
    * StringUtil.encode of that text.
    */
   public static String sessionToken = "";
   public static String sessionTime = "";
   public static String channelText = "";
   public static String timeMark = null;
   public static Notice notice = null;
   /**
    * Loading bar value; the wait loops compute it as progressSpeed times elapsed seconds, so with
    * speed 10 it reaches the 90 cap after 9 seconds.
    */
   public static int progressPercent = 0;
   public static int progressSpeed = 10;
   public static final int MAX_PROGRESS_BAR = 100;
   public static final int STATE_ZERO = 0;
   public static final int STATE_ONE = 1;
   public static final int STATE_TWO = 2;
   public static final int STATE_THREE = 3;
   public static final int MAX_PERCENT = 100;
   public static final int STATE_FOUR_ALT = 4;
   public static final int STATE_FIVE = 5;
   /**
    * slotNames, slotIndexes, slotUsed and the two status tables are parallel: entry i of each
    * belongs to the i-th remembered login name, ten in all.
    */
   public static byte currentSlot = 0;
   public static Animation worldMap = null;
   public static String[] slotNames = new String[10];
   public static byte[] slotIndexes = new byte[slotNames.length];
   public static byte activeSlot = 0;
   public static boolean[] slotUsed = new boolean[slotNames.length];
   /**
    * One row per slot and one column per island tip; a positive value marks a column waiting, -2
    * marks it done, and 0 means not yet reached.
    */
   public static byte[][] slotStatusA;
   public static byte[][] slotStatusB;
   /**
    * Island level ladder; nothing in this class reads it.
    */
   public static final int[] islandLevelThresholds = new int[] { 1, 3, 15, 20, 25, 30, 40, 50, 60, 70, 80, 90 };
   /**
    * Inclusive island level ranges; getWorldMapTip picks the tip group whose range holds the
    * island level, so level 5 selects group 1 and level 6 selects group 2.
    */
   public static final int[][] islandLevelRanges = new int[][] { { 1, 3 }, { 4, 5 }, { 6, 6 }, { 7, 7 } };
   /**
    * Keys that map a player level to a slotStatusA column; a lookup that yields -1 leaves the
    * column untouched.
    */
   public static final int[] levelKeys = new int[] { -1, -1, -1, -1, -1, -1, -1, -1 };
   /**
    * Island levels 1 to 8 mapped to slotStatusB columns; the eight keys match the eight
    * islandTipTexts entries, so a found column index also selects the tip.
    */
   public static final int[] islandLevelKeys = new int[] { 1, 2, 3, 4, 5, 6, 7, 8 };
   /**
    * Indexed by the column results of currentIslandLevel and nextIslandLevel, so it must keep as
    * many entries as islandLevelKeys.
    */
   public static final String[] islandTipTexts = new String[] {
         "\u70b9\u51fb\u6d77\u56fe\u4e0a\u7684\u5c9b\u5c7f\uff0c\u53ef\u4ee5\u9009\u62e9\u67e5\u770b\u5c9b\u4e3b\u540d\u7247\u548c\u52bf\u529b\u8303\u56f4\u3002|\u70b9\u51fb\u6d77\u56fe\u4e0a\u7684\u8d44\u6e90\u70b9\uff0c\u53ef\u4ee5\u67e5\u770b\u8d44\u6e90\u70b9\u7684\u8be6\u7ec6\u4fe1\u606f\u3002\uff08\u70b9\u51fb\u95ee\u53f7\u6309\u94ae\u53ef\u4ee5\u83b7\u5f97\u66f4\u591a\u5c0f\u9f99\u63d0\u793a\u3002\uff09",
         "\u5982\u679c\u4e0d\u6ee1\u610f\u81ea\u5df1\u5f53\u524d\u7684\u5c9b\u5c7f\u4f4d\u7f6e\uff0c\u53ef\u4ee5\u624b\u52a8\u642c\u8fc1\u5230\u5176\u5b83\u968f\u673a\u5730\u70b9\u3002|\u8fc1\u5c9b\u4e4b\u540e\uff0c\u5c06\u5931\u53bb\u65b0\u52bf\u529b\u8303\u56f4\u4e4b\u5916\u7684\u8d44\u6e90\u70b9\u3002\uff08\u70b9\u51fb\u95ee\u53f7\u6309\u94ae\u53ef\u4ee5\u83b7\u5f97\u66f4\u591a\u5c0f\u9f99\u63d0\u793a\u3002\uff09",
         "\u8d44\u6e90\u70b9\u6218\u6597\u4e2d\u4e0d\u53ef\u4ee5\u8fc1\u5c9b\u3002|\u5408\u7406\u7684\u5229\u7528\u514d\u6218\u4e66\uff0c\u53ef\u4ee5\u4fdd\u62a4\u5c9b\u5c7f\u548c\u8d44\u6e90\u70b9\u514d\u53d7\u635f\u5bb3\u3002\uff08\u70b9\u51fb\u95ee\u53f7\u6309\u94ae\u53ef\u4ee5\u83b7\u5f97\u66f4\u591a\u5c0f\u9f99\u63d0\u793a\u3002\uff09",
         "\u4f60\u7684\u5c9b\u5c7f\u5df2\u7ecf\u8fbe\u52304\u7ea7\uff0c\u73b0\u5728\u62e5\u6709\u66f4\u5927\u7684\u52bf\u529b\u8303\u56f4\u3002\u4e0b\u6b21\u6269\u5927\u52bf\u529b\u8303\u56f4\uff0c\u9700\u8981\u5c9b\u5c7f\u8fbe\u52308\u7ea7\u3002|\u4f60\u53ef\u4ee5\u62a2\u5360\u81ea\u5df1\u52bf\u529b\u8303\u56f4\u5185\u4efb\u610f\u7c7b\u578b\u548c\u7b49\u7ea7\u7684\u8d44\u6e90\u70b9\u3002\uff08\u70b9\u51fb\u95ee\u53f7\u6309\u94ae\u53ef\u4ee5\u83b7\u5f97\u66f4\u591a\u5c0f\u9f99\u63d0\u793a\u3002\uff09",
         "\u521a\u521a\u62a2\u5230\u7684\u8d44\u6e90\u70b9\u4f1a\u5904\u4e8e\u77ed\u6682\u7684\u514d\u6218\u4fdd\u62a4\u671f\u3002|\u62a2\u593a\u8d44\u6e90\u70b9\u6ca1\u6709\u6b21\u6570\u9650\u5236\u3002\uff08\u70b9\u51fb\u95ee\u53f7\u6309\u94ae\u53ef\u4ee5\u83b7\u5f97\u66f4\u591a\u5c0f\u9f99\u63d0\u793a\u3002\uff09",
         "\u4f60\u5728\u54e8\u5854\u4e2d\u914d\u7f6e\u7684\u90e8\u961f\u4e5f\u4f1a\u9632\u5b88\u4f60\u7684\u8d44\u6e90\u70b9\u3002|\u5c9b\u4e3b\u6280\u80fd\u548c\u9635\u578b\u5e26\u6765\u7684\u6218\u529b\u52a0\u6210\uff0c\u4e0d\u4f1a\u5728\u6218\u6597\u4e2d\u663e\u793a\u51fa\u6765\u3002\uff08\u70b9\u51fb\u95ee\u53f7\u6309\u94ae\u53ef\u4ee5\u83b7\u5f97\u66f4\u591a\u5c0f\u9f99\u63d0\u793a\u3002\uff09",
         "\u6218\u80dc\u706b\u7130\u4e4b\u7ffc\u548c\u9b54\u6cbc\u4e4b\u7259\u8fd9\u4e24\u6761\u5de8\u9f99\uff0c\u53ef\u4ee5\u83b7\u5f97\u9ad8\u7ea7\u9053\u5177\uff0c\u5927\u5e45\u5ea6\u63d0\u9ad8\u6218\u529b\u3002|\u82f1\u96c4\u81ea\u8eab\u7684\u5c5e\u6027\u5bf9\u6218\u529b\u5f71\u54cd\u5f88\u5927\uff0c\u8bf7\u5c3d\u91cf\u7528\u5404\u79cd\u65b9\u5f0f\u5f3a\u5316\u4ed6\u4eec\u3002\uff08\u70b9\u51fb\u95ee\u53f7\u6309\u94ae\u53ef\u4ee5\u83b7\u5f97\u66f4\u591a\u5c0f\u9f99\u63d0\u793a\u3002\uff09",
         "\u4f60\u7684\u5c9b\u5c7f\u5df2\u7ecf\u8fbe\u52308\u7ea7\uff0c\u73b0\u5728\u62e5\u6709\u66f4\u5927\u7684\u52bf\u529b\u8303\u56f4\u3002|\u5982\u679c\u7f3a\u5c11\u8d44\u6e90\uff0c\u53ef\u4ee5\u5bf9\u522b\u4eba\u8fdb\u884c\u5ba3\u6218\uff0c\u62a2\u593a\u4ed6\u4eec\u7684\u8d44\u6e90\u3002\uff08\u70b9\u51fb\u95ee\u53f7\u6309\u94ae\u53ef\u4ee5\u83b7\u5f97\u66f4\u591a\u5c0f\u9f99\u63d0\u793a\u3002\uff09" };
   /**
    * Four tip groups chosen by island level in getWorldMapTip: groups 0 to 3 follow
    * islandLevelRanges, and levels of 8 and above draw from groups 1 to 3.
    */
   public static final String[][] islandTipGroups = new String[][] {
         { "\u5728\u4e16\u754c\u6d77\u56fe\u4e2d\uff0c\u4f60\u53ef\u4ee5\u70b9\u51fb\u522b\u4eba\u7684\u5c9b\u5c7f\uff0c\u67e5\u770b\u4ed6\u4eec\u7684\u540d\u7247\u3002",
           "\u9ed8\u8ba4\u4e0d\u663e\u793a\u7a7a\u5c9b\uff0c\u5982\u9700\u663e\u793a\uff0c\u8bf7\u70b9\u51fb\u663e\u793a\u7a7a\u5c9b\u6309\u94ae\u3002",
           "\u70b9\u51fb\u81ea\u5df1\u7684\u5c9b\u5c7f\uff0c\u53ef\u4ee5\u9009\u62e9\u67e5\u770b\u81ea\u5df1\u7684\u52bf\u529b\u8303\u56f4\u3002",
           "\u5982\u679c\u4e0d\u6ee1\u610f\u81ea\u5df1\u5f53\u524d\u7684\u5c9b\u5c7f\u4f4d\u7f6e\uff0c\u53ef\u4ee5\u624b\u52a8\u642c\u8fc1\u5230\u5176\u5b83\u968f\u673a\u5730\u70b9\u3002",
           "\u8fc1\u5c9b\u4e4b\u540e\uff0c\u5c06\u5931\u53bb\u65b0\u52bf\u529b\u8303\u56f4\u4e4b\u5916\u7684\u8d44\u6e90\u70b9\u3002",
           "\u8d44\u6e90\u70b9\u6218\u6597\u4e2d\u4e0d\u53ef\u4ee5\u8fc1\u5c9b\u3002",
           "\u5408\u7406\u7684\u5229\u7528\u514d\u6218\u4e66\uff0c\u53ef\u4ee5\u4fdd\u62a4\u5c9b\u5c7f\u548c\u8d44\u6e90\u70b9\u514d\u53d7\u635f\u5bb3\u3002" },
         { "\u70b9\u51fb\u81ea\u5df1\u7684\u5c9b\u5c7f\uff0c\u53ef\u4ee5\u9009\u62e9\u67e5\u770b\u81ea\u5df1\u7684\u52bf\u529b\u8303\u56f4\u3002",
           "\u5982\u679c\u4e0d\u6ee1\u610f\u81ea\u5df1\u5f53\u524d\u7684\u5c9b\u5c7f\u4f4d\u7f6e\uff0c\u53ef\u4ee5\u624b\u52a8\u642c\u8fc1\u5230\u5176\u5b83\u968f\u673a\u5730\u70b9\u3002",
           "\u8fc1\u5c9b\u4e4b\u540e\uff0c\u5c06\u5931\u53bb\u65b0\u52bf\u529b\u8303\u56f4\u4e4b\u5916\u7684\u8d44\u6e90\u70b9\u3002",
           "\u8d44\u6e90\u70b9\u6218\u6597\u4e2d\u4e0d\u53ef\u4ee5\u8fc1\u5c9b\u3002",
           "\u5408\u7406\u7684\u5229\u7528\u514d\u6218\u4e66\uff0c\u53ef\u4ee5\u4fdd\u62a4\u5c9b\u5c7f\u548c\u8d44\u6e90\u70b9\u514d\u53d7\u635f\u5bb3\u3002",
           "\u4f60\u53ef\u4ee5\u62a2\u5360\u81ea\u5df1\u52bf\u529b\u8303\u56f4\u5185\u4efb\u610f\u7c7b\u578b\u548c\u7b49\u7ea7\u7684\u8d44\u6e90\u70b9\u3002",
           "\u521a\u521a\u62a2\u5230\u7684\u8d44\u6e90\u70b9\u4f1a\u5904\u4e8e\u77ed\u6682\u7684\u514d\u6218\u4fdd\u62a4\u671f\u3002",
           "\u62a2\u593a\u8d44\u6e90\u70b9\u6ca1\u6709\u6b21\u6570\u9650\u5236\u3002",
           "\u8d44\u6e90\u70b9\u7684\u8d44\u6e90\u548c\u6b66\u5c06\u7ecf\u9a8c\u53ef\u4ee5\u968f\u65f6\u6536\u83b7\uff0c\u6ca1\u6709\u635f\u5931\u3002" },
         { "\u5408\u7406\u7684\u5229\u7528\u514d\u6218\u4e66\uff0c\u53ef\u4ee5\u4fdd\u62a4\u5c9b\u5c7f\u548c\u8d44\u6e90\u70b9\u514d\u53d7\u635f\u5bb3\u3002",
           "\u4f60\u53ef\u4ee5\u62a2\u5360\u81ea\u5df1\u52bf\u529b\u8303\u56f4\u5185\u4efb\u610f\u7c7b\u578b\u548c\u7b49\u7ea7\u7684\u8d44\u6e90\u70b9\u3002",
           "\u521a\u521a\u62a2\u5230\u7684\u8d44\u6e90\u70b9\u4f1a\u5904\u4e8e\u77ed\u6682\u7684\u514d\u6218\u4fdd\u62a4\u671f\u3002",
           "\u62a2\u593a\u8d44\u6e90\u70b9\u6ca1\u6709\u6b21\u6570\u9650\u5236\u3002",
           "\u8d44\u6e90\u70b9\u7684\u8d44\u6e90\u548c\u6b66\u5c06\u7ecf\u9a8c\u53ef\u4ee5\u968f\u65f6\u6536\u83b7\uff0c\u6ca1\u6709\u635f\u5931\u3002",
           "\u53ea\u6709\u5c3d\u91cf\u63d0\u5347\u6218\u529b\uff0c\u624d\u80fd\u4fdd\u536b\u81ea\u5df1\u7684\u5c9b\u5c7f\u548c\u8d44\u6e90\u70b9\u3002",
           "\u4f60\u5728\u54e8\u5854\u4e2d\u914d\u7f6e\u7684\u90e8\u961f\u4e5f\u4f1a\u9632\u5b88\u4f60\u7684\u8d44\u6e90\u70b9\u3002",
           "\u5c9b\u4e3b\u6280\u80fd\u548c\u9635\u578b\u5e26\u6765\u7684\u6218\u529b\u52a0\u6210\uff0c\u4e0d\u4f1a\u5728\u6218\u6597\u4e2d\u663e\u793a\u51fa\u6765\u3002",
           "\u521a\u521a\u62a2\u5230\u7684\u8d44\u6e90\u70b9\u4f1a\u5904\u4e8e\u77ed\u6682\u7684\u514d\u6218\u4fdd\u62a4\u671f\u3002" },
         { "\u8d44\u6e90\u70b9\u7684\u8d44\u6e90\u548c\u6b66\u5c06\u7ecf\u9a8c\u53ef\u4ee5\u968f\u65f6\u6536\u83b7\uff0c\u6ca1\u6709\u635f\u5931\u3002",
           "\u53ea\u6709\u5c3d\u91cf\u63d0\u5347\u6218\u529b\uff0c\u624d\u80fd\u4fdd\u536b\u81ea\u5df1\u7684\u5c9b\u5c7f\u548c\u8d44\u6e90\u70b9\u3002",
           "\u4f60\u5728\u54e8\u5854\u4e2d\u914d\u7f6e\u7684\u90e8\u961f\u4e5f\u4f1a\u9632\u5b88\u4f60\u7684\u8d44\u6e90\u70b9\u3002",
           "\u5c9b\u4e3b\u6280\u80fd\u548c\u9635\u578b\u5e26\u6765\u7684\u6218\u529b\u52a0\u6210\uff0c\u4e0d\u4f1a\u5728\u6218\u6597\u4e2d\u663e\u793a\u51fa\u6765\u3002",
           "\u521a\u521a\u62a2\u5230\u7684\u8d44\u6e90\u70b9\u4f1a\u5904\u4e8e\u77ed\u6682\u7684\u514d\u6218\u4fdd\u62a4\u671f\u3002",
           "\u4f60\u53ef\u4ee5\u901a\u8fc7\u6311\u6218\u5e7d\u7075\u8239\u6765\u83b7\u53d6\u88c5\u5907\u548c\u5b9d\u77f3\uff0c\u4ece\u800c\u63d0\u5347\u90e8\u961f\u7684\u6218\u529b\u3002",
           "\u6218\u80dc\u706b\u7130\u4e4b\u7ffc\u548c\u9b54\u6cbc\u4e4b\u7259\u8fd9\u4e24\u6761\u5de8\u9f99\uff0c\u53ef\u4ee5\u83b7\u5f97\u9ad8\u7ea7\u9053\u5177\uff0c\u5927\u5e45\u5ea6\u63d0\u9ad8\u6218\u529b\u3002",
           "\u82f1\u96c4\u81ea\u8eab\u7684\u5c5e\u6027\u5bf9\u6218\u529b\u5f71\u54cd\u5f88\u5927\uff0c\u8bf7\u5c3d\u91cf\u7528\u5404\u79cd\u65b9\u5f0f\u5f3a\u5316\u4ed6\u4eec\u3002",
           "\u5982\u679c\u7f3a\u5c11\u8d44\u6e90\uff0c\u53ef\u4ee5\u5bf9\u522b\u4eba\u8fdb\u884c\u5ba3\u6218\uff0c\u62a2\u593a\u4ed6\u4eec\u7684\u8d44\u6e90\u3002" } };
   
   /**
    * Position of the last tip drawn from islandTipGroups, written as the tip is chosen.
    */
   public static int lastTipIndex = -1;
   public static String lastTipText = "";
   /**
    * randomTip keeps tipIndex for 3000 ms after lastTipTime before drawing a new one, so the
    * loading hint stays readable.
    */
   private static long lastTipTime = 0L;
   private static int tipIndex = 0;
   /**
    * Filled from preferences by doLoginFlow and sent as-is by doLogin and doRegister.
    */
   public static String logInName = "";
   public static String password = "";
   public static String question = "";
   public static String answer = "";
   /**
    * pendingFlags and loadFlags are indexed by resource id, twenty ids; state 2 sets every pending
    * flag and clears every loaded flag before login.
    */
   public static boolean[] pendingFlags = new boolean[20];
   public static boolean[] loadFlags = new boolean[20];
   /**
    * Counts markLoaded calls since loadResources last finished.
    */
   public static int loadCount = 0;
   public static String statusText = "";
   public static String jumpingText = "正在跳转";
   /**
    * Used as a wait flag by waitPlatformAuth, which spins while it stays true.
    */
   public static boolean engineReady = true;
   public static boolean sceneWaiting = true;
   public static final String[] seaMapTexts = new String[] {
         "\u4f60\u73b0\u5728\u770b\u5230\u7684\u662f\u4e16\u754c\u6d77\u56fe\uff0c\u8fd9\u91cc\u6563\u5e03\u7740\u65e0\u6570\u7684\u5c9b\u5c7f\uff0c\u5b83\u4eec\u5c5e\u4e8e\u4e0d\u540c\u7684\u5c9b\u4e3b\u3002",
         "\u90a3\u4e9b\u5ea7\u843d\u5728\u5c9b\u5c7f\u9644\u8fd1\u7684\u5c0f\u5c9b\u53eb\u505a\u8d44\u6e90\u70b9\uff0c\u5b83\u4eec\u80fd\u591f\u4e0d\u505c\u7684\u4ea7\u51fa\u4e0d\u540c\u8d44\u6e90\u3002",
         "\u4f60\u53ef\u4ee5\u62a2\u593a\u52bf\u529b\u8303\u56f4\u5185\u7684\u8d44\u6e90\u70b9\uff0c\u5e76\u968f\u65f6\u6536\u83b7\u4e0a\u9762\u7684\u8d44\u6e90\u3002",
         "\u5982\u679c\u4e0d\u6ee1\u610f\u5f53\u524d\u7684\u5c9b\u5c7f\u4f4d\u7f6e\uff0c\u4f60\u53ef\u4ee5\u9009\u62e9\u968f\u673a\u642c\u8fc1\u5230\u5176\u5b83\u5730\u65b9\u3002\uff08\u70b9\u51fb\u95ee\u53f7\u6309\u94ae\u53ef\u4ee5\u83b7\u5f97\u66f4\u591a\u5c0f\u9f99\u63d0\u793a\u3002\uff09" };
   /**
    * Checked in doLoginFlow: credentials are saved only when both this and loginOk are true.
    */
   public static boolean registerOk = false;
   public static boolean loginOk = false;
   /**
    * Raised by doLoginFlow after login; the following wait loop ends only when it is cleared
    * outside that method.
    */
   public static boolean mailChecked = false;
   public static boolean closedTaskFlag = true;
   /**
    * Cleared by loadUserProfile; doLoginFlow spins while it is true.
    */
   public boolean loginPending = true;
   public boolean loginSuccess = false;
   public static boolean skipFlag = false;
   /**
    * Raised by waitPlatformAuth and cleared outside it to end the wait.
    */
   public static boolean platformWaiting = false;
   public static String friendUid = null;
   public static int networkErrorCount = 0;
   public static boolean scriptEnabled = true;
   public boolean playerDataLoadFinished = false;

   /**
    * Reports offline only when neither Wi-Fi nor mobile data is connected; either one is enough to
    * count as online.
    */
   public boolean isOffline() {
      return !NetworkUtil.isWifiConnected() && !NetworkUtil.isMobileConnected();
   }


   /**
    * Remembers the collection and its name for the reload listeners, shows a reloading message,
    * starts the load, then blocks in 100 ms steps until itemsLoading is cleared outside this
    * method.
    */
   private void reloadItems(ItemsCollection _itemsCollection) {
      this.itemsCollection = _itemsCollection;
      GameDialogs.showMessage2(getCanvas(), "正在重新载入 " + this.itemsName);
      _itemsCollection.load(this.onItemsLoaded, this.onItemsError);
      this.itemsLoading = true;
      while(this.itemsLoading) {
         sleepMillis(100L);
      }
   }

   /**
    * Reloads the collection while it holds fewer items than the profile says it should, at most
    * five times; with 12 expected and every reload returning 10, the sixth pass finds cnt at 0 and
    * sets loadOk to false. An expected count of 0 never triggers a reload.
    */
   private void ensureItems(ItemsCollection _itemsCollection, int _expectedCount, String _logicIdPrefix) {
      this.itemsName = _logicIdPrefix;
      if(_itemsCollection.size() < _expectedCount) {
         int cnt = 5;

         do {
            if(cnt <= 0) {
               loadOk = false;
               break;
            }

            this.reloadItems(_itemsCollection);
            --cnt;
         } while(_itemsCollection.size() < _expectedCount);

      }
   }

   /**
    * Stores the platform user id as the sig_user setting and turns off the engine's automatic
    * login so the client drives login itself.
    */
   private void onPlatformLogin(String _platform, String _userId) {
      System.out.println("平台登录 平台名 " + _platform + " uid " + _userId);
      Config.setConfig("sig_user", _userId);
      DorraNo.instance().autoLogin = false;
   }



   /**
    * Private so that getInstance is the only way to obtain the loop.
    */
   private GameLoop() {
   }

   /**
    * Builds one Server per position across the name, area and URL arrays, which must stay the same
    * length, and marks each open for login and registration with status 1.
    */
   private static void initServerList()
   {
      String[] serverList_name = { "英文版正式服", "张三本地" , "王五本地"};
      String[] serverList_area = { "北美", "97", "22" };

      // The result of this lookup is discarded and any failure is ignored.
      try {
         InetAddress.getByName("server-cn.example").getHostAddress();
      } catch (Exception e) {
      }

      String[] gameServerURL = new String[3];
      gameServerURL[0] = "http://server-us.example/gameserver-us-2_online/back";
      gameServerURL[1] = "http://192.168.0.97:8080/GameServer/back";
      gameServerURL[2] = "http://192.168.0.22:8080/GameServer/back";

      // Cleared first so repeated calls replace the list instead of appending duplicates.
      serverList.clear();

      for(int i = 0; i < serverList_name.length; ++i) {
         Server svr = new Server(null);
         svr.setServerName(serverList_name[i]);
         svr.setGameServerURL(gameServerURL[i]);
         svr.setStatus(1);
         svr.setAreaName(serverList_area[i]);
         svr.setCanLogin(true);
         svr.setCanRegister(true);

         serverList.add(svr);
      }
   }

   /**** 修改默认服务器gateway ****/
   private static void configGateway() {
      // the system property game.gateway (a setting of the start and the tests) points it elsewhere
      String gateway = System.getProperty("game.gateway", "http://server-us.example/gameserver-us-3_online/back");

      // A gateway on the local host prefix is rewritten to use the resolved address before it is
      // stored.
      boolean isLocal = isLocalServer(gateway);

      if(isLocal) {
         gateway = rewriteLocalUrl(gateway);
      }

      Config.setConfig("gateway", gateway);
      // APN preparation decides NetworkUtil.useProxy, which the next branch reads.
      NetworkUtil.prepareApnConnection();
      // In proxy mode the gateway is split at the first '/' after the scheme: a gateway with host
      // h:1 and path /a/b yields host h:1 and path /a/b, and with no slash the path is empty.
      // Requests then go to the fixed proxy address plus that path, with the real host passed as
      // X-Online-Host and response compression turned off.
      if(NetworkUtil.useProxy) {
         String currentGateway = (String)Config.getConfig("gateway");
         int prefixLength = "http://".length();
         // 47 is the character code of '/'.
         int pathStart = currentGateway.indexOf(47, prefixLength);
         String host = null;
         String path = null;
         if(pathStart < 0) {
            host = currentGateway.substring(prefixLength);
            path = "";
         } else {
            host = currentGateway.substring(prefixLength, pathStart);
            path = currentGateway.substring(pathStart);
         }

         Remoting.zipRemotingContent = false;
         gateway = "http://10.0.0.172:80" + path;
         System.out.println("代理地址" + gateway);
         Config.setConfig("gateway", gateway);
         Config.setConfig("X-Online-Host", host);
      }

      // Starts the asynchronous server list request; state 0 of run() waits on
      // PushServerListService.requesting for it to finish.
      PushServerListService.requestServerList();
   }

   private void initGateway() {
      configGateway();
   }

   /**
    * Collects the indexes of the first three servers whose push flag is set, in list order; with
    * push servers at 1, 2, 4 and 5 the result is 1, 2, 4. The indexes are stored as bytes.
    */
   private static void collectPushServers() {
      ArrayList collectedServerIndexes = new ArrayList();

      for(int i = 0; i < serverList.size(); ++i) {
         Server s = (Server)serverList.get(i);
         if(s.getPush()) {
            collectedServerIndexes.add(i);
            if(collectedServerIndexes.size() >= 3) {
               break;
            }
         }
      }

      pushServerIndexes = new byte[collectedServerIndexes.size()];

      for(int i = 0; i < pushServerIndexes.length; ++i) {
         pushServerIndexes[i] = (byte)((Integer)collectedServerIndexes.get(i)).intValue();
      }

   }

   /**
    * A null gateway throws inside the try and is reported as not local.
    */
   public static boolean isLocalServer(String gateway) {
      boolean isLocal = false;

      try {
         isLocal = gateway.startsWith("http://server-cn.example");
      } catch (Exception e) {
      }

      return isLocal;
   }

   // Replaces the host of a local server URL with its resolved IP address
   public static String rewriteLocalUrl(String url) {
      // Only URLs on the local prefix are touched; others come back unchanged.
      if(url.startsWith("http://server-cn.example")) {
         // The lookup runs on the first call only; if it fails, the plain host name is cached
         // instead, so later calls do not retry the lookup.
         if(StringUtil.isEmpty(resolvedServerUrl)) {
            try {
               resolvedServerUrl = "http://" + InetAddress.getByName("server-cn.example").getHostAddress();
            } catch (Exception e) {
               resolvedServerUrl = "http://server-cn.example";
            }
         }

         // Keeps everything after the prefix, so a port or path carries over onto the resolved
         // host.
         url = resolvedServerUrl + url.substring("http://server-cn.example".length(), url.length());
      }

      return url;
   }

   /**
    * Compares the built-in client version 1 with the selected server's versions; true lets state 1
    * continue and false keeps run() in state 1. When the lowest allowed version is above 1, the
    * update is forced: choice 1 with storage shows the download screen and returns true, while no
    * storage, choice 2 or any other answer exits the app and returns false. When only the current
    * version is newer, choice 1 returns true with or without storage, choice 2 opens the page and
    * exits, and declining falls through to true.
    */
   private static boolean checkClientUpdate() {
      boolean flag = false;
      if(1 < getLowestClientVersion2()) {
         // A button label stays null when the server gives no download address or no page for it.
         String goon = StringUtil.isEmpty(getCurClientAddress2()) ? null : TextUtil.translateCode(new String[]{"自动更新"});
         String single = StringUtil.isEmpty(getCurClientPage2()) ? null : TextUtil.translateCode(new String[]{"手动更新"});

         int actionType = GameDialogs.showConfirmDialog(getCanvas(), TextUtil.translateCode(new String[]{"检测游戏有最新版本"}), TextUtil.translateCode(new String[]{"为了你能够尽快体验游戏最新的精彩内容,请花费数分钟进行游戏更新."}), goon, single, TextUtil.translateCode(new String[]{"退出游戏"}), false);
         switch(actionType) {
         case 1:
            if(!GameActivity.activity.isStorageAvailable()) {
               GameDialogs.showMessage(TextUtil.translateCode(new String[]{"存储卡不存在或不可用"}));
               GameActivity.activity.exitApp();
               break;
            }

            GameDialogs.showProgressScreen(getCanvas(), getCurClientVersion2(), false);
            flag = true;
            break;
         case 2:
            NetworkUtil.openUrlInBrowser(getCurClientPage2());
            GameActivity.activity.exitApp();
            break;
         default:
            GameActivity.activity.exitApp();
         }
      } else {
         if(1 >= getLowestClientVersion2() && 1 < getCurClientVersion2()) {
            String goon = StringUtil.isEmpty(getCurClientAddress2()) ? null : TextUtil.translateCode(new String[]{"自动更新"});
            String single = StringUtil.isEmpty(getCurClientPage2()) ? null : TextUtil.translateCode(new String[]{"手动更新"});

            int actionType = GameDialogs.showConfirmDialog(getCanvas(), TextUtil.translateCode(new String[]{"检测到游戏有最新版本"}), TextUtil.translateCode(new String[]{"有新游戏版本推出,是否更新(当前版本可继续使用)?"}), goon, single, TextUtil.translateCode(new String[]{"暂不更新"}), false);
            switch(actionType) {
            case 1:
               if(!GameActivity.activity.isStorageAvailable()) {
                  GameDialogs.showMessage("存储卡不存在或不可用");
                  return true;
               }

               GameDialogs.showProgressScreen(getCanvas(), getCurClientVersion2(), false);
               return true;
            case 2:
               NetworkUtil.openUrlInBrowser(getCurClientPage2());
               GameActivity.activity.exitApp();
               return flag;
            default:
               break;
            }
         }

         flag = true;
      }

      return flag;
   }

   /**
    * Sets 30-second socket and connection timeouts, then points the gateway at the chosen server's
    * URL when the index is in range and the URL is not empty, replacing the default from
    * configGateway.
    */
   private void setupRemoting() {
      BitmapLoader.preload(getCanvas());
      BitmapLoader.preload(getCanvas());
      Config.setConfig("localGDP", "true");
      Config.setConfig("lang", "cn");
      Remoting.SO_TIMEOUT = 30000;
      Remoting.CONNECTION_TIMEOUT = 30000;
      if(lastServerIndex >= 0 && lastServerIndex < serverList.size()) {
         Server server = (Server)serverList.get(lastServerIndex);
         if(server != null && !StringUtil.isEmpty(server.getGameServerURL())) {
            Config.setConfig("gateway", server.getGameServerURL());
         }
      }

      Config.setConfig("plateform_sig_api_key", "YOUR_PLATFORM_API_KEY");
      // Repeats the proxy split from configGateway because the gateway may have just changed to
      // the selected server's URL.
      if(NetworkUtil.useProxy) {
         String dorraNoGateway = (String)Config.getConfig("gateway");
         int prefixLength = "http://".length();
         int pathStart = dorraNoGateway.indexOf(47, prefixLength);
         String host = null;
         String path = null;
         if(pathStart < 0) {
            host = dorraNoGateway.substring(prefixLength);
            path = "";
         } else {
            host = dorraNoGateway.substring(prefixLength, pathStart);
            path = dorraNoGateway.substring(pathStart);
         }

         Remoting.zipRemotingContent = false;
         dorraNoGateway = "http://10.0.0.172:80" + path;
         System.out.println("代理地址" + dorraNoGateway);
         Config.setConfig("gateway", dorraNoGateway);
         Config.setConfig("X-Online-Host", host);
      }

      Config.setConfig("xa_target", "YOUR_XA_TARGET");
      // Automatic login and item loading stay off so login and collection loading run only through
      // this class.
      DorraNo.autoLogin = false;
      DorraNo.autoLoadItems = false;
   }

   /**
    * Both wait flags are raised before the listeners are registered and the engine starts, so a
    * completion event that arrives during init() cannot be overwritten afterwards.
    */
   private void initDorraNo() {
      System.out.println("DorraNo.instance().autoLogin= " + DorraNo.instance().autoLogin);
      this.engineInitWait = true;
      this.engineInitWait2 = true;
      DorraNo.instance().addEventListener(DorraNoEvent.ENGINE_INITED, this.onEngineInited);
      DorraNo.instance().addEventListener(DorraNoEvent.ENGINE_INITERROR, this.onEngineError);
      DorraNo.instance().addEventListener(DorraNoEvent.RESOURCE_LOADED, this.onResourceLoaded);
      DorraNo.instance().addEventListener(DorraNoEvent.RESOURCE_LOAD_ERROR, this.onResourceError);
      DorraNo.instance().init(GameActivity.activity);
   }

   /**
    * Resets the login result and posts the platform login to the UI thread; doLoginFlow then waits
    * on loginPending.
    */
   private void loginAsync() {
      System.out.println("register this.logInName= " + logInName);
      this.loginPending = true;
      this.loginSuccess = false;
      GameActivity.activity.runOnUiThread(new PlatformLoginTask(this));
   }


   /**
    * Parses the profile's collection summary, name@count pairs joined by '|': for
    * playerItems@12|friends@3 the table holds playerItems with 12 and friends with 3, and each
    * collection is reloaded until it reaches its count. Friends and mails are skipped when
    * skipItems is true. State 3 is set when every collection is complete, or when there is no
    * summary and the profile has no name; otherwise stateIndex stays 2 and run() repeats the
    * login.
    */
   private void loadProfileData(boolean skipItems) {
      if(this.userProfile.getCollectionsInfo() != null) {
         String[] cnt = this.userProfile.getCollectionsInfo().split("\\|");
         String[][] collections = new String[cnt.length][];

         for(int i = 0; i < collections.length; ++i) {
            collections[i] = cnt[i].split("@");
         }

         this.ensureItems(this.userProfile.playerIslands, this.findIntValue(collections, "playerIslands"), "playerIslands");
         this.ensureItems(this.userProfile.playerBuildings, this.findIntValue(collections, "playerBuildings"), "playerBuildings");
         this.ensureItems(this.userProfile.playerTasks, this.findIntValue(collections, "playerTasks"), "playerTasks");
         this.ensureItems(this.userProfile.playerItems, this.findIntValue(collections, "playerItems"), "playerItems");
         this.ensureItems(this.userProfile.playerSoldiers, this.findIntValue(collections, "playerSoldiers"), "playerSoldiers");
         this.ensureItems(this.userProfile.playerHeros, this.findIntValue(collections, "playerHeros"), "playerHeros");
         this.ensureItems(this.userProfile.tavernHeros, this.findIntValue(collections, "tavernHeros"), "tavernHeros");
         this.ensureItems(this.userProfile.fightPVEs, this.findIntValue(collections, "fightPVEs"), "fightPVEs");
         this.ensureItems(this.userProfile.fightPVPs, this.findIntValue(collections, "fightPVPs"), "fightPVPs");
         this.ensureItems(this.userProfile.playerBuffs, this.findIntValue(collections, "playerBuffs"), "playerBuffs");
         if(!skipItems) {
            this.ensureItems(this.userProfile.friends, this.findIntValue(collections, "friends"), "friends");
            this.ensureItems(this.userProfile.playerMails, this.findIntValue(collections, "playerMails"), "playerMails");
         }

         if(loadOk) {
            this.setProgressX(3);
         }
      } else if(StringUtil.isEmpty(this.userProfile.getName())) {
         this.setProgressX(3);
      }

   }

   /**
    * Returns the count of the first entry whose key matches, or 0 when none does, which makes
    * ensureItems skip that collection; a non-numeric count throws NumberFormatException, which is
    * not caught here.
    */
   private int findIntValue(String[][] keyValueData, String targetKey) {
      int result = 0;

      for(int i = 0; i < keyValueData.length; ++i) {
         if(targetKey.equals(keyValueData[i][0])) {
            result = Integer.parseInt(keyValueData[i][1]);
            break;
         }
      }

      return result;
   }

   /**
    * True as soon as any resource id is marked loaded in loadFlags.
    */
   private static boolean hasPendingResourceLoad() {
      boolean isPendingResourceLoad = false;

      for(int i = 0; i < loadFlags.length; ++i) {
         if(loadFlags[i]) {
            isPendingResourceLoad = true;
            break;
         }
      }

      return isPendingResourceLoad;
   }

   /**
    * Clears only the pending flags and skipFlag; loadFlags and loadCount stay as they were.
    */
   public static void resetLoadFlags() {
      for(int i = 0; i < pendingFlags.length; ++i) {
         pendingFlags[i] = false;
      }

      skipFlag = false;
   }

   /**
    * An index of 20 or more throws ArrayIndexOutOfBoundsException.
    */
   public static void markLoaded(int flagIndex) {
      loadFlags[flagIndex] = true;
      pendingFlags[flagIndex] = false;
      ++loadCount;
   }

   /**
    * Spins with Thread.yield until the deadline instead of sleeping, so it never throws
    * InterruptedException; zero or negative durations return at once.
    */
   public static void sleepMillis(long durationMillis) {
      long loopStartTime = System.currentTimeMillis();

      for(long timeIndex = durationMillis + loopStartTime; timeIndex > System.currentTimeMillis(); Thread.yield()) {
         ;
      }

   }

   /**
    * Formats the time left until a server-time deadline, clamped at zero: a deadline of 10,000
    * with server time 7,000 formats 3,000 ms, and a deadline already past formats 0.
    */
   public static String formatCountdown(long _octime) {
      long n = System.currentTimeMillis() + serverTimeOffset;
      long delta = _octime - n;
      if(delta < 0L) {
         delta = 0L;
      }

      return MathUtil.formatDuration(delta);
   }

   /**
    * Clears platformId, posts the platform auth task to the UI thread, and redraws until
    * platformWaiting is cleared; if a platform id has arrived by then it starts the id service
    * with the app id and redraws again until engineReady is cleared.
    */
   public static void waitPlatformAuth() {
      getInstance().platformId = null;
      int status = PsAuthenServiceL.getStatus(GameActivity.activity);
      System.out.println("status= " + status);
      System.out.println("");
      platformWaiting = true;
      GameActivity.activity.runOnUiThread(new LenovoAuthTask());

      while(platformWaiting) {
         GameDialogs.refreshScreen();
      }

      if(getInstance().platformId != null) {
         sceneWaiting = true;
         engineReady = true;
         LenovoPidService.startLenovoPid(getInstance().platformId, readAppId());

         while(engineReady) {
            GameDialogs.refreshScreen();
         }

      }

   }

   /**
    * Reads DORRANO_GAME_APPID from the activity's meta-data; if the activity is not found, it
    * prints the exception and returns null.
    */
   private static String readAppId() {
      String appId = null;

      try {
         ActivityInfo info = GameActivity.activity.getPackageManager().getActivityInfo(GameActivity.activity.getComponentName(), PackageManager.GET_META_DATA);
         appId = info.metaData.get("DORRANO_GAME_APPID").toString();
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }

      return appId;
   }

   /**
    * Reads the statistics app id of the server at lastServerIndex, so state 1 calls it only after
    * the selection.
    */
   private static String getAnalyticsPlatformId() {
      String backStatisticAppId = ((Server)serverList.get(lastServerIndex)).getBackStatisticAppId();
      Log.d("system", "analytics platform id = " + backStatisticAppId);
      return backStatisticAppId;
   }

   /**
    * Off-screen canvas that the dialogs and loading screens in this class draw into.
    */
   public static Canvas getCanvas() {
      return GameView.backCanvas;
   }

   /**
    * Switches image every two seconds of elapsed time, cycling through loadingImages: 5000 gives 5
    * seconds, then 2, then index 0, while 7000 gives 3 and index 1.
    */
   public static Bitmap getIslandBitmap(long _frameIndex) {
      int i = (int)(_frameIndex / 1000L);

      i /= 2;
      i %= loadingImages.length;
      Bitmap bitmap = ImageLoader.getCachedBitmap(loadingImages[i]);
      return bitmap;
   }

   public static GameLoop getInstance() {
      if(instance == null) {
         instance = new GameLoop();
      }

      return instance;
   }

   /**
    * Writes, in order, ten names (a null name is written as an empty string and stored back as
    * one), ten index bytes, ten used flags, then every slotStatusA row and every slotStatusB row;
    * loadWorldMap reads the same sequence, so the order and array sizes must not diverge between
    * the two.
    */
   public static void saveWorldMap() {
      try {
         FileOutputStream fileStream = GameActivity.activity.openFileOutput("worldMapData.bin", Context.MODE_PRIVATE);
         DataOutputStream outputStream = new DataOutputStream(fileStream);

         int i;
         for(i = 0; i < slotNames.length; ++i) {
            slotNames[i] = slotNames[i] == null?"":slotNames[i];
            outputStream.writeUTF(slotNames[i]);
         }

         for(i = 0; i < slotIndexes.length; ++i) {
            outputStream.writeByte(slotIndexes[i]);
         }

         for(i = 0; i < slotUsed.length; ++i) {
            outputStream.writeBoolean(slotUsed[i]);
         }

         for(i = 0; i < slotStatusA.length; ++i) {
            for(int j = 0; j < slotStatusA[i].length; ++j) {
               outputStream.writeByte(slotStatusA[i][j]);
            }
         }

         for(i = 0; i < slotStatusB.length; ++i) {
            for(int j = 0; j < slotStatusB[i].length; ++j) {
               outputStream.writeByte(slotStatusB[i][j]);
            }
         }

         outputStream.flush();
         fileStream.flush();
         outputStream.close();
         fileStream.close();
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Reads the layout written by saveWorldMap; if the file is missing or short, the arrays keep
    * whatever they held and only the stack trace is printed.
    */
   public static void loadWorldMap() {
      try {
         FileInputStream fileStream = GameActivity.activity.openFileInput("worldMapData.bin");
         DataInputStream inputStream = new DataInputStream(fileStream);

         int i;
         for(i = 0; i < slotNames.length; ++i) {
            slotNames[i] = inputStream.readUTF();
         }

         for(i = 0; i < slotIndexes.length; ++i) {
            slotIndexes[i] = inputStream.readByte();
         }

         for(i = 0; i < slotUsed.length; ++i) {
            slotUsed[i] = inputStream.readBoolean();
         }

         for(i = 0; i < slotStatusA.length; ++i) {
            for(int j = 0; j < slotStatusA[i].length; ++j) {
               slotStatusA[i][j] = inputStream.readByte();
            }
         }

         for(i = 0; i < slotStatusB.length; ++i) {
            for(int j = 0; j < slotStatusB[i].length; ++j) {
               slotStatusB[i][j] = inputStream.readByte();
            }
         }

         inputStream.close();
         fileStream.close();
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      }

      String loginName = logInName;
      // A name found in the table reuses its slot; an unknown name gives -1, and only then are the
      // non-empty names counted.
      activeSlot = (byte) MathUtil.indexOfString(slotNames, loginName);
      int count = 0;
      if(activeSlot == -1) {
         for(int i = 0; i < slotNames.length; ++i) {
            if(slotNames[i] != null && !"".equals(slotNames[i])) {
               ++count;
            }
         }
      }

      int i;
      // With all ten slots taken, every entry moves down one so slot 0 is forgotten, and slot 9 is
      // given to the new name.
      if(count >= slotNames.length) {
         // All slots are taken: drop the oldest one and reuse the last slot
         for(i = 1; i < slotNames.length; ++i) {
            slotNames[i - 1] = slotNames[i];
         }

         for(i = 1; i < slotIndexes.length; ++i) {
            slotIndexes[i - 1] = slotIndexes[i];
         }

         for(i = 1; i < slotUsed.length; ++i) {
            slotUsed[i - 1] = slotUsed[i];
         }

         for(i = 1; i < slotStatusA.length; ++i) {
            slotStatusA[i - 1] = slotStatusA[i];
         }

         for(i = 1; i < slotStatusB.length; ++i) {
            slotStatusB[i - 1] = slotStatusB[i];
         }

         // After the shift slots 8 and 9 share the same row arrays, so fresh rows are made for the
         // reused slot before it is cleared.
         activeSlot = (byte) (count - 1);
         slotUsed[activeSlot] = false;
         slotStatusA[activeSlot] = new byte[levelKeys.length];
         slotStatusB[activeSlot] = new byte[levelKeys.length];
      } else if(activeSlot == -1) {
         activeSlot = (byte) count;
      }

      slotNames[activeSlot] = loginName;
      slotIndexes[activeSlot] = activeSlot;

      // The map animation resource depends on whether the HD renderer is in use.
      worldMap = new Animation(DisplayConfig.useHdRenderer?"a_mapwhs":"/a_mapwh", 0, true);
      updateWorldMapState();
   }

   /**
    * Plays map action 1 while a level column is still unmarked for the current profile or any
    * column is waiting, and action 0 otherwise; either way the action loops.
    */
   public static void updateWorldMapState() {
      int usedCount = countOccupiedSlots();
      int animationAction = 0;
      int currentLevel = nextIslandLevel();
      if(currentLevel > -1 || usedCount > 0) {
         animationAction = 1;
      }

      worldMap.setAction(animationAction, true);
      worldMap.loop = true;
   }

   /**
    * Counts columns of the active slot where either table holds a positive value; done columns
    * marked -2 and unreached zeros are not counted.
    */
   public static int countOccupiedSlots() {
      byte count = 0;

      for(int i = 0; i < slotStatusA[activeSlot].length; ++i) {
         if(slotStatusA[activeSlot][i] > 0 || slotStatusB[activeSlot][i] > 0) {
            ++count;
         }
      }

      return count;
   }

   /**
    * Scans the active slot's columns in order, checking slotStatusA before slotStatusB in each,
    * takes the first positive value, and returns its position in islandLevelKeys, or -1 when no
    * column is waiting.
    */
   public static int currentIslandLevel() {
      byte type = -1;

      for(int i = 0; i < slotStatusA[activeSlot].length; ++i) {
         if(slotStatusA[activeSlot][i] > 0) {
            type = slotStatusA[activeSlot][i];
            break;
         }

         if(slotStatusB[activeSlot][i] > 0) {
            type = slotStatusB[activeSlot][i];
            break;
         }
      }

      return type > -1 ? MathUtil.indexOfInt(islandLevelKeys, type) : -1;
   }

   /**
    * Reloads the file first, which also reselects the slot for the current login name, so the
    * write lands on fresh data; then marks the matching columns and saves everything back.
    */
   public static void saveIslandSlot(int slotIndex, int islandId) {
      loadWorldMap();
      int idx = MathUtil.indexOfInt(levelKeys, slotIndex);
      if(idx > -1) {
         slotStatusA[activeSlot][idx] = (byte)slotIndex;
      }

      idx = MathUtil.indexOfInt(islandLevelKeys, islandId);
      if(idx > -1) {
         slotStatusB[activeSlot][idx] = (byte)islandId;
      }

      saveWorldMap();
   }

   /**
    * Looks up the profile's player level and island level; if either column it finds is still 0
    * the result is the island-level column index, otherwise -1. When only the player-level column
    * is 0 and the island level has no key, -1 is still returned.
    */
   public static int nextIslandLevel() {
      int playerLevel = FightReportUtil.getInstance().profile.getLevel();
      int islandLevel = FightReportUtil.getInstance().profile.getIslandLevel();
      int curLevelIndex = MathUtil.indexOfInt(levelKeys, playerLevel);
      int curIslandLevelIndex = MathUtil.indexOfInt(islandLevelKeys, islandLevel);
      int result;
      if((curLevelIndex <= -1 || slotStatusA[activeSlot][curLevelIndex] != 0) && (curIslandLevelIndex <= -1 || slotStatusB[activeSlot][curIslandLevelIndex] != 0)) {
         result = -1;
      } else {
         result = curIslandLevelIndex;
      }

      return result;
   }

   /**
    * Picks the tip in priority order: the welcome text for an unused slot, then the tip for a
    * waiting column, then the tip for the next unmarked level, and otherwise a random tip from the
    * group chosen by island level; an island level below 8 that matches no range, such as 0, falls
    * back to group 0.
    */
   public static String getWorldMapTip() {
      FightReportUtil.getInstance().profile.getLevel();
      int islandLevel = FightReportUtil.getInstance().profile.getIslandLevel();
      int doneIndex = currentIslandLevel();
      int nextIndex = nextIslandLevel();
      String tip;
      if(!slotUsed[activeSlot]) {
         tip = WELCOME_TEXT;
      } else if(doneIndex > -1) {
         tip = islandTipTexts[doneIndex];
      } else if(nextIndex > -1) {
         tip = islandTipTexts[nextIndex];
      } else {
         int group;
         if(islandLevel < 8) {
            group = 0;
            while(true) {
               if(group >= islandLevelRanges.length) {
                  group = 0;
                  break;
               }

               if(islandLevel >= islandLevelRanges[group][0] && islandLevel <= islandLevelRanges[group][1]) {
                  break;
               }

               ++group;
            }
         } else {
            group = MathUtil.randomIntInRange(1, islandTipGroups.length - 1);
         }

         int tipPosition = lastTipIndex = MathUtil.randomIntUpTo(islandTipGroups[group].length - 1);
         tip = islandTipGroups[group][tipPosition];
      }

      return tip;
   }

   /**
    * Marks both tables' column as done with -2, which counts as not waiting but also as already
    * reached; it does nothing for an unused slot or a negative index, and an index of 8 or more
    * throws.
    */
   public static void clearIsland(int index) {
      if(slotUsed[activeSlot] && index >= 0) {
         slotStatusA[activeSlot][index] = -2;
         slotStatusB[activeSlot][index] = -2;
      }

   }

   /**
    * Same -2 marking as clearIsland, but the columns come from looking up the level and island id
    * in their key tables, and each is marked only when its lookup succeeds.
    */
   public static void markIslandDone(int level, int islandId) {
      if(slotUsed[activeSlot]) {
         int idx = MathUtil.indexOfInt(levelKeys, level);
         if(idx > -1) {
            slotStatusA[activeSlot][idx] = -2;
         }

         idx = MathUtil.indexOfInt(islandLevelKeys, islandId);
         if(idx > -1) {
            slotStatusB[activeSlot][idx] = -2;
         }

      }
   }

   /**
    * Clears touch state and then spins until GameView reports it is no longer drawing.
    */
   public static void waitEngineIdle() {
      GameView.resetTouchState();

      while(GameView.isDrawing) {
         Thread.yield();
      }

   }

   /**
    * Clears touch state and polls about every 30 ms until GameView starts drawing or the timeout
    * passes; a 100 ms timeout allows roughly four polls.
    */
   public static void waitForEngine(long timeoutMs) {
      GameView.resetTouchState();
      long deadline = System.currentTimeMillis() + timeoutMs;

      while(!GameView.isDrawing && System.currentTimeMillis() < deadline) {
         Thread.yield();
         sleepMillis(30L);
      }

   }

   static {
      // Runs after the field initializers above it, so slotNames and islandTipTexts already exist;
      // each row gets one byte per tip column, matching the eight key entries.
      slotStatusA = new byte[slotNames.length][islandTipTexts.length];
      slotStatusB = new byte[slotNames.length][islandTipTexts.length];
   }

   /**
    * Keeps the same hint for 3000 ms, then draws a new random index into tipTexts and restarts the
    * interval.
    */
   public static String randomTip(long _octime) {
      if(System.currentTimeMillis() - lastTipTime > 3000L) {
         tipIndex = MathUtil.randomIntUpTo(tipTexts.length - 1);
         lastTipTime = System.currentTimeMillis();
      }

      String result = TextUtil.translateCode(new String[]{tipTexts[tipIndex]});
      return result;
   }

   /**
    * Same clamped server-time difference as formatCountdown, returned as raw milliseconds.
    */
   public static long remainingMillis(long _octime) {
      long n = System.currentTimeMillis() + serverTimeOffset;
      long delta = _octime - n;
      if(delta < 0L) {
         delta = 0L;
      }

      return delta;
   }

   public static long serverNow() {
      return System.currentTimeMillis() + serverTimeOffset;
   }

   /**
    * These getters read the server at lastServerIndex and throw IndexOutOfBoundsException when
    * that index is outside serverList.
    */
   public static int getLowestClientVersion2() {
      return ((Server)serverList.get(lastServerIndex)).getLowestClientVersion();
   }

   public static int getCurClientVersion2() {
      return ((Server)serverList.get(lastServerIndex)).getCurClientVersion();
   }

   public static String getCurClientAddress2() {
      return ((Server)serverList.get(lastServerIndex)).getCurClientAddress();
   }

   public static String getCurClientPage2() {
      return ((Server)serverList.get(lastServerIndex)).getCurClientPage();
   }

   public static int getLatestClientVersion2() {
      return ((Server)serverList.get(lastServerIndex)).getLatestClientVersion();
   }

   public static String getLatestClientVersionAddress2() {
      return ((Server)serverList.get(lastServerIndex)).getLatestClientVersionAddress();
   }

   public static boolean canLogin() {
      return ((Server)serverList.get(lastServerIndex)).getCanLogin();
   }

   public static boolean canRegister() {
      return ((Server)serverList.get(lastServerIndex)).getCanRegister();
   }

   /**
    * Sets the run() state, not a progress value, and returns true in every case.
    */
   public boolean setProgressX(int value) {
      this.stateIndex = value;
      return true;
   }

   /**
    * Sends the stored credentials, with question and answer encoded, plus device identifiers and
    * the channel id, then blocks in 100 ms steps until registerWaiting is cleared outside this
    * method.
    */
   public void doRegister() {
      AsObject params = new AsObject();
      params.setProperty("username", logInName);
      params.setProperty("password", password);
      params.setProperty("question", StringUtil.encode(question));
      params.setProperty("answer", StringUtil.encode(answer));
      params.setProperty("imeiId", GameActivity.activity.getImei());
      params.setProperty("imsi", GameActivity.activity.getImsi());
      params.setProperty("mac", this.getMacAddress2());
      params.setProperty("deviceUUID", GameActivity.activity.getDeviceUuid());
      params.setProperty("channelId", GameActivity.activity.getChannelId());
      Logger.error("action", "RegisterService username: " + logInName);
      RegisterService registerService = new RegisterService(params, this.onRegisterSuccess, this.onRegisterFailed);
      ServiceManager.instance().send(registerService);
      GameDialogs.showMessage2(getCanvas(), TextUtil.translateCode(new String[]{"尝试注册"}));
      this.registerWaiting = true;

      while(this.registerWaiting) {
         sleepMillis(100L);
      }

   }

   /**
    * Reads the MAC address from the Wi-Fi service's current connection info.
    */
   public String getMacAddress2() {
      WifiManager wifi = (WifiManager)GameActivity.activity.getSystemService("wifi");
      return wifi.getConnectionInfo().getMacAddress();
   }

   public boolean doLoginFlow() {
      boolean workflowPassed = false;
      // A fresh session time and token are made on every login attempt.
      sessionTime = "" + System.currentTimeMillis();
      sessionToken = StringUtil.encode(sessionTime);
      // The last saved login name and, when saving is enabled, the saved password prefill the
      // login screen.
      logInName = PreferenceStore.getString("default_id", "");
      if(PreferenceStore.getBoolean("IS_SAVE_PASSWORD", true)) {
         password = PreferenceStore.getString("IS_SAVED_PASSWORD", "");
      }

      progressPercent = 0;
      NetworkUtil.prepareApnConnection();
      GameDialogs.showLoginScreen(getCanvas());
      if(DisplayConfig.useNativeLogin) {
         ;
      }

      this.continueLogin = true;
      this.startTime = System.currentTimeMillis();
      TrafficStats.reportTraffic(false, 0L);
      // Starts the engine; both wait flags are now raised and the loop below waits for them.
      this.initDorraNo();
      tipIndex = MathUtil.randomIntUpTo(tipTexts.length - 1);
      lastTipTime = System.currentTimeMillis();

      // Redraws the loading screen until both engine flags are cleared; progress is speed times
      // elapsed seconds capped at 90, so 4.5 s at speed 10 shows 45.
      while(this.engineInitWait || this.engineInitWait2) {
         long timeMillis = System.currentTimeMillis() - this.startTime;
         progressPercent = Math.min(90, (int)((long)progressSpeed * timeMillis / 1000L));
         if(DisplayConfig.useHdRenderer) {
            BitmapLoader.drawLoading(GameView.backCanvas, timeMillis);
         } else {
            BitmapLoader.drawLoading(GameView.backCanvas, timeMillis);
         }

         GameDialogs.refreshScreen();
      }

      // The init listeners are removed once start-up is over so later engine events do not reach
      // them.
      DorraNo.instance().removeEventListener(DorraNoEvent.ENGINE_INITED, this.onEngineInited);
      DorraNo.instance().removeEventListener(DorraNoEvent.ENGINE_INITERROR, this.onEngineError);

      // Without native login the credentials go straight to the login service; with it the
      // platform login runs on the UI thread.
      if(!DisplayConfig.useNativeLogin) {
         this.doLogin();
      } else {
         this.loginAsync();
      }

      // Waits for loadUserProfile to clear loginPending; the loading bar is advanced only on the
      // non-native path.
      while(this.loginPending) {
         if(!DisplayConfig.useNativeLogin) {
            long timeMillis = System.currentTimeMillis() - this.startTime;
            progressPercent = Math.min(90, (int)((long)progressSpeed * timeMillis / 1000L));
            if(DisplayConfig.useHdRenderer) {
               BitmapLoader.drawLoading(GameView.backCanvas, timeMillis);
            } else {
               BitmapLoader.drawLoading(GameView.backCanvas, timeMillis);
            }

            GameDialogs.refreshScreen();
         }

         GameDialogs.refreshScreen();
      }

      if(this.loginSuccess) {
         GameDialogs.resetTickTime();
         mailChecked = true;
         loginOk = true;
         this.userProfile.setMailCheck(true);
         this.userProfile.setMsgCheck(true);
         // The time mark is taken from the profile's last login time only once per process.
         if(timeMark == null) {
            timeMark = (long)this.userProfile.getLastLoginTime() + "";
            System.out.println("获取时间标记  " + timeMark);
         }

         closedTaskFlag = !this.userProfile.getClosedTask();
         LoginDataAction.doLoginDataAction();

         // Waits on mailChecked, raised just above, until it is cleared outside this method after
         // the login data action.
         while(mailChecked) {
            long timeMillis = System.currentTimeMillis() - this.startTime;
            progressPercent = Math.min(90, (int)((long)progressSpeed * timeMillis / 1000L));
            if(DisplayConfig.useHdRenderer) {
               BitmapLoader.drawLoading(GameView.backCanvas, timeMillis);
            } else {
               BitmapLoader.drawLoading(GameView.backCanvas, timeMillis);
            }

            GameDialogs.refreshScreen();
         }

         SyncActivityAction.doSyncActivityAction();
         // Progress is pinned at 90 while the engine's resources finish loading.
         int timeMillis1 = 90;
         progressPercent = timeMillis1;

         while(!resourcesReady) {
            long timeMillis = System.currentTimeMillis() - this.startTime;
            if(DisplayConfig.useHdRenderer) {
               BitmapLoader.drawLoading(GameView.backCanvas, timeMillis);
            } else {
               BitmapLoader.drawLoading(GameView.backCanvas, timeMillis);
            }

            GameDialogs.refreshScreen();
         }

         // Moving startTime back 9 s makes the time-based value begin at 90 at speed 10, so the
         // final stretch starts where the bar already is.
         this.startTime = System.currentTimeMillis() - 9000L;
         if(this.continueLogin && loginOk) {
            int i = 0;
            boolean flag = true;

            // Adds one percent for every four passes over 90, so i = 40 gives 100, and stops once
            // progressPercent reaches 100.
            while(flag) {
               progressPercent = i * 10 / 40 + timeMillis1;
               long elapsed = System.currentTimeMillis() - this.startTime;
               int progressValue = (int)((long)progressSpeed * elapsed / 1000L);
               progressPercent = MathUtil.clampInt(progressPercent, progressValue, 100);
               if(DisplayConfig.useHdRenderer) {
                  BitmapLoader.drawLoading(GameView.backCanvas, elapsed);
               } else {
                  BitmapLoader.drawLoading(GameView.backCanvas, elapsed);
               }

               GameDialogs.refreshScreen();
               flag = progressPercent < 100;
               ++i;
            }
         }

         TrafficStats.reportTraffic(true, System.currentTimeMillis() - this.startTime);
         // Credentials and the server index are saved only when registration also succeeded;
         // otherwise a failure toast is shown, although the flow still passes if loginOk is true.
         if(this.continueLogin && loginOk && registerOk) {
            PreferenceStore.putString("default_id", logInName);
            PreferenceStore.putInt("LAST_SERVER_ID", lastServerIndex);
            if(PreferenceStore.getBoolean("IS_SAVE_PASSWORD", true)) {
               PreferenceStore.putString("IS_SAVED_PASSWORD", password);
            }
         } else {
            GameDialogs.showToast("登录失败");
         }

         if(this.continueLogin && loginOk) {
            workflowPassed = true;
         }
      } else {
         // Login did not succeed, so the failure screen shows updateMessage and the method returns
         // false.
         GameDialogs.showLoginFailure(getCanvas(), updateMessage);
      }

      return workflowPassed;
   }

   /**
    * Loops while any resource is marked loaded: recomputes pending as the inverse of loaded,
    * refreshes the collections for ids 1, 2, 3, 4, 8 and 9, and redraws the current scene with an
    * elapsed-time message until every pending flag is set again. It returns true once 30 s have
    * passed and false, with loadCount reset, when no resource is marked loaded.
    */
   public boolean loadResources() {
      boolean timedOut = true;
      long loadStartTime = System.currentTimeMillis();

      while(hasPendingResourceLoad()) {
         for(int i = 0; i < loadFlags.length; ++i) {
            pendingFlags[i] = !loadFlags[i];
         }

         if(loadFlags[1]) {
            new ItemsLoader2(this.userProfile.playerBuildings, 1).showItemsOnUi();
         }

         if(loadFlags[3]) {
            new ItemsLoader2(this.userProfile.playerTasks, 3).showItemsOnUi();
         }

         if(loadFlags[2]) {
            new ItemsLoader2(this.userProfile.playerItems, 2).showItemsOnUi();
         }

         if(loadFlags[4]) {
            new ItemsLoader2(this.userProfile.playerHeros, 4).showItemsOnUi();
         }

         if(loadFlags[9]) {
            new ItemsLoader2(this.userProfile.fightPVEs, 9).showItemsOnUi();
         }

         if(loadFlags[8]) {
            new ItemsLoader2(this.userProfile.fightPVPs, 8).showItemsOnUi();
         }

         while(hasUnloadedResource()) {
            String message = TextUtil.translateCode(new String[]{"资源加载中"}) + MathUtil.formatDuration(System.currentTimeMillis() - loadStartTime);
            GameDialogs.showTimedMessage(message, -1);
            currentScene.drawFrame();
            GameDialogs.refreshScreen();
         }

         if(System.currentTimeMillis() - loadStartTime > 30000L) {
            return timedOut;
         }
      }

      loadCount = 0;
      return false;
   }

   /**
    * Returns true when any pending flag is false, which loadResources uses to keep redrawing until
    * every pending flag is set.
    */
   private static boolean hasUnloadedResource() {
      boolean loaded = false;

      for(int i = 0; i < pendingFlags.length; ++i) {
         if(!pendingFlags[i]) {
            loaded = true;
            break;
         }
      }

      return loaded;
   }

   // 游戏主循环，负责处理不同阶段的状态
   @Override
   public void run() {
      TextUtil.load();// 初始化文本
      Looper.prepare();// 准备消息循环
      BitmapLoader.init();// 初始化位图加载器
      boolean isLoad = true;// 是否需要加载数据
      boolean running = true;// 是否继续运行

      // 循环直到运行结束
      while(running) {
         // Reset on every pass so a failed load in one state does not carry into the next.
         loadOk = true;
         // Values outside 0 to 5 match no case, so the loop keeps spinning without doing any work.
         switch(this.stateIndex) {
            // 0: 初始化阶段
            case 0:
               this.initGateway();// 初始化网关
               NetworkUtil.prepareApnConnection();// 准备APN连接
               GameDialogs.playOpeningAnimation(getCanvas());// 播放开场动画
               GameDialogs.showLoading(GameView.backCanvas);// 显示加载界面
               while (PushServerListService.requesting) {// 等待服务器列表返回
                  GameDialogs.showLoading(GameView.backCanvas);
               }
               // With no servers the activity finishes and the loop stops, which ends the thread.
               if (serverList.size() > 0) {
                  collectPushServers();// 收集推送服务器
                  this.stateIndex = 1;// 设置下一个状态
               } else {
                  GameDialogs.showServerListError(getCanvas());// 显示服务器列表错误
                  GameActivity.activity.finish();// 结束活动
                  running = false;// 停止运行
               }
               break;
            // 1: 服务器选择阶段
            case 1:
            {
               lastServerIndex = GameDialogs.selectItemFromList(getCanvas());// 选择服务器列表项
               String analytics = getAnalyticsPlatformId();// 获取分析平台ID
               GameActivity.activity.runOnUiThread(new AnalyticsInitTask(this, analytics));// 初始化分析任务
               // When the update check returns false, stateIndex stays 1 and the next pass shows
               // the server list again.
               if(checkClientUpdate()) {
                  this.setupRemoting();// 设置远程连接
                  notice = null;// 清空公告
                  LoginNoticeService.startLoginNotice();// 启动登录公告服务
                  sessionTime = "" + System.currentTimeMillis();// 设置会话时间
                  this.stateIndex = 2;// 设置下一个状态
               }
               break;
            }
            // 2: 登录阶段
            case 2:
            {
               int resIndex;
               // Every resource starts unloaded and pending before a login attempt.
               for(resIndex = 0; resIndex < loadFlags.length; ++resIndex) {
                  loadFlags[resIndex] = false;
                  pendingFlags[resIndex] = true;
               }

               ImageLoader.clearPrimaryCache();// 清理图片缓存
               SoundManager.playMusic(0, true);// 播放背景音乐

               // A failed login leaves stateIndex at 2, so the next pass retries the whole login
               // flow.
               if(this.doLoginFlow()) {
                  Arrays.fill(loadedFlags, 0);// 填充已加载标志
                  IslandScene.resetFreshed();// 重置岛屿场景
                  GameView.hudEnabled = false;// 禁用HUD
                  GameDialogs.resetLoginState();// 重置登录状态
                  // Passing true skips friends and mails; on success this sets stateIndex to 3.
                  this.loadProfileData(true);// 加载个人资料数据
                  if(StringUtil.isEmpty(this.userProfile.getName())) {
                     System.out.println("isInitSucess= " + loadOk);
                     GameDialogs.showNicknameInput(getCanvas());// 显示昵称输入框
                  }
                  UserEventTracker.reportLogin();// 上报登录事件
                  sceneCache = new LoginPrizeManager();// 初始化奖品管理器
                  worldScene = new PrizeBoxes(); // 初始化奖品盒子
                  isLoad = true;
               }
               break;
            }
            // 3: 玩家岛屿场景阶段
            case 3:
               ImageLoader.clearPrimaryCache();// 清理图片缓存
               if(DisplayConfig.useHdRenderer) {
                  System.gc();// 垃圾回收
                  sleepMillis(250L);// 休眠250毫秒
               }
               // The island scene is built only on the first pass after a login; later returns to
               // state 3 reuse currentScene.
               if(isLoad) {
                  currentScene = IslandScene.loadScene(0, DisplayConfig.viewWidth, DisplayConfig.viewHeight);// 如果需要，加载岛屿场景
               }
               // Leaving stateIndex at 3 means the island scene runs again when runScene returns
               // unless the scene changed the state.
               this.stateIndex = 3;// 保持在这个状态
               activeScene = currentScene;// 设置活动场景
               currentScene.running = true;// 场景开始运行
               currentScene.runScene();// 运行场景逻辑
               isLoad = false;// 已加载
               break;
            // 4: 好友岛屿场景阶段
            case 4:
               ImageLoader.clearPrimaryCache();// 清理图片缓存
               System.out.println("MODE_FRIEND_SCENE");
               FightReportUtil.reset();// 重置战斗报告
               // The friend's profile becomes the active one before the friend world is loaded.
               activeProfile = friendProfile;
               friendScene = FriendIslandScene.loadWorld(0, DisplayConfig.viewWidth, DisplayConfig.viewHeight);
               friendScene.running = true;// 场景开始运行
               activeScene = friendScene;// 设置活动场景
               friendScene.runScene();
               break;
            // State 5 builds the world map view once and reuses it on later visits.
            case 5:
               ImageLoader.clearPrimaryCache();// 清理图片缓存
               if(menuScene == null) {
                  menuScene = new WorldMapView();
               }
               activeScene = menuScene;// 设置活动场景
               menuScene.runScene();
         }
      }

      return;
   }

   /**
    * Sends a login request with the stored name and password; the result arrives through
    * onLoginEvent or onLoginError while doLoginFlow waits on loginPending.
    */
   private void doLogin() {
      System.out.println("register this.logInName= " + logInName);
      this.loginPending = true;
      this.loginSuccess = false;
      LoginService loginService = new LoginService(logInName, password, this.onLoginEvent, this.onLoginError);
      ServiceManager.instance().send(loginService);
   }

   /**
    * Takes the engine's owner user as the profile, sets serverTimeOffset from its last login time,
    * and publishes a new FightReportUtil holding the profile, which nextIslandLevel and
    * getWorldMapTip read. loginPending is cleared last, so the waiting login flow resumes only
    * after the profile is in place.
    */
   final void loadUserProfile() {
      this.userProfile = (UserProfile)DorraNo.getOwnerUser();
      long oldTime = (long)this.userProfile.getLastLoginTime();
      long optime = serverTimeOffset;
      serverTimeOffset = oldTime - System.currentTimeMillis();
      System.out.println("fightMsgNum = " + this.userProfile.getFightMsgNum());
      System.out.println("name = " + this.userProfile.getName());
      this.userData = new FightReportUtil();
      this.userData.profile = this.userProfile;
      FightReportUtil.instance = this.userData;
      this.loginPending = false;
   }

   /**
    * Detaches the resource listeners that initDorraNo registered.
    */
   final void removeResourceListeners() {
      DorraNo.instance().removeEventListener(DorraNoEvent.RESOURCE_LOADED, this.onResourceLoaded);
      DorraNo.instance().removeEventListener(DorraNoEvent.RESOURCE_LOAD_ERROR, this.onResourceError);
   }

   /**
    * Copies the DORRANO_CHANNEL meta-data value into DisplayConfig.channelName when it is present;
    * otherwise the existing value is left unchanged.
    */
   public void readChannelName() {
      try {
         ActivityInfo info = GameActivity.activity.getPackageManager().getActivityInfo(GameActivity.activity.getComponentName(), PackageManager.GET_META_DATA);
         if(info != null && info.metaData != null && info.metaData.get("DORRANO_CHANNEL") != null) {
            DisplayConfig.channelName = info.metaData.get("DORRANO_CHANNEL").toString();
            System.out.println("EngineConstant.channelName= " + DisplayConfig.channelName);
         } else {
            System.out.println("获取失败");
         }
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }

   }

   /**
    * Name and collection of the reload in progress, set by reloadItems for its message and for the
    * reload listeners.
    */
   String itemsName;
   ItemsCollection itemsCollection;
   public FightReportUtil userData;
   public UserProfile userProfile = null;
   boolean flagP = false;
   /**
    * Current run() state; setProgressX, the run loop and loadProfileData all write it.
    */
   public int stateIndex = 0;
   boolean registerWaiting = false;
   boolean loginWaiting = false;
   /**
    * Each listener is built with this instance so its callback can reach the wait flags and fields
    * here.
    */
   private IEventListener onRegisterSuccess = new RegisterSuccessListener(this);
   private IEventListener onRegisterFailed = new RegisterFailedListener(this);
   public boolean loginDone = false;
   IEventListener onLoginEvent = new RegisterSuccessListener2(this);
   IEventListener onLoginError = new LoginResultListener(this);
   public boolean continueLogin = true;
   boolean startFlag = false;
   long startTime = 0L;
   /**
    * Raised by initDorraNo and waited on by doLoginFlow until both are cleared.
    */
   boolean engineInitWait = true;
   boolean engineInitWait2 = true;
   /**
    * Waited on by reloadItems after each load request.
    */
   boolean itemsLoading = true;
   private IEventListener onItemsLoaded = new ReloadSuccessListener(this);
   private IEventListener onItemsError = new ReloadFailedListener(this);
   private IEventListener onEngineInited = new DorraNoInitListener(this);
   private IEventListener onEngineError = new DorraNoInitFailedListener(this);
   private IEventListener onResourceLoaded = new ResourceLoadedListener(this);
   /**
    * doLoginFlow holds progress at 90 until this becomes true.
    */
   public static boolean resourcesReady = false;
   int frameCounter = 0;
   private IEventListener onResourceError = new ReloadListener2(this);
   public IEventListener onRegisterEvent = new UserInfoLoadedListener(this);
   public IEventListener onLoginSuccessEvent = new UserInfoLoadErrorListener(this);
   private IEventListener onSyncEvent = new PlayerDataLoadedListener(this);
   private IEventListener onSyncError = new ItemsLoadErrorListener(this);
   /**
    * Images cycled by getIslandBitmap, one every two seconds.
    */
   public static final String[] loadingImages = {"ui/u_190.png", "ui/u_194.png"};
   /**
    * Pool of loading hints; randomTip and doLoginFlow draw random indexes from it.
    */
   public static final String[] tipTexts = {
         "\u5fc5\u987b\u62e5\u6709\u5f3a\u5927\u7684\u90e8\u961f",
         "\u5e7d\u7075\u8239\u5956\u52b1\u4e30\u539a",
         "\u5c9b\u4e3b\u6b66\u529b\u53ef\u63d0\u9ad8\u90e8\u961f\u6218\u529b",
         "\u5728\u54e8\u5854\u4e2d\u8bbe\u7f6e\u9632\u5b88",
         "\u4fee\u70bc\u4e2d\u7684\u82f1\u96c4\u53ef\u53c2\u52a0\u9632\u5b88",
         "\u82f1\u96c4\u6700\u9ad8\u6210\u957f\u503c\u662f40",
         "\u82f1\u96c4\u6700\u591a\u5f3a\u53165\u7ea7",
         "40\u7ea7\u82f1\u96c4\u53ef\u4ee5\u8fdb\u9636",
         "60\u7ea7\u82f1\u96c4\u53ef\u4ee5\u8fdb\u9636",
         "80\u7ea7\u82f1\u96c4\u53ef\u4ee5\u8fdb\u9636",
         "\u591a\u8ba9\u82f1\u96c4\u5728\u9057\u8ff9\u4fee\u70bc",
         "\u5c3d\u91cf\u7528\u5404\u79cd\u65b9\u6cd5\u63d0\u9ad8\u6218\u529b",
         "\u6311\u6218\u5e7d\u7075\u8239\u8bf7\u91cf\u529b\u800c\u4e3a",
         "\u6ce8\u610f\u9152\u9986\u4e2d\u6709\u540d\u5b57\u7684\u82f1\u96c4",
         "\u53d7\u4f24\u7684\u82f1\u96c4\u6218\u529b\u4f1a\u964d\u4f4e",
         "\u7a7f\u88c5\u5907\u7684\u82f1\u96c4\u4e0d\u80fd\u88ab\u89e3\u96c7",
         "\u591a\u7ed9\u88c5\u5907\u9576\u5d4c\u5b9d\u77f3",
         "\u52a0\u901f\u597d\u53cb\u5efa\u7b51\u83b7\u5f97\u7ecf\u9a8c",
         "\u5077\u53d6\u597d\u53cb\u8d44\u6e90\u83b7\u5f97\u7ecf\u9a8c",
         "\u6253\u5f00\u5b9d\u7bb1\u83b7\u5f97\u5956\u52b1",
         "\u8fde\u7eed\u767b\u9646\u5929\u5929\u5f97\u5927\u793c",
         "\u5220\u9664\u8fc7\u671f\u90ae\u4ef6\u52a0\u5feb\u767b\u9646\u901f\u5ea6",
         "\u7ecf\u5e38\u67e5\u770b\u81ea\u5df1\u7684\u90ae\u4ef6",
         "\u4e0d\u662f\u6240\u6709\u7269\u54c1\u90fd\u53ef\u4ee5\u90ae\u5bc4",
         "\u6d3b\u8dc3\u5ea6\u5728\u6bcf\u59290\u70b9\u540e\u91cd\u7f6e" };
   /**
    * Text passed to the login failure screen by doLoginFlow.
    */
   public static String updateMessage = "";
   /**
    * Filled by collectPushServers with up to three serverList indexes.
    */
   public static byte[] pushServerIndexes;


   /**
    * Cleared by waitPlatformAuth before auth starts; a non-null value after the wait starts the
    * platform id service.
    */
   String platformId = "";


}
