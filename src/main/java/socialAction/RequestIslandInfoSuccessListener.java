/*
 * Applies an island-info response to the friend profile held by the action. It reads sqqLevel,
 * builds PlayerBuilding and PlayerIsland items from the added list, and hands each updated item to
 * FightReportUtil.handleItemData with 1. Only then does it mark FriendDataLoader as loaded and no
 * longer loading.
 */
package socialAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.FightReportUtil;
import gameEngine.FriendDataLoader;

import java.util.ArrayList;

import model.item.cn.x6game.business.building.PlayerBuilding;
import model.item.cn.x6game.business.island.PlayerIsland;

class RequestIslandInfoSuccessListener implements IEventListener {

	final RequestIslandInfoAction action;

	RequestIslandInfoSuccessListener(RequestIslandInfoAction requestIslandInfoAction) {
		action = requestIslandInfoAction;
	}

	@Override
	public void prePerformEvent(DorraNoEvent xingcloudevent) {
	}

	@Override
	public void postPerformEvent(DorraNoEvent xingcloudevent) {
	}

	@Override
	public void performEvent(DorraNoEvent xingcloudevent) {
		AsObject object = ((AsObject) (((ActionEvent) xingcloudevent).getData()));
		int sqqLevel = 0;
		// A missing or non-numeric sqqLevel is caught and left at 0, so "3" gives 3 and "x" gives
		// 0.
		try {
			sqqLevel = Integer.parseInt(object.getProperty("sqqLevel")
					.toString());
		} catch (Exception e) {
		}
		action.friendUserProfile.setSqq(sqqLevel);

		// Assumes the response carries an items object, because getProperty is called on it
		// directly.
		AsObject itemsObject = ((AsObject) object.getProperty("items"));
		ArrayList added = ((ArrayList) itemsObject.getProperty("added"));
		if (added != null) {
			for (int index = 0; index < added.size(); index++) {
				AsObject obj = (AsObject) added.get(index);
				// Entries whose className is neither PlayerBuilding nor PlayerIsland are skipped.
				String className = obj.getProperty("className").toString();
				if (className.equals("PlayerBuilding")) {
					// Each building starts with the id "Building-11", and parseFromObject then
					// fills it from the entry.
					PlayerBuilding pb = new PlayerBuilding(
							"Building-11");
					pb.parseFromObject(obj, null);
					action.friendUserProfile.playerBuildings.addItem(pb);
				} else if (className.equals("PlayerIsland")) {
					PlayerIsland pi = new PlayerIsland(null);
					pi.parseFromObject(obj, null);
					action.friendUserProfile.playerIslands.addItem(pi);
				}
			}
		}
		ArrayList updated = ((ArrayList) itemsObject.getProperty("updated"));
		if (updated != null) {
			System.out.println("update");
			for (int index = 0; index < updated.size(); index++) {
				AsObject obj = ((AsObject) updated.get(index));
				FightReportUtil.instance.handleItemData(obj, 1);
			}
		}

		// These are set only after all items are applied, so an exception above leaves both flags
		// unchanged.
		FriendDataLoader.profileLoaded = true;
		FriendDataLoader.profileLoading = false;
	}
}
