/*
 * After a successful password reset, logs and sets loadingSucceeded true and loadingActive false.
 * The fail listener clears both flags, so loadingSucceeded tells the outcomes apart once loading
 * ends.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import app.common.Logger;
import gameEngine.GameDialogs;

class FindPasswordSuccessListener implements IEventListener {
    @Override
    public void prePerformEvent(DorraNoEvent event) {

    }

    @Override
    public void performEvent(DorraNoEvent event) {
        Logger.error("action","FindPasswordService success");
        GameDialogs.loadingSucceeded = true;
        GameDialogs.loadingActive = false;
    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {

    }

}
