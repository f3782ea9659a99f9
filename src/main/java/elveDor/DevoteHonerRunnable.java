/*
 * Carries a DevoteHonerAction to the UI thread, where run() calls its execute().
 */
package elveDor;

class DevoteHonerRunnable
  implements Runnable
{
  private final DevoteHonerAction action;

  DevoteHonerRunnable(DevoteHonerAction paramDevoteHonerAction)
  {
    this.action = paramDevoteHonerAction;
  }

  @Override
  public void run()
  {
    this.action.execute();
  }
}
