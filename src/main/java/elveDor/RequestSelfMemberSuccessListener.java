/*
 * On success of RequestSelfMemberAction, this scans the "added" entries under the event's "items"
 * for AllianceMember objects and stores the one whose userUid matches the logged-in user in
 * GameDialogs.allianceMember. The member list itself is not touched, and the result is marked
 * succeeded and not pending.
 */
package elveDor;

import galdaVan.AllianceMember;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.ActionEvent;

import app.common.Logger;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;

import java.util.List;

class RequestSelfMemberSuccessListener implements IEventListener {
    final RequestSelfMemberAction action;

    RequestSelfMemberSuccessListener (final RequestSelfMemberAction action) {
        this.action = action;
    }

    @Override
    public void performEvent (final DorraNoEvent ev) {
        final AsObject result = (AsObject) ((ActionEvent) ev).getData();
        final AsObject items = (AsObject) result.getProperty("items");

        // A missing "items" or "added" still reports success and leaves allianceMember unchanged.
        if (items != null) {
            final List<?> addeds = (List<?>) items.getProperty("added");

            if (addeds != null) {
                for (final Object added : addeds) {
                    final AsObject addedObj = (AsObject) added;
                    final Object className = addedObj.getProperty("className");

                    // Entries whose className is not AllianceMember's simple name are skipped.
                    if (className.toString().equals(AllianceMember.class.getSimpleName())) {
                        final AllianceMember member = new AllianceMember(null);
                        member.parseFromObject(addedObj, null);

                        // If no entry matches the user's uid, the earlier allianceMember stays. If
                        // several match, the last one wins.
                        if (member.getUserUid().equals(GameLoop.getInstance().userProfile.getUid())) {
                            GameDialogs.allianceMember = member;
                        }
                    }
                }
            }
        }
        Logger.error("action", this.getClass().getName() + "成功");
        GameDialogs.actionSucceeded = true;
        GameDialogs.actionPending = false;
    }

    @Override
    public void postPerformEvent (DorraNoEvent arg0) {
    }

    @Override
    public void prePerformEvent (DorraNoEvent arg0) {
    }

}
