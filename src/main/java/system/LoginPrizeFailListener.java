/*
 * Failure callback for LoginPrizeAction: it prints the failure message, reloads the player's owned
 * items through an ItemsLoadManager, locks the UI and sets the input lock from the load wait, then
 * marks the shared loading flags as finished and failed.
 */
package system;

import com.dorrano.event.IEventListener;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

/**
 * 说明-处理得失败的事件
 */
class LoginPrizeFailListener implements IEventListener
{

    LoginPrizeFailListener(final LoginPrizeAction action)
    {

        this.action = action;

    }

    final LoginPrizeAction action;

    @Override
    public void performEvent(final com.dorrano.event.DorraNoEvent event)
    {
        final ActionEvent failEvent = (ActionEvent) event;
        System.out.println(getClass().getName() + "失败");
        System.out.println(getClass().getName() + " 失败原因: " + failEvent.getMessage());
        // 加载玩家装备物品
        final ItemsCollection[] ics =
        { gameEngine.GameLoop.getInstance().userProfile.playerItems };
    
        // The manager is built over a one-element array that holds only userProfile.playerItems.
        final gameEngine.ItemsLoadManager ilm = new gameEngine.ItemsLoadManager(ics);
        // 加载等待
        gameEngine.GameDialogs.setUiLocked(true);
        // Whatever waitForLoad returns goes straight to setInputLocked, while the UI lock on the
        // line above is set to true unconditionally.
        gameEngine.GameDialogs.setInputLocked(ilm.waitForLoad("物品信息加载中……"));
        gameEngine.GameDialogs.loadingSucceeded = false;
        gameEngine.GameDialogs.loadingActive = false;
     
    }

    @Override
    public void postPerformEvent(final com.dorrano.event.DorraNoEvent event)
    {

    }

    @Override
    public void prePerformEvent(final com.dorrano.event.DorraNoEvent event)
    {

    }
}
