/*
 * Handles a failed hero flush action: performEvent shows the event message as the title, prints
 * the failure, and waits for an ItemsLoadManager to load items, buildings and tavern heroes with
 * the UI locked. It then uses three static members of HeroFlushAction. resetJiuguan runs only
 * after a successful load, the shared loading flags change only when isAsynchronous is false, and
 * isWaiting is cleared every time.
 */
package heroAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.ItemsLoadManager;
import model.user.UserProfile;

class HeroFlushActionFailListener implements IEventListener {

	final HeroFlushAction	heroFlushAction;
    
    HeroFlushActionFailListener(final HeroFlushAction heroFlushAction) {
        this.heroFlushAction = heroFlushAction;
    }
    
    @Override
    public void prePerformEvent(DorraNoEvent event) {

    }

    @Override
    public void performEvent(DorraNoEvent event) {

        ActionEvent ae = (ActionEvent) event;
        GameDialogs.setCurrentTitle(ae.getMessage());
        System.out.println(this.getClass().getName() + "失败");
        System.out.println(this.getClass().getName() + " 失败原因: " + ae.getMessage());
        final UserProfile up = GameLoop.getInstance().userProfile;
        ItemsCollection[] managedCollections = new ItemsCollection[] { up.playerItems, up.playerBuildings, up.tavernHeros };
        ItemsLoadManager loadManager = new ItemsLoadManager(managedCollections);
        GameDialogs.setUiLocked(true);
        boolean bLoadResult = loadManager.waitForLoad("物品、建筑、酒馆信息加载中……");
        GameDialogs.setInputLocked(bLoadResult);
        // The reset runs only when the load reported true; a failed load leaves that state
        // untouched.
        if (bLoadResult) {
            HeroFlushAction.resetJiuguan();
        }
        // In asynchronous mode the GameDialogs loading flags are left alone.
        if (!HeroFlushAction.isAsynchronous) {
            GameDialogs.loadingSucceeded = false;
            GameDialogs.loadingActive = false;
        }
        // Cleared on every path, whatever the load result or mode.
        HeroFlushAction.isWaiting = false;
    
    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {

    }

}
