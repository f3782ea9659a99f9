/*
 * Adapts a FightBeginPVEAction to Runnable, so running it simply calls the action's execute().
 */
package battleaction;

class FightBeginPVERunnable implements Runnable
{
	private final FightBeginPVEAction action;
	FightBeginPVERunnable(FightBeginPVEAction action) 
	{
		this.action = action;
	}
	@Override
	public void run()
	{
		action.execute();
	}
}
