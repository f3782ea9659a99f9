/*
 * Starts a PVE fight. Each named wrapper fixes a typeId and some flags, then funnels into the
 * eleven-argument doFightBeginPVEAction. That method builds a brace-delimited parameter string
 * with constructParam, wraps it in an AsObject and posts a FightBeginPVERunnable to the UI thread.
 * Unless the call is asynchronous, it returns the result of GameDialogs.waitForData. The static
 * asynchronous and isWaitingResult flags are shared by all calls.
 */
package battleaction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

import model.item.cn.x6game.business.hero.PlayerHero;

public class FightBeginPVEAction extends Action {
    /**
     * Mode of the latest begin request; static, so each call overwrites the previous value.
     */
    static boolean asynchronous = false;


    /**
     * Builds the request text, joining hero uids with '|' in array order. E.g. npcGroupId g1,
     * heroes a and b, typeId 2, level -1, haveLord true and every other flag false, coordinates
     * 0,0 gives
     * {npcGroupId:g1,heros:a|b,typeId:2,targetShipLevel:-1,haveLord:true,auto:false,autoInjury:false,autoSoldier:false,resxy:0-0}.
     */
    private static String constructParam(String npcGroupId, PlayerHero[] heros,
                                         int typeId, int targetShipLevel,
                                         boolean haveLord, boolean auto,
                                         boolean autoInjury, boolean autoSoldier,
                                         int resx, int resy) {
        StringBuffer res = new StringBuffer();
        res.append('{').append("npcGroupId:").append(npcGroupId).append(
                ",heros:");
        // The last hero is followed by ',' to separate it from typeId. An empty array writes no
        // separator, so heros: runs straight into typeId:, and a null array throws.
        for (int i = 0; i < heros.length; i++) {
            res.append(heros[i].getUid());
            if (i != heros.length - 1) {
                res.append('|');
            } else {
                res.append(',');
            }
        }
        res.append("typeId:").append(typeId).append(",targetShipLevel:").append(
                targetShipLevel).append(",haveLord:").append(haveLord).append(
                ",auto:").append(auto).append(",autoInjury:").append(autoInjury)
                .append(",autoSoldier:").append(autoSoldier).append(",resxy:").append(
                resx).append("-").append(resy)
                .append('}');
        return res.toString();
    }

    public FightBeginPVEAction(AsObject params) {
        super(params, null, null);
        _onSuccess = new FightBeginPVESuccessListener(this);
        _onFail = new FightBeginPVEFailListener(this);
    }

    /**
     * Auto boat battle: typeId 1 with haveLord and auto both true and coordinates 0,0.
     */
    public static boolean doAutoBoatBtlBeginAction(String npcGroupId, PlayerHero[] heros,
                                                   int targetShipLevel, boolean autoInjury, boolean autoSoldier, boolean asynchronous) {
        return doFightBeginPVEAction(npcGroupId, heros, 1, targetShipLevel, true, true, autoInjury, autoSoldier, 0, 0,
                asynchronous);
    }

    /**
     * Dragon fight: typeId 5, ship level 0, haveLord true, auto false, no coordinates; autoInjury
     * and autoSoldier end up false through the nine-argument overload.
     */
    public static boolean doDragonFightBeginAction(String npcGroupId, PlayerHero[] heros, boolean asynchronous) {
        return doFightBeginPVEAction(npcGroupId, heros, 5, 0, true, false, 0,
                0, asynchronous);
    }

    /**
     * Nine-argument overload: keeps the coordinates and sends autoInjury and autoSoldier as false.
     */
    public static boolean doFightBeginPVEAction(String npcGroupId,
                                                PlayerHero[] heros, int typeId, int targetShipLevel,
                                                boolean haveLord, boolean auto, int resx, int resy, boolean asynchronous) {
        return doFightBeginPVEAction(npcGroupId, heros, typeId, targetShipLevel, haveLord, auto,
                false, false, resx, resy, asynchronous);
    }

    /**
     * Seven-argument overload: adds coordinates 0,0 and defers to the nine-argument form.
     */
    public static boolean doFightBeginPVEAction(String npcGroupId,
                                                PlayerHero[] heros, int typeId, int targetShipLevel,
                                                boolean haveLord, boolean auto, boolean asynchronous) {
        return doFightBeginPVEAction(npcGroupId, heros, typeId, targetShipLevel, haveLord, auto,
                0, 0, asynchronous);
    }

    public static boolean doFightBeginPVEAction(String npcGroupId,
                                                PlayerHero[] heros, int typeId, int targetShipLevel,
                                                boolean haveLord, boolean auto, boolean autoInjury, boolean autoSoldier,
                                                int resx, int resy, boolean asynchronous) {
        FightBeginPVEAction.asynchronous = asynchronous;
        String param = constructParam(npcGroupId, heros, typeId, targetShipLevel,
                haveLord, auto, autoInjury, autoSoldier, resx, resy);
        // The request object is built from the constructed text, not set property by property as
        // in the other actions here.
        AsObject operator = new AsObject(param);
        Logger.error("action", "doFightBeginPVEAction params: "
                + operator.toJSONString());
        FightBeginPVEAction action = new FightBeginPVEAction(operator);
        FightBeginPVEAction.asynchronous = asynchronous;
        GameActivity.activity.runOnUiThread(new FightBeginPVERunnable(action));
        // Set on each call, whatever the mode; this method does not test it before sending.
        isWaitingResult = true;
        // Asynchronous calls return false at once and leave the outcome to the listeners.
        // Otherwise the waitForData result is returned, with the parameter text appended to the
        // wait message.
        return asynchronous ? false : GameDialogs.waitForData("正在 FightBeginPVEAction operation= " + param);
    }

    /**
     * Normal PVE: typeId 2 with targetShipLevel -1.
     */
    public static boolean doNormalPVEFightBeginAction(String npcGroupId, PlayerHero[] heros, boolean asynchronous) {
        return doFightBeginPVEAction(npcGroupId, heros, 2, -1, true, false,
                0, 0, asynchronous);
    }

    /**
     * Resource occupation: typeId 6 with the given coordinates, the same arguments
     * doResFightBeginPVEAction sends.
     */
    public static boolean doOccupyResFightBeginAction(String npcGroupId, PlayerHero[] heros, int resx, int resy, boolean asynchronous) {
        return doFightBeginPVEAction(npcGroupId, heros, 6, 0, true, false,
                resx, resy, asynchronous);
    }

    public static boolean doResFightBeginPVEAction(String npcGroupId, PlayerHero[] heros, int resx, int resy, boolean asynchronous) {
        return doFightBeginPVEAction(npcGroupId, heros, 6, 0, true, false,
                resx, resy, asynchronous);
    }

    /**
     * Shared by all calls; true once any begin request has been posted.
     */
    public static boolean isWaitingResult = false;


}
