/*
 * Adapts a DeclareWarAction to Runnable, so running it simply calls the action's execute().
 */
package battleaction;

class DeclareWarRunnable implements Runnable
{
	private final DeclareWarAction action;
	DeclareWarRunnable(DeclareWarAction action) 
	{
		this.action = action;
	}
	@Override
	public void run()
	{
		action.execute();
	}
}
