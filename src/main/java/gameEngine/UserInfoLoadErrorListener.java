/*
 * On a user-info load error, prints a failure line and clears loginPending on the owning GameLoop,
 * the same flag the success listener clears, so either outcome leaves loginPending false.
 */
package gameEngine;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

/**
 * 用户信息被加载，出现错误
 */

class UserInfoLoadErrorListener
    implements IEventListener
{
    final GameLoop owner;

    UserInfoLoadErrorListener(GameLoop owner)
    {
        this.owner = owner;
    }

    public void performEvent(DorraNoEvent xingcloudevent)
    {
    	System.out.println("加载用户信息失败");
        owner.loginPending = false;
    }

    public void prePerformEvent(DorraNoEvent xingcloudevent)
    {
    }

    public void postPerformEvent(DorraNoEvent xingcloudevent)
    {
    }
}
