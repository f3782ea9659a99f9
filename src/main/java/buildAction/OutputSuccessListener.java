/*
 * Handles a successful harvest reply. It passes the event to FightReportUtil with mode 1, sets
 * prosperity for the higher building types, and clears harvested. It marks dialog loading as
 * succeeded only in synchronous mode, then sets BuildingOutputAction.asynchronous back to true.
 */
package buildAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class OutputSuccessListener implements IEventListener {
    final BuildingOutputAction action;


    OutputSuccessListener(final BuildingOutputAction action) {
        this.action = action;
    }

    @Override
    public void performEvent(DorraNoEvent dorraNoEvent) {
        FightReportUtil.getInstance().handleUserUpdate(dorraNoEvent, 1);


        System.out.println(getClass().getName() + "  收获成功!!!!");

        // 设置繁荣度
        if (this.action.playerBuildingLogic.buildingType >= 11) {
            // For example, type 11 or 12 gets prosperity 30, while type 10 keeps its current
            // value.
            this.action.playerBuildingLogic.prosperity = 30;
        }
        this.action.playerBuildingLogic.harvested = false;

        if (!BuildingOutputAction.asynchronous) {
            GameDialogs.loadingSucceeded = true;
            GameDialogs.loadingActive = false;
        }

        // This is the same reset as on the failure path, so each synchronous request has to clear
        // the flag again.
        BuildingOutputAction.asynchronous = true;
    }

    @Override
    public void postPerformEvent(DorraNoEvent e) {

    }

    @Override
    public void prePerformEvent(DorraNoEvent e) {

    }
}
