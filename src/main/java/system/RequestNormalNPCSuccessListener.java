/*
 * Success callback for RequestNormalNPCAction: it applies the user update through the
 * FightReportUtil instance field, refreshes the current scene when one exists, and then marks the
 * GameDialogs loading state as finished and successful.
 */
package system;

import com.dorrano.event.IEventListener;

class RequestNormalNPCSuccessListener implements IEventListener
{

    RequestNormalNPCSuccessListener(final RequestNormalNPCAction action)
    {

        this.action = action;

    }

    final RequestNormalNPCAction action;

    @Override
    public void performEvent(final com.dorrano.event.DorraNoEvent event)
    {

        gameEngine.FightReportUtil.instance.handleUserUpdate(event,0);
      
        // With no current scene the refresh is skipped, but the loading flags are still set.
        if(gameEngine.GameLoop.currentScene!=null)
        {
        	gameEngine.GameLoop.currentScene.refresh();
        }
        gameEngine.GameDialogs.loadingSucceeded = true;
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
