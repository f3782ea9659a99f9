/*
 * Failure callback for SendPersonalMessageAction: it prints the failure message, shows the user a
 * fixed translated notice that the send failed, and marks the GameDialogs loading state as
 * finished and failed.
 */
package system;

import com.dorrano.event.IEventListener;
import com.dorrano.users.actions.ActionEvent;

import app.common.TextUtil;

/**
 * 说明-处理得失败的事件
 */
class SendPersonalMessageFailListener implements IEventListener
{

    SendPersonalMessageFailListener(final SendPersonalMessageAction action)
    {

        this.action = action;

    }

    final SendPersonalMessageAction action;

    @Override
    public void performEvent(final com.dorrano.event.DorraNoEvent event)
    {

        final ActionEvent failEvent = (ActionEvent) event;
        System.out.println(getClass().getName() + "失败");
        System.out.println(getClass().getName() + " 失败原因: " + failEvent.getMessage());
   // The shown text ignores the event's own message: it is always the same string, passed through
   // TextUtil.translateCode.
   gameEngine.GameDialogs.showMessage2(TextUtil.translateCode(new String[]
        { "对方已下线或者网络连接问题，发送失败" }));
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
