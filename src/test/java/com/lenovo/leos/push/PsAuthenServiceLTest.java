/*
 * Tests the account token path with a LoggedInGame session logged in as a known user. After
 * registering and logging in an account, GameLoop.waitPlatformAuth must set sceneWaiting and a
 * channelText ending with that account's email, and a later getStData call for the same realm must
 * return that text as the token. After a login with the wrong password, the status must be offline
 * and the wait must end with no text, sceneWaiting false and a toast message. waitPlatformAuth
 * resets both GameLoop statics first and runs the wait through LoggedInGame.onGameThread.
 */
package com.lenovo.leos.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.LoggedInGame;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Lenovo token path as the game takes it: GameLoop.waitPlatformAuth runs LenovoAuthTask (realm
 * auth.game.example) against the account server stand-in, and the token goes to LenovoPidService
 * on the game server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PsAuthenServiceLTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private LoggedInGame game;

    @Before
    public void logIn() throws Exception {
        game = new LoggedInGame("demo", "demo123");
    }

    @After
    public void stop() {
        game.stop();
    }

    /** Keeps the one answer. */
    static class Answer implements PsAuthenServiceL.OnAuthenListener {
        /**
         * Opens on the first onFinished call; the test waits up to five seconds for it.
         */
        final CountDownLatch done = new CountDownLatch(1);
        String token;

        public void onFinished(boolean succ, String msg) {
            // The message is kept whatever succ says, because the test compares it with the token
            // already in channelText.
            token = msg;
            done.countDown();
        }
    }

    private static void waitPlatformAuth() throws InterruptedException {
        // Both statics are reset so the assertions see only what this wait wrote.
        GameLoop.channelText = "";
        GameLoop.sceneWaiting = false;
        // onGameThread returns the lambda's value, and true here means the wait finished on the
        // game thread.
        assertTrue(LoggedInGame.onGameThread(() -> {
            GameLoop.waitPlatformAuth();
            return true;
        }));
    }

    @Test
    public void knownUsersTokenBecomesTheLenovoPidAndStaysCached() throws Exception {
        // The register call must return 0 before the login that follows it.
        assertEquals(0, PsUserServerToolkitL.registerAccount(context, "secret1", "", "", "alice@example.com"));
        PsUserServerToolkitL.loginUser(context, "alice@example.com", "secret1");
        waitPlatformAuth();
        assertTrue(GameLoop.sceneWaiting);
        assertTrue(GameLoop.channelText.endsWith("-alice@example.com"));
        Answer again = new Answer();
        // A second token request for the same realm must give the token already in channelText.
        PsAuthenServiceL.getStData(context, "auth.game.example", again, false);
        assertTrue(again.done.await(5, TimeUnit.SECONDS));
        assertEquals(GameLoop.channelText, again.token);
    }

    @Test
    public void wrongPasswordIsRefusedAndTheMissingLoginDialogEndsTheWaitWithoutPid() throws Exception {
        PsUserServerToolkitL.registerAccount(context, "secret2", "", "", "bob@example.com");
        // A wrong password makes loginUser return an error code string instead of logging in.
        assertEquals("USS-0101", PsUserServerToolkitL.loginUser(context, "bob@example.com", "wrong"));
        assertEquals(PsAuthenServiceL.LENOVOUSER_OFFLINE, PsAuthenServiceL.getStatus(context));
        waitPlatformAuth();
        assertFalse(GameLoop.sceneWaiting);
        // No text is written when no token was obtained.
        assertEquals("", GameLoop.channelText);
        assertEquals("联想帐号验证失败", GameDialogs.toastMessage);
    }
}
