/*
 * On the player-data-loaded event, shows a notice, prints two collection sizes from the user
 * profile, then clears loginDone and sets playerDataLoadFinished on the owner.
 */
package gameEngine;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

/**
 * 玩家数据被加载监听
 */

class PlayerDataLoadedListener
    implements IEventListener
{
    final GameLoop owner;

    PlayerDataLoadedListener(GameLoop owner)
    {
        this.owner = owner;
    }

    public void performEvent(DorraNoEvent xingcloudevent)
    {
    	GameDialogs.showMessage2("加载玩家数据成功");
    	// Reads GameLoop.instance, not owner; a null userProfile or collection throws here, before
    	// the flags below are set.
    	System.out.println("playerBuildings.size()= " + GameLoop.instance.userProfile.playerBuildings.size());
    	System.out.println("playerIslands()= " + GameLoop.instance.userProfile.playerIslands.size());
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
