/*
 * Triggers each system job (time sync, heartbeat, login data, routine, login-after data, activity
 * sync, notices, message poll, NPC reward) and checks what its answer writes into GameLoop,
 * GameState, Sys, the profile and the scene. logIn builds the island through ScreenTaps and
 * installs its scene as GameLoop.activeScene, which tests then alter through startTime, running
 * and dataReady. Most tests first clear a flag or field, start the action, and poll with
 * LoggedInGame.await until the answer flips it.
 */
package system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.belranex.common.util.DateUtil;
import cn.belranex.common.util.Sys;

import gameEngine.FightReportUtil;
import gameEngine.GameLoop;
import gameEngine.GameState;
import gameEngine.IslandScene;
import gameEngine.LoggedInGame;
import gameEngine.ScreenTaps;

import model.item.cn.x6game.business.item.PlayerItem;
import model.user.UserProfile;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The system jobs that the login and the island's timers send by themselves, answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SystemActionsTest {
	private LoggedInGame game;
	private UserProfile profile;
	private IslandScene scene;

	@Before
	public void logIn() throws Exception {
		game = new LoggedInGame("demo", "demo123");
		profile = GameLoop.getInstance().userProfile;
		scene = GameLoop.activeScene = new ScreenTaps().scene;
	}

	@After
	public void stop() {
		game.stop();
	}

	@Test
	public void syncTimeTakesTheServersClockAndZone() throws Exception {
		// An offset of one hour (3,600,000 ms) is set first. The check below, under one minute,
		// then shows the sync replaced it with the server's clock.
		GameLoop.serverTimeOffset = 3600000L;
		IslandScene.needSyncTime = true;
		SyncTimeAction.updateSystemTime();
		LoggedInGame.await(() -> !IslandScene.needSyncTime);
		assertTrue(Math.abs(GameLoop.serverTimeOffset) < 60000L);
		// The test expects the server's raw zone offset to equal that of the JVM's default zone.
		assertEquals(TimeZone.getDefault().getRawOffset(), DateUtil.serverRawOffset);
	}

	@Test
	public void theHeartbeatSetsTheNextBeatFourteenMinutesOn() throws Exception {
		HeartbeatAction.beatTime = 0;
		HeartbeatAction.doHeartbeatAction();
		LoggedInGame.await(() -> HeartbeatAction.beatTime > 0);
		// Fourteen minutes are 840,000 ms, so the bound of 830,000 ms past serverNow leaves 10 s
		// of slack.
		assertTrue(HeartbeatAction.beatTime > GameLoop.serverNow() + 830000L);
	}

	@Test
	public void theLoginDataEndTheLoginAndTheRoutineTakesItForTheOnlyLogin() throws Exception {
		GameLoop.loginOk = false;
		// mailChecked is set true, so its later return to false shows the login data answer was
		// applied.
		GameLoop.mailChecked = true;
		GameLoop.timeMark = (long) profile.getLastLoginTime() + "";
		LoginDataAction.doLoginDataAction();
		LoggedInGame.await(() -> GameLoop.loginOk);
		assertFalse(GameLoop.mailChecked);

		// checkMultiLogin is switched on only around the routine and switched off at the end.
		// running must still be true after the answer, showing that this session was taken as the
		// only login.
		Sys.checkMultiLogin = true;
		scene.startTime = 0;
		scene.running = true;
		profile.setGold(0);
		RoutineAction.doRoutineAction();
		LoggedInGame.await(() -> profile.getGold() == 5000);
		assertTrue(scene.running);
		Sys.checkMultiLogin = false;
	}

	@Test
	public void theLoginAfterDataBringTheFriendsAndMarkTheSceneReady() throws Exception {
		// One friend is removed first, so a count of 1 after the answer shows the friend list was
		// brought back.
		profile.friends.removeItem(profile.friends.getItemAt(0));
		scene.dataReady = false;
		LoginAfterDataAction.doLoginAfterDataAction();
		LoggedInGame.await(() -> !LoginAfterDataAction.isWaiting);
		assertTrue(scene.dataReady);
		assertEquals(1, profile.friends.size());
	}

	@Test
	public void syncActivityCopiesTheServersSettingsIntoSys() throws Exception {
		// Both registerOk and normalNPC are cleared, so each can only change through the sync's
		// answer.
		GameLoop.registerOk = false;
		Sys.normalNPC = "";
		SyncActivityAction.doSyncActivityAction();
		LoggedInGame.await(() -> GameLoop.registerOk);
		assertEquals("ExpendItem-1@2@0@spring", Sys.normalNPC);
		assertTrue(GameLoop.resourcesReady);
	}

	@Test
	public void theNoticeChecksBringTheNoticesNotYetKnown() throws Exception {
		// loadedItems is emptied and lastTimeMillis zeroed, so no notice counts as known yet.
		// Exactly one notice is expected back.
		FightReportUtil.loadedItems.clear();
		GameState.lastTimeMillis = 0;
		CheckNoticeAction.doCheckNoticeAction(FightReportUtil.loadedItems);
		LoggedInGame.await(() -> !GameState.flagT);
		assertEquals(1, FightReportUtil.loadedItems.size());

		// A next refresh time of -1 lies in the past. Afterwards the next refresh must be more
		// than 290,000 ms past serverNow.
		ActNoticeAction.nextRefreshTimeMillis = -1;
		ActNoticeAction.doActNoticeAction(FightReportUtil.fightHistory);
		LoggedInGame.await(() -> ActNoticeAction.hasFreshed());
		assertTrue(ActNoticeAction.nextRefreshTimeMillis > GameLoop.serverNow() + 290000L);
	}

	@Test
	public void theMessagePollEndsItsWait() throws Exception {
		RequestMessageAction.doRequestMessageAction();
		// flagV is already true right after the call. The test ends once the answer clears it.
		assertTrue(GameState.flagV);
		LoggedInGame.await(() -> !GameState.flagV);
	}

	@Test
	public void theNormalNpcsRewardIsGivenOnceAndTheSecondClaimRefused() throws Exception {
		// normalNPC is given the value the activity sync test reads back. The first claim must
		// raise item m1 to 5, and the second call must return false.
		Sys.normalNPC = "ExpendItem-1@2@0@spring";
		assertTrue(LoggedInGame.onGameThread(RequestNormalNPCAction::doRequestNormalNPCAction));
		assertEquals(5, ((PlayerItem) profile.playerItems.getItemByUID("m1")).getNumber());
		assertFalse(LoggedInGame.onGameThread(RequestNormalNPCAction::doRequestNormalNPCAction));
	}
}
