/*
 * Releases FriendDataLoader.fetchUserProfiles from its wait by clearing friendsRequestPending on
 * completion, cancellation or exception alike. Only cancellations and exceptions are logged, and a
 * completed result is cast to UserInfo before the flag is cleared.
 */
package gameEngine;

import com.dorrano.social.SocialContainer;
import com.dorrano.social.services.UserInfo;

 class SocialRequestListener
  implements SocialContainer.XRequestListener
{
  @Override
  public void onCancel()
  {
    System.out.println("onCancel");
    FriendDataLoader.friendsRequestPending = false;
  }

  @Override
  public void onComplete(Object object)
  {
    UserInfo userInfo = (UserInfo)object;
    FriendDataLoader.friendsRequestPending = false;
  }

  @Override
  public void onException(Exception ex)
  {
    System.out.println("onException= " + ex);
    FriendDataLoader.friendsRequestPending = false;
  }
}
