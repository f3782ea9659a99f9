/*
 * Runnable that requests authentication data for the game activity, with a LenovoAuthListener
 * receiving the result.
 */
package gameEngine;

import com.lenovo.leos.push.PsAuthenServiceL;

class LenovoAuthTask implements Runnable {
    public void run() {
        PsAuthenServiceL.getStData(GameActivity.activity, "auth.game.example", new LenovoAuthListener(this),
                false);
    }
}
