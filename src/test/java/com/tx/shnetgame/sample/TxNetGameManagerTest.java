package com.tx.shnetgame.sample;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

/**
 * QQ login and pay through the QQ plugin app, which the test plays: without the plugin the
 * install offer is declined; with it, a pay comes back unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class TxNetGameManagerTest {
    private Activity game;
    private TxNetGameManager manager;

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new TxNetGameManager(game, true);
    }

    /** Hands the result the game got back to the manager, as the game's onActivityResult does. */
    private void deliver(Intent result) {
        manager.putResultBundle(result.getExtras());
    }

    @Test
    public void loginWithoutPluginOffersInstallAndCancelAnswersInstallCancel() {
        manager.Login("YOUR_GAME_ID", "YOUR_GAME_ID", 1);
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(InstallActivity.class.getName(), started.intent.getComponent().getClassName());
        InstallActivity install = Robolectric.buildActivity(InstallActivity.class, started.intent).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        deliver(shadowOf(install).getResultIntent());
        assertEquals(TxNetGameManager.RESULT_INSTALL_CANCEL, manager.getState());
        assertEquals("", manager.getUID());
    }

    @Test
    public void qbPayGoesToPluginAndComesBackUnpaid() {
        PackageInfo plugin = new PackageInfo();
        plugin.packageName = "com.tencent.wapgame.shnetgame.android";
        shadowOf(game.getPackageManager()).installPackage(plugin);
        manager.QBPay("cp", "game", "goods", "1", "link-7", 3);
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);
        assertEquals("link-7", started.intent.getStringExtra("linkid"));
        Intent unpaid = new Intent().putExtra("pay_state", TxNetGameManager.RESULT_QB_ERROR)
                .putExtra("game_uid", "").putExtra("game_sid", "");
        deliver(unpaid);
        assertEquals(TxNetGameManager.RESULT_QB_ERROR, manager.getState());
    }
}
