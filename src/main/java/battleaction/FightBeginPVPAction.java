/*
 * Starts a PVP fight against another user. The public wrappers pick a typeId (4 normal, 3 seize
 * item, 6 seize resource) and call doFightBeginPVPAction. That method refuses the player's own
 * uid, builds the parameter text and clears GameDialogs.cancelOnFail. It then posts a
 * FightBeginPVPRunnable to the UI thread and returns the result of GameDialogs.waitForData.
 */
package battleaction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import cn.belranex.common.util.StringUtil;
import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;

import model.item.cn.x6game.business.hero.PlayerHero;

public class FightBeginPVPAction extends Action {

    public FightBeginPVPAction(AsObject params) {
        super(params, null, null);
        _onSuccess = new FightBeginPVPSuccessListener(this);
        _onFail = new FightBeginPVPFailListener(this);
    }

    /**
     * Same layout as the PVE request, but keyed by targetId, with an optional targetItemId and
     * autoInjury and autoSoldier always false. E.g. target t1, no item, heroes a and b, typeId 4,
     * haveLord true and 0,0 gives
     * {targetId:t1,heros:a|b,typeId:4,haveLord:true,autoInjury:false,autoSoldier:false,resxy:0-0}.
     */
    private static String constructParam(String targetId, String targetItemIds,
                                         PlayerHero[] heros, int typeId, boolean haveLord, int resx,
                                         int resy) {
        StringBuffer res = new StringBuffer("{targetId:");
        res.append(targetId);
        // An item id that StringUtil.isEmpty accepts leaves the targetItemId key out altogether.
        if (!StringUtil.isEmpty(targetItemIds)) {
            res.append(",targetItemId:").append(targetItemIds);
        }
        res.append(",heros:");
        for (int i = 0; i < heros.length; i++) {
            res.append(heros[i].getUid());
            if (i < heros.length - 1) {
                res.append("|");
            } else {
                res.append(',');
            }
        }
        res.append("typeId:").append(typeId).append(",haveLord:").append(
                haveLord).append(",autoInjury:").append(false).append(
                ",autoSoldier:").append(false).append(",resxy:").append(resx).append(
                "-").append(resy).append('}');
        return res.toString();
    }

    public static boolean doFightBeginPVPAction(String targetId,
                                                String targetItemId, PlayerHero[] heros, int typeId,
                                                boolean haveLord, int resx, int resy) {
        boolean succeeded = false;
        // Attacking oneself returns false without posting anything or touching cancelOnFail.
        if (targetId.equals(GameLoop.getInstance().userProfile.getUid())) {
            return false;
        } else {
            String param = constructParam(targetId, targetItemId, heros,
                    typeId, haveLord, resx, resy);
            AsObject operator = new AsObject(param);
            Logger.error("action", "doFightBeginPVPAction params: "
                    + operator.toJSONString());
            FightBeginPVPAction action = new FightBeginPVPAction(operator);
            // cancelOnFail tells of this request's failure only.
            GameDialogs.cancelOnFail = false;
            GameActivity.activity.runOnUiThread(new FightBeginPVPRunnable(
                    action));
            // Waits with an empty message, unlike the PVE begin, which shows its parameters.
            succeeded = GameDialogs.waitForData("");
        }
        return succeeded;
    }

    /**
     * Normal PVP, typeId 4 with a lord; on failure with cancelOnFail set, refreshes the target
     * through GameDialogs.refreshFriend.
     */
    public static boolean doNormalPVPBeginAction(String targetId,
                                                 PlayerHero[] heros) {
        boolean succeeded = doFightBeginPVPAction(targetId, null, heros,
                4, true, 0, 0);
        if (!succeeded) {
            if (GameDialogs.cancelOnFail) {
                GameDialogs.refreshFriend(targetId);
            }
        }
        return succeeded;
    }

    /**
     * Seize item: typeId 3, and the item id is sent.
     */
    public static boolean doSeizeItemBeginAction(String targetId,
                                                 String targetItemId, PlayerHero[] heros) {
        return doFightBeginPVPAction(targetId, targetItemId, heros,
                3, true, 0, 0);
    }

    /**
     * Seize resource: typeId 6 with coordinates and no item id.
     */
    public static boolean doSeizeResBeginAction(String targetId,
                                                PlayerHero[] heros, int resx, int resy) {
        return doFightBeginPVPAction(targetId, null, heros,
                6, true, resx, resy);
    }
}
