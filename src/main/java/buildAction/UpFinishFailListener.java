/*
 * Handles a failed upgrade-finish reply. It logs the event data and the reason, shows the message
 * as the dialog title, and calls GameLoop.markLoaded(1). It then clears upgradeFinished and moves
 * the building's stored finish time forward. It does not change the GameDialogs loading flags.
 */
package buildAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;

class UpFinishFailListener implements IEventListener {
    final BuildingUpFinishAction action;

    UpFinishFailListener(final BuildingUpFinishAction action) {
        this.action = action;
    }

    @Override
    public void performEvent(DorraNoEvent dorraNoEvent) {
        ActionEvent evt = (ActionEvent) dorraNoEvent;
        // The Integer branch only adds an extra log line; the data is printed again below whatever
        // its type.
        if (dorraNoEvent.getData() instanceof Integer) {
            final int typeInt = (Integer) dorraNoEvent.getData();
            System.out.println("超时错误int=  " + typeInt);
        }
        System.out.println("evt.getData()= " + dorraNoEvent.getData());
        GameDialogs.setCurrentTitle(evt.getMessage());
        GameLoop.markLoaded(1);
        System.out.println(getClass().getName() + "  升级完成失败!!!!");
        System.out.println(getClass().getName() + " 失败原因: " + evt.getMessage());

        // Together with the next line, the finish time grows by 10 on each failure, so for example
        // 1000 becomes 1010, and two failures in a row make it 1020.
        this.action.playerBuildingLogic.upgradeFinished = false;
        // 推迟完成时间，稍后再检查
        this.action.playerBuildingLogic.building.setUpFinishTime(this.action.playerBuildingLogic.building.getUpFinishTime() + 10L);
    }

    @Override
    public void postPerformEvent(DorraNoEvent e) {

    }

    @Override
    public void prePerformEvent(DorraNoEvent e) {

    }
}
