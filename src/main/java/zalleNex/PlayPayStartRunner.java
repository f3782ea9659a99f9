/*
 * Runnable wrapper that calls execute on its PlayPayStartAction when run.
 */
package zalleNex;

class PlayPayStartRunner implements Runnable {
    private final PlayPayStartAction action;

    PlayPayStartRunner(PlayPayStartAction action) {
        this.action=action;
    }

    @Override
    public void run() {
        action.execute();
    }

}
