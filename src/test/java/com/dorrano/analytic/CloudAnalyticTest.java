/*
 * Points both the analytics target and the gateway at a GameServer on a free port and resets the
 * CloudAnalytic singleton around each test. The test waits first for the register check's report
 * and then, under policy 1, for a tracked event to reach the server while its report file
 * disappears. After each test, tearDown stops any periodic sender threads and the server.
 */
package com.dorrano.analytic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import app.account.UsernameAvailableService;

import com.dorrano.analytic.sender.HeartbeatService;
import com.dorrano.analytic.utils.Xutils;
import com.dorrano.core.Config;

import java.io.File;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gameEngine.GameActivity;

import standin.GameServer;

/**
 * Events go to the analytics target, here the game server stand-in: at once under report policy
 * 0 (the register check's event, sent before the analytics start), else kept in a file until the
 * periodic batch is accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudAnalyticTest {
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        server = GameServer.start(0);
        Config.setConfig("xa_target", "http://127.0.0.1:" + server.getPort() + "/");
        Config.setConfig("gateway", "http://127.0.0.1:" + server.getPort() + "/");
        // Clearing the singleton makes instance() build a new one with this test's config.
        CloudAnalytic._instance = null;
    }

    @After
    public void tearDown() {
        // The periodic batch would go on posting to the main looper, into a later test's set-up too.
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread instanceof PeriodicSendThread)
                thread.interrupt();
        CloudAnalytic._instance = null;
        server.stop();
        Config.setConfig("gateway", null);
    }

    private JSONObject received(String category) throws Exception {
        // Returns the first received report whose stats.data.category matches, or null when none
        // does.
        for (int r = 0; r < server.reports.length(); r++)
            if (category.equals(server.reports.getJSONObject(r).getJSONObject("stats").getJSONObject("data").optString("category")))
                return server.reports.getJSONObject(r);
        return null;
    }

    @Test
    public void eventIsPostedAtOnceOrKeptForTheNextBatch() throws Exception {
        // Stores the built activity in both static GameActivity fields; the INTERNET grant and the
        // HeartbeatService binding are set up before the analytics start.
        GameActivity activity = GameActivity.instance = GameActivity.activity = Robolectric.buildActivity(GameActivity.class).get();
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, HeartbeatService.class),
                Robolectric.setupService(HeartbeatService.class).onBind(null));
        CloudAnalytic analytic = CloudAnalytic.instance();
        analytic.setGameAppid("dragonkingdom");
        analytic.time_span = 1;
        UsernameAvailableService.checkUsernameAvailable("newcomer");
        // Waits up to 100 rounds of 50 ms, about 5 seconds, idling the main looper each round so
        // that work posted to it runs.
        for (int i = 0; i < 100 && received("REGISTER") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("dragonkingdom", received("REGISTER").getJSONObject("params").getString("appid"));
        assertEquals("REGISTER_ACCOUNT", received("REGISTER").getJSONObject("stats").getJSONObject("data").getString("action"));

        analytic.update(activity);

        // Policy 1 keeps the event in the report file, so the loop ends only once the server holds
        // the event and the file is gone.
        XA.getInstance().setPolicy(1, activity);
        analytic.trackEvent(activity, "count", "LATER", "1", "", "", "", "", 1);
        File kept = activity.getFileStreamPath(Xutils.REPORT_FILE);
        for (int i = 0; i < 100 && !(received("LATER") != null && !kept.exists()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(received("LATER"));
        assertFalse(kept.exists());
    }
}
