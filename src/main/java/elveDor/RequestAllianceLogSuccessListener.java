/*
 * On success of RequestAllianceLogAction, this rebuilds GameDialogs.allianceLogs from the
 * "allianceLog" list in the event data. Each entry is parsed from its string form, the list is
 * ordered by getTime, and the result is marked succeeded and not pending.
 */
package elveDor;

import galdaVan.AllianceLog;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.ActionEvent;

import app.common.Logger;
import gameEngine.GameDialogs;

import java.util.List;

class RequestAllianceLogSuccessListener implements IEventListener {
    final RequestAllianceLogAction action;

    RequestAllianceLogSuccessListener (final RequestAllianceLogAction action) {
        this.action = action;
    }

    @Override
    public void performEvent (final DorraNoEvent ev) {
        Logger.error("action", "RequestAllianceLogAction success");
        final AsObject result = (AsObject) ((ActionEvent) ev).getData();
        final List<?> allianceLogs = (List<?>) result.getProperty("allianceLog");
        // Clearing first means the response replaces any earlier list, and a missing "allianceLog"
        // property leaves it empty while still reporting success.
        GameDialogs.allianceLogs.clear();
        if (allianceLogs != null) {
            for (final Object allianceLogObj : allianceLogs) {
                // Each entry is turned into text with toString and handed to the AllianceLog
                // constructor to parse.
                final String allianceLogStr = allianceLogObj.toString();
                final AllianceLog allianceLog = new AllianceLog(allianceLogStr);
                GameDialogs.allianceLogs.add(allianceLog);
            }
        }

        // sort newest first
        for (int i = 0; i < GameDialogs.allianceLogs.size() - 1; i++ ) {
            // This is a bubble pass from the end toward i. With times [5, 9, 7], i=0 swaps 9 and 5
            // to give [9, 5, 7], then i=1 swaps 7 and 5 to give [9, 7, 5]. The strict > keeps
            // equal times in their received order.
            for (int j = GameDialogs.allianceLogs.size() - 1; j > i; j-- ) {
                if (GameDialogs.allianceLogs.get(j).getTime() > GameDialogs.allianceLogs.get(j - 1).getTime()) {
                    final AllianceLog log = GameDialogs.allianceLogs.get(j);
                    GameDialogs.allianceLogs.set(j, GameDialogs.allianceLogs.get(j - 1));
                    GameDialogs.allianceLogs.set(j - 1, log);
                }
            }
        }

        GameDialogs.actionSucceeded = true;
        GameDialogs.actionPending = false;
    }

    @Override
    public void postPerformEvent (final DorraNoEvent arg0) {

    }

    @Override
    public void prePerformEvent (final DorraNoEvent arg0) {

    }

}
