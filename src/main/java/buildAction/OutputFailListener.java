/*
 * Handles a failed harvest reply for one building. It logs the reason, shows it as the dialog
 * title and clears the building logic's harvested flag. In synchronous mode it locks the UI,
 * reloads the player's buildings and items, and for two item ids rebinds the logic to the reloaded
 * building with the same item id on the same island. In asynchronous mode it only calls
 * GameLoop.markLoaded(1). In every case it ends by setting the static
 * BuildingOutputAction.asynchronous flag back to true.
 */
package buildAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.ItemsLoadManager;

import model.item.cn.x6game.business.building.PlayerBuilding;
import model.user.UserProfile;

class OutputFailListener implements IEventListener {
    final BuildingOutputAction action;


    OutputFailListener(final BuildingOutputAction action) {
        this.action = action;
    }

    @Override
    public void performEvent(DorraNoEvent e) {
        ActionEvent evt = (ActionEvent) e;
        // Event data is logged only when it is an Integer; data of any other type is ignored.
        if (e.getData() instanceof Integer) {
            final int typeInt = (Integer) e.getData();
            System.out.println("超时错误int=  " + typeInt);
        }
        GameDialogs.setCurrentTitle(evt.getMessage());
        System.out.println(getClass().getName() + "  收获失败!!!!");
        System.out.println(getClass().getName() + " 失败原因: " + evt.getMessage());
        this.action.playerBuildingLogic.harvested = false;

        if (!BuildingOutputAction.asynchronous) {
            final UserProfile p = GameLoop.getInstance().userProfile;
            // One ItemsLoadManager loads both collections, so a single wait covers buildings and
            // items together.
            ItemsCollection[] cs = new ItemsCollection[2];
            cs[0] = p.playerBuildings;                                  //更新P_BUILDING状态
            cs[1] = p.playerItems;
            final ItemsLoadManager loader = new ItemsLoadManager(cs);
            GameDialogs.setUiLocked(true);
            // The rebind below runs only when waitForLoad returns true; on false the logic keeps
            // its old building object.
            boolean loadOK = loader.waitForLoad("建筑、物品信息加载中……");
            // 重新关联同一岛屿上的同类建筑
            if (loadOK) {
                String buildItem = this.action.playerBuildingLogic.building.getItemId();
                // Only these two item ids are rebound; for any other item id the logic keeps its
                // current building.
                if (buildItem.equals("Building-7")
                    || buildItem.equals("Building-6")) {
                    String islandID = this.action.playerBuildingLogic.building.getIslandId();
                    // The loop does not stop at a match, so if several buildings share the item id
                    // and island, the last one in collection order is the one bound.
                    for (int i = 0; i < GameLoop.getInstance().userProfile.playerBuildings.size(); i++) {
                        PlayerBuilding building = (PlayerBuilding) GameLoop.getInstance().userProfile.playerBuildings.getItemAt(i);
                        if (building.getItemId().equals(buildItem) && building.getIslandId().equals(islandID)) {
                            this.action.playerBuildingLogic.setBuilding(building);
                        }
                    }
                }
            }

            // The input lock takes the load result: true after a successful reload, false after a
            // failed one.
            GameDialogs.setInputLocked(loadOK);
        } else {
            GameLoop.markLoaded(1);
        }

        // In asynchronous mode the shared loading flags are left unchanged.
        if (!BuildingOutputAction.asynchronous) {
            GameDialogs.loadingSucceeded = false;
            GameDialogs.loadingActive = false;
        }

        // Because the flag is reset after every reply, a caller that wants the synchronous path
        // must clear it again before each request.
        BuildingOutputAction.asynchronous = true;
    }

    @Override
    public void postPerformEvent(DorraNoEvent e) {

    }

    @Override
    public void prePerformEvent(DorraNoEvent e) {

    }
}
