/*
 * Handles a failed strength action event. It shows the event message as the current dialog title
 * and prints it to standard output. It then reloads the player's heroes and items through an
 * ItemsLoadManager while the UI is locked. Last, it marks the shared GameDialogs loading state as
 * finished without success. The pre- and post-perform hooks do nothing.
 */
package heroAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.ItemsLoadManager;
import model.user.UserProfile;

class HeroStrengthFailureListener implements IEventListener
{
  HeroStrengthFailureListener(final HeroStrengthAction strengthAction)
  {
    this.strengthAction  = strengthAction;
  }


  @Override
  public void performEvent(DorraNoEvent dorraNoEvent)
  {
    // The cast assumes each event delivered here is an ActionEvent; any other DorraNoEvent type
    // throws ClassCastException before any dialog state changes.
    ActionEvent actionEvent =(ActionEvent)dorraNoEvent;
    GameDialogs.setCurrentTitle(actionEvent.getMessage());
    System.out.println(getClass().getName() + "\u5931\u8d25");
    System.out.println(getClass().getName() + " \u5931\u8d25\u539f\u56e0: " + actionEvent.getMessage());


    final UserProfile userProfile = GameLoop.getInstance().userProfile;
    final ItemsLoadManager itemsLoadManager = new ItemsLoadManager(new ItemsCollection[]{
        userProfile.playerHeros,
        userProfile.playerItems});
    GameDialogs.setUiLocked(true);
    // The input lock takes whatever waitForLoad returns, so it follows the reload result instead
    // of being forced on.
    GameDialogs.setInputLocked(
        itemsLoadManager.waitForLoad("\u82f1\u96c4\u3001\u7269\u54c1\u4fe1\u606f\u52a0\u8f7d\u4e2d\u2026\u2026"));
    GameDialogs.loadingSucceeded = false;
    GameDialogs.loadingActive = false;

  }


  @Override
  public void prePerformEvent(DorraNoEvent dorraNoEvent)
  {
  }


  @Override
  public void postPerformEvent(DorraNoEvent dorraNoEvent)
  {
  }


  final HeroStrengthAction      strengthAction;
}
