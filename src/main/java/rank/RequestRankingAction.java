/*
 * Builds a ranking request from a type id, a page number and a page size, posts it to the UI
 * thread and returns what GameDialogs.waitForData gives. It also remembers the last zero-based
 * page asked for each type id, and getPageNum reads that back or gives 0.
 */
package rank;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

import java.util.HashMap;

public class RequestRankingAction extends Action {
	
	public static String typeId = "";
	/**
	 * Maps each type id to the last page requested for it and is shared by all requests; a new put
	 * replaces the earlier entry.
	 */
	private static HashMap pageMap = new HashMap();

	private static void addToPageMap(String typeId,int pageNum){
		if(pageMap.containsKey(typeId)){
			pageMap.remove(typeId);
		}
		pageMap.put(typeId, pageNum);
	}
	
	public RequestRankingAction(AsObject operation) {
		super(operation, null, null);
		_onSuccess = new RequestRankingSuccessListener(this);
		_onFail = new RequestRankingFailListener(this);
	}

	public static boolean doRequestRankingAction(String typeId, int pageNum,int pageSize) {
		// param init
		RequestRankingAction.typeId = typeId;
		// The page is recorded before the request is sent, so getPageNum reflects it even if the
		// request fails.
		RequestRankingAction.addToPageMap(typeId, pageNum);
		AsObject asObject = new AsObject();
		asObject.setProperty("typeId", typeId);
		// The stored page is zero-based, but the request carries it one higher, so page 0 is sent
		// as pageNum 1.
		asObject.setProperty("pageNum", (pageNum+1));
		asObject.setProperty("pageSize", pageSize);
		
		
		// invoke action
		Logger.error("action", "RequestRankingAction params: "
				+ asObject.toJSONString());

		RequestRankingAction requestRankingAction = new RequestRankingAction(
				asObject);

		// invoke action on handler thread
		GameActivity.activity
				.runOnUiThread(new RequestRankingActionRunner(
						requestRankingAction));

		return GameDialogs.waitForData("");
	}

	public static int getPageNum(String typeId){
		if(pageMap.containsKey(typeId)){
			int pageNum = (Integer) pageMap.get(typeId);
			return pageNum;
		} else {
			return 0;
		}
	}
}
