/*
 * Failure callback for LoginAfterDataAction: it marks the current scene's data as not ready,
 * prints the failure message and clears the action's static isWaiting flag, so the waiting state
 * does not stay set after a failed request.
 */
package system;

import com.dorrano.event.IEventListener;
import com.dorrano.users.actions.ActionEvent;

/**
 * 说明-处理得失败的事件
 */
class LoginAfterDataFailListener implements IEventListener
{

    LoginAfterDataFailListener(final LoginAfterDataAction action)
    {

        this.action = action;

    }

    final LoginAfterDataAction action;

    @Override
    public void performEvent(final com.dorrano.event.DorraNoEvent event)
    {
        // This runs before the cast on the next line, so the scene is marked not ready even if
        // that cast throws.
        gameEngine.GameLoop.currentScene.dataReady=false;
        final ActionEvent failEvent = (ActionEvent) event;

        System.out.println(getClass().getName() + "失败");
        System.out.println(getClass().getName() + " 失败原因: " + failEvent.getMessage());
        // isWaiting=false
        LoginAfterDataAction.isWaiting = false;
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
