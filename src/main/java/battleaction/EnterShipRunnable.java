/*
 * Adapts an EnterShipAction to Runnable, so running it simply calls the action's execute().
 */
package battleaction;

class EnterShipRunnable implements Runnable
{
	private final EnterShipAction action;
	EnterShipRunnable(EnterShipAction action) 
	{
		this.action = action;
	}
	@Override
	public void run()
	{
		action.execute();
	}
}
