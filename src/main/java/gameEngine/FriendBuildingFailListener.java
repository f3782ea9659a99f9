/*
 * Clears FriendDataLoader.buildingLoading when a friend's building load fails, which ends the wait
 * in loadFriendBuildings; the pre and post hooks do nothing.
 */
package gameEngine;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

 class FriendBuildingFailListener
  implements IEventListener
{
  @Override
  public void performEvent(DorraNoEvent event)
  {
    System.out.println("loadFriendBuilding失败");
    FriendDataLoader.buildingLoading = false;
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
