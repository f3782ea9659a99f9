/*
 * Adapts a FightBeginPVPAction to Runnable, so running it simply calls the action's execute().
 */
package battleaction;

class FightBeginPVPRunnable implements Runnable
{
	private final FightBeginPVPAction action;
	FightBeginPVPRunnable(FightBeginPVPAction action) 
	{
		this.action = action;
	}
	@Override
	public void run()
	{
		action.execute();
	}
}
