/*
 * Success callback for one ItemsLoader: it clears loading and sets loaded, so the manager's
 * polling sees this collection as done; the pre- and post-event hooks are empty.
 */
package gameEngine;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

/**
 * 游戏数据加载成功监听器
 */

class LoadSuccessListener implements IEventListener
{
    final ItemsLoader owner;

    LoadSuccessListener(ItemsLoader owner)
    {
        this.owner = owner;
    }

    public void performEvent(DorraNoEvent event)
    {
        owner.loading = false;
        owner.loaded = true;
    }

    public void prePerformEvent(DorraNoEvent xingcloudevent)
    {
    }

    public void postPerformEvent(DorraNoEvent xingcloudevent)
    {
    }
}
