/*
 * Handles a failed item use. It shows the event's message as the dialog title and logs it. It then
 * reloads the player's item and profile collections while blocking and clears both loading flags.
 */
package itemaction;

import app.common.Logger;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.ItemsLoadManager;

import model.user.UserProfile;

/**
 * 使用道具失败时执行
 */
class UseItemFailListener implements IEventListener {

    final UseItemAction useItemAction;

    UseItemFailListener(UseItemAction useItemAction) {
        this.useItemAction = useItemAction;
    }

    @Override
    public void performEvent(DorraNoEvent event) {

        // The cast throws ClassCastException if any other event type is delivered here.
        ActionEvent actionEvent = (ActionEvent) event;
        // Show error
        GameDialogs.setCurrentTitle(actionEvent.getMessage());

        Logger.error("action", "UseItemAction fail reason: " + actionEvent.getMessage());

        UserProfile profile = GameLoop.getInstance().userProfile;
        // Reload inventory
        ItemsCollection playerItems = profile.playerItems;
        ItemsCollection profiles = profile.profiles;

        // Both collections of the current profile are reloaded together, so the inventory is
        // refreshed after the failed use.
        ItemsLoadManager itemsLoadManager = new ItemsLoadManager(new ItemsCollection[]{playerItems, profiles});

        // Input is locked before waitForLoad, which blocks with the given loading text until both
        // collections load. Its result is then passed on.
        GameDialogs.setUiLocked(true);
        boolean result = itemsLoadManager.waitForLoad("物品信息加载中……");
        GameDialogs.setInputLocked(result);

        // loadingSucceeded ends false here and true in the success listener; both listeners clear
        // loadingActive.
        GameDialogs.loadingSucceeded = false;
        GameDialogs.loadingActive = false;

    }

    @Override
    public void prePerformEvent(DorraNoEvent event) {
    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {
    }
}
