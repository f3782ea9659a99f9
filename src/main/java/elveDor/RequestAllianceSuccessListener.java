/*
 * On success of RequestElveDor, this rebuilds the current alliance and its member list in
 * GameDialogs from the "added" entries in the event's "items". Each entry's className decides
 * whether it becomes an Alliance or an AllianceMember. The member matching the logged-in user's
 * uid is also stored as GameDialogs.allianceMember.
 */
package elveDor;

import galdaVan.Alliance;
import galdaVan.AllianceMember;

import app.common.Logger;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.ActionEvent;

import java.util.List;

class RequestAllianceSuccessListener implements IEventListener {
    final RequestElveDor action;

    RequestAllianceSuccessListener (final RequestElveDor action) {
        this.action = action;
    }

    @Override
    public void performEvent (final DorraNoEvent ev) {
        // These are reset before parsing, so a response without items leaves no alliance and no
        // members. GameDialogs.allianceMember is not reset here and keeps its value unless a
        // matching member arrives.
        GameDialogs.currentAlliance = null;
        GameDialogs.allianceMembers.clear();
        Logger.error("action", "RequestElveDor success");
        final AsObject result = (AsObject) ((ActionEvent) ev).getData();
        final AsObject items = (AsObject) result.getProperty("items");
        // A missing "items" or "added" still ends in success, with the cleared state.
        if (items != null) {
            final List<?> addeds = (List<?>) items.getProperty("added");
            if (addeds != null) {
                for (final Object added : addeds) {
                    final AsObject addedObj = (AsObject) added;
                    final Object className = addedObj.getProperty("className");
                    // Entries are matched by the simple class name, and entries of any other class
                    // are skipped. If several Alliance entries arrive, the last one wins.
                    if (className.toString().equals(Alliance.class.getSimpleName())) {
                        final Alliance alliance = new Alliance(null);
                        alliance.parseFromObject(addedObj, null);
                        GameDialogs.currentAlliance = alliance;
                    } else if (className.toString().equals(AllianceMember.class.getSimpleName())) {
                        final AllianceMember member = new AllianceMember(null);
                        member.parseFromObject(addedObj, null);
                        // Members are deduplicated by userUid with a linear scan, so the first
                        // entry for a uid is kept and later ones are dropped.
                        boolean flag = false;
                        for (final AllianceMember hasMember : GameDialogs.allianceMembers) {
                            if (hasMember.getUserUid().equals(member.getUserUid())) {
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            GameDialogs.allianceMembers.add(member);
                            // The own-member check runs only for newly added members, comparing
                            // against GameLoop's userProfile uid.
                            if (member.getUserUid().equals(GameLoop.getInstance().userProfile.getUid())) {
                                GameDialogs.allianceMember = member;
                            }
                        }
                    }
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
