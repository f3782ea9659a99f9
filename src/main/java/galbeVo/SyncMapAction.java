/*
 * Sends a map sync request for areaUids on the UI thread and returns true immediately; unlike
 * RequestMapAction it does not set WorldMapView.mapLoading, though both of its listeners clear it.
 */
package galbeVo;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;

/*
 * 同步世界地图数据
 */
public class SyncMapAction extends Action {;
	public SyncMapAction(AsObject data) {
		super(data, null, null);
		_onSuccess = new SyncMapSuccessListener(this);
		_onFail = new SyncMapFailListener(this);
	}
	
	public static boolean doSyncMapAction(String areaUids) {
		AsObject data = new AsObject();
		data.setProperty("areaUids", areaUids);
		SyncMapAction action = new SyncMapAction(data);
		GameActivity.a.runOnUiThread(new SyncMapRunnable(action));
		return true;
	}
}
