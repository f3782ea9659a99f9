/*
 * Calls execute() on the wrapped BuyItemAction once the UI thread runs it.
 */
package itemaction;

class BuyItemRunnable
  implements Runnable
{
  private final BuyItemAction action;

  BuyItemRunnable(BuyItemAction action)
  {
    this.action = action;
  }

  @Override
  public void run()
  {
    this.action.execute();
  }
}
