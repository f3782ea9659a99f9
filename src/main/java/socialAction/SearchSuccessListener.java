/*
 * On a successful search, reads the search list from the event data and splits each entry on '@'.
 * It appends those fields plus one trailing empty string to GameDialogs.searchResults, then marks
 * loading as finished and successful.
 */
package socialAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

import java.util.ArrayList;

class SearchSuccessListener implements IEventListener {

	final SearchAction action;

	SearchSuccessListener(SearchAction searchAction) {
		action = searchAction;
	}

	@Override
	public void prePerformEvent(DorraNoEvent xingcloudevent) {
	}

	@Override
	public void postPerformEvent(DorraNoEvent xingcloudevent) {
	}

	@Override
	public void performEvent(DorraNoEvent xingcloudevent) {
		ActionEvent event = ((ActionEvent) xingcloudevent);
		AsObject asObject = (AsObject)event.getData();
		ArrayList shopItems = (ArrayList) asObject.getProperty("search");
		// A missing search list adds no rows but still reports success.
		if (shopItems != null) {
			for (int index = 0; index < shopItems.size(); index++) {
				String str = ((String) shopItems.get(index));
				String[] strs = str.split("@");
				if(strs != null){
					// one extra empty column after the split fields
					String[] strProperty = new String[strs.length + 1];
					// For example, "a@b" splits to {a,b} and is stored as {a,b,""}.
					System.arraycopy(strs, 0, strProperty, 0, strs.length);
					strProperty[strs.length] = "";
					// Rows are added to the existing list rather than replacing it.
					GameDialogs.searchResults.add(strProperty);
				}
			}
		}
		GameDialogs.loadingSucceeded = true;
		GameDialogs.loadingActive = false;
	}
}
