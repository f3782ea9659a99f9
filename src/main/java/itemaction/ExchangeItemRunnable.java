/*
 * Calls execute() on the wrapped ExchangeItemAction when the UI thread runs it.
 */
package itemaction;

class ExchangeItemRunnable
  implements Runnable
{
  private final ExchangeItemAction action;

  ExchangeItemRunnable(ExchangeItemAction action)
  {
    this.action = action;
  }

  @Override
  public void run()
  {
    this.action.execute();
  }
}
