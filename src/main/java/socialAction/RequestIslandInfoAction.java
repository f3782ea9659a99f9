/*
 * Requests island data for a friend, posts the action to the UI thread and returns true at once.
 * The friend's profile is kept on the action so that the success listener can add the parsed
 * buildings and islands to it.
 */
package socialAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import cn.belranex.common.util.StringUtil;

import gameEngine.GameActivity;

import model.user.UserProfile;

public class RequestIslandInfoAction extends Action {

	public RequestIslandInfoAction(AsObject operation) {
		super(operation, null, null);
		_onSuccess = new RequestIslandInfoSuccessListener(this);
		_onFail = new RequestIslandInfoFailListener(this);
	}

	public static boolean doRequestIslandInfoAction(
			UserProfile friendUserProfile, String islandUid) {
		// param init
		AsObject asObject = new AsObject();
		asObject.setProperty("targetUid", friendUserProfile.getUid());
		// islandUid is sent only when it is non-empty; otherwise the request carries targetUid
		// alone.
		if (!StringUtil.isEmpty(islandUid)) {
			asObject.setProperty("islandUid", islandUid);
		}

		// invoke action
		RequestIslandInfoAction action = new RequestIslandInfoAction(asObject);
		action.friendUserProfile = friendUserProfile;

		// invoke action on handler thread
		GameActivity.activity.runOnUiThread(new RequestIslandInfoTask(action));

		return true;
	}

	/**
	 * This must be non-null by the time the success listener runs, because that listener writes
	 * into this profile.
	 */
	public UserProfile friendUserProfile = null;

}
