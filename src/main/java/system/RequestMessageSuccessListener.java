/*
 * Success callback for RequestMessageAction: it applies the event's user update through
 * FightReportUtil and then clears GameState.flagV, the same flag the failure listener clears, so
 * flagV ends false whichever listener handles the result.
 */
package system;

import com.dorrano.event.IEventListener;

class RequestMessageSuccessListener implements IEventListener
{

    RequestMessageSuccessListener(final RequestMessageAction action)
    {

        this.action = action;

    }

    final RequestMessageAction action;

    @Override
    public void performEvent(final com.dorrano.event.DorraNoEvent event)
    {

        gameEngine.FightReportUtil.getInstance().handleUserUpdate(event,0);
        System.out.println(getClass().getName() + "成功");
        gameEngine.GameState.flagV = false;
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
