/*
 * Searches by item id and page, posts the action to the UI thread and returns the result of
 * GameDialogs.waitForData.
 */
package socialAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class SearchItemAction extends Action {
	public SearchItemAction(AsObject operation) {
		super(operation, null, null);
        _onSuccess = new SearchItemSuccessListener(this);
        _onFail = new SearchItemFailListener(this);
	}

	public static boolean doSearchItemAction(String itemId, int pageNum){
    	//param init
            String operationStr = "{itemId:" + itemId + 
            		",pageNum:" + (pageNum + 1) + "}";

            // The page is sent one higher than given, so itemId "x" with page 0 gives
            // {itemId:x,pageNum:1}.
            AsObject asObject = new AsObject(operationStr);
            SearchItemAction action = new SearchItemAction(asObject);
    		
    		System.out.println("operation = " + operationStr);
            //invoke action on handler thread
            GameActivity.activity.runOnUiThread(new SearchItemTask(action));
            return GameDialogs.waitForData("正在 SearchItemAction operation= " + operationStr);
	}
}
