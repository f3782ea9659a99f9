/*
 * Lets a WishAction run as a Runnable; run() only calls execute().
 */
package elveDor;

/**
 * 许愿执行
 */
   
class WishActionRunner implements Runnable {

	private final WishAction action;

	WishActionRunner(WishAction action) {
		this.action = action;
	}

	@Override
	public void run() {
		action.execute();
	}

}
