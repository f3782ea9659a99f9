/*
 * On success of RequestMembersAction, this parses every "added" entry under the event's "items" as
 * an AllianceMember. Members whose userUid is not already in GameDialogs.allianceMembers are
 * appended, and the result is marked succeeded and not pending.
 */
package elveDor;

import galdaVan.AllianceMember;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;

import gameEngine.GameDialogs;

import java.util.List;

class RequestMembersSuccessListener implements IEventListener {
    final RequestMembersAction action;

    RequestMembersSuccessListener (final RequestMembersAction action) {
        this.action = action;
    }

    @Override
    public void performEvent (final DorraNoEvent ev) {
        final AsObject result = (AsObject) ev.getData();

        final AsObject items = (AsObject) result.getProperty("items");
        // The list is not cleared first, so these members are merged into whatever allianceMembers
        // already holds.
        final List<?> addeds = (List<?>) items.getProperty("added");

        if (addeds != null) {
            for (final Object added : addeds) {
                final AsObject addedObj = (AsObject) added;
                // No className check is made here, so every entry is parsed as an AllianceMember.
                final AllianceMember member = new AllianceMember(null);
                member.parseFromObject(addedObj, null);
                // A uid already present, whether from earlier calls or earlier in this list, keeps
                // its existing entry, and the new one is dropped.
                boolean flag = false;
                for (final AllianceMember hasMember : GameDialogs.allianceMembers) {
                    if (hasMember.getUserUid().equals(member.getUserUid())) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    GameDialogs.allianceMembers.add(member);
                }
            }
        }

        GameDialogs.actionSucceeded = true;
        GameDialogs.actionPending = false;
    }

    @Override
    public void postPerformEvent (final DorraNoEvent arg0) {

    }

    @Override
    public void prePerformEvent (final DorraNoEvent arg0) {

    }

}
