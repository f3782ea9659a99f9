package socialAction;

/**
 * Runnable that calls execute on its search action when run.
 */
class SearchTask implements Runnable{
	private final SearchAction action;
	
	SearchTask(SearchAction searchAction) {
		action = searchAction;
	}
	
	@Override
	public void run() {
		action.execute();
	}
}
