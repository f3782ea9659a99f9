/*
 * Failure callback for SendNoticeAction: it logs the failure, reads an error code from the text
 * after the last '@' in the message, and picks a response by that code. Code 2 also reloads the
 * player's items through an ItemsLoadManager and waits on it. Every code, including the default,
 * ends by marking the GameDialogs loading state as finished and failed.
 */
package system;

import android.util.Log;

import com.dorrano.event.IEventListener;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

import cn.belranex.common.util.StringUtil;

/**
 * 说明-处理得失败的事件
 */
class SendNoticeFailListener implements IEventListener
{

    SendNoticeFailListener(final SendNoticeAction action)
    {

        this.action = action;

    }

    final SendNoticeAction action;

    @Override
    public void performEvent(final com.dorrano.event.DorraNoEvent event)
    {
        Log.d("notice","SendNoticeAction fail");
        final ActionEvent failEvent = (ActionEvent) event;
        final String failMessage = failEvent.getMessage();
        final String logFailInfo = getClass().getName() + "失败，失败原因：" + failMessage;
        System.out.println(logFailInfo);
        // 解析失败码
        int errorCode = 0;
        // When StringUtil.isEmpty reports the message empty, errorCode stays 0 and the default
        // branch runs.
        if (StringUtil.isEmpty(failMessage) == false)
        {
            final String[] messages = failMessage.split("@");
            try
            {
                // This takes the last '@'-separated piece: for "timeout@2" the code is 2. A
                // message with no '@' is parsed whole, so "2" also gives 2.
                errorCode = Integer.parseInt(messages[messages.length - 1]);
            }
            catch (final Exception e)
            {
                final String error = getClass().getName() + "错误码解析错误";
                System.out.println(error);
                // A non-numeric tail such as "abc" lands here; the code is reset to 0 and the
                // failure is handled like an ordinary one.
                errorCode = 0;
            }
        }
        // 执行失败响应的过程
        switch (errorCode)
        {
        // 普通失败
        case 1:
            // 更新UI
            gameEngine.GameDialogs.loadingSucceeded = false;
            gameEngine.GameDialogs.loadingActive = false;

            break;

       
        // 需要重新加载物品信息
        case 2:
            // 加载玩家装备物品
            final ItemsCollection[] ics =
            { gameEngine.GameLoop.getInstance().userProfile.playerItems };

            final gameEngine.ItemsLoadManager ilm = new gameEngine.ItemsLoadManager(ics);
            // 加载等待
            ilm.waitForLoad("物品信息加载中……");
            // 更新UI
            gameEngine.GameDialogs.loadingSucceeded = false;
            gameEngine.GameDialogs.loadingActive = false;

            break;
        // 默认当做普通失败处理
        default:

            // 更新UI
            gameEngine.GameDialogs.loadingSucceeded = false;
            gameEngine.GameDialogs.loadingActive = false;
            break;
        }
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
