/*
 * Clears FriendDataLoader.profileLoading when a friend's profile load fails, ending the wait in
 * loadFriendProfile; the pre and post hooks do nothing.
 */
package gameEngine;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

 class FriendProfileFailListener
  implements IEventListener
{
  @Override
  public void performEvent(DorraNoEvent event)
  {
    System.out.println("loadFriendUserProfile失败");
    FriendDataLoader.profileLoading = false;
  }

  @Override
  public void postPerformEvent(DorraNoEvent xingcloudevent)
  {
  }

  @Override
  public void prePerformEvent(DorraNoEvent xingcloudevent)
  {
  }
}
