/*
 * Calls execute() on the wrapped MixItemAction when the UI thread runs it.
 */
package itemaction;

class MixItemRunnable
  implements Runnable
{
  private final MixItemAction action;

  MixItemRunnable(MixItemAction action)
  {
    this.action = action;
  }

  @Override
  public void run()
  {
    this.action.execute();
  }
}
