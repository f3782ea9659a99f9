/*
 * Wraps a PlayPayAction as a Runnable so runOnUiThread can call its execute later.
 */
package zalleNex;

class PlayPayActionRunner implements Runnable {
    private final PlayPayAction action;

    PlayPayActionRunner(PlayPayAction action) {
        this.action=action;
    }

    @Override
    public void run() {
        action.execute();
    }
}
