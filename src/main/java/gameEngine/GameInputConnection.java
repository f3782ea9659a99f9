/*
 * Routes soft-keyboard input into the game. The keyboard's committed text is appended to
 * GameView.inputText, which showSoftKeyboard clears when it opens the keyboard. Deletions, key
 * events and composing text are accepted but change nothing.
 */
package gameEngine;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

/**
 * Input connection that appends committed text to {@link GameView#inputText}.
 */
class GameInputConnection extends BaseInputConnection {
    final GameView gameView;

    public GameInputConnection(GameView gameView, View targetView, boolean fullEditor) {
        super(targetView, fullEditor);
        this.gameView = gameView;
    }

    /**
     * Only committed text reaches GameView.inputText, so text still being composed is not seen
     * until the keyboard commits it.
     */
    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        if (text != null) {
            if (text.length() > 0) {
                text.charAt(0);
                GameView.inputText += text.toString();
            }
        }
        return true;
    }

    /**
     * Returns true without removing anything from inputText, so backspace from the keyboard does
     * not shorten the stored text.
     */
    @Override
    public boolean deleteSurroundingText(int leftLength, int rightLength) {
        System.out.println("deleteSurroundingText");
        return true;
    }

    /**
     * Key events are swallowed here and never reach the view's key handlers.
     */
    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        return true;
    }

    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        return true;
    }

}
