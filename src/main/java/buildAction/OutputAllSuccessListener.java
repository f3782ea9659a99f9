/*
 * Handles a successful output-all reply. It passes the event to FightReportUtil's user-update
 * handler with mode 0, then marks the shared dialog loading as finished and succeeded. No building
 * logic state is changed.
 */
package buildAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class OutputAllSuccessListener implements IEventListener {
    final BuildingOutputAllAction action;

    OutputAllSuccessListener(final BuildingOutputAllAction action) {
        this.action = action;
    }

    @Override
    public void performEvent(DorraNoEvent e) {
        FightReportUtil.getInstance().handleUserUpdate(e, 0);


        // These casts require the event to be an ActionEvent whose data is an AsObject holding an
        // AsObject under "user"; otherwise a ClassCastException ends the method before the loading
        // flags are set.
        ActionEvent aevt = (ActionEvent) e;
        AsObject eo = (AsObject) aevt.getData();
        AsObject ao = (AsObject) eo.getProperty("user");

        System.out.println(getClass().getName() + "成功");
        GameDialogs.loadingSucceeded = true;
        GameDialogs.loadingActive = false;
    }

    @Override
    public void postPerformEvent(DorraNoEvent e) {

    }

    @Override
    public void prePerformEvent(DorraNoEvent e) {

    }
}
