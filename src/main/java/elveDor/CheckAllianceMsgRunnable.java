/*
 * Wraps a CheckAllianceMsgAction so that its execute() can be handed to runOnUiThread and run
 * there.
 */
package elveDor;

class CheckAllianceMsgRunnable
  implements Runnable
{
  private final CheckAllianceMsgAction action;

  CheckAllianceMsgRunnable(CheckAllianceMsgAction paramCheckAllianceMsgAction)
  {
    this.action = paramCheckAllianceMsgAction;
  }

  @Override
  public void run()
  {
    this.action.execute();
  }
}
