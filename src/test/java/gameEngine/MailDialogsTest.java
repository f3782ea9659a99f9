/*
 * Exercises the mail box, fight reports, notice list and player card of GameDialogs against a
 * GameServer, logged in as p1. Each test opens a screen through ScreenTaps.run and works it
 * through DialogTaps. It then checks both the profile held in memory and the server's stored
 * collections, which DialogTaps.collection reads. Some tests first make the server act as p2
 * through actAs, so that the mail or friend state they need exists before the screen opens.
 */
package gameEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.common.InputDialog;
import app.common.TextUtil;
import battle.BattleScene;
import battleaction.FightBeginPVPAction;
import battleaction.FightEndPVPAction;
import mailaction.CheckMailAction;
import model.item.cn.x6game.business.hero.PlayerHero;
import model.item.cn.x6game.business.mail.PlayerMail;
import model.user.UserProfile;

/** The mail, fight report, notice and chat screens of GameDialogs, logged in as Aldric (p1); Brenna is p2. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MailDialogsTest {
	private LoggedInGame game;
	private ScreenTaps taps;
	private DialogTaps ui;
	private UserProfile profile;

	@Before
	public void logIn() throws Exception {
		game = new LoggedInGame("demo", "demo123");
		taps = new ScreenTaps();
		ui = new DialogTaps(taps, game.server);
		// This is the profile that LoggedInGame loaded; the tests read and change this same
		// object.
		profile = GameLoop.getInstance().userProfile;
	}

	@After
	public void stop() {
		taps.stop();
		game.stop();
	}

	/** The write screen of the players' box, its four fields and its send button. */
	private List<Point> writeMail() throws Exception {
		// Box 1 is the players' box, and its fourth button opens the writing screen whose fields
		// are returned.
		taps.run(() -> GameDialogs.showMailBox(GameView.backCanvas, 1));
		ui.tap(ui.buttons().get(3));
		return ui.fields();
	}

	@Test
	public void aMailWithAnItemReachesTheSecondPlayersBoxCutToTheFieldsLength() throws Exception {
		List<Point> fields = writeMail();
		ui.type(fields.get(0), "Brenna");
		ui.type(fields.get(1), "Hello");
		// The body is 150 characters long, but the stored mail keeps only the first 100, the
		// field's length.
		ui.type(fields.get(2), "x".repeat(150));
		ui.tap(fields.get(3)); // the bag's first item
		// The attachment's id is read before sending so the stored mail can be checked against it.
		String item = profile.playerItems.getItemAt(0).getItemId();
		ui.tap(ui.buttons().get(0));
		assertEquals(1, ui.buttons().size()); // the "sent" message
		// The mail is looked up in p2's stored mails, where the newest comes last.
		JSONArray mails = ui.collection("p2", "playerMails");
		JSONObject mail = mails.getJSONObject(mails.length() - 1);
		assertEquals("Hello", mail.getString("title"));
		assertEquals("x".repeat(100), mail.getString("content"));
		assertEquals(item, mail.getString("itemId"));
		assertEquals("p1", mail.getString("senderId"));
	}

	@Test
	public void anEmptyBodyOrAnUnknownReceiverSendsNothing() throws Exception {
		// Counted at the start so the end can show that nothing was added.
		int before = ui.collection("p2", "playerMails").length();
		List<Point> fields = writeMail();
		ui.type(fields.get(0), "Brenna");
		ui.type(fields.get(1), "Hello");
		// With no body, the send is refused with a message.
		ui.tap(ui.buttons().get(0));
		assertEquals(1, ui.buttons().size()); // the refusal's message
		ui.tap(ui.buttons().get(0));
		// This time the body is filled in, but the receiver is changed to a name the server does
		// not know.
		ui.type(fields.get(2), "Body");
		ui.type(fields.get(0), "Nobody");
		ui.tap(ui.buttons().get(0));
		// This refusal comes only as a toast and leaves the three-button writing screen open,
		// unlike the empty-body message.
		assertEquals(3, ui.buttons().size()); // still writing
		assertEquals(TextUtil.translateCode("收件人不存在"), GameDialogs.toastMessage);
		assertEquals(before, ui.collection("p2", "playerMails").length());
	}

	@Test
	public void aGameMasterMailIsSent() throws Exception {
		List<Point> fields = writeMail();
		ui.type(fields.get(1), "Help");
		ui.type(fields.get(2), "Lost my ship");
		// The second button sends to the game master, so no receiver is typed.
		ui.tap(ui.buttons().get(1));
		assertEquals(1, ui.buttons().size()); // the "sent" message
	}

	@Test
	public void aMailIsReadItsAttachmentTakenAndItIsDeleted() throws Exception {
		// Mail l1 comes with the demo profile and carries an ExpendItem-2 as its attachment.
		PlayerMail mail = (PlayerMail) profile.playerMails.getItemByUID("l1");
		int before = FightReportUtil.getInstance().getItemCount("ExpendItem-2");
		taps.run(() -> GameDialogs.showMailBox(GameView.backCanvas, 1));
		// Opening the first row marks the mail read, which the wait watches for.
		ui.tap(ui.rows().get(0));
		LoggedInGame.await(mail::getHasRead);
		ui.tap(ui.buttons().get(0)); // take the attachment
		assertEquals(1, ui.buttons().size()); // the "taken" message
		// Taking the attachment adds one ExpendItem-2 and clears the mail's itemId on the server,
		// while the mail stays read.
		assertEquals(before + 1, FightReportUtil.getInstance().getItemCount("ExpendItem-2"));
		JSONObject stored = ui.collection("p1", "playerMails").getJSONObject(0);
		assertTrue(stored.getBoolean("hasRead"));
		assertEquals("", stored.getString("itemId"));
		ui.tap(ui.buttons().get(0));
		ui.tap(ui.rows().get(0));
		ui.tap(ui.buttons().get(1)); // delete (no attachment now)
		// Deleting removes l1 from the profile, and p1's stored mails end up empty.
		LoggedInGame.await(() -> profile.playerMails.getItemByUID("l1") == null);
		assertEquals(0, ui.collection("p1", "playerMails").length());
	}

	@Test
	public void aFriendRequestMailIsAnsweredByAddingTheSender() throws Exception {
		// Removing the friendship in both directions first leaves p2's add request as the only
		// step that links the two players.
		ui.actAs("p1", "RemoveFriendAction", new JSONObject().put("friendId", "p2"));
		ui.actAs("p2", "RemoveFriendAction", new JSONObject().put("friendId", "p1"));
		ui.actAs("p2", "AddFriendAction", new JSONObject().put("targetUid", "p1"));
		// Checking mail pulls the request into the profile, and the wait ends when
		// getSortedMails(false) holds exactly one mail.
		CheckMailAction.doCheckMailAction();
		LoggedInGame.await(() -> FightReportUtil.getInstance().getSortedMails(false).length == 1);
		// Box 0 holds the request mail.
		taps.run(() -> GameDialogs.showMailBox(GameView.backCanvas, 0));
		ui.tap(ui.rows().get(0));
		assertEquals(3, ui.buttons().size()); // add, delete, back
		ui.tap(ui.buttons().get(0));
		assertEquals(1, ui.buttons().size()); // the "added" message
		JSONArray friends = ui.collection("p1", "friends");
		// The newest friend entry stored for p1 is p2.
		assertEquals("p2", friends.getJSONObject(friends.length() - 1).getString("friendId"));
	}

	@Test
	public void anEndedFightReportReplaysInTheBattleViewer() throws Exception {
		PlayerHero hero = (PlayerHero) profile.playerHeros.getItemAt(0);
		// The fight begins and ends on a thread of its own because these actions wait for their
		// replies, while await keeps the main looper running.
		Thread fight = new Thread(() -> {
			FightBeginPVPAction.doNormalPVPBeginAction("p2", new PlayerHero[] { hero });
			// The fight ended is the profile's first PVP fight, which the begin action has just
			// added.
			FightEndPVPAction.doFightEndPVPAction(profile.fightPVPs.getItemAt(0).getUid(), false);
		});
		fight.start();
		LoggedInGame.await(() -> !fight.isAlive());
		taps.run(() -> GameDialogs.showFightMessages(GameView.backCanvas));
		// Tapping the report starts the battle viewer; BattleScene.running is cleared at the end
		// so it does not carry over into other tests.
		ui.tap(ui.rows().get(0));
		LoggedInGame.await(() -> BattleScene.running);
		// The viewer shows the very report object the profile holds.
		assertSame(profile.fightPVPs.getItemAt(0), GameLoop.battleScene.item);
		BattleScene.running = false;
	}

	@Test
	public void aWorldNoticeReachesTheOtherPlayer() throws Exception {
		taps.run(() -> GameDialogs.showNoticeList(GameView.backCanvas));
		// The third button takes the typed text and sends it as a world notice.
		ui.type(ui.buttons().get(2), "Fair winds");
		assertEquals(1, ui.buttons().size()); // the "sent" message
		// The notice is found among p2's messages on the server.
		assertTrue(ui.messagesOf("p2").contains("Fair winds"));
	}

	@Test
	public void aPrivateMessageShowsInTheChatAndASecondOneWaits() throws Exception {
		taps.run(() -> GameDialogs.showPlayerInfo("p2", true, "f1"));
		// The card's third button sends the typed text to p2 as a private message.
		ui.type(ui.buttons().get(2), "Ahoy");
		assertEquals(5, ui.buttons().size()); // the card again
		assertTrue(ui.messagesOf("p2").contains("Ahoy"));
		// The chat line names the sender and the receiver, joined by the translated word between
		// them.
		assertTrue(IslandScene.chatLines.toString().contains("Aldric" + TextUtil.translateCode("对") + "Brenna"));
		// A second message sent at once is refused: only a message shows and InputDialog does not
		// start editing.
		ui.tap(ui.buttons().get(2));
		assertEquals(1, ui.buttons().size()); // too soon: the message, and no text view
		assertFalse(InputDialog.editing);
	}
}
