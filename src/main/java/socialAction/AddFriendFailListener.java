/*
 * Handles a failed add-friend result: shows the event message as the dialog title and logs it to
 * standard output. It then builds an ItemsLoadManager over the current user's friends collection
 * and calls waitForLoad with a loading title. Last, it marks the dialog load as failed and
 * inactive.
 */
package socialAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.ItemsLoadManager;

class AddFriendFailListener implements IEventListener {

    final AddFriendAction action;

    AddFriendFailListener(AddFriendAction action) {
        this.action = action;
    }

    @Override
    public void prePerformEvent(DorraNoEvent dorraNoEvent) {

    }

    @Override
    public void performEvent(DorraNoEvent dorraNoEvent) {
        ActionEvent currentActionEvent = (ActionEvent) dorraNoEvent;
        GameDialogs.setCurrentTitle(currentActionEvent.getMessage());

        System.out.println(getClass().getName() + "失败");
        System.out.println(getClass().getName() + " 失败原因: " + currentActionEvent.getMessage());
        // Only the friends collection is reloaded, passed as a one-element array because the
        // ItemsLoadManager constructor takes an array.
        ItemsCollection[] itemsCollections = new ItemsCollection[] {
                GameLoop.getInstance().userProfile.friends
        };
        ItemsLoadManager accessLoadManager = new ItemsLoadManager(itemsCollections);
        String loadingTitle = "好友信息加载中……";
        accessLoadManager.waitForLoad(loadingTitle);
        // Both flags are cleared only after waitForLoad returns, so the failed state is published
        // last.
        GameDialogs.loadingSucceeded = false;
        GameDialogs.loadingActive = false;
    }

    @Override
    public void postPerformEvent(DorraNoEvent dorraNoEvent) {

    }
}
