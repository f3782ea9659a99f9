/*
 * Handles an items-load error for one GameLoop by printing a marker line, clearing loginDone and
 * setting playerDataLoadFinished, the same two writes PlayerDataLoadedListener makes on success.
 */
package gameEngine;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

/**
 * 游戏数据加载错误
 */

class ItemsLoadErrorListener
    implements IEventListener
{
    final GameLoop owner;

    ItemsLoadErrorListener(GameLoop owner)
    {
        this.owner = owner;
    }

    public void performEvent(DorraNoEvent xingcloudevent)
    {
        System.out.println("ItemsLoadError");
    	owner.loginDone = false;
        owner.playerDataLoadFinished = true;
    }

    public void prePerformEvent(DorraNoEvent xingcloudevent)
    {
    }

    public void postPerformEvent(DorraNoEvent xingcloudevent)
    {
    }
}
