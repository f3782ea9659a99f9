/*
 * Tests the net game manager's login and pay flows, with the test itself acting as the plugin app
 * through Robolectric's started-activity and result shadows. setUp builds a GameActivity, puts it
 * in the static instance and activity fields, and sets a new TxNetGameManager as the global
 * manager. installPlugin adds a package with the plugin's name to the shadow package manager. With
 * it, login starts the plugin; without it, login starts InstallActivity. Answers go back with
 * receiveResult as if the started activity had finished, and tearDown clears extraParams, which a
 * successful login writes.
 */
package com.tx.shnetgame.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import account.LoginManager;
import account.PayManager;

import com.dorrano.core.Config;

import gameEngine.GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

/**
 * QQ login and pay through the QQ plugin app, which the test plays; its answers reach the game
 * through GameActivity.onActivityResult. A login's sid goes into the requests; a pay comes back
 * unpaid; without the plugin the install offer is declined.
 */
@RunWith(RobolectricTestRunner.class)
public class TxNetGameManagerTest {
    private GameActivity game;

    @Before
    public void setUp() {
        // get() without setup() leaves the activity uncreated; the tests need only its start and
        // result handling.
        game = GameActivity.instance = GameActivity.activity = Robolectric.buildActivity(GameActivity.class).get();
        GameActivity.netGameManager = new TxNetGameManager(game, true);
    }

    @After
    public void tearDown() {
        Config.setConfig("extraParams", null);
    }

    private void installPlugin() {
        PackageInfo plugin = new PackageInfo();
        // The manager looks for this package name, so a package under any other name does not
        // count as installed.
        plugin.packageName = "com.tencent.wapgame.shnetgame.android";
        shadowOf(game.getPackageManager()).installPackage(plugin);
    }

    /** LoginManager.login's steps on a screen that takes the plugin's own login page. */
    private ShadowActivity.IntentForResult login() {
        game.prepareLogin();
        GameActivity.netGameManager.Login("YOUR_GAME_ID", "YOUR_GAME_ID", 0);
        // The next activity started for a result is the plugin's login page, or InstallActivity
        // when no plugin is installed.
        return shadowOf(game).getNextStartedActivityForResult();
    }

    @Test
    public void loginResultGivesTheSidToTheRequests() {
        installPlugin();
        ShadowActivity.IntentForResult started = login();
        // The game id given to Login reaches the plugin as the "cpid" extra.
        assertEquals("YOUR_GAME_ID", started.intent.getStringExtra("cpid"));
        // A login-succeed state with uid "qq-1" and sid "s-1" is what the plugin would return.
        shadowOf(game).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putExtra("pay_state", TxNetGameManager.RESULT_LOGIN_SUCCEED)
                .putExtra("game_uid", "qq-1").putExtra("game_sid", "s-1"));
        assertTrue(LoginManager.waitForLoginResult());
        assertEquals("qq-1", LoginManager.uid);
        // The sid is kept as "sid=s-1" in extraParams, which the comment above the class says goes
        // into requests.
        assertEquals("sid=s-1", Config.getConfig("extraParams"));
    }

    @Test
    public void loginWithoutPluginOffersInstallAndCancelEndsTheLoginUnsuccessfully() {
        ShadowActivity.IntentForResult started = login();
        // Without the plugin installed, the login starts InstallActivity instead.
        assertEquals(InstallActivity.class.getName(), started.intent.getComponent().getClassName());
        InstallActivity install = Robolectric.buildActivity(InstallActivity.class, started.intent).setup().get();
        // The negative button declines the install offer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the looper lets the click's handling finish and set the install activity's
        // result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The install activity's own result code and intent are passed back to the game.
        shadowOf(game).receiveResult(started.intent, shadowOf(install).getResultCode(), shadowOf(install).getResultIntent());
        assertEquals(TxNetGameManager.RESULT_INSTALL_CANCEL, GameActivity.netGameManager.getState());
        // The manager's state becomes install-cancel, and the login ends unsuccessfully.
        assertFalse(LoginManager.waitForLoginResult());
    }

    @Test
    public void qbPayGoesToPluginAndComesBackUnpaid() {
        installPlugin();
        // Pays a count of 3 with link id "link-7", which must reach the plugin's intent.
        PayManager.payWithQb(3, "link-7");
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        // The count arrives as the string "3", not as a number.
        assertEquals("3", started.intent.getStringExtra("goodcount"));
        assertEquals("link-7", started.intent.getStringExtra("linkid"));
        // The plugin answers with the error state and empty uid and sid, and the manager keeps
        // that state.
        shadowOf(game).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putExtra("pay_state", TxNetGameManager.RESULT_QB_ERROR).putExtra("game_uid", "").putExtra("game_sid", ""));
        assertEquals(TxNetGameManager.RESULT_QB_ERROR, GameActivity.netGameManager.getState());
    }
}
