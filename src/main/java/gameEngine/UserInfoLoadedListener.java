/*
 * On the user-info-loaded event, stores the framework's owner user, cast to UserProfile, on the
 * GameLoop, prints two of its fields and clears loginPending.
 */
package gameEngine;

import com.dorrano.core.DorraNo;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import model.user.UserProfile;

/**
 * 用户信息被加载完成，成功
 */

class UserInfoLoadedListener
    implements IEventListener
{
    final GameLoop owner;

    UserInfoLoadedListener(GameLoop owner)
    {
        this.owner = owner;
    }

    public void performEvent(DorraNoEvent xingcloudevent)
    {
    	
    	// A different user type throws ClassCastException, and a null user makes the prints below
    	// throw; in both cases loginPending stays set.
    	owner.userProfile = (UserProfile)DorraNo.getOwnerUser();
    	
    	System.out.println("fightMsgNum = " + owner.userProfile.getFightMsgNum());
    	System.out.println("name = " + owner.userProfile.getName());
    	System.out.println("加载用户信息成功");
        owner.loginPending = false;
    }

    public void prePerformEvent(DorraNoEvent xingcloudevent)
    {
    }

    public void postPerformEvent(DorraNoEvent xingcloudevent)
    {
    }
}
