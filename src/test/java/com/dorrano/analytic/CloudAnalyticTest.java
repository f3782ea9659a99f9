package com.dorrano.analytic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;

import com.dorrano.analytic.sender.HeartbeatService;
import com.dorrano.core.Config;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;

/**
 * An event goes to the analytics target, here the game server stand-in.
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

    @Test
    public void eventIsPostedToTheTarget() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, HeartbeatService.class),
                Robolectric.setupService(HeartbeatService.class).onBind(null));
        CloudAnalytic analytic = CloudAnalytic.instance();
        analytic.setGameAppid("dragonkingdom");
        analytic.update(activity);
        analytic.trackEvent(activity, "count", "QUIT", "125900", "", "", "", "", 1);
        JSONObject quit = null;
        for (int i = 0; i < 100 && quit == null; i++) {
            Thread.sleep(50);
            for (int r = 0; r < server.reports.length(); r++)
                if ("QUIT".equals(server.reports.getJSONObject(r).getJSONObject("stats").getJSONObject("data").optString("category")))
                    quit = server.reports.getJSONObject(r);
        }
        assertEquals("dragonkingdom", quit.getJSONObject("params").getString("appid"));
        assertEquals("125900", quit.getJSONObject("stats").getJSONObject("data").getString("action"));
    }
}
