/*
 * Fail callback for one ItemsLoader: it clears both loading and loaded, which ends the manager's
 * wait on this loader and leaves it counted as not loaded.
 */
package gameEngine;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

/**
 * 游戏数据加载失败
 */

class LoadFailListener implements IEventListener
{
    final ItemsLoader owner;

    LoadFailListener(ItemsLoader owner)
    {
        this.owner = owner;
    }

    public void performEvent(DorraNoEvent event)
    {
    	owner.loading = false;
    	owner.loaded = false;
    }

    public void prePerformEvent(DorraNoEvent xingcloudevent)
    {
    }

    public void postPerformEvent(DorraNoEvent xingcloudevent)
    {
    }
}
