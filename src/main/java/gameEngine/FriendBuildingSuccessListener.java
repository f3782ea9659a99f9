/*
 * Clears FriendDataLoader.buildingLoading after a friend's building load succeeds, ending the wait
 * in loadFriendBuildings; since failure clears the same flag, that loop cannot tell the two apart.
 */
package gameEngine;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

 class FriendBuildingSuccessListener
  implements IEventListener
{
  @Override
  public void performEvent(DorraNoEvent event)
  {
    System.out.println("loadFriendBuilding成功");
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
