/*
 * Handles a successful AllianceSearchAction by copying each string of the event data's "alliances"
 * list, unchanged and in order, into GameDialogs.searchResults, then marking the shared loading
 * state as finished and successful.
 */
package elveDor;

import app.common.Logger;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.ActionEvent;

import java.util.List;

import gameEngine.GameDialogs;

class AllianceSearchSuccessListener implements IEventListener {

	final AllianceSearchAction action;

	AllianceSearchSuccessListener(AllianceSearchAction action) {
		this.action = action;
	}

	@Override
	public void performEvent(DorraNoEvent e) {
		ActionEvent ae = (ActionEvent) e;
		AsObject data = (AsObject) ae.getData();
		// Expects a list stored under "alliances"; the cast is unchecked.
		List<String> list = (List<String>) (data.getProperty("alliances"));
		// searchResults is not cleared first, so these entries are added after anything it already
		// holds.
		for (int i = 0; i < list.size(); i++) {
			GameDialogs.searchResults.add(list.get(i));
		}
		Logger.error("action", getClass().getName() + "成功");
		GameDialogs.loadingSucceeded= true;
		GameDialogs.loadingActive= false;
	}

	@Override
	public void postPerformEvent(DorraNoEvent e) {
	}

	@Override
	public void prePerformEvent(DorraNoEvent e) {
	}

}
