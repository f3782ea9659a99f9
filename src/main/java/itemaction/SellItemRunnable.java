/*
 * Calls execute() on the wrapped SellItemAction when the UI thread runs it.
 */
package itemaction;

class SellItemRunnable
  implements Runnable
{
  private final SellItemAction action;

  SellItemRunnable(SellItemAction action)
  {
    this.action = action;
  }

  @Override
  public void run()
  {
    this.action.execute();
  }
}
