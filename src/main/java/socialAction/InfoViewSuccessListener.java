/*
 * Handles a successful info-view request. After FightReportUtil processes the event, the String
 * under the data's "view" property is split on '@' and stored in GameDialogs.pendingQuery. The
 * load is then marked succeeded and inactive.
 */
package socialAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;
import app.common.Logger;

class InfoViewSuccessListener implements IEventListener {

    final InfoViewAction action;

    InfoViewSuccessListener(InfoViewAction action) {
        this.action = action;
    }

    @Override
    public void prePerformEvent(DorraNoEvent dorraNoEvent) {

    }

    @Override
    public void performEvent(DorraNoEvent dorraNoEvent) {
        FightReportUtil.getInstance().handleUserUpdate(dorraNoEvent, 0);
        ActionEvent currentActionEvent = (ActionEvent) dorraNoEvent;

        AsObject data = (AsObject) currentActionEvent.getData();
        String rawInfo = (String) data.getProperty("view");
        Logger.error("exception", "rawInfo: " + rawInfo);
        // The regex "\\@" matches a literal '@', and String.split drops trailing empty fields, so
        // "a@@b@" yields ["a", "", "b"].
        String[] rawArray = rawInfo.split("\\@");
        GameDialogs.pendingQuery = rawArray;
        System.out.println(getClass().getName() + "成功");
        GameDialogs.loadingSucceeded = true;
        GameDialogs.loadingActive = false;
    }

    @Override
    public void postPerformEvent(DorraNoEvent dorraNoEvent) {

    }
}
