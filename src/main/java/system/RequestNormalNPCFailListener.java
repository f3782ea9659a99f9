/*
 * Failure callback for RequestNormalNPCAction: it writes the failure message to the error log
 * through Logger and marks the GameDialogs loading state as finished and failed.
 */
package system;

import com.dorrano.event.IEventListener;
import com.dorrano.users.actions.ActionEvent;

import app.common.Logger;

/**
 * 说明-处理得失败的事件
 */
class RequestNormalNPCFailListener implements IEventListener
{

    RequestNormalNPCFailListener(final RequestNormalNPCAction action)
    {

        this.action = action;

    }

    final RequestNormalNPCAction action;

    @Override
    public void performEvent(final com.dorrano.event.DorraNoEvent event)
    {
    	// The inline cast means a non-ActionEvent throws before either loading flag is cleared.
    	Logger.error("action", "RequestNormalNPCAction fail reason: "+((ActionEvent) event).getMessage());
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
