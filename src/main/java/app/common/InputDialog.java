/*
 * Shows an EditText in place of the game view to collect text, and blocks the calling thread until
 * editing ends. The show methods build the edit view, make it the main view, raise the soft
 * keyboard after a short timer, then spin on the volatile editing flag. The edit views and
 * InputEditorActionListener clear that flag and store the text through setInputResult. filterMode
 * is shared with the edit views, which filter every change through it. A show method called on the
 * thread that delivers input events would never see the flag clear.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import gameEngine.GameActivity;

import java.util.Timer;

public class InputDialog {
	/**
	 * Last captured text, set when input finishes or when a filter rewrites the text.
	 */
	private static String inputResult;

	public static String getInputResult() {
		return inputResult;
	}

	public static void showInput(final int inputType,
			final String initialText, final boolean singleLine,
			final int maxLength) {
		// Uses filter mode 0 and an empty hint.
		showInputFull(inputType, initialText, singleLine, maxLength, 0, "");
	}

	public static void showInputWithFilterMode(final int inputType,
			final String initialText, boolean singleLine, int maxLength,
			int filterMode) {
		showInputFull(inputType, initialText, singleLine, maxLength,
				filterMode, "");
	}

	public static void showInputFull(int inputType, String initialText,
			boolean singleLine, int maxLength, int mode, String hint) {
		// Set before the view exists because the edit view's onTextChanged, which setText
		// triggers, reads it.
		filterMode = mode;
		GameActivity.inputEditText = new SingleLineEditText(GameActivity.instance, singleLine);
		GameActivity.inputEditText.setHint(hint);
		// The listener treats the none action as a finish action, so this keeps the IME's action
		// key ending input.
		GameActivity.inputEditText.setImeOptions(EditorInfo.IME_ACTION_NONE);
		GameActivity.inputEditText.setInputType(inputType);
		GameActivity.inputEditText.setText(initialText);
		GameActivity.inputEditText.setSingleLine(singleLine);
		// Caps the text at maxLength characters.
		GameActivity.inputEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				maxLength) });
		GameActivity.inputEditText.setOnEditorActionListener(editorActionListener);
		GameActivity.instance.setMainView(GameActivity.inputEditText);
		editing = true;
		scheduleKeyboardShow(GameActivity.instance, GameActivity.inputEditText);
		// wait until the input view reports that editing is finished
		while (editing) {
			
		}
		GameActivity.instance.setMainView(GameActivity.gameView);
		System.out.println("退出输入法");
	}

	public static void showMultiLineInput(String initialText, int maxLength,
			int mode, String hint) {
		filterMode = mode;
		// Always plain text and never single-line; Back or Enter on MultiLineEditText ends input.
		GameActivity.inputEditText = new MultiLineEditText(GameActivity.instance);
		GameActivity.inputEditText.setHint(hint);
		GameActivity.inputEditText.setImeOptions(EditorInfo.IME_ACTION_NONE);
		GameActivity.inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
		GameActivity.inputEditText.setText(initialText);
		GameActivity.inputEditText.setSingleLine(false);
		GameActivity.inputEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				maxLength) });
		GameActivity.inputEditText.setOnEditorActionListener(editorActionListener);
		GameActivity.instance.setMainView(GameActivity.inputEditText);
		editing = true;
		scheduleKeyboardShow(GameActivity.instance, GameActivity.inputEditText);
		while (editing) {
			
		}
		GameActivity.instance.setMainView(GameActivity.gameView);

		System.out.println("退出输入法");
	}

	/**
	 * Shows the keyboard 25 ms later on a Timer thread through KeyboardShowTask, which sets
	 * keyboardShown back to true.
	 */
	public static void scheduleKeyboardShow(Activity a, EditText e) {
		keyboardShown = false;
		new Timer().schedule(new KeyboardShowTask(), 25);
	}

	public static int toggleKeyboard() {
		InputMethodManager inputMgr = (InputMethodManager) GameActivity.instance
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		// Returns the constant 100 whatever the toggle does.
		return 100;
	}

	public static volatile boolean editing = false;

	public static InputMethodManager inputMethodManager;

	/**
	 * Key codes from the edit views are appended here, separated by spaces.
	 */
	public static String keyLog = "";

	static int filterMode = 0;

	static TextView.OnEditorActionListener editorActionListener = new InputEditorActionListener();

	public static boolean keyboardShown = false;

	public static void setInputResult(String inputResult) {
		InputDialog.inputResult = inputResult;
	}
}
