/*
 * Clears FriendDataLoader.islandLoading after a friend's island load succeeds, ending the wait in
 * loadFriendIslands; the pre and post hooks do nothing.
 */
package gameEngine;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

 class IslandLoadSuccessListener
  implements IEventListener
{
  @Override
  public void performEvent(DorraNoEvent event)
  {
    System.out.println("loadIsland成功");
    FriendDataLoader.islandLoading = false;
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
