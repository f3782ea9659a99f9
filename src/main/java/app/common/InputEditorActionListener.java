/*
 * Listens for editor actions on the input views. On the done, go or none action it stores the
 * view's text as the result, clears InputDialog.editing to release the waiting show call, and
 * restores the game view.
 */
package app.common;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import gameEngine.GameActivity;

class InputEditorActionListener implements TextView.OnEditorActionListener {

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent e) {
		
		System.out.println(" OnEditorActionListener e actionId= " + actionId);
		if (actionId == EditorInfo.IME_ACTION_DONE || 
				actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NONE) {
			InputDialog.setInputResult(v.getText().toString());
			InputDialog.editing = false;		
			GameActivity.instance.setMainView(GameActivity.gameView);	
			InputDialog.editing = false;
		}
		// Returning true consumes every action, including those not handled above.
		return true;
	}
}
