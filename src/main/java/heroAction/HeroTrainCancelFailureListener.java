/*
 * Handles a failed train-cancel event. It shows the event message as the dialog title and prints
 * it. It then reloads the player's hero collection under a UI lock and marks GameDialogs loading
 * as not succeeded and inactive. The pre- and post-perform hooks are empty.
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

class HeroTrainCancelFailureListener implements IEventListener
{
  HeroTrainCancelFailureListener(final HeroTrainCancelAction trainCancelAction)
  {
    this.trainCancelAction  = trainCancelAction;
  }


  @Override
  public void performEvent(DorraNoEvent dorraNoEvent)
  {
    // The cast requires an ActionEvent; any other event type throws ClassCastException before any
    // state changes.
    ActionEvent actionEvent =(ActionEvent)dorraNoEvent;
    GameDialogs.setCurrentTitle(actionEvent.getMessage());
    System.out.println(getClass().getName() + "\u5931\u8d25");
    System.out.println(getClass().getName() + " \u5931\u8d25\u539f\u56e0: " + actionEvent.getMessage());


    final UserProfile userProfile = GameLoop.getInstance().userProfile;
    final ItemsLoadManager itemsLoadManager = new ItemsLoadManager(new ItemsCollection[]{
        userProfile.playerHeros});
    GameDialogs.setUiLocked(true);
    // Input locking follows the result of waitForLoad for the hero collection.
    GameDialogs.setInputLocked(itemsLoadManager.waitForLoad("\u82f1\u96c4\u4fe1\u606f\u52a0\u8f7d\u4e2d\u2026\u2026"));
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


  final HeroTrainCancelAction trainCancelAction;
}
