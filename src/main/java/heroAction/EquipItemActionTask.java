/*
 * Adapts an EquipItemAction to Runnable: run() calls execute() on the action given at
 * construction.
 */
package heroAction;

class EquipItemActionTask implements Runnable {

	private final EquipItemAction	equipItemAction;

	EquipItemActionTask(final EquipItemAction equipItemAction) {
		this.equipItemAction = equipItemAction;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		equipItemAction.execute();
	}

}
