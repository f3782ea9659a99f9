/*
 * On a failed username check, logs the TaskEvent message and sets isShopOpen and enabledG false.
 * The success listener sets isShopOpen true, so that flag carries the result.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.base.TaskEvent;

import app.common.Logger;
import gameEngine.GameDialogs;

class UsernameValidateFailListener implements IEventListener {
    @Override
    public void prePerformEvent(DorraNoEvent event) {

    }

    @Override
    public void performEvent(DorraNoEvent event) {
        Logger.error("action","UsernameValidateService fail reason: "+((TaskEvent)event).message);
        GameDialogs.isShopOpen=false;
        GameDialogs.enabledG=false;
    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {

    }

}
