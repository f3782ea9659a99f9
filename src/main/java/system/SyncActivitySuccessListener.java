/*
 * Handles a successful SyncActivityAction. It takes the sys object from the event data and copies
 * each value whose key names a Sys field into that field by reflection. It then refreshes the
 * current scene, so the refresh sees the new settings, and finally marks registration and
 * resources ready.
 */
package system;

import cn.belranex.common.util.Sys;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.ActionEvent;

import app.common.Logger;
import gameEngine.GameLoop;

import java.lang.reflect.Field;
import java.util.HashMap;

class SyncActivitySuccessListener implements IEventListener {
	final SyncActivityAction action;

	SyncActivitySuccessListener(final SyncActivityAction _action) {
		this.action = _action;
	}

	public void prePerformEvent(final DorraNoEvent event) {
	}

	public void performEvent(final DorraNoEvent event) {
		ActionEvent eventa = (ActionEvent) event;
		AsObject rawdata = (AsObject) eventa.getData();
		AsObject gameSysSettings = (AsObject) rawdata.getProperty("sys");
		HashMap properties = gameSysSettings.properties;
		// Copy every server-sent setting whose key matches a field of Sys
		for (Field f : Sys.class.getDeclaredFields()) {
			String key = f.getName();
			// Keys with no matching field are ignored, and fields with no key keep their current
			// values.
			if (properties.containsKey(key)) {
				f.setAccessible(true);
				try {
					// Each value is passed in its toString form. A failure on one field, including
					// a null value, is printed and the loop goes on to the next field.
					SyncActivityAction.setAttr(f, properties.get(key).toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// The scene is refreshed only after every setting has been copied, and is skipped when no
		// scene is current.
		if(GameLoop.currentScene != null){
			GameLoop.currentScene.refresh();
		}

		// refreshNormalNpc runs only when the scene reports that its data is ready.
		if (GameLoop.currentScene != null && GameLoop.currentScene.dataReady) {
			GameLoop.currentScene.refreshNormalNpc();
		}
		// 接口信息OK了
		GameLoop.registerOk = true;
		// 资源也OK了
		GameLoop.resourcesReady = true;
		Logger.error("action", "SyncActivityAction success");
		Logger.error("action", "SyncActivityAction normalNpc: "+Sys.normalNPC);
		Logger.error("action", "SyncActivityAction success openShop = "+Sys.openShop);
	}

	public void postPerformEvent(final DorraNoEvent event) {
	}
}
