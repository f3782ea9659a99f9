/*
 * Callback for the authentication request that LenovoAuthTask starts. It shows a timed result
 * message, sets the game loop's platformId to the token on success or to null on failure, and
 * clears platformWaiting in both cases.
 */
package gameEngine;

import com.lenovo.leos.push.PsAuthenServiceL;

class LenovoAuthListener implements PsAuthenServiceL.OnAuthenListener {
    final LenovoAuthTask owner;

    LenovoAuthListener(LenovoAuthTask owner) {
        this.owner = owner;
    }

    public void onFinished(boolean success, String token) {
        System.out.println("paramBoolean= " + success);
        // Logs only whether a token arrived, masking its value.
        System.out.println("paramString= " + (token != null ? "***" : null));
        if (success) {
            GameDialogs.showTimedMessage("联想帐号验证成功,正在进入游戏", 5);
            GameLoop.getInstance().platformId = token;
        } else {
            GameDialogs.showTimedMessage("联想帐号验证失败", 5);
            GameLoop.getInstance().platformId = null;
        }
        GameLoop.platformWaiting = false;
    }
}
