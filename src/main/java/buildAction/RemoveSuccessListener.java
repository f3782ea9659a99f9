/*
 * Handles a successful remove reply. It passes the event to FightReportUtil with mode 2, detaches
 * the building's actor from its owner, refreshes building resources for lower types only, and
 * marks dialog loading as succeeded.
 */
package buildAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class RemoveSuccessListener implements IEventListener {
    final BuildingRemoveAction action;

    RemoveSuccessListener(final BuildingRemoveAction action) {
        this.action = action;
    }

    @Override
    public void performEvent(DorraNoEvent dorraNoEvent) {
        FightReportUtil.getInstance().handleUserUpdate(dorraNoEvent, 2);


        System.out.println(getClass().getName() + " 拆除成功!!!!");

        // The building logic's linkActor and that actor's owner must both be non-null here, or
        // this call throws before the loading flags are set.
        this.action.playerBuildingLogic.linkActor.owner.removeActor(this.action.playerBuildingLogic.linkActor);


        // For example, type 10 triggers a resource update while type 11 does not.
        if (this.action.playerBuildingLogic.buildingType < 11) {
            FightReportUtil.getInstance().updateBuildingResources(this.action.playerBuildingLogic.building);
        }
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
