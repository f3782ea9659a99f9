/*
 * Handles a successful push-player request. Each String in the data's "search" list is split into
 * an array of '@'-separated fields, and each array is appended to GameDialogs.searchResults. The
 * load is then marked succeeded and inactive.
 */
package socialAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.ActionEvent;

import java.util.ArrayList;

import gameEngine.GameDialogs;

class PushPlayerSuccessListener implements IEventListener {

	final PushPlayerAction action;

	PushPlayerSuccessListener(PushPlayerAction action) {
		this.action = action;
	}

	@Override
	public void prePerformEvent(DorraNoEvent dorraNoEvent) {

	}

	@Override
	public void performEvent(DorraNoEvent dorraNoEvent) {
		ActionEvent currentActionEvent = (ActionEvent)dorraNoEvent;

		AsObject data = (AsObject)currentActionEvent.getData();
		ArrayList results=(ArrayList) data.getProperty("search");
		// A missing "search" list adds nothing but still reports success; the list is not cleared
		// here, so new arrays follow any it already holds.
		if(results!=null){
			for(int i=0;i<results.size();i++){
			
				String[] tem=((String)results.get(i)).split("@");
				if(tem!=null){
					GameDialogs.searchResults.add(tem);
				
				}
			}
		}
		
		GameDialogs.loadingSucceeded = true;
		GameDialogs.loadingActive = false;
		GameDialogs.loadingSucceeded = true;
		GameDialogs.loadingActive = false;
	}

	@Override
	public void postPerformEvent(DorraNoEvent dorraNoEvent) {

	}
}
