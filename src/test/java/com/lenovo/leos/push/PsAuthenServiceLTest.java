package com.lenovo.leos.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Lenovo token path the game's LenovoAuthTask takes (realm auth.game.example), against the
 * account server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PsAuthenServiceLTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Keeps the one answer. */
    static class Answer implements PsAuthenServiceL.OnAuthenListener {
        final CountDownLatch done = new CountDownLatch(1);
        boolean success;
        String token;

        public void onFinished(boolean succ, String msg) {
            success = succ;
            token = msg;
            done.countDown();
        }
    }

    private Answer stData() throws InterruptedException {
        Answer answer = new Answer();
        PsAuthenServiceL.getStData(context, "auth.game.example", answer, false);
        assertTrue(answer.done.await(5, TimeUnit.SECONDS));
        return answer;
    }

    @Test
    public void knownUserGetsTokenAndKeepsItCached() throws Exception {
        assertEquals(0, PsUserServerToolkitL.registerAccount(context, "secret1", "", "", "alice@example.com"));
        PsUserServerToolkitL.loginUser(context, "alice@example.com", "secret1");
        Answer first = stData();
        assertTrue(first.success);
        assertTrue(first.token.endsWith("-alice@example.com"));
        assertEquals(first.token, stData().token);
    }

    @Test
    public void wrongPasswordIsRefusedAndTheMissingLoginDialogAnswers() throws Exception {
        PsUserServerToolkitL.registerAccount(context, "secret2", "", "", "bob@example.com");
        assertEquals("USS-0101", PsUserServerToolkitL.loginUser(context, "bob@example.com", "wrong"));
        assertEquals(PsAuthenServiceL.LENOVOUSER_OFFLINE, PsAuthenServiceL.getStatus(context));
        Answer answer = stData();
        assertEquals(false, answer.success);
        assertEquals("cancel", answer.token);
    }
}
