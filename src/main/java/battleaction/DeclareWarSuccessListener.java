/*
 * On a successful war declaration, passes the event to FightReportUtil as a user update and logs.
 * It then sets loadingSucceeded, clears loadingActive and shows a translated confirmation through
 * GameDialogs.showMessage2.
 */
package battleaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import app.common.Logger;
import app.common.TextUtil;
import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class DeclareWarSuccessListener implements IEventListener {

    final DeclareWarAction action;

    DeclareWarSuccessListener(DeclareWarAction action) {
        this.action = action;
    }

    public void performEvent(DorraNoEvent event) {
        FightReportUtil.getInstance().handleUserUpdate(event, 0);
        Logger.error("action", "DeclareWarAction success");
        // The result is set before loadingActive is cleared, the same order every listener here
        // follows.
        GameDialogs.loadingSucceeded = true;
        GameDialogs.loadingActive = false;
        GameDialogs.showMessage2(TextUtil.translateCode(new String[]{"宣战成功"}));
    }

    public void postPerformEvent(DorraNoEvent xingcloudevent) {
    }

    public void prePerformEvent(DorraNoEvent xingcloudevent) {
    }
}
