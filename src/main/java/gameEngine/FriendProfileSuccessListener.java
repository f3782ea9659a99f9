/*
 * Clears FriendDataLoader.profileLoading after a friend's profile load succeeds, ending the wait
 * in loadFriendProfile; the pre and post hooks do nothing.
 */
package gameEngine;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

 class FriendProfileSuccessListener
  implements IEventListener
{
  @Override
  public void performEvent(DorraNoEvent event)
  {
    System.out.println("loadFriendUserProfile成功");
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
