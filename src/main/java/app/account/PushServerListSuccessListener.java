/*
 * Replaces GameLoop.serverList with the servers in the reply's server array, rewriting local game
 * server URLs through GameLoop.rewriteLocalUrl, and then marks the list as loaded.
 */
package app.account;

import android.util.Log;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting;

import gameEngine.GameLoop;
import gameEngine.Server;

import java.util.ArrayList;

class PushServerListSuccessListener implements IEventListener {
	@Override
	public void performEvent(DorraNoEvent event) {
		Log.i("action","PushServerListService success");
		Object target = event.getTarget();
		Remoting pushServerListRemoting = (Remoting)target;
		AsObject pushServerListObj = (AsObject)pushServerListRemoting.response.getData();
		ArrayList pushServerListArr = (ArrayList)pushServerListObj.getProperty("server");
		
		//将游戏服务器列表存储到全局变量，供客户端调用
		GameLoop.serverList.clear();
		String gameServerURL;
		for (int i = 0; i < pushServerListArr.size(); i++) {
			Server server = new Server(null);
			server.parseFromObject((AsObject)pushServerListArr.get(i), null);
			gameServerURL = server.getGameServerURL();
			// Only URLs that GameLoop.isLocalServer accepts are rewritten; the others are stored
			// as parsed.
			if(GameLoop.isLocalServer(gameServerURL)){
				server.setGameServerURL(GameLoop.rewriteLocalUrl(gameServerURL));
			}
			GameLoop.serverList.add(server);
			
			Log.i("action","server info: " + server.toString());
		}
		// Set last, so loaded turns true only after every entry has been added.
		PushServerListService.loaded = true;
		PushServerListService.requesting = false;
		
} 
	public void postPerformEvent(DorraNoEvent event){}
	public void prePerformEvent(DorraNoEvent event) { }
}
