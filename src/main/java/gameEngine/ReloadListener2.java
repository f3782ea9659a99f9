/*
 * On a reload event, detaches the owner's resource listeners first and then clears engineReady and
 * engineInitWait2 on the same GameLoop; the other two hooks do nothing.
 */
package gameEngine;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

/**
 * 重新加载监听
 */

class ReloadListener2 implements IEventListener
{
    final GameLoop owner;

    ReloadListener2(GameLoop owner)
    {
        this.owner = owner;
    }

    public void performEvent(DorraNoEvent event)
    {
        owner.removeResourceListeners();
        owner.engineReady = false;
        owner.engineInitWait2 = false;
    }

    public void prePerformEvent(DorraNoEvent xingcloudevent)
    {
    }

    public void postPerformEvent(DorraNoEvent xingcloudevent)
    {
    }

}
