/*
 * Executes the given UpdateFightAndHeroStatusAction when run; doUpdateFightAndHeroStatusAction
 * posts it to the UI thread.
 */
package battleaction;

class UpdateFightRunnable implements Runnable {

    private final UpdateFightAndHeroStatusAction action;

    UpdateFightRunnable(UpdateFightAndHeroStatusAction action) {
        this.action = action;
    }

    public void run() {
        action.execute();
    }

}
