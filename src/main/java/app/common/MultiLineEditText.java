/*
 * Multi-line edit view for InputDialog. It passes every text change through StringUtil with the
 * shared filter mode, and it ends input when Back or Enter is pressed.
 */
package app.common;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

import gameEngine.GameActivity;

import cn.belranex.common.util.StringUtil;

class MultiLineEditText extends EditText {

	MultiLineEditText(Context context) {
		super(context);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before,
			int after) {
		super.onTextChanged(text, start, before, after);
		String oldValue = text.toString();

		String newValue = StringUtil.filterInput(text.toString(),
				InputDialog.filterMode);

		// setText runs only when filtering changed the text, so the nested onTextChanged that it
		// triggers sees equal strings and the recursion stops.
		if (!oldValue.equals(newValue)) {
			// The filtered text is also stored as the result right away.
			setText(newValue);

			InputDialog.setInputResult(newValue);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		InputDialog.keyLog += " " + keyCode;
		System.out.println("onKeyUp keyCode= " + keyCode);
		// Back and Enter both store the current text, release the waiting InputDialog loop and
		// consume the key.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			InputDialog.setInputResult(getText().toString());
			
			System.out.println("onKeyUp KEYCODE_BACK");
			InputDialog.editing = false;
			GameActivity.instance.setMainView(GameActivity.gameView);
			InputDialog.editing = false;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
