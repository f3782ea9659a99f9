/*
 * Calls execute() on the wrapped UnInlayItemAction when the UI thread runs it.
 */
package itemaction;

class UnInlayItemRunnable
  implements Runnable
{
  private final UnInlayItemAction action;

  UnInlayItemRunnable(UnInlayItemAction action)
  {
    this.action = action;
  }

  @Override
  public void run()
  {
    this.action.execute();
  }
}
