/*
 * Requests world-map data for the given areaUids without waiting: it sets WorldMapView.mapLoading,
 * posts the action to the UI thread and returns true at once, leaving the listeners to clear the
 * flag.
 */
package galbeVo;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.WorldMapView;

/*
 * 世界地图数据获取
 */
public class RequestMapAction extends Action {;
	String areaUids = "";
	public RequestMapAction(AsObject data) {
		super(data, null, null);
		_onSuccess = new RequestMapSuccessListener(this);
		_onFail = new RequestMapFailListener(this);
	}
	
	public static boolean doRequestMapAction(String areaUids) {
		System.out.println("areaUids= "+areaUids);
		AsObject data = new AsObject();
		data.setProperty("areaUids", areaUids);
		WorldMapView.mapLoading = true;
		RequestMapAction action = new RequestMapAction(data);
		// Kept on the action so the fail listener can report which areas failed.
		action.areaUids = areaUids;
		GameActivity.a.runOnUiThread(new RequestMapRunnable(action));
		return true;
	}
}
