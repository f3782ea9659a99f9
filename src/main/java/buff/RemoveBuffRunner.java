/*
 * Builds the buff-removal payload, which holds a single buffUid property, then creates and
 * executes a RemoveBuffAction on whatever thread runs it.
 */
package buff;

import com.dorrano.items.spec.AsObject;

class RemoveBuffRunner implements Runnable {

	private final String buffUid;

	RemoveBuffRunner(String buffUid) {
		this.buffUid = buffUid;
	}

	@Override
	public void run() {
		AsObject asRemoveBuff = new AsObject();
		asRemoveBuff.setProperty("buffUid", buffUid);
		RemoveBuffAction removeBuffAction = new RemoveBuffAction(asRemoveBuff);
		removeBuffAction.execute();
	}
}
