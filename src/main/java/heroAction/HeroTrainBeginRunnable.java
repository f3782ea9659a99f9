/*
 * Wraps a HeroTrainBeginAction so that its execute() runs on whatever thread runs this Runnable.
 */
package heroAction;

class HeroTrainBeginRunnable implements Runnable
{
  HeroTrainBeginRunnable(final HeroTrainBeginAction trainBeginAction)
  {
    this.trainBeginAction  = trainBeginAction;
  }


  @Override
  public void run()
  {
    trainBeginAction.execute();
  }

  private final HeroTrainBeginAction      trainBeginAction;
}
