/*
 * Switches the activity's content between a text field for typing and the game view, based on the
 * message object: any object other than GameActivity.gameView is taken as the EditText to show and
 * focus. Switching back hides the soft keyboard, disables and hides the field, clears
 * inputEditText, and returns focus to the game view.
 */
package gameEngine;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import app.common.InputDialog;

class InputMethodHandler extends Handler
{
  final GameActivity activity;

  InputMethodHandler(GameActivity activity1)
  {
    activity = activity1;
  }

  @Override
  public void handleMessage(Message message)
  {
    // message.obj must not be null, and anything other than gameView must be an EditText or the
    // cast throws ClassCastException.
    if (!message.obj.equals(GameActivity.gameView)) {
      System.out.println("切换到输入法");
      GameActivity.inputEditText = (EditText)message.obj;
      GameActivity.inputEditText.setEnabled(true);
      activity.setContentView(GameActivity.inputEditText);
      GameActivity.inputEditText.requestFocus();
    }
    else {
      System.out.println("开始切换回游戏");
      if (GameActivity.inputEditText != null) {
        InputDialog.inputMethodManager.hideSoftInputFromWindow(GameActivity.inputEditText.getWindowToken(), 0);
        GameActivity.inputEditText.clearFocus();
        GameActivity.inputEditText.setEnabled(false);
        GameActivity.inputEditText.setVisibility(View.INVISIBLE);
      }
      GameActivity.inputEditText = null;
      GameActivity.gameView.setZOrderOnTop(true);
      GameActivity.gameView.setFocusable(true);
      GameActivity.gameView.setFocusableInTouchMode(true);
      GameActivity.gameView.requestFocus();
      activity.setContentView(GameActivity.gameView);
      GameActivity.gameView.setZOrderOnTop(true);
    }
  }
}
