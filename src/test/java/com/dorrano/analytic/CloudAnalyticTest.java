package com.dorrano.analytic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Looper;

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

import standin.GameServer;

/**
 * Events go to the analytics target, here the game server stand-in: at once under report policy
 * 0, else kept in a file until the periodic batch is accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudAnalyticTest {
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        server = GameServer.start(0);
        Config.setConfig("xa_target", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JSONObject received(String category) throws Exception {
        for (int r = 0; r < server.reports.length(); r++)
            if (category.equals(server.reports.getJSONObject(r).getJSONObject("stats").getJSONObject("data").optString("category")))
                return server.reports.getJSONObject(r);
        return null;
    }

    @Test
    public void eventIsPostedAtOnceOrKeptForTheNextBatch() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, HeartbeatService.class),
                Robolectric.setupService(HeartbeatService.class).onBind(null));
        CloudAnalytic analytic = CloudAnalytic.instance();
        analytic.setGameAppid("dragonkingdom");
        analytic.time_span = 1;
        analytic.update(activity);
        analytic.trackEvent(activity, "count", "QUIT", "125900", "", "", "", "", 1);
        for (int i = 0; i < 100 && received("QUIT") == null; i++)
            Thread.sleep(50);
        assertEquals("dragonkingdom", received("QUIT").getJSONObject("params").getString("appid"));
        assertEquals("125900", received("QUIT").getJSONObject("stats").getJSONObject("data").getString("action"));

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
