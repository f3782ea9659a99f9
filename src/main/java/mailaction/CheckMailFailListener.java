/*
 * Handles a failed mail check. It shows the event's message as the dialog title and logs the
 * reason. It then clears CheckMailAction.isCheakingMail so the outstanding-check flag does not
 * stay set.
 */
package mailaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

class CheckMailFailListener implements IEventListener {
  final CheckMailAction action;

  CheckMailFailListener(CheckMailAction action1) {
    action = action1;
  }

  public void performEvent(DorraNoEvent event) {
    ActionEvent e = (ActionEvent)event;
    GameDialogs.setCurrentTitle(e.getMessage());
    System.out.println(getClass().getName() + "失败");
    System.out.println(getClass().getName() + " 失败原因: " +
                       e.getMessage());

    CheckMailAction.isCheakingMail = false;
  }

  public void prePerformEvent(DorraNoEvent event) {}

  public void postPerformEvent(DorraNoEvent event) {}
}
