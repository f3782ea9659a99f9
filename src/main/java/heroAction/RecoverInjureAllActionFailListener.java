/*
 * Handles a failed recover-injure-all action the same way the single recover listener does:
 * performEvent shows the event message as the title and prints the failure and its reason. With
 * the UI locked, it waits for an ItemsLoadManager to load the player's hero collection, then marks
 * loading finished and unsuccessful.
 */
package heroAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.ItemsLoadManager;

class RecoverInjureAllActionFailListener implements IEventListener {

	final RecoverInjureAllAction	recoverInjureAllAction;
    
    RecoverInjureAllActionFailListener(final RecoverInjureAllAction recoverInjureAllAction) {
        this.recoverInjureAllAction = recoverInjureAllAction;
    }
    
    @Override
    public void prePerformEvent(DorraNoEvent event) {

    }

    @Override
    public void performEvent(DorraNoEvent event) {

        // Throws ClassCastException if the event is not an ActionEvent.
        ActionEvent ae = (ActionEvent) event;
        GameDialogs.setCurrentTitle(ae.getMessage());
        System.out.println(this.getClass().getName() + "失败");
        System.out.println(this.getClass().getName() + " 失败原因: " + ae.getMessage());
        ItemsCollection[] managedCollections = new ItemsCollection[] { GameLoop.getInstance().userProfile.playerHeros };
        ItemsLoadManager loadManager = new ItemsLoadManager(managedCollections);
        GameDialogs.setUiLocked(true);
        boolean bLoadResult = loadManager.waitForLoad("英雄信息加载中……");
        GameDialogs.setInputLocked(bLoadResult);
        // The failure flag is written before loadingActive is cleared, so it is in place when
        // loading stops.
        GameDialogs.loadingSucceeded = false;
        GameDialogs.loadingActive = false;
    
    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {

    }

}
