/*
 * Handles a successful item search. Each String in the data's "search" list is split on '@', and
 * the resulting arrays are appended to GameDialogs.searchResults2. The load is then marked
 * succeeded and inactive.
 */
package socialAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.ActionEvent;

import java.util.ArrayList;

import gameEngine.GameDialogs;

class SearchItemSuccessListener implements IEventListener {

    final SearchItemAction action;

    SearchItemSuccessListener(SearchItemAction action) {
        this.action = action;
    }

    @Override
    public void prePerformEvent(DorraNoEvent dorraNoEvent) {

    }

    @Override
    public void performEvent(DorraNoEvent dorraNoEvent) {
        ActionEvent currentActionEvent = (ActionEvent)dorraNoEvent;

        AsObject data = (AsObject)currentActionEvent.getData();
        ArrayList result=(ArrayList) data.getProperty("search");
        // If the "search" list is absent, nothing is added but success is still reported. The list
        // is not cleared here, so new arrays follow any it already holds.
        if(result!=null){
            for(int i=0;i<result.size();i++){

                // Each element must be a String; for example, "a@b@c" gives a three-field array.
                String[] tem=((String)result.get(i)).split("@");
                if(tem!=null){
                    GameDialogs.searchResults2.add(tem);

                }
            }
        }
        System.out.println(getClass().getName() + "成功");

        GameDialogs.loadingSucceeded = true;
        GameDialogs.loadingActive = false;
    }

    @Override
    public void postPerformEvent(DorraNoEvent dorraNoEvent) {

    }
}
