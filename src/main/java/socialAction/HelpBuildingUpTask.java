/*
 * Adapts a HelpBuildingUpAction to Runnable; run only calls the action's execute method.
 */
package socialAction;

class HelpBuildingUpTask implements Runnable{
	private final HelpBuildingUpAction action;
	HelpBuildingUpTask(HelpBuildingUpAction action) {
		this.action = action;
	}

	@Override
	public void run() {
		action.execute();
	}
}
