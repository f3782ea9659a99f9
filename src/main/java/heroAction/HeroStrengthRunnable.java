/*
 * Wraps a HeroStrengthAction so that its execute() runs on whichever thread runs this Runnable.
 */
package heroAction;

class HeroStrengthRunnable implements Runnable
{
  HeroStrengthRunnable(final HeroStrengthAction heroStrengthAction)
  {
    this.heroStrengthAction  = heroStrengthAction;
  }


  @Override
  public void run()
  {
    heroStrengthAction.execute();
  }

  private final HeroStrengthAction      heroStrengthAction;
}
