/*
 * Calls execute() on the wrapped InlayItemAction when the UI thread runs it.
 */
package itemaction;

class InlayItemRunnable
  implements Runnable
{
  private final InlayItemAction action;

  InlayItemRunnable(InlayItemAction action)
  {
    this.action = action;
  }

  @Override
  public void run()
  {
    this.action.execute();
  }
}
