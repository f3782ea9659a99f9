/*
 * Runnable adapter: run() calls execute() on the UnEquipItemAction stored at construction, and
 * does nothing more.
 */
package heroAction;

class UnEquipItemActionTask implements Runnable {

	private final UnEquipItemAction	unEquipItemAction;

	UnEquipItemActionTask(final UnEquipItemAction unEquipItemAction) {
		this.unEquipItemAction = unEquipItemAction;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		unEquipItemAction.execute();
	}

}
