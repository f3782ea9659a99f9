package mailaction;

/**
 * Runs a mail-check action's execute once posted to the UI thread.
 */
class CheckMailRunnable implements Runnable {
  private final CheckMailAction action;

  CheckMailRunnable(CheckMailAction action1) {
    action = action1;
  }

  public void run() {
    action.execute();
  }
}
