/*
 * Adapts a FightCancelAction to Runnable, so running it simply calls the action's execute().
 */
package battleaction;

class FightCancelRunnable implements Runnable
{
	private final FightCancelAction action;
	FightCancelRunnable(FightCancelAction action) 
	{
		this.action = action;
	}
	@Override
	public void run()
	{
		action.execute();
	}
}
