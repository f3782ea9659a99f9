/*
 * On a successful username check, logs, sets isShopOpen true and clears enabledG, then records an
 * analytics event through CloudAnalytic.
 */
package app.account;

import com.dorrano.analytic.CloudAnalytic;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

class UsernameValidateSuccessListener implements IEventListener {
    @Override
    public void prePerformEvent(DorraNoEvent event) {

    }

    @Override
    public void performEvent(DorraNoEvent event) {
        Logger.error("action","UsernameValidateService success");
        GameDialogs.isShopOpen=true;
        GameDialogs.enabledG=false;
        // Passes the labels count, REGISTER and REGISTER_ACCOUNT with the number 1 to trackEvent,
        // once per successful check.
        CloudAnalytic.instance().trackEvent(GameActivity.activity
                ,"count"
                ,"REGISTER"
                ,"REGISTER_ACCOUNT"
                ,""
                ,""
                ,""
                ,""
                ,1);
    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {

    }

}
