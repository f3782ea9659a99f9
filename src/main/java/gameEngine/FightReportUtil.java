/*
 * Keeps the client's copy of the player's profile in step with server pushes and turns fight,
 * mail, notice and message data into display text. handleUserUpdate takes an action event,
 * reparses the user object, stores any ranking page in a per-type page cache, and sends each
 * added, updated or removed entry through handleItemData, which picks an update method by
 * className; those methods edit the collections of the instance's `profile`. Fight updates then
 * reach onFightUpdated, which builds a result text and shows it. Static fields hold state shared
 * by every caller: a spec lookup cache, ranking page maps, notice lists and NPC group arrays that
 * are built on first use. Many static helpers read GameLoop.getInstance().userProfile or
 * GameLoop.getInstance().userData instead of an instance's profile, so GameLoop must hold a loaded
 * profile before they run.
 */
package gameEngine;

import galdaVan.AllianceApplication;

import buildAction.BuildingBuildAction;

import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.items.owned.OwnedItem;
import com.dorrano.items.spec.AsObject;
import com.dorrano.items.spec.ItemSpecManager;
import com.dorrano.users.actions.ActionEvent;

import cn.belranex.common.island.GameConstants;
import cn.belranex.common.items.ItemIds;
import cn.belranex.common.util.StringUtil;
import heroAction.HeroFlushAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import model.item.cn.x6game.business.battlefield.FightNotice;
import model.item.cn.x6game.business.battlefield.FightPVE;
import model.item.cn.x6game.business.battlefield.FightPVP;
import model.item.cn.x6game.business.building.PlayerBuilding;
import model.item.cn.x6game.business.item.PlayerItem;
import model.item.cn.x6game.business.mail.PlayerMail;
import model.item.cn.x6game.business.message.PlayerMessage;
import model.item.itemspec.cn.x6game.gamedesign.item.DropList;
import model.item.itemspec.cn.x6game.gamedesign.item.Item;
import model.item.itemspec.cn.x6game.gamedesign.item.Shop;
import model.item.itemspec.cn.x6game.gamedesign.npc.NPCGroup;
import model.item.itemspec.cn.x6game.gamedesign.question.Question;
import model.user.UserProfile;

import rank.RequestRankingAction;
import app.common.MathUtil;
import app.common.TextUtil;
import model.item.itemspec.cn.x6game.gamedesign.building.Building;
import android.util.Log;
import cn.belranex.common.events.EventNames;
import cn.belranex.common.limits.LimitsConfig;
import cn.belranex.common.util.Sys;
import com.dorrano.items.spec.ItemSpec;
import model.item.cn.x6game.business.hero.PlayerHero;
import model.item.cn.x6game.business.hero.TavernHero;
import model.item.cn.x6game.business.island.PlayerIsland;
import model.item.cn.x6game.business.player.Profile;
import model.item.cn.x6game.business.soldier.PlayerSoldier;
import model.item.cn.x6game.business.task.ComplTask;
import java.lang.reflect.Array;
import model.item.cn.x6game.business.activity.ActivityPrize;
import model.item.cn.x6game.business.friend.Friend;
import model.item.cn.x6game.business.friend.PlatformFriend;
import model.item.itemspec.cn.x6game.gamedesign.building.BuildingSet;
import model.item.itemspec.cn.x6game.gamedesign.hero.Hero;
import app.common.Logger;
import app.common.TextUtil2;
import cn.belranex.common.limits.Limits;
import java.util.Date;
import model.item.cn.x6game.business.task.PlayerTask;
import model.item.itemspec.cn.x6game.gamedesign.collectsuit.CollectSuit;
import model.item.itemspec.cn.x6game.gamedesign.island.Island;
import model.item.itemspec.cn.x6game.gamedesign.item.BuildingInlay;
import model.item.itemspec.cn.x6game.gamedesign.item.CollectItem;
import model.item.itemspec.cn.x6game.gamedesign.item.Equipment;
import model.item.itemspec.cn.x6game.gamedesign.item.InlayItem;
import model.item.itemspec.cn.x6game.gamedesign.pub.ExpSet;
import model.item.itemspec.cn.x6game.gamedesign.task.Task;
import cn.belranex.common.codes.LevelCodes;
import cn.belranex.common.config.IslandConfig;
import com.dorrano.items.spec.ItemBase;
import model.item.cn.x6game.business.buff.PlayerBuff;
import model.item.itemspec.cn.x6game.gamedesign.item.BuffItem;
import model.item.itemspec.cn.x6game.gamedesign.item.LordItem;
import model.item.itemspec.cn.x6game.gamedesign.soldier.Soldier;
import cn.belranex.common.limits2.GameLimits;

public class FightReportUtil
{
    /**
     * Change codes used by every update method: 0 parses a new object and adds it, 1 reparses the
     * stored object with the same uid, 2 removes it. handleUserUpdate passes 0, 1 and 2 for its
     * "added", "updated" and "removed" lists.
     */
    public static final int ACTION_ADD = 0;
    public static final int ACTION_UPDATE = 1;
    public static final int ACTION_REMOVE = 2;
    public static final int ITEM_ADDED = 0;
    public static final int ITEM_UPDATED = 1;
    public static final int ITEM_REMOVED = 2;
    public static final int GROUP_SIZE = 5;
    public static final int MAX_SHOP_ITEMS = 5;
    public static final byte STATE_NONE = 0;
    public static final int STATE_DEFAULT = 2;
    public static final byte FLAG_PRIMARY = 1;
    public static final byte FLAG_SECONDARY = 2;
    
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;
    /**
     * Defined through LEVEL_THREE, so it follows that constant if the level range changes.
     */
    public static final int MAX_LEVEL = LEVEL_THREE;
    public static final int KIND_FIRST = 0;
    public static final int KIND_SECOND = 1;
    public static final int KIND_THIRD = 2;
    
    public static final int NOTICE_LIMIT = 5;
    /**
     * getInstance returns this field without creating it, so it stays null until assigned;
     * handleMessage reads instance.profile and hasCollectableBuilding calls
     * getInstance().getBuildingSpec, so both need it set first.
     */
    public static FightReportUtil instance = null;
    /**
     * Created lazily by getCachedInstance and cleared by reset, which makes the next call bind a
     * new instance to the profile current at that moment.
     */
    public static FightReportUtil cachedInstance = null;
    /**
     * There is one map per slot that getRankingMap hands out, indices 0 to 7. A new command code
     * needs a new map here and a new branch there.
     */
    public static HashMap[] caches = { new HashMap(), new HashMap(), new HashMap(), new HashMap(), new HashMap(), new HashMap(), new HashMap(), new HashMap() };
    /**
     * Receives a new ShopItem each time a "ShopItem" entry arrives through handleItemData,
     * whatever the change code; addShopItem never checks for an existing entry.
     */
    public static List cachedItems = new ArrayList();
    /**
     * Gates updatePveTiming; while false, begin and end times of PVE fights stay as the server
     * sent them.
     */
    public static boolean initialized = false;
    
    /**
     * Set to true by onFightUpdated whenever a non-empty fight result text is shown; nothing in
     * this class sets it back.
     */
    public static boolean pvpEnabled = false;
    /**
     * Set by formatMail each time a type 22 mail is formatted, so merely showing that mail flips
     * it.
     */
    public static boolean allianceDissolved = false;
    /**
     * Notice objects managed by handleNotice: type 1 notices stay once added, other types are
     * pruned when their end date is less than 20 seconds away.
     */
    public static Vector loadedItems = new Vector();
    /**
     * Holds item specs keyed by item id for getItemSpec2; a spec is stored after its first
     * successful lookup, so later lookups skip ItemSpecManager.
     */
    private static Hashtable rankingCache = new Hashtable();
    /**
     * Filled once by getShops with the Shop specs whose typeId is 2; stays in place until set to
     * null again.
     */
    public static Shop[] shops = null;
    /**
     * Result of loadNpcGroups: NPC groups whose number lies within GameLimits.minInterval and
     * maxInterval, in spec order, built once.
     */
    private static NPCGroup[] npcGroupsCache = null;
    /**
     * Result of getSortedNpcGroups: NPC groups numbered below 300, sorted ascending by number;
     * getDropNpcGroups and getNPCGroupAt build it on demand.
     */
    public static NPCGroup[] npcGroups = null;
    /**
     * Built once by getDropNpcGroups from npcGroups, keeping only groups whose drop list has drop
     * items.
     */
    public static NPCGroup[] dropNpcGroups = null;
    /**
     * Notice objects kept by handleItemChange for the static applyItemChanges path; added,
     * reparsed in place or removed by uid.
     */
    public static List fightHistory = new ArrayList();
    /**
     * The profile every instance update method edits; getCachedInstance fills it from
     * GameLoop.activeProfile, and an instance with a null profile fails on its first update.
     */
    public UserProfile profile = null;
    
    /**
     * Returns the first FightPVE of type 1 in GameLoop's profile, or null when none exists;
     * isPveActive, isHeroInFight and getLastShipHeroes all rely on it.
     */
    public static FightPVE findActivePve() {
        ItemsCollection fightPVEs = GameLoop.getInstance().userProfile.fightPVEs;
        for (int i = 0; i < fightPVEs.size(); i++) {
            FightPVE pve = (FightPVE)fightPVEs.getItemAt(i);
            if (pve.getTypeId() == 1) {
                return pve;
            }
        }
        return null;
    }
    
    public static boolean isPveActive() {
        FightPVE pve = findActivePve();
        boolean active = false;
        // The window ends 60000 ms after begin and has no lower bound, so a fight that has not
        // started also counts; with begin at 1,000,000 it is active for any server time below
        // 1,060,000.
        if (pve != null && GameLoop.serverNow() < (pve.getBegin() + 60000L))
        {
            active = true;
        }
        return active;
    }
    
    /**
     * True when any type 6 fight, PVE or PVP, has a begin time still in the future by the server
     * clock; PVE fights are checked first and the PVP loop runs only when none matched.
     */
    public static boolean hasPendingSiegeEvent() {
        UserProfile up = GameLoop.getInstance().userProfile;
        boolean hasSieges = false;
        
        // PVE fights of type 6 that have not started yet
        for (int i = 0; i < up.fightPVEs.size(); i++) {
            FightPVE pve = (FightPVE)up.fightPVEs.getItemAt(i);
            if (pve.getTypeId() == 6 && GameLoop.serverNow() < pve.getBegin()) {
                hasSieges = true;
                break;
            }
        }
        
        if (!hasSieges) {
            // PVP fights of type 6 that have not started yet
            for (int i = 0; i < up.fightPVPs.size(); i++) {
                FightPVP pvp = (FightPVP)up.fightPVPs.getItemAt(i);
                if (pvp.getTypeId() == 6 && GameLoop.serverNow() < pvp.getBegin()) {
                    return true;
                }
            }
        }
        return hasSieges;
    }
    
    /**
     * True once the number of distinct owned item entries reaches ItemIds.MAX_LIMIT;
     * buildPveResultText, buildFightResult, isBagFull and canUseItem use it to decide whether
     * another kind of item fits.
     */
    public static boolean hasEnoughItemKinds() {
        boolean enough = false;
        int count = countOwnedItemKinds();
        
        if (count >= ItemIds.MAX_LIMIT)
        { 
            enough = true;
        }
        return enough;
    }

    /**
     * Counts entries, not quantities: a stack of 30 of one item adds 1. Null entries and entries
     * with a number of 0 or less are skipped, and a null item collection gives 0.
     */
    public static int countOwnedItemKinds() {
        int count = 0;
        UserProfile up = GameLoop.getInstance().userProfile;

        if (up.playerItems == null)
        {
            return count;
        }

        for (int j = 0; j < up.playerItems.size(); j++)
        {
            PlayerItem item = (PlayerItem)up.playerItems.getItemAt(j);

            if (item == null) continue;

            if (item.getNumber() > 0)
            {
                count++;
            }
        }

        return count;
    }

    private static int maxKey(HashMap cache)
    {
        // Starts at Integer.MIN_VALUE, which is what an empty map returns; keys must be Integer,
        // as storeRankings stores page numbers autoboxed.
        int maxKey = -2147483648;
        for (Iterator it = cache.keySet().iterator(); it.hasNext(); ) {
            int key = ((Integer)it.next()).intValue();
            if (key > maxKey) {
                maxKey = key;
            }
        }
        return maxKey;
    }

    private static int minKey(HashMap cache)
    {
        // Mirrors maxKey: an empty map returns Integer.MAX_VALUE, and every key must be an
        // Integer.
        int minKey = 2147483647;
        for (Iterator it = cache.keySet().iterator(); it.hasNext(); ) {
            int key = ((Integer)it.next()).intValue();
            if (key < minKey) {
                minKey = key;
            }
        }
        return minKey;
    }

    /**
     * The page number comes from RequestRankingAction for the type of the first ranking, so
     * callers must pass a non-empty array; handleRankingUpdate checks length and the first element
     * before calling.
     */
    private static int getRankingPageNum(Ranking[] ranks) {
        return RequestRankingAction.getPageNum(ranks[0].getTypeId());
    }

    public static FightReportUtil getInstance() {
        return instance;
    }

    public static FightReportUtil getCachedInstance() {
        // The instance is created once, and its profile is taken from GameLoop.activeProfile at
        // that moment.
        if (cachedInstance == null) {
            cachedInstance = new FightReportUtil();
            FightReportUtil created = cachedInstance;
            GameLoop.getInstance();
            created.profile = GameLoop.activeProfile;
        }
        return cachedInstance;
    }

    private static String buildPlunderText(String name, String[] parts, boolean plundered) {
        String gold = "";
        try {
            // parts[3] holds '@'-separated amounts and the fifth one is taken; with
            // "10@20@30@40@500" gold becomes "500". A missing parts[3] throws and is swallowed,
            // leaving gold empty.
            String[] resources = parts[3].split("\\@");
            if (4 < resources.length) {
                gold = resources[4];
            }
            // A zero or missing amount means nothing to report, so the method returns "" rather
            // than a sentence with 0 in it.
            if (gold == null || gold.equals("") || gold.equals("0")) {
                gold = "";
            }
        } catch (Exception e) {}
        // The plundered template takes the name and the amount as placeholders 1 and 2; the other
        // template takes only the amount, which is why formatMail can pass null as the name there.
        if (plundered) {
            return StringUtil.isEmpty(gold) ? ""
                    : TextUtil.translateCode("\u53e6\u63a0\u593a\uff1a[1]\u6240\u5b88\u62a4\u7684\u519b\u56e2\u91d1\u5e01[2]", name, gold);
        }
        return StringUtil.isEmpty(gold) ? ""
                : TextUtil.translateCode("\u53e6\u635f\u5931\uff1a\u5b88\u62a4\u7684\u519b\u56e2\u91d1\u5e01[1]", gold);
    }

    /**
     * Produces text only for status 2; any other status, or an exception while building, leaves
     * "". The title template is picked by whether the player started the fight and whether it was
     * won, then hero losses are appended.
     */
    private String buildPvpResultText(FightPVP pvp) {
        String text = "";
        int status = pvp.getStatus();
        try {
            if (status == 2) {
                String targetName = pvp.getTargetName();
                String title = pvp.getIsSponsor()
                        ? TextUtil.translateCode("\u63a0\u593a[1]\u7684\u6218\u6597" + (pvp.getWin() ? "\u80dc\u5229" : "\u5931\u8d25"), targetName)
                        : TextUtil.translateCode("\u88ab[1]\u63a0\u593a\u7684\u6218\u6597" + (pvp.getWin() ? "\u80dc\u5229" : "\u5931\u8d25"), targetName);
                text = title + "\u3002";
                text = text + formatHeroLosses(pvp.getHeros());
            }
        } catch (Exception e) {}
        return text;
    }

    private static String buildRewardText(String[] parts) {
        int count = 0;
        String itemText;
        try {
            String[] itemParts = parts[2].split("\\@");
            Item item = (Item)getItemSpec2(itemParts[0]);
            // count is parsed only after the spec lookup; a count of 0 or less yields no item
            // text, and any failure here yields "" without touching the resource part.
            count = Integer.parseInt(itemParts[1]);
            if (count > 0) {
                itemText = TextUtil.translateItemSet(item.getName()) + "*" + count;
            } else {
                itemText = "";
            }
        } catch (Exception e) {
            itemText = "";
        }
        String resourceText = "";
        try {
            String[] amounts = parts[3].split("\\@");
            String[] labels = { TextUtil.translateCode(new String[]{"\u91d1\u5e01"}), TextUtil.translateCode(new String[]{"\u6728\u6750"}),
                    TextUtil.translateCode(new String[]{"\u77ff\u77f3"}), TextUtil.translateCode(new String[]{"\u7cae\u98df"}) };
            for (int k = 0; k < labels.length; k++) {
                String amount;
                // Amounts beyond the end of the array or empty are treated as "0", so a short list
                // such as "100" still walks all four labels.
                if (k < amounts.length && !StringUtil.isEmpty(amounts[k])) {
                    amount = amounts[k];
                } else {
                    amount = "0";
                }
                // A non-numeric amount throws here and the catch drops that label and all later
                // ones, keeping what was already built.
                if (Integer.parseInt(amount) > 0) {
                    labels[k] = labels[k] + amount;
                    // A comma goes before a label when an item was counted or text already exists,
                    // so the first resource after an item text is separated from it.
                    resourceText = resourceText + (count > 0 || !StringUtil.isEmpty(resourceText) ? "," : "") + labels[k];
                }
            }
        } catch (Exception e) {}
        // Both parts empty gives "" so callers can test with StringUtil.isEmpty or isBlank and
        // skip the sentence.
        return StringUtil.isEmpty(itemText) && StringUtil.isEmpty(resourceText) ? ""
                : itemText + resourceText + ".";
    }

    /**
     * Each row is read as [1] starting count, [2] and [3] two counts subtracted from it, [4] the
     * hero id passed to GameDialogs.getHeroName and [5] experience. A row of {?, "100", "60",
     * "10", id, "25"} reports a loss of 30 and 25 experience. Rows end in ";" except the last,
     * which ends in "."; a row that throws is skipped. A null array returns null, not "".
     */
    private String formatHeroLosses(String[][] heroes) {
        String text;
        if (heroes == null) {
            text = null;
        } else {
            text = "";
            for (int i = 0; i < heroes.length; i++) {
                try {
                    String heroName = GameDialogs.getHeroName(heroes[i][4]);
                    int lost = Integer.parseInt(heroes[i][1]) - (Integer.parseInt(heroes[i][2]) + Integer.parseInt(heroes[i][3]));
                    int exp = Integer.parseInt(heroes[i][5]);
                    text = text + TextUtil.translateCode("[1]\u635f\u5931[2]\u5175\uff0c\u83b7\u5f97\u7ecf\u9a8c[3]", heroName, "" + lost, "" + exp);
                    if (i != heroes.length - 1) {
                        text = text + ";";
                    } else {
                        text = text + ".";
                    }
                } catch (Exception e) {}
            }
        }
        return text;
    }

    /**
     * Builds a type 2 message whose content is "id@value" pairs joined by "|", the format
     * handleMessage parses for type 2; ids {1,3} and values {500,20} give "1@500|3@20". The loop
     * runs over values, so ids must be at least as long.
     */
    public static PlayerMessage createIntPairMessage(int[] ids, int[] values) {
        PlayerMessage pMessage = new PlayerMessage(null);
        pMessage.setTypeId(2);
        String content = "";
        for (int i = 0; i < values.length; i++) {
            content = content + ids[i] + "@" + values[i];
            if (i == values.length - 1) {
                continue;
            }
            content = content + "|";
        }

        pMessage.setMsg(content);
        return pMessage;
    }

    /**
     * Builds a type 5 message with "name@number" pairs joined by "|"; handleMessage type 5 splits
     * it and passes each pair to IslandScene.addReward.
     */
    public static PlayerMessage createStringIntMessage(String[] buildingNames, int[] numbers) {
        PlayerMessage pMessage = new PlayerMessage(null);
        pMessage.setTypeId(5);
        String content = "";
        for (int i = 0; i < numbers.length; i++) {
            content = content + buildingNames[i] + "@" + numbers[i];
            if (i == numbers.length - 1) {
                continue;
            }
            content = content + "|";
        }
        pMessage.setMsg(content);
        return pMessage;
    }

    /**
     * Picks a spec from the "DragonDialog" group at a random index and redraws while its id equals
     * the previous question's id; with a null previous question the first draw is kept.
     */
    public static Question randomDragonQuestion(Question prevQuestion) {
        ItemSpecManager specManager = ItemSpecManager.getInstance();
        ArrayList specs = specManager.getItemsInGroup("DragonDialog");
        Question newQuestion = null;
        do {
            int newIndex = MathUtil.randomIntUpTo(specs.size() - 1);
            newQuestion = (Question)specs.get(newIndex);
            if (prevQuestion == null) break;
        }
        while (newQuestion.getId().equals(prevQuestion.getId()));
        return newQuestion;
    }

    /**
     * Adds serverDelta to the begin and end of every unfinished PVE and every PVP fight whose
     * status is not 3, so their countdowns follow a shift of the server clock; a delta of 5000
     * moves a begin of 100000 to 105000. It reads the fights from GameLoop's userData instance.
     */
    public static void shiftFightTimes(long serverDelta)
    {
        FightReportUtil fightReport = GameLoop.getInstance().userData;
        FightPVE[] unfinishedPVE = fightReport.getUnfinishedPVE();

        for (int i = 0; i < unfinishedPVE.length; i++)
        {
            FightPVE fightPVE = unfinishedPVE[i];

            if (fightPVE.getStatus() != 3)
            {
                fightPVE.setBegin(fightPVE.getBegin() + serverDelta);
                fightPVE.setEnd(fightPVE.getEnd() + serverDelta);
            }
        }

        FightPVP[] allPVP = fightReport.getAllPVP();

        for (int j = 0; j < allPVP.length; j++)
        {
            FightPVP fightPVP = allPVP[j];

            if (fightPVP.getStatus() != 3)
            {
                fightPVP.setBegin(fightPVP.getBegin() + serverDelta);
                fightPVP.setEnd(fightPVP.getEnd() + serverDelta);
            }
        }
    }

    /**
     * Static path that walks the added, updated and removed lists of an event's "items" object
     * with codes 0, 1 and 2; handleItemChange acts only on Notice entries, so other classes pass
     * through unchanged.
     */
    public static void applyItemChanges(DorraNoEvent event) {
        AsObject items = (AsObject)((AsObject)((ActionEvent)event).getData()).getProperty("items");
        if (items != null) {
            List added = (List)items.getProperty("added");
            if (added != null) {
                for (AsObject object : (List<AsObject>)added) {
                    handleItemChange(object, 0);
                }
            }
            List updated = (List)items.getProperty("updated");
            if (updated != null) {
                for (AsObject object : (List<AsObject>)updated) {
                    handleItemChange(object, 1);
                }
            }
            List removed = (List)items.getProperty("removed");
            if (removed != null) {
                for (AsObject object : (List<AsObject>)removed) {
                    handleItemChange(object, 2);
                }
            }
        }
    }

    private static void updateAllianceApplication(AsObject data, String uid, int changeType) {
        boolean duplicate = false;
        // an update for an unknown application is treated as an addition
        if (changeType == 1) {
            boolean exists = false;
            for (Iterator it = GameDialogs.allianceApplications.iterator(); it.hasNext(); ) {
                if (((AllianceApplication)it.next()).getUid().equals(uid)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                changeType = 0;
            }
        }
        // After the check above, code 1 is reached only for a uid already in the list, so the
        // update branch finds its target.
        switch (changeType) {
            case 0: {
                AllianceApplication application = new AllianceApplication(null);
                application.parseFromObject(data, null);
                // Duplicates are judged on user uid, name, level, ship level and apply time rather
                // than uid, so the same application sent again under a new uid is not added twice.
                for (AllianceApplication existing : (List<AllianceApplication>)GameDialogs.allianceApplications) {
                    if (existing.getUserUid().equals(application.getUserUid())
                            && existing.getName().equals(application.getName())
                            && existing.getLevel() == application.getLevel()
                            && existing.getShipLevel() == application.getShipLevel()
                            && existing.getApplyTime() == application.getApplyTime()) {
                        duplicate = true;
                        break;
                    }
                }
                if (!duplicate) {
                    GameDialogs.allianceApplications.add(application);
                }
                break;
            }
            case 1: {
                for (Iterator it = GameDialogs.allianceApplications.iterator(); it.hasNext(); ) {
                    AllianceApplication application = (AllianceApplication)it.next();
                    if (application.getUid().equals(uid)) {
                        application.parseFromObject(data, null);
                        break;
                    }
                }
                break;
            }
            case 2:
                // Removes only the first application with this uid and stops, using an index loop
                // so the removal happens outside an iterator.
                for (int k = 0; k < GameDialogs.allianceApplications.size(); k++) {
                    if (((AllianceApplication)GameDialogs.allianceApplications.get(k)).getUid().equals(uid)) {
                        GameDialogs.allianceApplications.remove(k);
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the server times with local ones derived from the NPC group's spend time in
     * seconds: status 1 sets begin, status 2 sets end, each to the server clock plus spend time. A
     * spend time of 30 gives 30000 ms. A missing group or spec throws and is swallowed, leaving
     * the times as parsed.
     */
    private static void updatePveTiming(FightPVE pve) {
        if (initialized) {
            try {
                int status = pve.getStatus();
                long spendTime = ((NPCGroup)getItemSpec2(pve.getNpcGroupId())).getSpendTime() * 1000L;
                switch (status) {
                    case 1:
                        pve.setBegin(GameLoop.serverNow() + spendTime);
                        break;
                    case 2:
                        pve.setEnd(GameLoop.serverNow() + spendTime);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {}
        }
    }

    /**
     * Tries three steps in order: overwrite a page already cached, else add while fewer than 5
     * pages are held, else evict one page and add the new one.
     */
    private static void storeRankings(Ranking[] ranks, HashMap cache) {
        int pageNum = getRankingPageNum(ranks);
        if ((!updateCachedPage(ranks, cache, pageNum)) && (!addRankingIfRoom(ranks, cache, pageNum)))
        {
            replaceRanking(ranks, cache, pageNum);
        }
    }

    /**
     * Takes the list stored under GameConstants.rankingName, parses it and files it in the cache
     * for the type of the first ranking; a null, empty or absent list changes nothing. Every path
     * returns false.
     */
    private static boolean handleRankingUpdate(AsObject data)
    {
        if ((data != null) && (data.getProperty(GameConstants.rankingName) != null)) {
            ArrayList sRankings = (ArrayList)data.getProperty(GameConstants.rankingName);
            // parseRankings stamps every entry with the same type id, so the first entry's type
            // stands for the whole page.
            Ranking[] ranks = parseRankings(sRankings);
            if ((ranks != null) && (ranks.length > 0) && (ranks[0] != null)) {
                HashMap cache = getRankingMap(ranks[0].getTypeId());
                storeRankings(ranks, cache);
            }
        }
        return false;
    }

    /**
     * The int page number is autoboxed to Integer, matching the keys stored by addRankingIfRoom
     * and replaceRanking; the type must be one getRankingMap knows, since an unknown type yields a
     * null map.
     */
    public static boolean containsRanking(String typeId, int pageNum) {
        HashMap cache = getRankingMap(typeId);
        return cache.containsKey(pageNum);
    }

    /**
     * True as soon as one mail carries a non-empty item id; an empty vector returns false.
     */
    public static boolean hasMailWithItem(Vector mails) {
        boolean found = false;
        for (int i = 0; i < mails.size(); i++) {
            if (!StringUtil.isEmpty(((PlayerMail)mails.elementAt(i)).getItemId())) {
                found = true;
                break;
            }
        }
        return found;
    }

    // evicts the page farthest from the new one, then stores the new page
    private static boolean replaceRanking(Ranking[] ranks, HashMap cache, int pageNum) {
        int maxKey = maxKey(cache);
        int minKey = minKey(cache);
        // When the new page is at or below the highest cached page the lowest page goes, otherwise
        // the highest goes. With pages 3 to 7 cached, a new page 8 removes 7 and leaves 3, 4, 5,
        // 6, 8; a new page 1 removes 3.
        cache.remove(Integer.valueOf(pageNum <= maxKey ? minKey : maxKey));
        cache.put(pageNum, ranks);
        return true;
    }

    /**
     * Parses each AsObject into a Ranking and stamps it with RequestRankingAction.typeId, the type
     * of the current request, rather than a type from the data. A null list gives an empty array,
     * which handleRankingUpdate then ignores.
     */
    private static Ranking[] parseRankings(ArrayList sRankings) {
        Ranking[] ranks = null;
        if (sRankings != null) {
            ranks = new Ranking[sRankings.size()];
            for (int i = 0; i < ranks.length; i++) {
                AsObject aso = (AsObject)sRankings.get(i);
                ranks[i] = new Ranking(null);
                ranks[i].parseFromObject(aso, null);
                ranks[i].setTypeId(RequestRankingAction.typeId);
            }
        }
        else {
            ranks = new Ranking[0];
        }
        return ranks;
    }

    // notices from the last hour sent by others, without a running type 4 fight against the same target
    private FightNotice[] collectPendingNotices(FightPVP[] pvps) {
        FightNotice[] notices = GameDialogs.getFightNotices();
        List pending = new ArrayList();
        for (int i = 0; i < notices.length; i++) {
            FightNotice notice = notices[i];
            if (!notice.getIsSponsor() && GameLoop.serverNow() < notice.getNoticeTime() + 3600000L) {
                boolean fighting = false;
                for (int k = 0; k < pvps.length; k++) {
                    FightPVP pvp = pvps[k];
                    // A type 4 fight against the notice's target counts as running only strictly
                    // between its begin and end, so the notice is kept again once that fight is
                    // over.
                    if (pvp.getTargetUserId().equals(notice.getTargetUid()) && pvp.getTypeId() == 4
                            && GameLoop.serverNow() > pvp.getBegin() && GameLoop.serverNow() < pvp.getEnd()) {
                        fighting = true;
                        break;
                    }
                }
                if (!fighting) {
                    pending.add(notice);
                }
            }
        }
        // toArray fills the array sized to the list, so the result has no trailing nulls.
        FightNotice[] result = new FightNotice[pending.size()];
        pending.toArray(result);
        return result;
    }

    /**
     * Builds text only for status 2: a win or loss sentence with the NPC group's translated name,
     * then hero losses. When the fight was won and hasEnoughItemKinds is true, the group's drop
     * list is checked and a second sentence is added after a "|" if any reward row names an
     * unknown item or a count of 0 or less.
     */
    private String buildPveResultText(FightPVE pve) {
        String text = "";
        if (pve.getStatus() == 2) {
            try {
                NPCGroup group = (NPCGroup)getItemSpec2(pve.getNpcGroupId());
                String name = group.getName();
                if (pve.getWin()) {
                    text = TextUtil.translateCode("\u6311\u6218[1]\u80dc\u5229\u3002", TextUtil.translateItemSet(name));
                } else {
                    text = TextUtil.translateCode("\u6311\u6218[1]\u5931\u8d25\u3002", TextUtil.translateItemSet(name));
                }
                text = text + formatHeroLosses(pve.getHeros());
                if (pve.getWin() && hasEnoughItemKinds()) {
                    DropList dropList = (DropList)getItemSpec2(group.getDropListId());
                    // Without a drop list that has items and a positive drop number, no reward was
                    // expected, so the text ends with the losses.
                    if (dropList != null && dropList.getDropItems() != null && dropList.getDropItems().length > 0
                            && dropList.getDropNumber() > 0) {
                        String[][] items = pve.getItems();
                        boolean missing = false;
                        for (int i = 0; i < items.length; i++) {
                            Item item = (Item)getItemSpec2(items[i][0]);
                            // A non-numeric count throws NumberFormatException, which this catch
                            // does not cover and which reaches the caller.
                            int number = Integer.parseInt(items[i][1]);
                            if (item == null || number <= 0) {
                                missing = true;
                                break;
                            }
                        }
                        if (missing) {
                            return text + "|"
                                    + TextUtil.translateCode(new String[]{"\u7531\u4e8e\u80cc\u5305\u5df2\u6ee1\uff0c\u672a\u83b7\u5f97\u76f8\u5e94\u5956\u52b1"});
                        }
                        return text;
                    }
                }
            } catch (NullPointerException e) {}
        }
        return text;
    }

    /**
     * Code 0 adds the parsed building, refreshes the scene's buildings when a scene exists, stores
     * the building in BuildingBuildAction.newPlayBuilding and calls HeroFlushAction.setJiuguan.
     * Codes 1 and 2 reparse or remove the stored building. Only code 0 returns a building; the
     * others return null.
     */
    private PlayerBuilding applyBuildingChange(AsObject data, String uid, int changeType) {
        PlayerBuilding actionBuilding = null;
        switch (changeType) {
            case 0:
                // The constructor argument is replaced by parseFromObject, which fills the fields
                // from the server object.
                PlayerBuilding building = new PlayerBuilding("Building-11");
                building.parseFromObject(data, null);
                this.profile.playerBuildings.addItem(building);

                if (GameLoop.currentScene != null) {
                    GameLoop.currentScene.refreshBuildings();
                }

                BuildingBuildAction.newPlayBuilding = building;

                HeroFlushAction.setJiuguan();
                actionBuilding = building;
                break;
            case 1:
                // An unknown uid makes getItemByUID return null and the next line throw, so
                // updates must refer to a building already held.
                PlayerBuilding updateBuilding = (PlayerBuilding)this.profile.playerBuildings.getItemByUID(uid);
                updateBuilding.parseFromObject(data, null);
                break;
            case 2:
                PlayerBuilding removeBuilding = (PlayerBuilding)this.profile.playerBuildings.getItemByUID(uid);
                this.profile.playerBuildings.removeItem(removeBuilding);
                break;
            default:
                break;
        }
        return actionBuilding;
    }

    private static void addShopItem(AsObject data)
    {
        // Every call appends, so a shop item sent twice is held twice in cachedItems.
        ShopItem shopItem = new ShopItem(null);
        shopItem.parseFromObject(data, null);
        cachedItems.add(shopItem);
    }

    /**
     * Bubble sort, descending by GameDialogs.getFightBegin; swapping only when the earlier entry
     * is smaller keeps equal begins in their order. Begins [100, 300, 200] become [300, 200, 100].
     * A null list is left alone.
     */
    private void sortItemsByValue(ArrayList items) {
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size() - 1; i++) {
            for (int j = items.size() - 1; j > i; j--) {
                long currValue = GameDialogs.getFightBegin((OwnedItem)items.get(j));
                long prevValue = GameDialogs.getFightBegin((OwnedItem)items.get(j - 1));
                if (prevValue < currValue) {
                    OwnedItem temp = (OwnedItem)items.get(j);
                    items.set(j, (OwnedItem)items.get(j - 1));
                    items.set(j - 1, temp);
                }
            }
        }
    }

    private static boolean addRankingIfRoom(Ranking[] ranks, HashMap cache, int pageNum)
    {
        // Holds at most 5 pages per ranking type; a sixth distinct page falls through to
        // replaceRanking.
        if (cache.size() < 5) {
            cache.put(pageNum, ranks);
            return true;
        }
        return false;
    }

    /**
     * Builds the display texts of a mail: sender, title, body and a related id.
     */
    public static String[] formatMail(PlayerMail mail) {
        // Stays -1 when the attack type field is missing or not a number, which sends the inner
        // switches to their default branch.
        int attackType = -1;
        // Used only when a mail has no fourth field, so such mails get the 20 minute arrival time.
        boolean isManaSturm = false;
        String[] result = new String[4];
        // Set before the switch so every type, including ones without a block of their own, has a
        // sender.
        result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});
        switch (mail.getTypeId()) {
            case 2: // attack sent by the player
                {
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});
                    result[1] = " ";
                    result[2] = "";
                    result[3] = "";
                    // Type 2 content is '@'-separated: [0] related id, [1] target name, [2] attack
                    // type, and an optional [3] flag.
                    String[] subParts = mail.getContent().split("\\@");
                    try {
                        attackType = Integer.parseInt(subParts[2]);
                    } catch (Exception e) {
                    }
                    try {
                        switch (attackType) {
                            case 3:
                                result[1] = TextUtil.translateCode("\u4f60\u51fa\u5175\u62a2\u593a[1]\u7684\u85cf\u54c1", subParts[1]);
                                result[2] = TextUtil.translateCode("\u4f60\u5df2\u51fa\u5175\u524d\u53bb\u62a2\u593a[1]\u7684\u85cf\u54c1\uff0c\u9884\u8ba120\u5206\u949f\u540e\u5230\u8fbe\uff0c\u6218\u58eb\u4eec\u5c06\u4e3a\u8363\u8a89\u800c\u6218\uff01", subParts[1]);
                                break;
                            case 4: {
                                int minutes = 20;
                                // A fourth field that parses as true, ignoring case, shortens the
                                // arrival time in the text from 20 to 10 minutes.
                                if (3 < subParts.length ? Boolean.parseBoolean(subParts[3]) : isManaSturm) {
                                    minutes = 10;
                                }
                                result[1] = TextUtil.translateCode("\u4f60\u51fa\u5175\u63a0\u593a[1]\u7684\u8d44\u6e90", subParts[1]);
                                result[2] = TextUtil.translateCode("\u4f60\u5df2\u51fa\u5175\u524d\u53bb\u63a0\u593a[1]\u7684\u8d44\u6e90\uff0c\u9884\u8ba1[2]\u5206\u949f\u540e\u5230\u8fbe\uff0c\u6218\u58eb\u4eec\u5c06\u4e3a\u8363\u8a89\u800c\u6218\uff01", subParts[1], "" + minutes);
                                break;
                            }
                            case 6:
                                result[1] = TextUtil.translateCode("\u4f60\u51fa\u5175\u62a2\u5360[1]\u7684\u8d44\u6e90\u70b9", subParts[1]);
                                result[2] = TextUtil.translateCode("\u4f60\u5df2\u51fa\u5175\u524d\u53bb\u62a2\u5360[1]\u7684\u8d44\u6e90\u70b9\uff0c\u9884\u8ba120\u5206\u949f\u540e\u5230\u8fbe\uff0c\u6218\u58eb\u4eec\u5c06\u4e3a\u8363\u8a89\u800c\u6218\uff01", subParts[1]);
                                break;
                            default:
                                result[1] = TextUtil.translateCode("\u4f60\u5411[1]\u53d1\u8d77\u4e86\u6218\u6597", subParts[1]);
                                result[2] = TextUtil.translateCode("\u4f60\u5411[1]\u53d1\u8d77\u4e86\u6218\u6597\uff0c\u90e8\u961f\u5df2\u7ecf\u51fa\u53d1\uff0c\u6218\u58eb\u4eec\u5c06\u4e3a\u8363\u8a89\u800c\u6218\uff01", subParts[1]);
                                break;
                        }
                        // Set after the switch, so a missing name field, which throws inside it,
                        // also leaves result[3] at "".
                        result[3] = subParts[0];
                    } catch (Exception e) {
                    }

                    break;
                }
            case 3: // attack incoming against the player
                {
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});
                    result[1] = " ";
                    result[2] = "";
                    result[3] = "";
                    // Type 3 content is '|'-separated: [0] "senderId@senderName", [2] attack type
                    // and an optional [3] flag; the sender id becomes result[3].
                    String[] subParts = mail.getContent().split("\\|");
                    try {
                        attackType = Integer.parseInt(subParts[2]);
                    } catch (Exception e) {
                    }
                    try {
                        String[] senderParts = subParts[0].split("\\@");

                        switch (attackType) {
                            case 3:
                                result[1] = TextUtil.translateCode("[1]\u51fa\u5175\u62a2\u593a\u4f60\u7684\u85cf\u54c1", senderParts[1]);
                                result[2] = TextUtil.translateCode("[1]\u5df2\u51fa\u5175\u524d\u6765\u62a2\u593a\u4f60\u7684\u85cf\u54c1\uff0c\u9884\u8ba120\u5206\u949f\u540e\u5230\u8fbe\uff0c\u8bf7\u505a\u597d\u9632\u5b88\u90e8\u7f72\uff0c\u4fdd\u62a4\u4f60\u7684\u6536\u85cf\u54c1\u3002",
                                                senderParts[1]);
                                break;
                            case 4: {
                                int minutes = 20;
                                if (3 < subParts.length ? Boolean.parseBoolean(subParts[3]) : isManaSturm) {
                                    minutes = 10;
                                }
                                result[1] = TextUtil.translateCode("[1]\u51fa\u5175\u63a0\u593a\u4f60\u7684\u8d44\u6e90", senderParts[1]);
                                result[2] = TextUtil.translateCode("[1]\u5df2\u51fa\u5175\u524d\u6765\u63a0\u593a\u4f60\u7684\u8d44\u6e90\uff0c\u9884\u8ba1[2]\u5206\u949f\u540e\u5230\u8fbe\uff0c\u8bf7\u505a\u597d\u9632\u5b88\u90e8\u7f72\uff0c\u4fdd\u62a4\u4f60\u7684\u8d44\u6e90\uff01",
                                                senderParts[1], "" + minutes);
                                break;
                            }
                            case 6:
                                result[1] = TextUtil.translateCode("[1]\u51fa\u5175\u62a2\u5360\u4f60\u7684\u8d44\u6e90\u70b9", senderParts[1]);
                                result[2] = TextUtil.translateCode("[1]\u5df2\u51fa\u5175\u524d\u6765\u62a2\u5360\u4f60\u7684\u8d44\u6e90\u70b9\uff0c\u9884\u8ba120\u5206\u949f\u540e\u5230\u8fbe\uff0c\u8bf7\u505a\u597d\u9632\u5b88\u90e8\u7f72\uff0c\u4fdd\u536b\u4f60\u7684\u8d44\u6e90\u70b9\u3002",
                                                senderParts[1]);
                                break;
                            default:
                                result[1] = TextUtil.translateCode("[1]\u5411\u4f60\u53d1\u8d77\u653b\u51fb", senderParts[1]);
                                result[2] = TextUtil.translateCode("[1]\u5411\u4f60\u51fa\u5f81\uff0c\u9884\u8ba120\u5206\u949f\u540e\u5230\u8fbe\uff0c\u8bf7\u505a\u597d\u9632\u5b88\u90e8\u7f72\u3002",
                                        senderParts[1]);
                                break;
                        }
                        result[3] = senderParts[0];
                    } catch (Exception e) {
                    }
                    break;
                }
            case 4: // result of an attack made by the player
                {
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});
                    result[1] = " ";
                    result[2] = "";
                    result[3] = "";
                    // Content is '|'-separated: [0] "id@name", [1] the win flag, [2]
                    // "itemId@count" and [3] '@'-separated resource amounts, the last two read by
                    // buildRewardText and buildPlunderText.
                    String[] subParts = mail.getContent().split("\\|");
                    try {
                        String[] senderParts = subParts[0].split("\\@");

                        // Boolean.parseBoolean returns false for anything but "true" in any case,
                        // so a missing or malformed flag reads as a loss rather than throwing.
                        boolean isWon = Boolean.parseBoolean(subParts[1]);

                        // attackType is not parsed for this mail type, so only the default branch runs
                        switch (-1) {
                            case 3:
                                result[1] = TextUtil.translateCode("\u62a2\u593a[1]" + (isWon ? "\u83b7\u80dc" : "\u843d\u8d25"),
                                        senderParts[1]);
                                result[2] = TextUtil.translateCode("\u5728\u62a2\u593a[1]\u7684\u6218\u6597\u4e2d\uff0c\u4f60" + (isWon
                                        ? "\u5927\u83b7\u5168\u80dc\uff0c\u8fd9\u573a\u4f1f\u5927\u7684\u6218\u6597\u5c06\u8f7d\u5165\u53f2\u518c\u3002"
                                        : "\u4e0d\u5e78\u843d\u8d25\uff0c\u6ca1\u6709\u62a2\u593a\u5230\u4efb\u4f55\u85cf\u54c1\u3002"),
                                        senderParts[1]);
                                if (isWon) {
                                    String rewards = buildRewardText(subParts);
                                    if (!StringUtil.isBlank(rewards)) {
                                        result[2] = result[2] + TextUtil.translateCode("\u62a2\u593a\u5230\uff1a[1]", rewards);
                                    }
                                }
                                break;
                            case 4:
                                result[1] = TextUtil.translateCode((isWon ? "\u6210\u529f" : "\u672a\u80fd") + "\u63a0\u593a[1]\u7684\u8d44\u6e90",
                                        senderParts[1]);
                                result[2] = TextUtil.translateCode("\u5728\u4e0e[1]\u7684\u6218\u6597\u4e2d\uff0c\u4f60" + (isWon
                                        ? "\u5927\u83b7\u5168\u80dc\uff0c\u8fd9\u573a\u4f1f\u5927\u7684\u6218\u6597\u5c06\u8f7d\u5165\u53f2\u518c\u3002"
                                        : "\u4e0d\u5e78\u843d\u8d25\uff0c\u6ca1\u6709\u63a0\u593a\u5230\u4efb\u4f55\u8d44\u6e90\u3002"),
                                        senderParts[1]);
                                if (isWon) {
                                    String rewards = buildRewardText(subParts);
                                    if (!StringUtil.isBlank(rewards)) {
                                        result[2] = result[2] + TextUtil.translateCode("\u62a2\u593a\u5230\uff1a[1]", rewards);
                                    }
                                    String plunderText = buildPlunderText(senderParts[1], subParts, true);
                                    if (!StringUtil.isBlank(plunderText)) {
                                        result[2] = result[2] + plunderText;
                                    }
                                }
                                break;
                            case 6:
                                result[1] = TextUtil.translateCode((isWon ? "\u6210\u529f" : "\u672a\u80fd") + "\u62a2\u5360[1]\u7684\u8d44\u6e90\u70b9",
                                        senderParts[1]);
                                result[2] = TextUtil.translateCode("\u5728\u62a2\u593a[1]\u7684\u8d44\u6e90\u70b9\u6218\u6597\u4e2d\uff0c\u4f60" + (isWon
                                        ? "\u5927\u83b7\u5168\u80dc\u3002\u8be5\u8d44\u6e90\u70b9\u73b0\u5c5e\u4e8e\u4f60\uff0c\u8fd9\u573a\u4f1f\u5927\u7684\u6218\u6597\u5c06\u8f7d\u5165\u53f2\u518c\u3002"
                                        : "\u4e0d\u5e78\u843d\u8d25\u3002\u8be5\u8d44\u6e90\u70b9\u4ecd\u5c5e\u4e8e[1]\u3002"),
                                        senderParts[1]);
                                break;
                            default:
                                result[1] = TextUtil.translateCode("\u4f60\u5728\u4e0e[1]\u7684\u6218\u6597\u4e2d" + (isWon ? "\u83b7\u80dc" : "\u843d\u8d25"),
                                        senderParts[1]);
                                result[2] = TextUtil.translateCode("\u5728\u4e0e[1]\u7684\u6218\u6597\u4e2d\uff0c\u4f60" + (isWon
                                        ? "\u5927\u83b7\u5168\u80dc\uff0c\u8fd9\u573a\u4f1f\u5927\u7684\u6218\u6597\u5c06\u8f7d\u5165\u53f2\u518c\u3002"
                                        : "\u4e0d\u5e78\u843d\u8d25\uff0c\u6ca1\u6709\u5f97\u5230\u4efb\u4f55\u6218\u5229\u54c1\u3002"),
                                        senderParts[1]);
                                // Rewards are appended only on a win; buildRewardText returns ""
                                // when nothing was gained, and the blank check skips the extra
                                // sentence.
                                if (isWon) {
                                    String rewards = buildRewardText(subParts);
                                    if (!StringUtil.isBlank(rewards)) {
                                        result[2] = result[2] + TextUtil.translateCode("\u62a2\u5f97:[1]", rewards);
                                    }
                                }
                                break;
                        }
                        result[3] = senderParts[0];
                    } catch (Exception e) {
                    }
                    break;
                }
            case 5: // result of a defence by the player
                {
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});
                    result[1] = " ";
                    result[2] = "";
                    result[3] = "";
                    // Same layout as type 4; here buildRewardText reports what was lost, so it is
                    // appended only after a defeat.
                    String[] subParts = mail.getContent().split("\\|");
                    try {
                        String[] senderParts = subParts[0].split("\\@");

                        boolean isWon = Boolean.parseBoolean(subParts[1]);

                        // attackType is not parsed for this mail type, so only the default branch runs
                        switch (-1) {
                            case 3:
                                result[1] = TextUtil.translateCode((isWon ? "\u6210\u529f" : "\u672a\u80fd") + "\u9632\u5fa1[1]\u7684\u62a2\u593a",
                                        senderParts[1]);
                                result[2] = TextUtil.translateCode("\u5728\u9632\u5b88[1]\u5bf9\u4f60\u7684\u62a2\u593a\u4e2d\uff0c\u4f60" + (isWon
                                        ? "\u5927\u83b7\u5168\u80dc\uff0c\u85cf\u54c1\u6beb\u65e0\u635f\u5931\uff0c\u8fd9\u573a\u4f1f\u5927\u7684\u6218\u6597\u5c06\u8f7d\u5165\u53f2\u518c\u3002"
                                        : "\u4e0d\u5e78\u843d\u8d25\u3002"),
                                        senderParts[1]);
                                if (!isWon) {
                                    String losses = buildRewardText(subParts);
                                    if (!StringUtil.isBlank(losses)) {
                                        result[2] = result[2] + TextUtil.translateCode(new String[]{"\u635f\u5931:"}) + losses;
                                    }
                                }
                                break;
                            case 4:
                                result[1] = TextUtil.translateCode((isWon ? "\u6210\u529f" : "\u672a\u80fd") + "\u9632\u5fa1[1]\u7684\u63a0\u593a",
                                        senderParts[1]);
                                result[2] = TextUtil.translateCode("\u5728\u9632\u5b88[1]\u7684\u6218\u6597\u4e2d\uff0c\u4f60" + (isWon
                                        ? "\u5927\u83b7\u5168\u80dc\uff0c\u8d44\u6e90\u6beb\u65e0\u635f\u5931\uff0c\u8fd9\u573a\u4f1f\u5927\u7684\u6218\u6597\u5c06\u8f7d\u5165\u53f2\u518c\u3002"
                                        : "\u4e0d\u5e78\u843d\u8d25\u3002"),
                                        senderParts[1]);
                                if (!isWon) {
                                    String losses = buildRewardText(subParts);
                                    if (!StringUtil.isBlank(losses)) {
                                        result[2] = result[2] + TextUtil.translateCode(new String[]{"\u635f\u5931:"}) + losses;
                                    }
                                    String plunderText = buildPlunderText(null, subParts, false);
                                    if (!StringUtil.isBlank(plunderText)) {
                                        result[2] = result[2] + plunderText;
                                    }
                                }
                                break;
                            case 6:
                                result[1] = (isWon ? TextUtil.translateCode(new String[]{"\u6210\u529f\u4fdd\u536b\u4e86\u8d44\u6e90\u70b9"})
                                        : TextUtil.translateCode("\u8d44\u6e90\u70b9\u88ab[1]\u62a2\u5360", senderParts[1]));
                                result[2] = TextUtil.translateCode("\u5728\u4fdd\u536b\u8d44\u6e90\u70b9\u7684\u6218\u6597\u4e2d\uff0c\u4f60" + (isWon ? "\u6210\u529f\u51fb\u9000" : "\u4e0d\u5e78\u88ab") + senderParts[1]
                                                        + (isWon ? "\u3002\u8be5\u8d44\u6e90\u70b9\u4ecd\u5c5e\u4e8e\u4f60\uff0c\u8fd9\u573a\u4f1f\u5927\u7684\u6218\u6597\u5c06\u8f7d\u5165\u53f2\u518c\u3002" : "\u51fb\u8d25\uff0c\u5931\u53bb\u8be5\u8d44\u6e90\u70b9\u3002"),
                                                senderParts[1]);
                                break;
                            default:
                                result[1] = (isWon ? TextUtil.translateCode("\u4f60\u6210\u529f\u9632\u5b88\u4f4f[1]\u7684\u8fdb\u653b",
                                        senderParts[1]) : TextUtil.translateCode("\u4f60\u5728[1]\u7684\u8fdb\u653b\u4e2d\u843d\u8d25", senderParts[1]));
                                result[2] = TextUtil.translateCode("\u5728\u9632\u5b88[1]\u7684\u6218\u6597\u4e2d\uff0c\u4f60" + (isWon
                                        ? "\u5927\u83b7\u5168\u80dc\uff0c\u5c9b\u4e0a\u7684\u8d44\u6e90\u6beb\u65e0\u635f\u5931\uff0c\u8fd9\u573a\u4f1f\u5927\u7684\u6218\u6597\u5c06\u8f7d\u5165\u53f2\u518c\u3002"
                                        : "\u4e0d\u5e78\u843d\u8d25\u3002"),
                                        senderParts[1]);
                                if (!isWon) {
                                    String losses = buildRewardText(subParts);
                                    if (!StringUtil.isBlank(losses)) {
                                        result[2] = result[2] + TextUtil.translateCode(new String[]{"\u635f\u5931:"}) + losses;
                                    }
                                }
                                break;
                        }
                        result[3] = senderParts[0];
                    } catch (Exception e) {
                    }
                    break;
                }
            case 7: // fight against an NPC group
                {
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});
                    result[1] = " ";
                    result[2] = "";
                    result[3] = "";
                    // Content is '|'-separated: [0] starts with the NPC group id before '@', [1]
                    // the win flag, [2] spoils as "id@count" pairs, [3] a number used in the type
                    // 1 text and [4] the fight type.
                    String[] subParts = mail.getContent().split("\\|");
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});

                    int fightType = -1;
                    try {
                        // A missing or non-numeric fight type leaves -1, which uses the default
                        // text.
                        fightType = Integer.parseInt(subParts[4]);
                    } catch (Exception e) {
                    }
                    try {
                        boolean isWon = Boolean.parseBoolean(subParts[1]);
                        NPCGroup group = (NPCGroup) getItemSpec2(subParts[0].split("\\@")[0]);
                        String npcName = "";
                        // Without a known group the name stays "", so the sentence is still built
                        // with an empty placeholder.
                        if (group != null)
                            npcName = TextUtil.translateItemSet(group.getName());
                        String rewards = "";
                        if (2 < subParts.length)
                            rewards = formatSpoils(subParts[2]);
                        switch (fightType) {
                            // Type 1 fills the placeholder with field [3] instead of the NPC
                            // group's name.
                            case 1:
                                result[1] = TextUtil.translateCode("\u81ea\u52a8\u6311\u6218[1]\u5c42\u5e7d\u7075\u8239"
                                        + (isWon ? "\u83b7\u80dc" : "\u843d\u8d25"), subParts[3]);
                                result[2] = TextUtil.translateCode("\u4f60"
                                        + (isWon ? "\u6210\u529f\u6311\u6218\u5230" : "\u5728\u81ea\u52a8\u6311\u6218\u5230") + "[1]"
                                        + (isWon ? "\u5c42\u5e7d\u7075\u8239\u3002" : "\u5c42\u5e7d\u7075\u8239\u65f6\u4e0d\u5e78\u843d\u8d25\uff0c\u6ca1\u6709\u5f97\u5230\u4efb\u4f55\u6218\u5229\u54c1\u3002"), subParts[3]);
                                if (isWon && !StringUtil.isBlank(rewards))
                                    result[2] = result[2] + TextUtil.translateCode(new String[]{"\u5f97\u5230:"}) + rewards;
                                break;
                            case 2:
                                result[1] = TextUtil.translateCode("\u653b\u6253[1]" + (isWon ? "\u83b7\u80dc" : "\u843d\u8d25"), npcName);
                                result[2] = TextUtil.translateCode("\u4f60\u5728\u4e0e[1]\u7684\u6218\u6597\u4e2d" + (isWon ? "\u5927\u83b7\u5168\u80dc\u3002" : "\u4e0d\u5e78\u843d\u8d25\u3002\u6ca1\u6709\u5f97\u5230\u4efb\u4f55\u6218\u5229\u54c1\u3002"), npcName);
                                if (isWon && !StringUtil.isBlank(rewards))
                                    result[2] = result[2] + TextUtil.translateCode(new String[]{"\u5f97\u5230:"}) + rewards;
                                break;
                            case 5:
                                result[1] = TextUtil.translateCode("\u653b\u6253[1]" + (isWon ? "\u83b7\u80dc" : "\u843d\u8d25"), npcName);
                                result[2] = TextUtil.translateCode("\u4f60\u5728\u4e0e[1]\u7684\u6218\u6597\u4e2d" + (isWon ? "\u5927\u83b7\u5168\u80dc\u3002" : "\u4e0d\u5e78\u843d\u8d25\u3002\u6ca1\u6709\u5f97\u5230\u4efb\u4f55\u6218\u5229\u54c1\u3002"), npcName);
                                if (isWon && !StringUtil.isBlank(rewards))
                                    result[2] = result[2] + TextUtil.translateCode(new String[]{"\u5f97\u5230\uff1a"}) + rewards;
                                break;
                            default:
                                result[1] = TextUtil.translateCode("\u653b\u6253[1]" + (isWon ? "\u83b7\u80dc" : "\u843d\u8d25"), npcName);
                                result[2] = TextUtil.translateCode("\u4f60\u5728\u4e0e[1]\u7684\u6218\u6597\u4e2d" + (isWon ? "\u5927\u83b7\u5168\u80dc\u3002" : "\u4e0d\u5e78\u843d\u8d25\u3002\u6ca1\u6709\u5f97\u5230\u4efb\u4f55\u6218\u5229\u54c1\u3002"), npcName);
                                if (isWon && !StringUtil.isBlank(rewards))
                                    result[2] = result[2] + TextUtil.translateCode(new String[]{"\u5f97\u5230\uff1a"}) + rewards;
                                break;
                        }
                    } catch (Exception e) {
                    }
                    break;
                }
            case 8: // friend request
                {
                    // Not wrapped in a try: content without an '@' throws
                    // ArrayIndexOutOfBoundsException out of formatMail.
                    String[] subParts = mail.getContent().split("@");
                    String artistName = subParts[1];
                    result[1] = TextUtil.translateCode("[1]\u52a0\u4f60\u4e3a\u597d\u53cb", artistName);
                    result[2] = TextUtil.translateCode("[1]\u52a0\u4f60\u4e3a\u597d\u53cb\u3002\u70b9\u51fb\u4e0b\u65b9\u6309\u94ae\uff0c\u6dfb\u52a0[1]\u4e3a\u597d\u53cb\u3002", artistName);
                    result[3] = subParts[0];
                    break;
                }
            case 9: // message from a game master
                // GM mails show their own title and content after StringUtil.normalize instead of
                // a template.
                result[0] = "GM";
                result[1] = StringUtil.normalize(mail.getTitle());
                result[2] = StringUtil.normalize(mail.getContent());
                result[3] = "";
                break;
            case 10: // item worn by the island owner broke
                {
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});
                    result[1] = " ";
                    result[2] = "";
                    result[3] = "";
                    // Field [1] is the item id or name passed to TextUtil.translateItemSet; field
                    // [0] is not read.
                    String[] subParts = mail.getContent().split("\\@");
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});
                    result[1] = TextUtil.translateCode("[1]\u5df2\u7ecf\u788e\u88c2",
                            TextUtil.translateItemSet(subParts[1]));
                    result[2] = TextUtil.translateCode("\u5c9b\u4e3b\u8eab\u4e0a\u7684[1]\u5df2\u7ecf\u8017\u5c3d\u80fd\u91cf\uff0c\u788e\u88c2\u4e86\u3002",
                            TextUtil.translateItemSet(subParts[1]));
                    break;
                }
            case 11: // item on a building broke
                {
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});
                    result[1] = " ";
                    result[2] = "";
                    result[3] = "";
                    // Field [0] is a building spec id and field [2] the broken item; when the spec
                    // is not found the sentence is built without the building prefix.
                    String[] subParts = mail.getContent().split("\\@");
                    Building building = (Building) getItemSpec2(subParts[0]);
                    String buildingName = "";
                    if (building != null) {
                        buildingName = TextUtil.translateItemSet(building.getName());
                    }
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});
                    result[1] = TextUtil.translateCode("[1]\u5df2\u7ecf\u788e\u88c2",
                            TextUtil.translateItemSet(subParts[2]));
                    result[2] = TextUtil.translateCode((buildingName.length() > 0 ? "[1]\u4e0a\u7684" : "") + "[2]\u5df2\u7ecf\u8017\u5c3d\u80fd\u91cf\uff0c\u788e\u88c2\u4e86\u3002",
                            buildingName,
                            TextUtil.translateItemSet(subParts[2]));
                    break;
                }
            case 12: // war declared on the player
                {
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});
                    result[1] = " ";
                    result[2] = "";
                    result[3] = "";
                    // Field [1] becomes the related id in result[3] and field [2] the name in the
                    // text.
                    String[] subParts = mail.getContent().split("@");
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});
                    result[1] = TextUtil.translateCode("[1]\u5df2\u5411\u4f60\u5ba3\u6218", subParts[2]);
                    result[2] = TextUtil.translateCode("[1]\u5df2\u5411\u4f60\u5ba3\u6218\uff0c\u8bf7\u505a\u597d\u9632\u5b88\u90e8\u7f72\uff0c\u4fdd\u62a4\u4f60\u7684\u8d44\u6e90\u3002\u540c\u65f6\uff0c\u4f60\u5df2\u81ea\u52a8\u5411[1]\u5ba3\u6218\uff0c\u53ef\u5728\u5ba3\u6218\u76ee\u6807\u4e2d\u67e5\u770b\u3002\u5907\u6218\u65f6\u95f4\u7ed3\u675f\u540e\uff0c\u624d\u53ef\u5411\u5bf9\u65b9\u51fa\u5f81\u3002",
                            subParts[2]);

                    result[3] = subParts[1];
                    break;
                }
            case 14: // result of a currency purchase
                {
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});
                    // Field [0] is the success flag and [1] the amount; the amount parse is not
                    // guarded, so a non-numeric value throws out of formatMail.
                    String[] subParts = mail.getContent().split("@");
                    boolean succeeded = Boolean.parseBoolean(subParts[0]);
                    int amount = Integer.parseInt(subParts[1]);
                    if (succeeded) {
                        result[1] = TextUtil.translateCode("\u606d\u559c\u4f60\u6210\u529f\u8d2d\u4e70[1]\u9f99\u5e01",
                                amount + "");

                        result[2] = TextUtil.translateCode("\u606d\u559c\u4f60\u6210\u529f\u8d2d\u4e70[1]\u9f99\u5e01\uff0c\u8bf7\u67e5\u8be2\u9f99\u5e01\u4f59\u989d\u3002\u5982\u6709\u7591\u95ee\uff0c\u8bf7\u4e0e\u5ba2\u670d\u8054\u7cfb\u3002",
                                amount + "");
                    } else {
                        int errorCode = 0;
                        // A missing or bad error code is logged and left at 0, which selects the
                        // default failure text.
                        try {
                            errorCode = Integer.parseInt(subParts[2]);
                        } catch (Exception e) {
                            Logger.error("action", "mail type MAIL_TYPE_PAY_RETURN errorCode parse error");
                        }
                        result[1] = TextUtil.translateCode(new String[]{"\u9f99\u5e01\u8d2d\u4e70\u5931\u8d25"});
                        String output;
                        switch (errorCode) {
                            case 2:
                                output = "\u9f99\u5e01\u8d2d\u4e70\u5931\u8d25\u3002\u5931\u8d25\u539f\u56e0\uff1a\u5145\u503c\u5361\u5931\u6548\u3002\u5982\u9700\u5e2e\u52a9\uff0c\u8bf7\u4e0e\u5ba2\u670d\u8054\u7cfb\u3002";
                                break;
                            case 3:
                                output = "\u9f99\u5e01\u8d2d\u4e70\u5931\u8d25\u3002\u5931\u8d25\u539f\u56e0\uff1a\u7cfb\u7edf\u5fd9\u3002\u5982\u9700\u5e2e\u52a9\uff0c\u8bf7\u4e0e\u5ba2\u670d\u8054\u7cfb\u3002";
                                break;
                            case 4:
                                output = "\u9f99\u5e01\u8d2d\u4e70\u5931\u8d25\u3002\u5931\u8d25\u539f\u56e0\uff1a\u7cfb\u7edf\u9519\u8bef\u3002\u5982\u9700\u5e2e\u52a9\uff0c\u8bf7\u4e0e\u5ba2\u670d\u8054\u7cfb\u3002";
                                break;
                            default:
                                output = "\u9f99\u5e01\u8d2d\u4e70\u5931\u8d25\u3002\u5931\u8d25\u539f\u56e0\uff1a\u672a\u77e5\u3002\u5982\u9700\u5e2e\u52a9\uff0c\u8bf7\u4e0e\u5ba2\u670d\u8054\u7cfb\u3002";
                                break;
                        }

                        result[2] = TextUtil.translateCode(new String[]{output});
                    }
                    result[3] = "";
                    break;
                }
                case 15: // newbie protection ended
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});
                    result[1] = TextUtil.translateCode(new String[]{"\u4f60\u7684\u65b0\u624b\u4fdd\u62a4\u671f\u7ed3\u675f"});
                    result[2] = TextUtil.translateCode(new String[]{"\u606d\u559c\u4f60\uff0c\u65b0\u624b\u4fdd\u62a4\u671f\u5df2\u7ecf\u7ed3\u675f\u3002\u4f60\u5df2\u7ecf\u6210\u4e3a\u4e00\u540d\u4f18\u79c0\u7684\u5c9b\u4e3b\uff0c\u8bf7\u7ee7\u7eed\u8e0f\u4e0a\u9f99\u4e4b\u56fd\u5ea6\u7684\u5f81\u7a0b\u5427\uff01"});
                    result[3] = "";
                    break;
                case 16: // bonus currency for an earlier top-up
                {
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});

                    // Field [1] is the amount shown; a non-numeric field [0] or [1] throws out of
                    // formatMail, as this block has no try.
                    String[] agent = mail.getContent().split("@");
                    // the activity id is only checked to be a number
                    Integer.parseInt(agent[0]);
                    int dragonCoin = Integer.parseInt(agent[1]);

                    result[1] = TextUtil.translateCode("\u606d\u559c\u4f60\u83b7\u8d60[1]\u9f99\u5e01", dragonCoin + "");
                    result[2] = TextUtil.translateCode("\u4e3a\u611f\u8c22\u4f60\u4e4b\u524d\u7684\u5145\u503c\uff0c\u7cfb\u7edf\u5df2\u5411\u4f60\u989d\u5916\u8d60\u9001[1]\u9f99\u5e01\uff0c\u8bf7\u67e5\u8be2\u9f99\u5e01\u4f59\u989d\u3002\u5982\u6709\u7591\u95ee\uff0c\u8bf7\u4e0e\u5ba2\u670d\u8054\u7cfb\u3002",
                            dragonCoin + "");
                    result[3] = "";
                    break;
                }
                case 17: // bonus item for an earlier top-up
                {
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});

                    String[] agent = mail.getContent().split("@");

                    String propName = "";

                    // Any failure, such as an unknown item id, leaves the name "" and the texts
                    // are still built.
                    try {
                        Integer.parseInt(agent[0]);
                        Item item = (Item) getItemSpec2(agent[1]);
                        propName = TextUtil.translateItemSet(item.getName());

                    } catch (Exception e) {
                    }

                    result[1] = TextUtil.translateCode("\u606d\u559c\u4f60\u83b7\u8d60[1]", propName);
                    result[2] = TextUtil.translateCode("\u4e3a\u611f\u8c22\u4f60\u4e4b\u524d\u7684\u5145\u503c\uff0c\u7cfb\u7edf\u5df2\u5411\u4f60\u989d\u5916\u8d60\u9001[1]\uff0c\u8bf7\u67e5\u8be2\u80cc\u5305\u3002\u5982\u6709\u7591\u95ee\uff0c\u8bf7\u4e0e\u5ba2\u670d\u8054\u7cfb\u3002",
                            propName);
                    result[3] = "";
                    break;
                }
                case 18: // own troops turned back by a storm
                {
                    String artistName = "";
                    result[3] = "";
                    // A missing field leaves the name "" and the related id "" instead of failing.
                    try {
                        String[] subParts = mail.getContent().split("@");
                        artistName = subParts[1];
                        result[3] = subParts[0];
                    } catch (Exception e) {
                    }
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});
                    result[1] = TextUtil.translateCode(new String[]{"\u90e8\u961f\u88ab\u5de8\u6d6a\u51b2\u56de\u5c9b\u5c7f"});
                    result[2] = TextUtil.translateCode("\u4f60\u7684\u90e8\u961f\u5728\u51fa\u5f81[1]\u7684\u9014\u4e2d\u906d\u9047\u98ce\u66b4\uff0c\u88ab\u5de8\u6d6a\u51b2\u56de\u4e86\u5c9b\u5c7f\uff0c\u6ca1\u6709\u548c\u654c\u519b\u4ea4\u6218\u3002",
                            artistName);
                    break;
                }
                case 19: // enemy troops turned back by a storm
                {
                    String artistName = "";
                    result[3] = "";
                    try {
                        String[] subParts = mail.getContent().split("@");
                        artistName = subParts[1];
                        result[3] = subParts[0];
                    } catch (Exception e) {
                    }
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});

                    // With no name, a fixed subject replaces the placeholder, so no empty slot
                    // shows in the text.
                    result[1] = TextUtil.translateCode(
                            (StringUtil.isBlank(artistName) ? "\u654c\u519b" : "[1]") + "\u7684\u90e8\u961f\u906d\u9047\u98ce\u66b4\uff0c\u6ca1\u6709\u548c\u4f60\u53d1\u751f\u6218\u6597",
                            artistName);

                    // The title doubles as the body, as there is no separate long text for this
                    // type.
                    result[2] = result[1];
                    break;
                }
                case 20: // application to a legion accepted
                    result[3] = "";
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});
                    try {
                        // Field [1] holds the legion name; a missing field leaves result[1] and
                        // result[2] unset.
                        String islandName = mail.getContent().split("@")[1];
                        result[1] = TextUtil.translateCode("\u6b22\u8fce\u52a0\u5165[1]\u519b\u56e2", islandName);
                        result[2] = TextUtil.translateCode("\u4f60\u7684\u7533\u8bf7\u5df2\u7ecf\u901a\u8fc7\u5ba1\u6279\uff0c\u6b22\u8fce\u52a0\u5165[1]\u519b\u56e2\u3002", islandName);
                    } catch (Exception e) {
                    }
                    break;
                case 21: // removed from a legion
                    result[3] = "";
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});
                    try {
                        // The name is taken from field [3]; the earlier fields are not read.
                        String paramName = mail.getContent().split("@")[3];
                        result[1] = TextUtil.translateCode("\u4f60\u5df2\u88ab\u8bf7\u51fa[1]\u519b\u56e2", paramName);

                        result[2] = TextUtil.translateCode(
                                "\u4f60\u5df2\u88ab\u8bf7\u51fa[1]\u519b\u56e2\uff0c\u4f60\u5728\u8be5\u519b\u56e2\u6240\u6350\u732e\u7684\u5168\u90e8\u8363\u8a89\u5df2\u88ab\u6e05\u96f6\u3002", paramName);
                    } catch (Exception e) {
                    }
                    break;
                case 22: // legion dissolved
                    // Set as a side effect of formatting, before the content is even parsed, so
                    // every display of such a mail sets the flag again.
                    allianceDissolved = true;
                    result[3] = "";
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});
                    try {
                        String[] subParts = mail.getContent().split("@");
                        result[1] = TextUtil.translateCode(new String[]{"\u4f60\u7684\u519b\u56e2\u5df2\u7ecf\u89e3\u6563"});
                        // Fields [0] and [1] fill placeholders 1 and 2.
                        result[2] = TextUtil.translateCode("\u4f60\u6240\u5728\u7684[1]\u519b\u56e2\u5df2\u88ab\u519b\u56e2\u957f[2]\u89e3\u6563\uff0c\u4f60\u5728\u8be5\u519b\u56e2\u6240\u6350\u732e\u7684\u5168\u90e8\u8363\u8a89\u5df2\u88ab\u6e05\u96f6\u3002",
                                        subParts[0],
                                        subParts[1]);
                    } catch (Exception e) {
                    }
                    break;
                case 23: // application to a legion rejected
                    result[3] = "";
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});
                    try {
                        String[] agent = mail.getContent().split("@");
                        result[1] = TextUtil.translateCode(new String[]{"\u52a0\u5165\u519b\u56e2\u7533\u8bf7\u88ab\u62d2\u7edd"});
                        result[2] = TextUtil.translateCode("\u5f88\u9057\u61be\uff0c\u52a0\u5165[1]\u519b\u56e2\u7684\u7533\u8bf7\u88ab\u62d2\u7edd\u3002",
                                agent[1]);
                    } catch (Exception e) {
                    }
                    break;
                case 24: // gift for a single large purchase
                    result[3] = "";
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});
                    try {
                        String[] agent = mail.getContent().split("@");
                        // Fallback name shown when the item spec cannot be found; field [0] fills
                        // the first placeholder of the body and field [1] is the item id.
                        String propName = "\u5927\u793c\u5305";
                        try {
                            propName = TextUtil.translateItemSet(getItemSpec2(agent[1]).getName());
                        } catch (Exception e) {
                        }
                        result[1] = TextUtil.translateCode("\u606d\u559c\u4f60\u83b7\u8d60[1]", propName);
                        result[2] = TextUtil.translateCode("\u4f60\u7684\u5355\u6b21\u9f99\u5e01\u6d88\u8d39\u989d\u8fbe\u5230[1]\uff0c\u83b7\u8d60[2]\uff0c\u8bf7\u5728\u9644\u4ef6\u4e2d\u6536\u53d6\u3002\u5982\u6709\u7591\u95ee\uff0c\u8bf7\u4e0e\u5ba2\u670d\u8054\u7cfb\u3002",
                                agent[0], propName);
                    } catch (Exception e) {
                    }
                    break;
                default:
                    result[0] = TextUtil.translateCode(new String[]{"\u7cfb\u7edf"});
                    // Unknown types show the mail's own title, or a translated fallback when
                    // blank, and the raw content.
                    result[1] = (!StringUtil.isBlank(mail.getTitle()) ? mail.getTitle()
                            : TextUtil.translateCode(new String[]{"\u7cfb\u7edf\u90ae\u4ef6"}));

                    result[2] = (!StringUtil.isBlank(mail.getContent()) ? mail.getContent() : "");
                    result[3] = "";
                    break;
        }

        return result;
    }

    /**
     * Returns 0 for anything that is neither a FightPVE nor a FightPVP, including null.
     */
    public static long getFightBegin(OwnedItem item) {
        long begin = 0;
        if (item instanceof FightPVE ) {
            begin = ((FightPVE)item).getBegin();
        } else if (item instanceof FightPVP) {
            begin = ((FightPVP)item).getBegin();
        }
        return begin;
    }
    
    /**
     * Checks the static cache, then ItemSpecManager, and caches only found specs, so a missing id
     * is looked up again on every call. A null id throws NullPointerException from
     * Hashtable.containsKey.
     */
    public static ItemSpec getItemSpec2(String itemId) {
        ItemSpec item = rankingCache.containsKey(itemId) ? (ItemSpec) rankingCache.get(itemId)
                : ItemSpecManager.getInstance().getItem(itemId);
        if (item != null) {
            rankingCache.put(itemId, item);
        }
        return item;
    }
    
    private String buildFightResult(FightPVE pve) {
        String result = "";
        // Only status 6 produces text; other statuses return "".
        if (pve.getStatus() == 6) {
            boolean win = pve.getWin();
            //幽灵船层级
            int level = win ? pve.getShipLevel() : pve.getShipLevel() + 1;
            
            //胜利 失败
            String text = TextUtil.translateCode("挑战幽灵船[1]层，" + (win ? "胜利" : "失败") + "。",
                    "" + level);
            
            String casualties = formatHeroLosses(pve.getHeros());
            
            result = text + casualties;
            
            // The reward check runs only on a win while hasEnoughItemKinds is true; here a missing
            // NPC group throws, as nothing is caught.
            if (pve.getWin() && hasEnoughItemKinds()) {
                NPCGroup npcGroup = (NPCGroup) getItemSpec2(pve.getNpcGroupId());
                String dropListId = npcGroup.getDropListId();
                DropList list = (DropList) getItemSpec2(dropListId);
                if (list == null || list.getDropItems() == null
                        || list.getDropItems().length <= 0 || list.getDropNumber() <= 0) {
                    return result;
                }
                
                String[][] reward = pve.getItems();
                boolean bagFull = false;
                
                // a missing item or an empty count means the reward was not received
                for (int i = 0; i < reward.length; i++) {
                    Item itemData = (Item) getItemSpec2(reward[i][0]);
                    int count = Integer.parseInt(reward[i][1]);
                    
                    if (itemData == null || count <= 0) {
                        bagFull = true;
                        break;
                    }
                }
                
                if (bagFull) {
                    // The extra sentence is joined with a "|", the same separator
                    // buildPveResultText uses.
                    return result + "|" + TextUtil.translateCode(new String[] { "由于背包已满，未获得相应奖励" });
                }
            }
        }
        
        return result;
    }
    
    /**
     * Resolves through GameLoop's userData instance; null when the spec is not found.
     */
    public static String getItemId2(PlayerItem item) {
        ItemSpec itemSpec = GameLoop.getInstance().userData.getItemDefinition(item);
        return itemSpec == null ? null : itemSpec.getId();
    }
    
    /**
     * Add and update return the island, remove returns null; an update for an unknown uid throws
     * on the null lookup, and codes other than 0 to 2 do nothing.
     */
    private PlayerIsland updateIsland(AsObject obj, String uid, int action) {
        PlayerIsland item = null;
        switch (action) {
        case ACTION_ADD: {
            item = new PlayerIsland(null);
            item.parseFromObject(obj, null);
            profile.playerIslands.addItem(item);
            break;
        }
        case ACTION_UPDATE: {
            item = (PlayerIsland) profile.playerIslands.getItemByUID(uid);
            item.parseFromObject(obj, null);
            break;
        }
        case ACTION_REMOVE: {
            item = (PlayerIsland) profile.playerIslands.getItemByUID(uid);
            profile.playerIslands.removeItem(item);
            item = null;
            break;
        }
        }
        return item;
    }

    /**
     * Only the cached instance is dropped; static caches such as the spec cache and the ranking
     * pages stay.
     */
    public static void reset() {
        cachedInstance = null;
    }
    
    /**
     * Looks for a held notice with the same uid. A match whose new data is not type 1 replaces it
     * and is re-shown; a type 1 match is not replaced and falls through to the not-found path,
     * which accepts it again only when newer than GameState.lastTimeMillis. At the end, non-type-1
     * notices ending within 20 seconds are dropped.
     */
    private void handleNotice(AsObject obj) {
        boolean added = false;
        String uid = obj.getProperty("uid").toString();
        Notice targetNotice = null;
        boolean find = false;
        for (int i = 0; i < loadedItems.size(); i++) {          
            if (((Notice)loadedItems.get(i)).getUid().equals(uid)) {
                // The notice is parsed again inside the loop so the replacement has its content
                // rewritten by parseNotice, like a new one.
                Notice addNotice = parseNotice(obj);
                //普通公告
                if (addNotice.getTypeId() != 1) {
                    loadedItems.set(i, addNotice);
                    find = true;
                    targetNotice = (Notice) loadedItems.get(i);
                    Log.d("notice", "handleNotice findNotice addNotice type = " + targetNotice.getTypeId() + ", sender = " + targetNotice.getSenderName() + ", content = " + targetNotice.getContent());
                }
                break;
            }
        }       
        
        if (!find) { //在loadedItems中不存在
            Notice addNotice = parseNotice(obj);
            if (addNotice.getTypeId() == 1) {
                // Type 1 notices move a shared high-water mark forward; a notice with a publish
                // date at or below it is shown with added false and not stored.
                if (addNotice.getPubDate() > GameState.lastTimeMillis) {
                    GameState.lastTimeMillis = addNotice.getPubDate();
                    loadedItems.add(addNotice);
                    added = true;
                }
            } else { //非普通公告，直接显示
                loadedItems.add(addNotice); 
            }
            // The second argument is true only for a type 1 notice just stored, so the scene can
            // tell a fresh notice from one shown again.
            IslandScene.showNotice(addNotice,added);
            Log.d("notice", "handleNotice not findNotice addNotice type = " + addNotice.getTypeId() + ", sneder = " + addNotice.getSenderName() + ", content = " + addNotice.getContent());
        } else {//在loadedItems中存在
            //非普通公告
            if (targetNotice.getTypeId() != 1) {
                // A type 9 notice takes over the display for 20000 ms when nothing is showing;
                // otherwise setting nextShowTime to now queues it to show again.
                if (!IslandScene.noticeShowing && targetNotice.getTypeId() == 9) {
                    IslandScene.noticeHidden = true;
                    IslandScene.noticeShowing = true;
                    IslandScene.currentNotice = targetNotice;
                    IslandScene.noticeEndTime = System.currentTimeMillis() + 20000L;
                } else {
                    targetNotice.nextShowTime = System.currentTimeMillis();
                }
            }
        }
        // Walks backwards so removing an element does not skip the one after it.
        for (int i = loadedItems.size() - 1; i >= 0; i--) {           
            if (((Notice)loadedItems.get(i)).getEndDate()< GameLoop.serverNow() + 20 * 1000 && ((Notice)loadedItems.get(i)).getTypeId() != 1) {
                loadedItems.remove(i);
            }
        }
    }

    private void removeExpiredProfiles(PlayerMail mail) {
        // Runs for mail types 20, 21 and 23; profile uids are the user uid plus an event name, so
        // each lookup finds at most one entry.
        if (mail.getTypeId() == 23
                || mail.getTypeId() == 20
                || mail.getTypeId() == 21) {
            UserProfile userProfile = GameLoop.getInstance().userProfile;
            Profile apply = (Profile) userProfile.profiles.getItemByUID(userProfile.getUid() + EventNames.allianceApplyEvent);
            if (apply != null) {
                userProfile.profiles.removeItem(apply);
            }
            
            Profile quit = (Profile) userProfile.profiles.getItemByUID(userProfile.getUid() + EventNames.allianceQuitEvent);
            // The quit profile is removed only once its timestamp is more than 86,400,000 ms, one
            // day, in the past.
            if (quit != null && GameLoop.serverNow() > quit.getTimestamp() + 3600 * 24 * 1000) {
                userProfile.profiles.removeItem(quit);
            }
        }
        
    }
    
    /**
     * Three cases: an unknown or null item is refused only when hasEnoughItemKinds is true; below
     * that limit only a non-stackable item can overflow; at the limit a stackable item fits only
     * when some of it is already owned. With MAX_LIMIT 100, 98 kinds owned and 3 non-stackable
     * items, 98 + 3 = 101 is over the limit and true is returned.
     */
    public static boolean isBagFull(String newItem, int count) {
        Item item = null;
        boolean bagFull = false;
        if (newItem == null || (item = (Item) getItemSpec2(newItem)) == null) {
            bagFull = hasEnoughItemKinds();      
        } else if (!hasEnoughItemKinds()) {
            int ownedCount = countOwnedItemKinds();
            // A stackable item joins an existing entry or takes one slot, so below the limit it is
            // accepted.
            if (!item.getCanStack()) {
                bagFull = (ownedCount + count) > ItemIds.MAX_LIMIT;
            } 
        } else {
            if (!item.getCanStack()) {
                bagFull = true;
            } else {
                int currentCount = GameLoop.getInstance().userData.getItemCount(newItem);
                if (currentCount <= 0) {
                    bagFull = true;
                }
            }
        }
        
        return bagFull;
    }

    /**
     * The third argument is the page number storeRankings passes; an existing page is swapped for
     * the new rankings and true tells storeRankings to stop.
     */
    private static boolean updateCachedPage(Ranking[] rankings, HashMap ranking,
            int rankingType) {
        boolean modified = false;
        if (ranking.containsKey(rankingType)) {
            ranking.remove(rankingType);
            ranking.put(rankingType, rankings);
            modified = true;
        }
        
        return modified;
    }
    
    /**
     * Parses the notice and rewrites its content by type: 10 and 11 fill a template from '@'
     * fields [1] and [2], 1 goes through StringUtil.convert, and 12 builds a sentence from fields
     * [1] to [4]. Any exception is swallowed, leaving the content as received. Returns null only
     * for a null object.
     */
    private Notice parseNotice(AsObject obj) {
        if (obj == null) {
            return null;
        }
        Notice notice = new Notice(null);
        notice.parseFromObject(obj, null);  

        String content = "";
        Item specItem = null;
        String[] contents = null;
        try {
            switch (notice.getTypeId()) {
                case 11: {
                    contents = notice.getContent().split("\\@");
                    content = TextUtil.translateCode("恭喜[1]岛主等级达到[2]，他的名字将被铭记。",
                            contents[1], contents[2]);   
                    notice.setContent(content);
                    break;
                }
                case 10: {
                    contents = notice.getContent().split("\\@");
                    content = TextUtil.translateCode("恭喜[1]幽灵船过[2]层，他的英勇无人可及。",
                            contents[1], contents[2]);
                    notice.setContent(content);
                    break;
                }
                case 1: {
                    notice.setContent(StringUtil.convert(notice.getContent()));
                    break;
                }
                case 12: {
                    contents = notice.getContent().split("\\@");
                    // Field [2] is an NPC group id; an unknown group throws here and the whole
                    // rewrite is abandoned.
                    NPCGroup npc = (NPCGroup) getItemSpec2(contents[2]);
                    content = TextUtil.translateCode("恭喜[1]挑战[2]胜利", contents[1], TextUtil.translateCode(npc.getName()));

                    String itemName = "";
                    int number = -1;
                    try {
                        specItem = (Item) getItemSpec2(contents[3]);
                        itemName = TextUtil.translateCode(specItem.getName());
                    } catch (Exception e) {
                    }
                    try {
                        number = Integer.parseInt(contents[4]);
                    } catch (Exception e) {
                    }
                    
                    // The item part is added only with a known item and a count above 0; otherwise
                    // the sentence ends with a plain comma.
                    if (!StringUtil.isEmpty(itemName) && number > 0) {//显示获得道具
                        content += TextUtil.translateCode(",获得[1][2]个,", itemName, "" + number);
                    } else {
                        content += ",";
                    }
                    notice.setContent(content);
                    break;
                }
            }
            
        } catch (NullPointerException e) {
        } catch (ArrayIndexOutOfBoundsException e) {
        } catch (Exception e) {
        }
        
        return notice;
    }

    /**
     * Same pattern as updateIsland: add and update return the hero, remove returns null, and an
     * update for an unknown uid throws.
     */
    private TavernHero updateTavernHero(AsObject obj, String uid, int action) {
        TavernHero item = null;
        switch (action) {
        case ACTION_ADD: {
            item = new TavernHero(null);
            item.parseFromObject(obj, null);
            profile.tavernHeros.addItem(item);
            break;
        }
        case ACTION_UPDATE: {
            item = (TavernHero) profile.tavernHeros.getItemByUID(uid);
            item.parseFromObject(obj, null);
            break;
        }
        case ACTION_REMOVE: {
            item = (TavernHero) profile.tavernHeros.getItemByUID(uid);
            profile.tavernHeros.removeItem(item);
            item = null;
            break;
        }
        }
        return item;
    }

    /**
     * Does nothing when there is no menu scene, so it can be called before the scene exists.
     */
    public static void refresh() {
        if (GameLoop.menuScene != null) {
            GameLoop.menuScene.refresh();
        }
    }

    /**
     * Unlike its siblings, an update for an unknown uid returns null instead of throwing.
     */
    private PlayerHero updatePlayerHero(AsObject obj, String uid, int action) {
        PlayerHero item = null;
        switch (action) {
        case ACTION_ADD: {
            item = new PlayerHero(null);
            item.parseFromObject(obj, null);
            profile.playerHeros.addItem(item);
            break;
        }
        case ACTION_UPDATE: {
            item = (PlayerHero) profile.playerHeros.getItemByUID(uid);
            if (item == null) {
                return null;
            }
            item.parseFromObject(obj, null);
            break;
        }
        case ACTION_REMOVE: {
            item = (PlayerHero) profile.playerHeros.getItemByUID(uid);
            profile.playerHeros.removeItem(item);
            item = null;
            break;
        }
        }
        return item;
    }

    /**
     * Needs GameLoop.menuScene to be set, unlike refresh, which checks it.
     */
    private void addWorldMapArea(AsObject obj) {
        WorldMapArea item = new WorldMapArea(null);
        item.parseFromObject(obj, null);
        GameLoop.menuScene.addArea(item);
    }

    /**
     * Draws with replacement and, when a draw equals an earlier pick, clears it and steps i back
     * so the slot is drawn again. count must not exceed the number of distinct questions in the
     * group, since each slot is redrawn until it differs from every earlier one.
     */
    public static Question[] randomQuestions(int count) {
        ArrayList list = ItemSpecManager.getInstance().getItemsInGroup("Question");
        
        Question[] result = new Question[count];
        
        for (int i = 0; i < count; i++) {
            result[i] = (Question) list.get(MathUtil
                    .randomIntUpTo(list.size() - 1));

            // draw again when the question was already picked
            for (int j = 0; j < i; j++) {
                if (result[j].equals(result[i])) {
                    result[i] = null;
                    i--;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Same pattern as updateIsland for soldiers: add and update return the soldier, remove returns
     * null.
     */
    private PlayerSoldier updatePlayerSoldier(AsObject obj, String uid,
            int action) {
        PlayerSoldier item = null;
        switch (action) {
        case ACTION_ADD: {
            item = new PlayerSoldier(null);
            item.parseFromObject(obj, null);
            profile.playerSoldiers.addItem(item);
            break;
        }
        case ACTION_UPDATE: {
            item = (PlayerSoldier) profile.playerSoldiers.getItemByUID(uid);
            item.parseFromObject(obj, null);
            break;
        }
        case ACTION_REMOVE: {
            item = (PlayerSoldier) profile.playerSoldiers.getItemByUID(uid);
            profile.playerSoldiers.removeItem(item);
            item = null;
            break;
        }
        }
        return item;
    }
    
    /**
     * Only the heroes of the active type 1 PVE fight are checked; row [0] of each hero entry holds
     * the hero uid.
     */
    public static boolean isHeroInFight(PlayerHero hero) {
        if (isPveActive()) {
            String[][] heros =  findActivePve().getHeros();
            if (heros != null) {
                for (int i = 0; i < heros.length; i++) {
                    if (heros[i] != null && heros[i][0] != null
                            && heros[i][0].equals(hero.getUid())) {
                        return true;
                    }
                }
            }
        }
        
        return false;
    }
    
    /**
     * Subtracts maxValue seconds for each level above 1 from the spec interval, floors the result
     * at 300 seconds and returns milliseconds. With an interval of 3600, level 5 and maxValue 60:
     * 3600 - 240 = 3360 seconds, so 3,360,000 ms.
     */
    public static long getBuildingIntervalMs(PlayerBuilding playerBuilding) {
        ItemSpec itemSpec = getItemSpec2(playerBuilding.getItemId());
        long interval = ((Building) itemSpec).getInterval();
        int decrease = (playerBuilding.getLevel() - 1) * LimitsConfig.maxValue;
        interval = Math.max(interval - decrease, 300);
        return interval * 1000;
    }

    /**
     * New fights get local timing when initialized; updates recompute timing only when the status
     * changed, so repeated pushes with the same status keep the times already set. Removal passes
     * null on, which onFightUpdated ignores.
     */
    private FightPVE updateFightPVE(AsObject obj, String uid, int action) {
        FightPVE item = null;
        switch (action) {
        case ACTION_ADD: {
            item = new FightPVE(null);
            item.parseFromObject(obj, null);
            if (initialized) {
                updatePveTiming(item);
            }
            profile.fightPVEs.addItem(item);
            break;
        }
        case ACTION_UPDATE: {
            item = (FightPVE) profile.fightPVEs.getItemByUID(uid);
            int oldStatus = item.getStatus();
            item.parseFromObject(obj, null);
            int newStatus = item.getStatus();
            if (initialized && oldStatus != newStatus) {
                updatePveTiming(item);
            }
            break;
        }
        case ACTION_REMOVE: {
            item = (FightPVE) profile.fightPVEs.getItemByUID(uid);
            profile.fightPVEs.removeItem(item);
            item = null;
            break;
        }
        }
        onFightUpdated(item);

        return item;
    }

    /**
     * Busy means status 3 or a place in the active type 1 PVE fight.
     */
    public static boolean isHeroBusy(PlayerHero hero) {
        return hero.getStatus() == 3 || isHeroInFight(hero);
    }

    private FightPVP updateFightPVP(AsObject obj, String uid, int action) {
        FightPVP item = null;
        // An add for a uid already held is turned into an update, so a repeated push does not
        // create a second entry.
        if (action == ACTION_ADD
                && profile.fightPVPs.getItemByUID(uid) != null) {
            action = ACTION_UPDATE;
        }
        switch (action) {
        case ACTION_ADD: {
            item = new FightPVP(null);
            item.parseFromObject(obj, null);
            profile.fightPVPs.addItem(item);
            break;
        }
        case ACTION_UPDATE: {
            item = (FightPVP) profile.fightPVPs.getItemByUID(uid);
            item.parseFromObject(obj, null);
            break;
        }
        case ACTION_REMOVE: {
            item = (FightPVP) profile.fightPVPs.getItemByUID(uid);
            profile.fightPVPs.removeItem(item);
            item = null;
            break;
        }
        }
        onFightUpdated(item);

        return item;
    }

    /**
     * Rows are [attack, agile, defence, force]: row 0 holds values computed from base stats,
     * growth, level and strength times, row 1 the runtime value minus row 0, floored at 0. With
     * base 10, 20, 30, 40, growth 50 and level 11, attack gains round(10*50*10/100) = 50 to become
     * 60 before strength is applied.
     */
    public static int[][] computeHeroStats(PlayerHero hero){
        if (hero == null) {
            return null;
        }
        int[][] stats = { {0, 0, 0, 0}, {0, 0, 0, 0} };
        
        int baseAtk = hero.getBaseAtk();
        int baseLuk = hero.getBaseDef();
        int basePool = hero.getBaseAgile();
        int baseStr = hero.getBaseForce();
        float totalBase = baseAtk + baseLuk + basePool + baseStr;
     
        int growth = hero.getGrowth();
        int level = hero.getLevel() - 1;
        int strengthTimes = hero.getStrengthTimes();
        
        // The product base*growth*level is an int before the division by the float total, so very
        // large values would overflow before rounding.
        int attack = baseAtk + Math.round(baseAtk * growth * level / totalBase);
        int physical = baseLuk + Math.round(baseLuk * growth * level / totalBase);
        int pool = basePool + Math.round(basePool * growth * level / totalBase);
        int strength = baseStr + Math.round(baseStr * growth * level / totalBase);
        
        // strengthTimes of 0 leaves each value unchanged; each time adds Sys.heroStrength of the
        // value, rounded.
        int finalAttack = attack + Math.round(attack * strengthTimes * Sys.heroStrength);
        int finalPhysical = physical + Math.round(physical * strengthTimes * Sys.heroStrength);
        int finalPool = pool + Math.round(pool * strengthTimes * Sys.heroStrength);
        int finalStrength = strength + Math.round(strength * strengthTimes * Sys.heroStrength);

        stats[0][0] = Math.max(0, finalAttack);
        // Output order differs from computation order: agile goes in slot 1 and defence in slot 2.
        stats[0][1] = Math.max(0, finalPool);
        stats[0][2] = Math.max(0, finalPhysical);
        stats[0][3] = Math.max(0, finalStrength);
        
        stats[1][0] = Math.max(0, hero.getRuntimeAtk() - stats[0][0]);
        stats[1][1] = Math.max(0, hero.getRuntimeAgile() - stats[0][1]);
        stats[1][2] = Math.max(0, hero.getRuntimeDef() - stats[0][2]);
        stats[1][3] = Math.max(0, hero.getRuntimeForce() - stats[0][3]);
        
        return stats;
    }
    
    /**
     * Types 1 to 3 map to three fixed labels; any other type translates the empty string.
     */
    public static String getSoldierTypeName(int type) {
        String name = "";
        switch (type) {
        case 1:
            name = "骑士";
            break;
        case 2:
            name = "弓箭手";
            break;
        case 3:
            name = "火枪手";
            break;
        default:
            break;
        }
        
        return TextUtil.translateCode(new String[] { name });
    }

    /**
     * Reads only the first ComplTask, whose tasks field is "id@x" entries joined by "|"; "A@3|B@0"
     * gives ["A", "B"]. Empty entries are skipped.
     */
    public static List getCompletedTaskIds() {
        List list = new ArrayList();
        UserProfile userProfile = GameLoop.getInstance().userProfile;
        if (userProfile.complTasks.size() > 0) {
            ComplTask complTask = (ComplTask) userProfile.complTasks.getItemAt(0);
            if (complTask.getTasks() != null) {
                String[] tasks = complTask.getTasks().split("\\|");
                if (tasks != null) {
                    for (String task : tasks) {
                        if (!StringUtil.isEmpty(task)) {
                            list.add(task.split("@")[0]);
                        }
                    }
                }
            }
        }
        return list;
    }
    
    private FightNotice updateFightNotice(AsObject obj, String uid, int action) {
        FightNotice fightNotice = null;
        // An add for a uid already held becomes an update, so a repeated push does not duplicate
        // the notice.
        if (action == ACTION_ADD && profile.fightNotices.getItemByUID(uid) != null) {
            action = ACTION_UPDATE;
        }
        switch (action) {
            case ACTION_ADD: {
                fightNotice = new FightNotice(null);
                fightNotice.parseFromObject(obj, null);
                profile.fightNotices.addItem(fightNotice);
                break;
            }
            case ACTION_UPDATE: {
                fightNotice = (FightNotice)profile.fightNotices.getItemByUID(uid);
                fightNotice.parseFromObject(obj, null);
                break;
            }
            case ACTION_REMOVE: {
                fightNotice = (FightNotice)profile.fightNotices.getItemByUID(uid);
                profile.fightNotices.removeItem(fightNotice);
                fightNotice = null;
                break;
            }
            default: {
                
            }
        }
        
        return fightNotice; 
    }
    
    /**
     * Races 1 to 3 map to three fixed labels; any other value translates the empty string.
     */
    public static String getRaceName(int race) {
        String name = "";
        switch (race) {
                case 1:
                    name = "人类";
                    break;
                case 2:
                    name = "精灵";
                    break;
                case 3:
                    name = "矮人";
                    break;
                default:
                    break;
        }
        
        return TextUtil.translateCode(new String[] { name });
    }

   /**
    * Builds the array once from npcGroups, keeping groups whose drop list exists and has drop
    * items, then sorts by the number after the ninth character of the id; that text must parse as
    * an integer.
    */
   public NPCGroup[] getDropNpcGroups() {
      if (FightReportUtil.dropNpcGroups == null) {

         if (FightReportUtil.npcGroups == null) {
            // getSortedNpcGroups fills the static npcGroups field, which the loop below reads.
            getSortedNpcGroups();
         }
         Vector vector = new Vector();
         for (NPCGroup npcGroup : npcGroups) {
            String dropListId = npcGroup.getDropListId();
            if (dropListId != null) {
               DropList dropList = (DropList) FightReportUtil.getItemSpec2(dropListId);
               if (dropList != null && dropList.getDropItems() != null && dropList.getDropItems().length > 0) {

                  vector.add(npcGroup);

               }
            }
         }
         FightReportUtil.dropNpcGroups = new NPCGroup[vector.size()];
         for (int i = 0; i < vector.size(); i++) {
            FightReportUtil.dropNpcGroups[i] = (NPCGroup) vector.elementAt(i);
         }

         // sort by the number that follows the id prefix
         for (int i = 0; i < dropNpcGroups.length - 1; i++) {
            for (int j = dropNpcGroups.length - 1; j > i; j--) {
               int small = Integer.parseInt(dropNpcGroups[j - 1].getId().substring(9));
               int big = Integer.parseInt(dropNpcGroups[j].getId().substring(9));
               if (big < small) {
                  NPCGroup npcGroup = dropNpcGroups[j - 1];
                  dropNpcGroups[j - 1] = dropNpcGroups[j];
                  dropNpcGroups[j] = npcGroup;
               }
            }
         }

         vector.removeAllElements();

         return FightReportUtil.dropNpcGroups;
      } else
         return FightReportUtil.dropNpcGroups;
   }

   public Friend[] getFriends() {
      ItemsCollection friends2 = this.profile.friends;
      Friend[] friends = new Friend[friends2.size()];
      for (int i = 0; i < friends.length; ++i) {
         friends[i] = (Friend) friends2.getItemAt(i);
      }
      return friends;
   }

   /**
    * Keeps the level-descending order of getHerosSortedByLevel while keeping only heroes marked as
    * defenders.
    */
   public PlayerHero[] getDefenderHeroes() {
      PlayerHero[] heros = getHerosSortedByLevel();
      Vector vector = new Vector();
      PlayerHero[] heroArray;
      int j = (heroArray = heros).length;
      for (int i = 0; i < j; i++) {
         PlayerHero hero = heroArray[i];
         if (hero.getIsDef()) {
            vector.add(hero);
         }
      }
      PlayerHero[] renturnHeros = new PlayerHero[vector.size()];
      for (int i = 0; i < renturnHeros.length; i++) {
         renturnHeros[i] = (PlayerHero) vector.elementAt(i);
      }
      return renturnHeros;
   }

   /**
    * Counts buildings whose spec type is 11, 12 or 13 against caps of 24, 44 and 44. Rows 1 to 3
    * hold [count, cap] per type; row 0 holds the total count and the sum of the first two caps,
    * 68. Five of type 11, ten of 12 and three of 13 give [[18, 68], [5, 24], [10, 44], [3, 44]].
    */
   public int[][] getBuildingCountsByType() {
      int[] buildingMax = new int[] { 24, 44, 44 };
      int[] buildingCount = new int[buildingMax.length];
      int[] buildingTypeIds = new int[] { 11, 12, 13 };
      ItemsCollection buildings = this.profile.playerBuildings;
      for (int i = 0; i < buildings.size(); ++i) {
         PlayerBuilding PlayerBuilding = (model.item.cn.x6game.business.building.PlayerBuilding) buildings
               .getItemAt(i);
         Building buildingSpec = (Building) FightReportUtil.getItemSpec2(PlayerBuilding.getItemId());
         int index = MathUtil.indexOfInt(buildingTypeIds, buildingSpec.getBuildingTypeId());
         if (index < 0) {
            continue;
         }
         buildingCount[index] += 1;
      }
      int[] data_row_line = new int[] { buildingMax.length + 1, 2 };
      int[][] buildingCount2;
      // Array.newInstance with dimensions {4, 2} creates an int[4][2] filled with zeros, so row 0
      // can be summed into directly.
      buildingCount2 = (int[][]) Array.newInstance(Integer.TYPE, data_row_line);
      for (int i = 1; i < buildingCount2.length; ++i) {
         buildingCount2[i][0] = buildingCount[i - 1];
         buildingCount2[i][1] = buildingMax[i - 1];
         buildingCount2[0][0] += buildingCount[i - 1];
      }
      buildingCount2[0][1] = buildingMax[0] + buildingMax[1];
      return buildingCount2;
   }

   public float getPowerBonus() {
      return getBattleLordBonus(this.profile.getRuntimePower());
   }

   public String getPowerTitle() {
      return toPercent(this.profile.getRuntimePower());
   }

   /**
    * On the island the hero power is scaled by 1 plus battleLordAddition times the runtime power
    * capped at 2000; elsewhere it is unscaled. Power 1000, addition 0.001 and runtime power 500
    * give 1000 * 1.5 = 1500.
    */
   public int calcBattlePower(boolean inIsland, PlayerHero[] heros) {
      int power = getTotalHeroPower(heros);
      return (int) (power * ((inIsland ? Sys.battleLordAddition * Math.min(this.profile.getRuntimePower(), 2000)
            : 0.0F) + 1));
   }

   /**
    * Adds battleTowerAddition per tower level on top of calcBattlePower, truncated to int.
    */
   public int calcTowerBattlePower(boolean inIsland, PlayerHero[] heros, int level) {
      return (int) (calcBattlePower(inIsland, heros) * (1 + Sys.battleTowerAddition * level));
   }

   /**
    * Applies a server action event to the profile: reparses the user, saves the island slot when a
    * level rose, reports tutorial steps, stores rankings and dispatches every item change. data
    * must not be null, since the items lookup below is not guarded.
    */
   public OwnedItem handleUserUpdate(DorraNoEvent event, int flag) {
      OwnedItem battleItem = null;
      ActionEvent ae = (ActionEvent) event;
      AsObject data = (AsObject) ae.getData();
      if ((data != null) && (data.getProperty("user") != null)) {
         AsObject user = (AsObject) data.getProperty("user");
         // Old levels and resource slots are copied before parsing, as parseFromObject overwrites
         // them and the comparisons below need both states.
         int oldLevel = this.profile.getLevel();
         int oldIslandLevel = this.profile.getIslandLevel();
         String[] slots = TextUtil2.copyStringArray(this.profile.getResXY());
         this.profile.parseFromObject(user, null);
         if (!TextUtil2.arraysEqual(slots, this.profile.getResXY())) {
            System.out.println("玩家资源岛屿发生变化，偶也");
            FightReportUtil.refresh();
         }

         int newLevel = this.profile.getLevel();
         int newIslandLevel = this.profile.getIslandLevel();
         if ((newLevel > oldLevel) || (newIslandLevel > oldIslandLevel)) {
            GameLoop.saveIslandSlot(newLevel, newIslandLevel);
         }
         // Levels are capped at 10 and 2 for tutorial tracking only, after the slot save has used
         // the real values.
         newLevel = Math.min(10, newLevel);
         newIslandLevel = Math.min(2, newIslandLevel);
         // Each level gained from 3 to 10 reports step level - 2: going from 4 to 6 reports steps
         // 3 and 4.
         if ((oldLevel >= 3) && (oldLevel < 10) && (newLevel > oldLevel)) {
            for (int i = oldLevel + 1; i <= newLevel; i++) {
               UserEventTracker.trackTutorialStep(i - 2);
            }
         }

         // Step 9 fires once when level 10 and island level 2 are both reached, whichever comes
         // last, including both in the same update.
         if ((newLevel > oldLevel) && (newLevel == 10) && (oldIslandLevel >= 2)) {
            UserEventTracker.trackTutorialStep(9);
         } else if ((newIslandLevel > oldIslandLevel) && (newIslandLevel == 2) && (oldLevel >= 10)) {
            UserEventTracker.trackTutorialStep(9);
         } else if ((newLevel > oldLevel) && (newLevel == 10) && (newIslandLevel > oldIslandLevel) && (newIslandLevel == 2)) {
            UserEventTracker.trackTutorialStep(9);
         }
      }
      // Runs even when there is no user object, so ranking pages can arrive on their own.
      handleRankingUpdate(data);
      AsObject items = (AsObject) data.getProperty("items");
      if (items != null) {
         Object obj = items.getProperty("added");
         int i;
         if (obj != null) {
            ArrayList itemList = (ArrayList) obj;
            for (i = 0; i < itemList.size(); i++) {
               AsObject itemData = (AsObject) itemList.get(i);
               handleItemData(itemData, 0);
            }
         }
         obj = items.getProperty("updated");
         if (obj != null) {
            System.out.println("update");
            ArrayList itemList = (ArrayList) obj;
            for (i = 0; i < itemList.size(); i++) {
               AsObject itemData = (AsObject) itemList.get(i);
               OwnedItem item = handleItemData(itemData, 1);
               // Keeps the last non-null result from the updated list; handleItemData returns
               // non-null only for an added PlayerBuilding.
               if (item != null) {
                  battleItem = item;
               }
            }
         }
         obj = items.getProperty("removed");
         if (obj != null) {
            System.out.println("remove");
            ArrayList itemList = (ArrayList) obj;
            for (i = 0; i < itemList.size(); i++) {
               AsObject itemData = (AsObject) itemList.get(i);
               handleItemData(itemData, 2);
            }
         }
      }
      return battleItem;
   }

   // flag: 0 added, 1 updated, 2 removed
   public OwnedItem handleItemData(AsObject itemData, int flag) {
      OwnedItem battleItem = null;
      // className picks the update method; a missing uid is logged and null is passed on, which
      // add branches accept but update and remove branches do not. Unmatched class names are
      // ignored.
      String itemName = itemData.getProperty("className").toString();
      String itemId = null;
      try {
         itemId = itemData.getProperty("uid").toString();
      } catch (Exception e) {
         Logger.error("action", "handleAllKindOfAsObject itemData uid cann't find node");
      }
      if (itemName.equals("PlayerBuilding"))
         battleItem = applyBuildingChange(itemData, itemId, flag);
      else if (itemName.equals("PlayerIsland"))
         updateIsland(itemData, itemId, flag);
      else if (itemName.equals("PlayerHero"))
         updatePlayerHero(itemData, itemId, flag);
      else if (itemName.equals("TavernHero"))
         updateTavernHero(itemData, itemId, flag);
      else if (itemName.equals("PlayerItem"))
         updatePlayerItem(itemData, itemId, flag);
      else if (itemName.equals("PlayerTask"))
         updatePlayerTask(itemData, itemId, flag);
      else if (itemName.equals("PlayerSoldier"))
         updatePlayerSoldier(itemData, itemId, flag);
      else if (itemName.equals("FightPVE"))
         updateFightPVE(itemData, itemId, flag);
      else if (itemName.equals("FightPVP"))
         updateFightPVP(itemData, itemId, flag);
      else if (itemName.equals("Friend"))
         updateFriend(itemData, itemId, flag);
      else if (itemName.equals("PlayerMail"))
         updatePlayerMail(itemData, itemId, flag);
      else if (itemName.equals("PlayerMessage"))
         updatePlayerMessage(itemData, itemId, flag);
      else if (itemName.equals("Notice"))
         handleNotice(itemData);
      else if (itemName.equals("PlayerBuff"))
         updatePlayerBuff(itemData, itemId, flag);
      else if (itemName.equals(FightNotice.class
            .getSimpleName()))

         updateFightNotice(itemData, itemId, flag);
      else if (itemName.equals(PlatformFriend.class
            .getSimpleName()))

         updatePlatformFriend(itemData, itemId, flag);
      else if (itemName.equals(PlatformUserInfo.class
            .getSimpleName()))

         new PlatformUserInfo(null).parseFromObject(itemData, null);
      else if (itemName.equals("Area"))
         addWorldMapArea(itemData);
      else if (itemName.equals(ActivityPrize.class
            .getSimpleName()))

         updateActivityPrize(itemData, itemId, flag);
      else if (itemName.equals(
            ShopItem.class.getSimpleName()))

         addShopItem(itemData);
      else if (itemName.equals(AllianceApplication.class
            .getSimpleName()))

         updateAllianceApplication(itemData, itemId, flag);
      else if (itemName.equals(Profile.class
            .getSimpleName()))

         updateProfile(itemData, itemId, flag);
      else if (itemName.equals(ComplTask.class
            .getSimpleName()))

         updateComplTask(itemData, itemId, flag);
      return battleItem;
   }

   public ItemSpec getItemSpec3(OwnedItem item) {
      return item == null ? null : getItemSpec2(item.getItemId());
   }

   /**
    * Collects owned items whose spec type is in typeIds; doAdd true also keeps entries with a
    * number of 0 or less.
    */
   public Vector getItemsByType(int[] typeIds, boolean doAdd) {
      ItemsCollection items = this.profile.getPlayerItems();
      Vector returnItems = new Vector();
      for (int i = 0; i < items.size(); ++i) {
         PlayerItem item = (model.item.cn.x6game.business.item.PlayerItem) items.getItemAt(i);
         Item itemSpec = getItemDefinition(item);
         if (itemSpec == null || MathUtil.indexOfInt(typeIds, itemSpec.getTypeId()) < 0 || (!doAdd && item.getNumber() <= 0)) {
            continue;
         }
         returnItems.add(item);
      }
      return returnItems;
   }

   public ActivityPrize getActivityPrize(int id) {
      for (int i = 0; i < this.profile.activityPrizes.size(); ++i) {
         ActivityPrize prize = (model.item.cn.x6game.business.activity.ActivityPrize) this.profile.activityPrizes
               .getItemAt(i);
         // Returns the first prize for the activity id, or null.
         if (prize.getActivityId() == id) {
            return prize;
         }
      }
      return null;
   }

   /**
    * The island lookup only prints whether it exists; the result is the first building of spec
    * type 4 on that island, or null.
    */
   public PlayerBuilding getBuildingByIslandId(String islandId) {
      PlayerIsland island = (PlayerIsland) this.profile.playerIslands.getItemByUID(islandId);
      if (island == null) {
         System.out.println("岛屿不存在");
      } else {
         System.out.println("岛屿存在");
      }
      for (int i = 0; i < this.profile.playerBuildings.size(); ++i) {
         PlayerBuilding building = (PlayerBuilding) this.profile.playerBuildings.getItemAt(i);
         Building buildingSpec = getBuildingSpec(building);
         if (buildingSpec.getBuildingTypeId() != 4
               || !building.getIslandId().equals(islandId)) {
            continue;
         }

         return building;
      }
      return null;
   }

   public BuildingSet getBuildingSetByLevel(int buildingTypeId, int level) {
      // Spec ids follow "BuildingSet-type-level": type 4 at level 3 gives "BuildingSet-4-3".
      String key = "BuildingSet-" + buildingTypeId + "-" + level;
      BuildingSet set = (BuildingSet) FightReportUtil.getItemSpec2(key);
      return set;
   }

   public BuildingSet getBuildingSetOf(PlayerBuilding building) {
      String key = "BuildingSet-" + getBuildingSpec(building).getBuildingTypeId()
            + "-" + building.getLevel();
      BuildingSet set = (BuildingSet) FightReportUtil.getItemSpec2(key);
      return set;
   }

   public Hero getHeroSpec(PlayerHero hero) {
      return (hero != null) ? ((Hero) FightReportUtil.getItemSpec2(hero.getItemId())) : null;
   }

   public Item getItemDefinition(PlayerItem item) {
      return ((item == null) ? null : (Item) FightReportUtil.getItemSpec2(item.getItemId()));
   }

   /**
    * Shows a popup for friend requests (type 8) and GM mails (type 9) only; updatePlayerMail calls
    * it once the scene's data is ready, so mails loaded at login do not pop up.
    */
   public void handleMail(PlayerMail mail) {
      switch (mail.getTypeId()) {
         case 8:
            String text = mail.getContent();
            String[] infos = text.split("@");
            GameDialogs.showMessage2(TextUtil.translateCode("[1]加你为好友", infos[1]));
            break;
         case 9:
            GameDialogs.showMessage2(TextUtil.translateCode(new String[] { "收到GM邮件" }));
            break;
      }

   }

   /**
    * Reacts to a pushed message by its type: chat records, resource popups, stealer lists, upgrade
    * speedups, rewards, money popups or island experience. An empty message is ignored.
    */
   public void handleMessage(PlayerMessage message) {
      String t;
      int type = message.getTypeId();
      String content = message.getMsg();
      if (StringUtil.isEmpty(content)) {
         return;
      }
      switch (type) {
         case 1:
            t = "";
            String from = String.valueOf(message.getSqq());
            String fromSenderName = message.getSenderName();
            String to = TextUtil.translateCode(new String[] { "对" });
            String b = String.valueOf(FightReportUtil.instance.profile
                  .getSqq());
            String toSenderName = FightReportUtil.instance.profile
                  .getName();
            String verb2 = TextUtil.currentLanguage == "en" ? ": " + message.getMsg()
                  : TextUtil.translateCode(new String[] { "说：" }) + message.getMsg();
            String senderId = message.getSenderId();
            // The record order is tag, sender number, sender name, the joining word, receiver
            // number, receiver name, the spoken part and sender id; the copy added to listF has an
            // empty tag.
            String[] record_isGlobal_fromSqq_fromName_to_senderToId_senderName_verb_msgSenderId = { t, from,
                  fromSenderName, to, b, toSenderName, verb2, senderId };

            // Records are stored only when the sender is not yet known to GameState; a second
            // record with a tag goes to listC, and flagX is raised unless the current faction is
            // 3.
            if (!GameState.containsName(senderId)) {
               GameState.listB
                     .add(Byte.valueOf((byte) 3));
               GameState.listF
                     .add(record_isGlobal_fromSqq_fromName_to_senderToId_senderName_verb_msgSenderId);

               if (GameState.currentFaction != 3) {
                  GameState.flagX = true;
               }
               t = "[" + TextUtil.translateCode(new String[] { "私聊" }) + "]";
               from = String.valueOf(message.getSqq());
               fromSenderName = message.getSenderName();
               to = TextUtil.translateCode(new String[] { "对" });
               b = String.valueOf(
                     FightReportUtil.instance.profile.getSqq());
               toSenderName = FightReportUtil.instance.profile
                     .getName();
               verb2 = TextUtil.currentLanguage == "en" ? ": " + message.getMsg()
                     : TextUtil.translateCode(new String[] { "说：" }) + message.getMsg();
               senderId = message.getSenderId();
               String[] isGlobal_fromSqq_fromName_to_senderToId_senderName_verb_msgSenderId = { t,
                     from, fromSenderName, to, b, toSenderName, verb2, senderId };

               GameState.listC
                     .add(isGlobal_fromSqq_fromName_to_senderToId_senderName_verb_msgSenderId);
            }
            break;
         case 2:
            if (content != null && content.length() > 0) {
               String[] group = content.split("\\|");
               // The number of groups is passed to every popup as its delay argument.
               int showDelay = group.length;
               for (int i = 0; i < group.length; i++) {
                  if (group[i] != null && group[i].length() > 0) {
                     String[] splits = group[i].split("@");
                     if (splits.length > 1) {
                        int typeId = Integer.parseInt(splits[0]);
                        int count = Integer.parseInt(splits[1]);
                        switch (typeId) {
                           // Type ids 1 to 4 and 9 map to popup kinds 4, 1, 2, 0 and 7; other ids
                           // are skipped.
                           case 1:
                              IslandScene.addChat(TextUtil.translateCode("获得金币 [1]", "" + count));
                              IslandScene.queueResourcePopup(4, count,
                                    showDelay);
                              break;
                           case 2:
                              IslandScene.addChat(TextUtil.translateCode("获得木材 [1]", "" + count));
                              IslandScene.queueResourcePopup(1, count,
                                    showDelay);
                              break;
                           case 3:
                              IslandScene.addChat(TextUtil.translateCode("获得矿物 [1]", "" + count));
                              IslandScene.queueResourcePopup(2, count,
                                    showDelay);
                              break;
                           case 4:
                              IslandScene.addChat(TextUtil.translateCode("获得食物 [1]", "" + count));
                              IslandScene.queueResourcePopup(0, count,
                                    showDelay);
                              break;
                           case 9:
                              IslandScene.addChat(TextUtil.translateCode("所有英雄获得经验 [1]", count + ""));
                              IslandScene.queueResourcePopup(7, count, showDelay);
                              break;
                        }
                     }
                  }
               }
            }
            break;
         case 3: {
            // Content is "stealerId@playerName|uid@uid..."; the stealer id is added to each listed
            // building's stealers unless already there, so ["a"] and stealer "b" give ["a", "b"].
            String[] group = content.split("\\|");
            String[] tmp = group[0].split("@");
            String stealer = tmp[0];
            String player = tmp[1];
            String building = group[1];
            String[] buildings = building.split("@");
            for (int i = 0; i < buildings.length; ++i) {
               // Each uid must belong to a held building, as a missing one throws on getStealers.
               PlayerBuilding temp = (PlayerBuilding) this.profile.playerBuildings.getItemByUID(buildings[i]);
               String[] preStealers = temp.getStealers();
               if ((preStealers != null) && (preStealers.length != 0)) {
                  boolean flag = false;
                  for (int j = 0; j < preStealers.length; ++j) {
                     if (stealer.equals(preStealers[j])) {
                        flag = true;
                        break;
                     }
                  }
                  if (!flag) {
                     String[] newStealers = new String[preStealers.length + 1];
                     for (int j = 0; j < newStealers.length - 1; ++j) {
                        newStealers[j] = preStealers[j];
                     }
                     newStealers[(newStealers.length - 1)] = stealer;
                     temp.setStealers(newStealers);
                  }
               } else {
                  temp.setStealers(new String[] { stealer });
               }
            }
            String stealMessageContent = TextUtil.translateCode(
                  "[1] 偷取你的资源", player);
            IslandScene.addChat(stealMessageContent);
            break;
         }
         case 4:
            // Content is "name@buildingUid@finishTime"; the new finish time is written to the
            // building before the chat line is built.
            String[] parts = content.split("@");
            PlayerBuilding bui = (PlayerBuilding) GameLoop.getInstance().userProfile.playerBuildings
                  .getItemByUID(parts[1]);
            bui.setUpFinishTime(Long.parseLong(parts[2]));
            Building bs = getBuildingSpec(bui);
            String msg = TextUtil.translateCode("[1]加快了我的[2]升级速度", parts[0],
                  TextUtil.translateItemSet(bs.getName()));
            IslandScene.addChat(msg);
            break;
         case 5:
            // Expects the createStringIntMessage format, "name@number" pairs joined by "|".
            String text = message.getMsg();
            if (!StringUtil.isEmpty(text)) {
               String[] resInfos = text.split("\\|");
               for (int i = 0; i < resInfos.length; ++i) {
                  String split = resInfos[i];
                  String[] resInfo = split.split("@");
                  IslandScene.addReward(resInfo[0],
                        Integer.parseInt(resInfo[1]));
               }
            }
            break;
         case 7:
            if (content != null && content.length() > 0) {
               String[] group = content.split("\\|");
               int showDelay = group.length;
               for (int i = 0; i < group.length; i++) {
                  if (group[i] != null && group[i].length() > 0) {
                     String[] splits = group[i].split("@");
                     if (splits.length > 1) {
                        int typeId = Integer.parseInt(splits[0]);
                        int count = Integer.parseInt(splits[1]);
                        // Compared against MoneyType ordinals; gold and the second money type
                        // share popup kind 4, the third uses kind 6.
                        if (typeId == cn.belranex.common.island.MoneyType.Gold
                              .ordinal()) {
                           IslandScene
                                 .addChat(TextUtil.translateCode("获得金币 [1]", "" + count));
                           IslandScene.queueResourcePopup(4, count,
                                 showDelay);
                        } else if (typeId == cn.belranex.common.island.MoneyType.Yuanbao
                              .ordinal()) {
                           IslandScene
                                 .addChat(TextUtil.translateCode("获得元宝 [1]", "" + count));
                           IslandScene.queueResourcePopup(4, count,
                                 showDelay);
                        } else if (typeId == cn.belranex.common.island.MoneyType.Coupon
                              .ordinal()) {
                           IslandScene
                                 .addChat(TextUtil.translateCode("获得点券 [1]", "" + count));
                           IslandScene.queueResourcePopup(6, count,
                                 showDelay);
                        }
                     }
                  }
               }
            }
            break;
         case 8:
            // Content is a plain number; a non-numeric or non-positive value shows nothing.
            int exp = 0;
            try {
               exp = Integer.parseInt(content);
            } catch (Exception e) {
            }
            if (exp > 0) {
               IslandScene.addChat(TextUtil.translateCode("获得岛主经验[1]", "" + exp));
               IslandScene.addResourcePopup(8, exp);
            }
            break;
      }
   }

    /**
     * Adds addNum to the first owned entry whose spec id matches; a negative addNum subtracts with
     * no floor. Returns false when none is owned, in which case no entry is created.
     */
    public boolean addItemNumber(Item item, int addNum) {
        boolean exchange = false;
        ItemsCollection playerItems = this.profile.playerItems;
        for (int i = 0; i < playerItems.size(); i++) {
            PlayerItem mark = (PlayerItem) playerItems.getItemAt(i);
            ItemSpec itemSpec = getItemDefinition(mark);
            if (itemSpec.getId().equals(item.getId())) {
                mark.setNumber(mark.getNumber() + addNum);
                exchange = true;
                break;
            }
        }
        return exchange;
    }

    /**
     * For each collect item, the first owned entry with its id, or null when none is owned; a null
     * input array gives null.
     */
    public PlayerItem[] findCollectItems(CollectItem[] items) {
        PlayerItem[] playerItemArr = null;
        if (items != null) {
            playerItemArr = new PlayerItem[items.length];
            for (int i = 0; i < playerItemArr.length; i++) {
                Vector itemsById = getItemsById(items[i].getId());
                playerItemArr[i] = itemsById.size() > 0 ? (PlayerItem) itemsById.elementAt(0) : null;
            }
        }
        return playerItemArr;
    }

    /**
     * sent true selects type 1 mails, false all others; the result is ordered newest first by send
     * time, with equal times keeping their order.
     */
    public PlayerMail[] getSortedMails(boolean sent) {
        int pass = 0;
        Vector vector = new Vector();
        for (int i = 0; i < this.profile.playerMails.size(); i++) {
            boolean send = ((PlayerMail) this.profile.playerMails.getItemAt(i)).getTypeId() == 1;
            if ((send && sent) || (!send && !sent)) {
                vector.add((PlayerMail) this.profile.playerMails.getItemAt(i));
            }
        }
        PlayerMail[] playerMails = new PlayerMail[vector.size()];
        for (int i = 0; i < playerMails.length; i++) {
            playerMails[i] = (PlayerMail) vector.elementAt(i);
        }
        while (pass < playerMails.length - 1) {
            for (int j = playerMails.length - 1; j > pass; j--) {
                if (playerMails[j].getSendTime() > playerMails[j - 1].getSendTime()) {
                    PlayerMail playerMail = playerMails[j];
                    playerMails[j] = playerMails[j - 1];
                    playerMails[j - 1] = playerMail;
                }
            }
            pass++;
        }
        return playerMails;
    }

    /**
     * Spec ids are "Building-" plus the number, so 12 looks up "Building-12"; unknown ids leave
     * null.
     */
    public Building[] getBuildingsById(int[] ids) {
        Building[] buildingArr = new Building[ids.length];
        for (int i = 0; i < buildingArr.length; i++) {
            buildingArr[i] = (Building) getItemSpec2("Building-" + ids[i]);
        }
        return buildingArr;
    }

    public Hero[] getHeroSpecs(PlayerHero[] playerHeroArr) {
        Hero[] heroArr = new Hero[playerHeroArr.length];
        for (int i = 0; i < heroArr.length; i++) {
            heroArr[i] = getHeroSpec(playerHeroArr[i]);
        }
        return heroArr;
    }

    public Hero[] getTavernHeroSpecs(TavernHero[] data) {
        Hero[] heroArr = new Hero[data.length];
        for (int i = 0; i < heroArr.length; i++) {
            heroArr[i] = data[i] == null ? null : (Hero) getItemSpec2(data[i].getItemId());
        }
        return heroArr;
    }

    public CollectItem[] getSuitCollectItems(CollectSuit collectSuit) {
        String[][] collect = collectSuit.getCollect();
        CollectItem[] collectItemArr = new CollectItem[collect.length];
        for (int i = 0; i < collectItemArr.length; i++) {
            collectItemArr[i] = (CollectItem) getItemSpec2(collect[i][0]);
        }
        return collectItemArr;
    }

    public Item[] getShopItemSpecs(Shop[] shops) {
        if (shops != null) {
            Item[] itemArr = new Item[shops.length];
            for (int i = 0; i < itemArr.length; i++) {
                itemArr[i] = (Item) getItemSpec2(shops[i].getProperty("itemId").toString());
            }
            return itemArr;
        }
        return null;
    }

    public NPCGroup[] getNpcGroups(FightPVE[] pves) {
        if (pves != null) {
            NPCGroup[] nPCGroupArr = new NPCGroup[pves.length];
            for (int i = 0; i < nPCGroupArr.length; i++) {
                nPCGroupArr[i] = (NPCGroup) getItemSpec2(pves[i].getNpcGroupId());
            }
            return nPCGroupArr;
        }
        return null;
    }

    // Searches friends after position i, first for an exact name, then for a name containing s
    public int findFriendIndex(String s, int i) {
        for (int j = 0; j < GameLoop.getInstance().userProfile.friends.size(); j++) {
            if (s.equals(((Friend) GameLoop.getInstance().userProfile.friends.getItemAt((i + j + 1) % this.profile.friends.size())).getName())) {
                return (i + j + 1) % this.profile.friends.size();
            }
        }
        for (int j = 0; j < GameLoop.getInstance().userProfile.friends.size(); j++) {
            if (((Friend) GameLoop.getInstance().userProfile.friends.getItemAt((i + j + 1) % this.profile.friends.size())).getName().indexOf(s) >= 0) {
                return (i + j + 1) % this.profile.friends.size();
            }
        }
        return -1;
    }

    /**
     * Sums getHeroPower over the array; a null array gives 0 and null heroes add 0.
     */
    public int getTotalHeroPower(PlayerHero[] playerHeroArr) {
        int i = 0;
        if (playerHeroArr != null) {
            int i2 = 0;
            while (i2 < playerHeroArr.length) {
                i2++;
                i += getHeroPower(playerHeroArr[i2 - 1]);
            }
        }
        return i;
    }

    public String getItemIcon(OwnedItem ownedItem) {
        Item item;
        if (ownedItem != null && (item = (Item) getItemSpec3(ownedItem)) != null) {
            return item.getIcon();
        }
        return null;
    }

    /**
     * Routes through applyBuildingChange with the object's own uid, so code 0 also triggers its
     * scene refresh and shared-field side effects.
     */
    public PlayerBuilding getPlayerBuilding(AsObject asObject, int i) {
        return applyBuildingChange(asObject, asObject.getProperty("uid").toString(), i);
    }

    public Building getBuildingSpec(PlayerBuilding building) {
        return (Building) getItemSpec2(building.getItemId());
    }

    public Island getIslandByUid(String str) {
        Island island = null;
        if (!StringUtil.isEmpty(str)) {
            for (int i = 0; i < this.profile.playerIslands.size(); i++) {
                PlayerIsland itemAt = (PlayerIsland) this.profile.playerIslands.getItemAt(i);
                if (itemAt.getUid().equals(str)) {
                    return (Island) getItemSpec2(itemAt.getItemId());
                }
            }
        }
        return island;
    }

    public ExpSet getExpSet(int i, int i2) {
        return (ExpSet) getItemSpec2("ExpSet-" + i + "-" + i2);
    }

    /**
     * Walks until a building of the type is found; reaching the end means none exists.
     */
    public boolean hasBuildingType(int i) {
        int i2 = 0;
        while (i2 < this.profile.playerBuildings.size() && getBuildingSpec((PlayerBuilding) this.profile.playerBuildings.getItemAt(i2)).getBuildingTypeId() != i) {
            i2++;
        }
        return i2 < this.profile.playerBuildings.size();
    }

    /**
     * Keeps heroes whose status is in the list, in level-descending order.
     */
    public PlayerHero[] getHeroesWithStatus(int[] statuses) {
        PlayerHero[] herosSortedByLevel = getHerosSortedByLevel();
        ArrayList arrayList = new ArrayList();
        for (PlayerHero playerHero : herosSortedByLevel) {
            if (MathUtil.indexOfInt(statuses, playerHero.getStatus()) >= 0) {
                arrayList.add(playerHero);
            }
        }
        PlayerHero[] playerHeroArr = new PlayerHero[arrayList.size()];
        for (int i = 0; i < playerHeroArr.length; i++) {
            playerHeroArr[i] = (PlayerHero) arrayList.get(i);
        }
        return playerHeroArr;
    }

    /**
     * One slot per equip uid; uids not found among the player's items give null slots, and no
     * equips give an empty array.
     */
    public PlayerItem[] getHeroEquips(PlayerHero hero) {
        String[] equips = hero.getEquips();
        if (equips == null) {
            equips = new String[0];
        }
        PlayerItem[] playerItemArr = new PlayerItem[equips.length];
        ItemsCollection playerItems = this.profile.getPlayerItems();
        for (int i = 0; i < playerItemArr.length; i++) {
            playerItemArr[i] = (PlayerItem) playerItems.getItemByUID(equips[i]);
        }
        return playerItemArr;
    }

    /**
     * Without stored items, three empty slots are returned; ids whose spec is not an InlayItem
     * also give null slots.
     */
    public InlayItem[] getInlayItems(PlayerItem playerItem) {
        if (playerItem != null) {
            String[] items = playerItem.getItems();
            if (items == null) {
                items = new String[3];
            }
            InlayItem[] inlayItemArr = new InlayItem[items.length];
            for (int i = 0; i < inlayItemArr.length; i++) {
                if (items[i] != null) {
                    ItemSpec itemSpec = getItemSpec2(items[i]);
                    if (itemSpec instanceof InlayItem) {
                        inlayItemArr[i] = (InlayItem) itemSpec;
                    }
                }
            }
            return inlayItemArr;
        }
        return null;
    }

    public Item[] getSuitPrizes(CollectSuit collectSuit) {
        if (collectSuit != null) {
            String[][] prize = collectSuit.getPrize();
            Item[] itemArr = new Item[prize.length];
            for (int i = 0; i < prize.length; i++) {
                itemArr[i] = (Item) getItemSpec2(prize[i][0]);
            }
            return itemArr;
        }
        return null;
    }

    /**
     * round(growth rate of i * experience per hour of i * i2), with 0 for i2 of 0 or less. i = 11
     * gives a rate of 0.12; with 50 per hour and i2 = 3 that is round(18.0) = 18.
     */
    public int calcProduction(int i, int i2) {
        if (i2 <= 0) {
            return 0;
        }
        return Math.round(getGrowthRate(i) * getExpPerHour(i) * i2);
    }

    public PlayerBuilding findBuildingOfType(int i) {
        for (int i2 = 0; i2 < this.profile.playerBuildings.size(); i2++) {
            PlayerBuilding itemAt = (PlayerBuilding) this.profile.playerBuildings.getItemAt(i2);
            // Code 0 finds a spec type 3 building; codes 3 and 4 find a type 4 building on an
            // island whose spec id has "2" or "3" after its first '-'; other codes return null.
            if ((i == 0 && getBuildingSpec(itemAt).getBuildingTypeId() == 3) || ((i == 3 && getIslandOfBuilding(itemAt).getId().split("-")[1].equals("2") && getBuildingSpec(itemAt).getBuildingTypeId() == 4) || (i == 4 && getIslandOfBuilding(itemAt).getId().split("-")[1].equals("3") && getBuildingSpec(itemAt).getBuildingTypeId() == 4))) {
                return itemAt;
            }
        }
        return null;
    }

    public PlayerIsland getPlayerIsland(AsObject asObject, int i) {
        return updateIsland(asObject, asObject.getProperty("uid").toString(), i);
    }

    public Island getIslandOfBuilding(PlayerBuilding building) {
        // The building's island must be held by the profile, otherwise the lookup returns null and
        // getItemId throws.
        return (Island) getItemSpec2(this.profile.playerIslands.getItemByUID(building.getIslandId()).getItemId());
    }

    public boolean hasEquippedItem(PlayerHero hero) {
        PlayerItem[] equips = getHeroEquips(hero);
        if (equips != null && equips.length > 0) {
            for (int i = 0; i < equips.length; i++) {
                if (equips[i] != null) {
                    return true;
                }
            }
        }
        return false;
    }

    public PlayerItem[] getPlayerItemsByType(int[] types) {
        Vector itemsByType = getItemsByType(types, true);
        PlayerItem[] playerItemArr = new PlayerItem[itemsByType.size()];
        for (int i = 0; i < playerItemArr.length; i++) {
            playerItemArr[i] = (PlayerItem) itemsByType.elementAt(i);
        }
        return playerItemArr;
    }

    /**
     * Weights the runtime attack, agile, force and defence by the career's factors, then computes
     * round((round(sum / battleConvs * soldiers * battleAddition) + round(soldiers *
     * battleAddition)) * health / 100). With sum 200, battleConvs 100, 50 soldiers, addition 1 and
     * health 80: (100 + 50) * 0.8 = 120.
     */
    public int getHeroPower(PlayerHero hero) {
        if (hero == null || hero.getSoldierNum() <= 0) {
            return 0;
        }
        Hero heroSpec = getHeroSpec(hero);
        // Career ids start at 1 while Sys.heroVars is 0-based, hence the - 1.
        float[] careerFactors = Sys.heroVars[heroSpec.getCareerId() - 1];
        int[] stats = {hero.getRuntimeAtk(), hero.getRuntimeAgile(), hero.getRuntimeForce(), hero.getRuntimeDef()};
        int i = 0;
        for (int i2 = 0; i2 < careerFactors.length; i2++) {
            i += Math.round(((float) stats[i2]) * careerFactors[i2]);
        }
        return Math.round((Math.round(i / (1.0f * Sys.battleConvs) * hero.getSoldierNum() * Sys.battleAddition) + Math.round(hero.getSoldierNum() * Sys.battleAddition)) * hero.getHealth() / 100.0f);
    }

    /**
     * Keeps owned type 4 items with a positive number whose inlay spec has a positive value in any
     * requested stat; stat codes 0 to 3 select attack, defence, agile and force, and other codes
     * fall outside the array.
     */
    public Vector getInlaidItemsWithStat(int[] statTypes) {
        Vector itemsByType = getItemsByType(new int[]{4}, false);
        Vector vector = new Vector();
        int[] statIndexes = {0, 1, 2, 3};
        FightReportUtil userData = GameLoop.getInstance().userData;
        for (int i = 0; i < itemsByType.size(); i++) {
            PlayerItem playerItem = (PlayerItem) itemsByType.elementAt(i);
            InlayItem inlayItem = (InlayItem) userData.getItemDefinition(playerItem);
            int[] statValues = {inlayItem.getAtk(), inlayItem.getDef(), inlayItem.getAgile(), inlayItem.getForce()};
            int i2 = 0;
            while (true) {
                if (i2 < statTypes.length) {
                    if (statValues[MathUtil.indexOfInt(statIndexes, statTypes[i2])] > 0) {
                        vector.add(playerItem);
                        break;
                    }
                    i2++;
                } else {
                    break;
                }
            }
        }
        return vector;
    }

    public TavernHero getTavernHero(AsObject asObject, int i) {
        return updateTavernHero(asObject, asObject.getProperty("uid").toString(), i);
    }

    public PlayerTask findTaskById(String str) {
        for (int i = 0; i < this.profile.playerTasks.size(); i++) {
            PlayerTask itemAt = (PlayerTask) this.profile.playerTasks.getItemAt(i);
            if (itemAt.getItemId().equals(str)) {
                return itemAt;
            }
        }
        return null;
    }

    public BuildingInlay getBuildingInlay(PlayerBuilding building) {
        String[][] items = building.getItems();
        // Slot 0 must hold both an id and a value; otherwise no inlay is reported.
        if (items == null || items[0] == null || items[0][0] == null || items[0][1] == null) {
            return null;
        }
        return (BuildingInlay) getItemSpec2(items[0][0]);
    }

    /**
     * Anything that is not a FightPVE is cast to FightPVP, so other types throw
     * ClassCastException.
     */
    public boolean isFightWon(OwnedItem ownedItem) {
        return ownedItem instanceof FightPVE ? ((FightPVE) ownedItem).getWin() : ((FightPVP) ownedItem).getWin();
    }

    /**
     * Type 4 goes to getSortedActivityTasks. Otherwise owned tasks of the type are kept, leaving
     * out ids ending in 301, 302 or 303 and, for type 1, tasks with status 3; the list is sorted
     * by show order.
     */
    public PlayerTask[] getTasksByType(int i) {
        int i2 = 0;
        if (i == 4) {
            return getSortedActivityTasks();
        }
        Vector vector = new Vector();
        for (int i3 = 0; i3 < this.profile.playerTasks.size(); i3++) {
            PlayerTask itemAt = (PlayerTask) this.profile.playerTasks.getItemAt(i3);
            Task task = (Task) getItemSpec2(itemAt.getItemId());
            if (!itemAt.getItemId().endsWith("301") && !itemAt.getItemId().endsWith("302")
                    && !itemAt.getItemId().endsWith("303") && task.getTaskTypeId() == i
                    && (task.getTaskTypeId() != 1 || itemAt.getStatus() != 3)) {
                vector.add(itemAt);
            }
        }
        // Lord tasks the player has not received are added as new PlayerTask objects with status
        // 3, so the list shows every lord task.
        if (i == 2) {
            // Lord tasks the player does not own yet are listed with status 3
            ArrayList itemsInGroup = ItemSpecManager.getInstance().getItemsInGroup("LordTask");
            for (int i4 = 0; i4 < itemsInGroup.size(); i4++) {
                Task task2 = (Task) itemsInGroup.get(i4);
                int i5 = 0;
                while (true) {
                    if (i5 >= this.profile.playerTasks.size()) {
                        break;
                    } else if (task2.getId().equals(((PlayerTask) this.profile.playerTasks.getItemAt(i5)).getItemId())) {
                        break;
                    } else {
                        i5++;
                    }
                }
                if (i5 == this.profile.playerTasks.size()) {
                    PlayerTask playerTask = new PlayerTask(task2.getId());
                    playerTask.setStatus(3);
                    vector.add(playerTask);
                }
            }
        }
        PlayerTask[] playerTaskArr = new PlayerTask[vector.size()];
        for (int i6 = 0; i6 < playerTaskArr.length; i6++) {
            playerTaskArr[i6] = (PlayerTask) vector.elementAt(i6);
        }
        // Bubble sort ascending by show order; equal orders keep their place.
        while (i2 < playerTaskArr.length - 1) {
            for (int i7 = playerTaskArr.length - 1; i7 > i2; i7--) {
                if (((Task) getItemSpec2(playerTaskArr[i7].getItemId())).getShowOrder() < ((Task) getItemSpec2(playerTaskArr[i7 - 1].getItemId())).getShowOrder()) {
                    PlayerTask playerTask2 = playerTaskArr[i7];
                    playerTaskArr[i7] = playerTaskArr[i7 - 1];
                    playerTaskArr[i7 - 1] = playerTask2;
                }
            }
            i2++;
        }
        if (i != 1) {
            return playerTaskArr;
        }
        // For type 1 an extra pass moves status 2 tasks ahead of status 1 neighbours: statuses [1,
        // 2] become [2, 1].
        for (int i8 = 1; i8 < playerTaskArr.length; i8++) {
            for (int i9 = i8; i9 >= 1; i9--) {
                if (playerTaskArr[i9].getStatus() == 2 && playerTaskArr[i9 - 1].getStatus() == 1) {
                    PlayerTask playerTask3 = playerTaskArr[i9];
                    playerTaskArr[i9] = playerTaskArr[i9 - 1];
                    playerTaskArr[i9 - 1] = playerTask3;
                }
            }
        }
        return playerTaskArr;
    }

    /**
     * Returns Integer.MAX_VALUE when the hero is null or has no experience set, so a comparison
     * against it never reports a level-up.
     */
    public int getExpToNextLevel(PlayerHero playerHero) {
        ExpSet expSet;
        int i = Integer.MAX_VALUE;
        if (!(playerHero == null || (expSet = getExpSet(2, playerHero.getLevel())) == null)) {
            i = expSet.getExp();
        }
        return i;
    }

    public long getBuildingItemValue(PlayerBuilding building) {
        String[][] items = building.getItems();
        // The value in slot 0 is parsed as a long; a non-numeric value throws
        // NumberFormatException.
        if (items == null || items[0] == null || items[0][0] == null || items[0][1] == null) {
            return 0;
        }
        return Long.parseLong(items[0][1]);
    }

    /**
     * Keeps owned type 1 items with a positive number whose equipment port is in the list.
     */
    public Vector getEquipsByPort(int[] portIds) {
        Vector itemsByType = getItemsByType(new int[]{1}, false);
        Vector vector = new Vector();
        for (PlayerItem playerItem : (Vector<PlayerItem>) itemsByType) {
            if (MathUtil.indexOfInt(portIds, ((Equipment) getItemDefinition(playerItem)).getPortId()) >= 0) {
                vector.add(playerItem);
            }
        }
        return vector;
    }

    public PlayerHero getPlayerHero(AsObject asObject, int i) {
        return updatePlayerHero(asObject, asObject.getProperty("uid").toString(), i);
    }

    /**
     * Walks backwards so removing a mail does not skip the next one; mails not yet pushed are
     * dropped.
     */
    public void removeUnpushedMails() {
        for (int size = this.profile.playerMails.size() - 1; size >= 0; size--) {
            PlayerMail playerMail = (PlayerMail) this.profile.playerMails.getItemAt(size);
            if (!playerMail.getHasPush()) {
                this.profile.playerMails.removeItem(playerMail);
            }
        }
    }

    public boolean hasFriend(String name) {
        boolean b = false;
        int i = 0;
        while (i < GameLoop.getInstance().userProfile.friends.size()) {
            if (name.equals(((Friend) GameLoop.getInstance().userProfile.friends.getItemAt(i)).getName())) {
                b = true;
                break;
            }
            i++;
        }
        return b;
    }

    /**
     * The profile's stored copy of a fight report, found by uid, or the item itself when the
     * profile holds none.
     */
    public OwnedItem getReportItem(OwnedItem ownedItem) {
        if (ownedItem == null) {
            return null;
        }
        ItemsCollection fights = ownedItem instanceof FightPVP ? this.profile.fightPVPs : this.profile.fightPVEs;
        OwnedItem stored = (OwnedItem) fights.getItemByUID(ownedItem.getUid());
        return stored != null ? stored : ownedItem;
    }

    /**
     * Anything that is not a FightPVP is cast to FightPVE and its begin date is printed before the
     * heroes are returned.
     */
    public String[][] getFightHeros(OwnedItem ownedItem) {
        String[][] heros = null;
        if (ownedItem != null) {
            if (ownedItem instanceof FightPVP) {
                heros = ((FightPVP) ownedItem).getHeros();
            } else {
                FightPVE fightPVE = (FightPVE) ownedItem;
                System.out.println(new Date(fightPVE.getBegin()));
                heros = fightPVE.getHeros();
            }
        }
        return heros;
    }

    public int getFightStrength(OwnedItem ownedItem) {
        return ownedItem instanceof FightPVE ? ((FightPVE) ownedItem).getSelfFightStrength()
                : ((FightPVP) ownedItem).getSelfFightStrength();
    }

    /**
     * For a held task of type 1 or 5 the result follows its status (1, 2, 3, else 0); for type 2
     * with status 1 it is 2 once the completion time has passed, else 1. When no held task
     * matches, the result is 3 if the profile's finish-task flag is set, else 0.
     */
    public int getTaskStatus(String str) {
        int i = 0;
        for (int i2 = 0; i2 < this.profile.playerTasks.size(); i2++) {
            PlayerTask itemAt = (PlayerTask) this.profile.playerTasks.getItemAt(i2);
            Task task = (Task) getItemSpec2(itemAt.getItemId());
            if (task.getId().equals(str)) {
                if (task.getTaskTypeId() == 1 || task.getTaskTypeId() == 5) {
                    if (itemAt.getStatus() == 1) {
                        return 1;
                    }
                    if (itemAt.getStatus() == 2) {
                        return 2;
                    }
                    return itemAt.getStatus() == 3 ? 3 : 0;
                } else if (task.getTaskTypeId() == 2) {
                    if (itemAt.getStatus() != 1) {
                        return i;
                    }
                    // Type 2 tasks report done once GameLoop.remainingMillis reaches 0.
                    return GameLoop.remainingMillis(itemAt.getCompTime()) == 0 ? 2 : 1;
                }
            }
        }
        return !GameLoop.getInstance().userProfile.getFinishTask() ? i : 3;
    }

    public PlayerSoldier getPlayerSoldier(AsObject asObject, int i) {
        return updatePlayerSoldier(asObject, asObject.getProperty("uid").toString(), i);
    }

    /**
     * Adds prosperity, wood and mine over all levels from 1 to the current one, scales wood and
     * mine by Limits.RATE and queues popups. The delay argument starts at 1, becomes 2 when there
     * is wood and rises by 1 more for mine; prosperity is queued as a negative amount.
     */
    public void updateBuildingResources(PlayerBuilding building) {
        int i = 1;
        int buildingTypeId = getBuildingSpec(building).getBuildingTypeId();
        int level = building.getLevel();
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        // Every level's BuildingSet must exist, since a missing one throws on the first getter.
        for (int i5 = 1; i5 <= level; i5++) {
            BuildingSet buildingSetByLevel = getBuildingSetByLevel(buildingTypeId, i5);
            i4 += buildingSetByLevel.getProsperity();
            i3 += buildingSetByLevel.getWood();
            i2 += buildingSetByLevel.getMine();
        }
        int i6 = (int) (i3 * Limits.RATE);
        int i7 = (int) (i2 * Limits.RATE);
        if (i6 > 0) {
            i = 2;
        }
        if (i7 > 0) {
            i++;
        }
        if (i6 > 0) {
            IslandScene.queueResourcePopup(1, i6, i);
        }
        if (i7 > 0) {
            IslandScene.queueResourcePopup(2, i7, i);
        }
        IslandScene.queueResourcePopup(3, -i4, i);
    }

  public boolean isDailyActive()
  {
    UserProfile user = GameLoop.getInstance().userProfile;
    Profile cfg = (Profile)user.profiles.getItemByUID(user.getUid() + EventNames.allianceApplyEvent);
    // Active for 86,400,000 ms, one day, after the apply profile's timestamp; false when no such
    // profile exists.
    return cfg == null ? false : cfg.getTimestamp() + 86400000L - GameLoop.serverNow() > 0L;
  }

  public boolean hasIsland(int islandNo) {
    boolean exists = false;

    for (int i = 0; i < profile.playerIslands.size(); ++i) {
      // Island ids are split on '-' and the second part must be an integer.
      int iNo = Integer.parseInt(((PlayerIsland)profile.playerIslands.getItemAt(i)).getItemId().split("-")[1]);
      if (iNo != islandNo)
        continue;
      exists = true;
      break;
    }

    return exists;
  }

  public int countActiveBuildings() {
    int total = 0;

    for (int i = 0; i < profile.playerBuildings.size(); ++i) {
      if (((PlayerBuilding)profile.playerBuildings.getItemAt(i)).getStatus() != 2)
        continue;
      total += 1;
    }

    return total;
  }

  public int sumBuffEffect(int buffTypeId) {
    int sum = 0;

    for (int i = 0; i < profile.playerBuffs.size(); ++i) {
      PlayerBuff buff = (PlayerBuff)profile.playerBuffs.getItemAt(i);
      BuffItem buffSet = (BuffItem)getItemSpec2(buff.getItemId());

      // Buffs of other types add nothing, and expired buffs of the type add 0.
      sum = buffSet.getBuffTypeId() != buffTypeId ? sum : sum + (buff.getEndTime() <= GameLoop.serverNow() ? 0 : buffSet.getEffectValue());
    }

    return sum;
  }

  public int getFightStrength2(OwnedItem item) {
    // Only a PVP fight has a target strength; PVE fights report 0.
    return item instanceof FightPVP ? ((FightPVP)item).getTargetFightStrength() : 0;
  }

  public Vector getItemsById(String id) {
    // A null id returns null rather than an empty vector; getItemCount checks for null before
    // calling.
    if (id == null) {
      return null;
    }

    ItemsCollection items = profile.getPlayerItems();
    Vector v = new Vector();

    for (int i = 0; i < items.size(); ++i) {
      PlayerItem item = (PlayerItem)items.getItemAt(i);
      if (!item.getItemId().equals(id))
        continue;
      v.add(item);
    }

    return v;
  }

  public FightPVE getFightPVE(AsObject json, int index) {
    return updateFightPVE(json, json.getProperty("uid").toString(), index);
  }

  public String getBuffDescription(int buffTypeId) {
    String msg = "";
    for (int i = 0; i < profile.playerBuffs.size(); ++i) {
      PlayerBuff buff = (PlayerBuff)profile.playerBuffs.getItemAt(i);
      BuffItem buffSet = (BuffItem)getItemSpec2(buff.getItemId());

      // Later matching buffs overwrite earlier ones, so the text describes the last unexpired buff
      // of the type in collection order.
      msg = buffSet.getBuffTypeId() != buffTypeId || buff.getEndTime() <= GameLoop.serverNow() ? msg : new StringBuilder(String.valueOf(TextUtil.translateCode(buffSet.getName()))).append("(").append(GameLoop.formatCountdown(buff.getEndTime())).append(") ").append(TextUtil.translateCode(buffSet.getBuffDesc())).toString();
    }

    // While the highest island level reached is below 4, type 4 always shows the fixed text with 4
    // filled in.
    if ((buffTypeId == 4) && (profile.getHistoryIslandLevel() < 4)) {
      msg = TextUtil.translateCode("新手保护中，岛屿达到[1]级新手保护结束", "4");
    }

    return msg;
  }

  public String getSelfSkillItemId2(OwnedItem fight) {
    String selfSkillItemId = fight instanceof FightPVE ? ((FightPVE)fight).getSelfSkillItemId() : ((FightPVP)fight).getSelfSkillItemId();
    return selfSkillItemId;
  }

  public FightPVP getFightPVP(AsObject json, int index) {
    return updateFightPVP(json, json.getProperty("uid").toString(), index);
  }

  public PlayerBuilding findTypeThreeBuilding() {
    PlayerBuilding thirdTypeBuilding = null;

    for (int i = 0; i < profile.playerBuildings.size(); ++i) {
      // Returns the first building whose spec type is 3, or null; the variable is reset each round
      // so a miss leaves null.
      thirdTypeBuilding = (PlayerBuilding)profile.playerBuildings.getItemAt(i);
      if (getBuildingSpec(thirdTypeBuilding).getBuildingTypeId() == 3) {
        break;
      }

      thirdTypeBuilding = null;
    }

    return thirdTypeBuilding;
  }

  public PlayerItem getItemByUid(String uid) {
    PlayerItem item = null;

    if (uid == null)
      return null;
    ItemsCollection items = profile.getPlayerItems();

    for (int i = 0; i < items.size(); ++i) {
      item = (PlayerItem)items.getItemAt(i);
      if (item.getUid().equals(uid)) {
        break;
      }

      item = null;
    }

    return item;
  }

  public String getSkillItemId(OwnedItem item)
  {
    // The enemy side's skill, as getFightStrength2 gives its strength: only a FightPVP has one.
    return item instanceof FightPVP ? ((FightPVP)item).getTargetSkillItemId() : null;
  }

  public PlayerHero getHeroByUid(String uid) {
    PlayerHero h = null;
    if (uid == null) {
      return null;
    }

    ItemsCollection heros = profile.getPlayerHeros();
    for (int i = 0; i < heros.size(); ++i) {
      h = (PlayerHero)heros.getItemAt(i);
      if (h.getUid().equals(uid)) {
        break;
      }

      h = null;
    }

    return h;
  }

  public PlayerTask getTask(AsObject json, int index) {
    return updatePlayerTask(json, json.getProperty("uid").toString(), index);
  }

  /**
   * Starts from the profile's name, uses a FightNotice's target name, and for PVE or PVP fights
   * takes field [4] of the first hero row when present.
   */
  public String getOwnerName(OwnedItem fight) {
    String playerName = profile.getName();
		String[][] heros = (String[][])null;
    if (fight != null) {
      if (fight instanceof FightPVE)
				heros = ((FightPVE)fight).getHeros();
      else if (fight instanceof FightPVP)
        heros = ((FightPVP)fight).getHeros();
      else if (fight instanceof FightNotice)
				playerName = ((FightNotice)fight).getTargetName();
    }

    if ((heros != null) && (heros.length > 0) && (heros[0] != null) && (heros[0].length > 4) && (!StringUtil.isEmpty(heros[0][4]))) {
      playerName = heros[0][4];
    }

    return playerName;
  }

  public Friend getFriend(AsObject json, int index) {
    return updateFriend(json, json.getProperty("uid").toString(), index);
  }

  public NPCGroup getNPCGroup(String itemId) {
    return itemId == null ? null : (NPCGroup)getItemSpec2(itemId);
  }

  /**
   * The first unread mail decides: 2 if it is type 1, else 1; 0 when every mail is read.
   */
  public int getUnreadMailState() {
    int state = 0;

    for (int i = 0; i < profile.playerMails.size(); ++i) {
      PlayerMail mail = (PlayerMail)profile.playerMails.getItemAt(i);
      if (mail.getHasRead())
        continue;
      if (mail.getTypeId() == 1) {
        state = 2;
      } else {
        state = 1;
      }
      break;
    }
    return state;
  }

  /**
   * Reports the number of the first matching entry only; further entries with the same id are not
   * added.
   */
  public int getItemCount(String itemId)
  {
    int c = 0;
    if (itemId == null) {
      return 0;
    }

    Vector list = getItemsById(itemId);
    if (list.size() > 0) {
      c = ((PlayerItem)list.elementAt(0)).getNumber();
    }

    return c;
  }

  public PlayerMail getMail(AsObject json, int index) {
    return updatePlayerMail(json, json.getProperty("uid").toString(), index);
  }

  public Vector getCollectSuitsByQuality(int quality) {
    String groupName = CollectSuit.class.getSimpleName();
    ArrayList list = ItemSpecManager.getInstance().getItemsInGroup(groupName);

    Vector collects = new Vector();

    for (int i = 0; i < list.size(); ++i) {
      CollectSuit collectSuit = (CollectSuit)list.get(i);
      if (collectSuit.getQuality() != quality)
        continue;
      collects.add(collectSuit);
    }
    return collects;
  }

  public PlayerMessage getMessage(AsObject json, int index) {
    return updatePlayerMessage(json, json.getProperty("uid").toString(), index);
  }

  /**
   * Looks only at buildings of spec type 11 or higher and reports true when the last collection
   * time plus the spec interval in seconds has passed.
   */
  public boolean hasCollectableBuilding() {
    boolean collectable = false;

    for (int i = 0; i < profile.playerBuildings.size(); ++i) {
      PlayerBuilding building = (PlayerBuilding)profile.playerBuildings.getItemAt(i);
      if (getBuildingSpec(building).getBuildingTypeId() < 11) {
        continue;
      }

      long time = GameLoop.remainingMillis(building.getLastGetTime() + getInstance().getBuildingSpec(building).getInterval() * 1000);
      if (time != 0L)
        continue;
      collectable = true;
      break;
    }

    return collectable;
  }

  /**
   * Returns 2 when any activity prize belongs to LevelCodes.level3, else 0.
   */
  public int getExchangedPrizeState() {
    int state = 0;

    ItemsCollection prizes = profile.getActivityPrizes();
    if ((prizes == null) || (prizes.size() <= 0))
      return state;
    for (int i = 0; i < prizes.size(); ++i) {
      ActivityPrize prize = (ActivityPrize)prizes.getItemAt(i);
      if (prize.getActivityId() != LevelCodes.level3)
        continue;
      state = 2;

      System.out.println("兑换过奖品World.activity_code=" + GameLoop.lastTipText);
      break;
    }

    return state;
  }

  public PlayerBuff getBuff(AsObject json, int index) {
    return updatePlayerBuff(json, json.getProperty("uid").toString(), index);
  }

  /**
   * Returns the first soldier whose spec has the career id, or null.
   */
  public PlayerSoldier getSoldierByCareer(int careerId) {
    ItemsCollection soldiers = profile.getPlayerSoldiers();
    PlayerSoldier ps = null;
    for (int i = 0; i < soldiers.size(); ++i) {
      ps = (PlayerSoldier)soldiers.getItemAt(i);

      Soldier ss = (Soldier)getItemSpec2(ps.getItemId());
      if (ss.getCareerId() != careerId) {
        ps = null;
      } else {
        break;
      }
    }

    return ps;
  }

  /**
   * Reads "ExpSet-2-" plus the degree; a missing spec throws on getExpHour.
   */
  public float getExpPerHour(int sailDegree) {
    ExpSet exp = (ExpSet)getItemSpec2("ExpSet-2-" + sailDegree);
    return exp.getExpHour();
  }

  public PlayerItem[] getSpecialItems()
  {
    Vector v = getItemsByType(new int[] { 9 }, false);
    PlayerItem[] result = new PlayerItem[v.size()];
    for (int i = 0; i < result.length; ++i) {
      result[i] = ((PlayerItem)v.elementAt(i));
    }
    return result;
  }

  public float getGrowthRate(int heroLevel)
  {
    // 0.1 plus 0.002 per level above 1: level 1 gives 0.1, level 51 gives 0.2.
    float growthRate = (float)(0.1 + (heroLevel - 1) * 0.002);

    return growthRate;
  }

  public PlayerHero[] getHerosSortedByLevel()
  {
    int size = profile.playerHeros.size();
    PlayerHero[] result = new PlayerHero[size];
    for (int i = 0; i < size; ++i) {
      result[i] = ((PlayerHero)profile.playerHeros.getItemAt(i));
    }

    // Bubble sort by level, highest first; equal levels keep their order.
    for (int i = 0; i < result.length - 1; ++i) {
      for (int n = result.length - 1; n > i; --n) {
        if (result[n].getLevel() <= result[(n - 1)].getLevel())
          continue;
        PlayerHero temp = result[n];
        result[n] = result[(n - 1)];
        result[(n - 1)] = temp;
      }

    }

    return result;
  }

  public Item getBuildingItem(int level)
  {
    // The "ext" property of "BuildingSet-6-" plus the level names the item spec returned.
    BuildingSet buildingSet = (BuildingSet)getItemSpec2("BuildingSet-6-" + level);

    return (Item)getItemSpec2((String)buildingSet.getProperty("ext"));
  }

  /**
   * Heroes follow the order of the stored uids; uids with no matching hero are dropped.
   */
  public PlayerHero[] getLastWarHeroes()
  {
    String[] heroUids = profile.getLastWarHeros();
    Vector v = new Vector();
    if (heroUids != null) {
      PlayerHero[] shs = getHerosSortedByLevel();
      String[] uids = new String[shs.length];
      for (int i = 0; i < uids.length; ++i) {
        uids[i] = shs[i].getUid();
      }

      for (String hu : heroUids) {
        int index = MathUtil.indexOfString(uids, hu);
        if (index >= 0) {
          v.add(shs[index]);
        }
      }
    }

    PlayerHero[] lastHeros = new PlayerHero[v.size()];
    for (int i = 0; i < lastHeros.length; ++i) {
      lastHeros[i] = ((PlayerHero)v.elementAt(i));
    }

    return lastHeros;
  }

  public PlayerHero[] getLastShipHeroes() {
    // Needs an active type 1 PVE fight, since findActivePve returns null otherwise and
    // getLastShipHeros would throw.
    String[] heroUids = findActivePve().getLastShipHeros();
    if (heroUids == null) {
      heroUids = new String[0];
    }

    ArrayList list = new ArrayList();
    for (int i = 0; i < heroUids.length; ++i) {
      PlayerHero h = getHeroByUid(heroUids[i]);
      if (h != null) {
        list.add(h);
      }
    }

    PlayerHero[] lastHeroes = new PlayerHero[list.size()];
    for (int i = 0; i < lastHeroes.length; ++i) {
      lastHeroes[i] = ((PlayerHero)list.get(i));
    }

    return lastHeroes;
  }

  public int getSawmillOutput(int level)
  {
    BuildingSet buildingSet = (BuildingSet)getItemSpec2("BuildingSet-7-" + level);

    return buildingSet.getOutputValue() + Sys.sawmillTimesAdd;
  }

  public TavernHero[] getTavernHeros()
  {
    int size = profile.tavernHeros.size();
    TavernHero[] result = new TavernHero[size];
    for (int i = 0; i < size; ++i) {
      result[i] = ((TavernHero)profile.tavernHeros.getItemAt(i));
    }

    return result;
  }

  /**
   * Keys are LordItem specs and values the parsed longs of up to three hole slots; every empty
   * slot writes the same null key, so several empty slots collapse into one entry and the map can
   * hold fewer than three.
   */
  public HashMap getHoleItems()
  {
    String[][] hiInfos = profile.getHole();
    if (hiInfos == null) {
      hiInfos = (String[][])Array.newInstance(String.class, new int[] { 0, 0 });
    }

    HashMap hiHm = new HashMap(3);
    LordItem item = null;
    for (int i = 0; i < 3; ++i) {
      if ((i < hiInfos.length) && (hiInfos[i] != null)) {
        item = (LordItem)getItemSpec2(hiInfos[i][0]);
        hiHm.put(item, Long.parseLong(hiInfos[i][1]));
      } else {
        hiHm.put(null, null);
      }
    }

    return hiHm;
  }

  public NPCGroup getNPCGroupAt(int level)
  {
    if (npcGroups == null) {
      getSortedNpcGroups();
    }

    // Levels are 1-based: level 1 gives the first sorted group, and out-of-range levels give null.
    return (level >= 1) && (level < npcGroups.length + 1) ? npcGroups[(level - 1)] : null;
  }

  public float getBattleLordBonus(int battleLordRatioAdd) {
    // The ratio is clamped to 0 to 100 first: 150 gives 100 times Sys.battleLordAddition.
    battleLordRatioAdd = MathUtil.clampInt(battleLordRatioAdd, 0, 100);

    return battleLordRatioAdd * Sys.battleLordAddition;
  }

  public Shop[] getShops() {
    if (shops == null) {
      ArrayList list = ItemSpecManager.getInstance().getItemsInGroup("Shop");
      Vector v = new Vector();
      for (ItemBase ib : (ArrayList<ItemBase>)list) {
        Shop shop = (Shop)ib;
        // Only Shop specs with typeId 2 are kept; a non-numeric typeId throws.
        if (Integer.parseInt(shop.getProperty("typeId").toString()) != 2)
          continue;
        v.add(shop);
      }

      shops = new Shop[v.size()];
      for (int i = 0; i < v.size(); ++i) {
        shops[i] = ((Shop)v.elementAt(i));
      }
    }
    return shops;
  }

  public int getIslandCap()
  {
    int islandCap = IslandConfig.islandCapLevel;

    UserProfile userProfile = GameLoop.getInstance().userProfile;
    Profile cfg = (Profile)userProfile.profiles.getItemByUID(userProfile.getUid() + EventNames.heroItemMaxEvent);
    if (cfg != null) {
      islandCap *= 2;
    }

    // One step per 5 levels plus 1, capped by the island cap, which doubles when the hero item
    // profile exists. Level 23 gives 5; with an island cap of 4 doubled to 8 the result is 5.
    int levelCap = profile.getLevel() / 5 + 1;

    return Math.min(levelCap, islandCap);
  }

  public String toPercent(int number) {
    return number + "%";
  }

  // Type 1 fights count as finished once their status is 4 or 5, or when no hero slot is filled.
  public FightPVE[] getUnfinishedPVE()
  {
    ItemsCollection keys = profile.fightPVEs;
    ArrayList temp = new ArrayList();
    for (int i = 0; i < keys.size(); ++i) {
      FightPVE item = (FightPVE)keys.getItemAt(i);
      // Fights of other types are never treated as finished and are always kept.
      boolean isFinished = item.getTypeId() == 1;
      if (isFinished) {
        if ((item.getStatus() != 5) && (item.getStatus() != 4))
        {
          boolean wfinished = true;
          String[][] heros = item.getHeros();
          // A fight with every hero row null, or no rows, counts as finished.
          if ((heros != null) && (heros.length > 0)) {
            for (int n = 0; n < heros.length; ++n) {
              if (heros[n] == null)
                continue;
              wfinished = false;

              break;
            }
          }

          isFinished = wfinished;
        }
        else
        {
          isFinished = true;
        }

      }

      if (isFinished)
        continue;
      temp.add(item);
    }

    FightPVE[] fulls = new FightPVE[temp.size()];

    for (int i = 0; i < fulls.length; ++i) {
      fulls[i] = ((FightPVE)temp.get(i));
    }

    return fulls;
  }

  public FightPVP[] getAllPVP()
  {
    ItemsCollection keys = profile.fightPVPs;
    FightPVP[] fulls = new FightPVP[keys.size()];
    for (int i = 0; i < fulls.length; ++i)
      fulls[i] = ((FightPVP)keys.getItemAt(i));
    return fulls;
  }

    // This section covers the applying of
    // server updates to the player's records (tasks, items, friends, mails, messages, buffs and
    // prizes), plus the sorting of fights and NPC groups.
    private PlatformFriend updatePlatformFriend(AsObject data, String uid, int type) {
        PlatformFriend item = null;
        switch (type) {
            case 0:
                PlatformFriend obj = (PlatformFriend) this.profile.platformFriends.getItemByUID(uid);
                if (obj != null) {
                    item = obj;
                    item.parseFromObject(data, null);
                    break;
                }
                item = new PlatformFriend(null);
                item.parseFromObject(data, null);
                this.profile.platformFriends.addItem(item);
                break;
            case 1:
                item = (PlatformFriend) this.profile.platformFriends.getItemByUID(uid);
                item.parseFromObject(data, null);
                break;
            case 2:
                PlatformFriend itemPf = (PlatformFriend) this.profile.platformFriends.getItemByUID(uid);
                this.profile.platformFriends.removeItem(itemPf);
                break;
        }
        return item;
    }

    /**
     * Collects held type 4 tasks, adds status 3 placeholders for completed ids not held, sorts by
     * show order and then by status so status 2 tasks come first and status 3 tasks last.
     */
    public static PlayerTask[] getSortedActivityTasks() {
        List tasks = new ArrayList();
        UserProfile profile = GameLoop.getInstance().userProfile;
        for (int i = 0; i < profile.playerTasks.size(); i++) {
            PlayerTask obj = (PlayerTask) profile.playerTasks.getItemAt(i);
            if (((Task) obj.getItemSpec()).getTaskTypeId() == 4) {
                tasks.add(obj);
            }
        }
        List defaultTasks = new ArrayList();
        Iterator it = getCompletedTaskIds().iterator();
        while (it.hasNext()) {
            String tid = (String) it.next();
            boolean contains = false;
            Iterator it2 = tasks.iterator();
            while (it2.hasNext()) {
                if (((PlayerTask) it2.next()).getItemId().equals(tid)) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                // A placeholder is built from the id alone; getItemSpec on it must still resolve
                // the Task spec for the sorts below.
                PlayerTask pt = new PlayerTask(tid);
                pt.setStatus(3);
                defaultTasks.add(pt);
            }
        }
        tasks.addAll(defaultTasks);
        for (int gap = 0; gap < tasks.size() - 1; gap++) {
            for (int index = tasks.size() - 1; index > gap; index--) {
                if (((Task) ((PlayerTask) tasks.get(index)).getItemSpec()).getShowOrder() < ((Task) ((PlayerTask) tasks.get(index - 1)).getItemSpec()).getShowOrder()) {
                    PlayerTask temp = (PlayerTask) tasks.get(index);
                    tasks.set(index, (PlayerTask) tasks.get(index - 1));
                    tasks.set(index - 1, temp);
                }
            }
        }
        for (int gap = 0; gap < tasks.size() - 1; gap++) {
            for (int o = tasks.size() - 1; o > gap; o--) {
                int curStatus = ((PlayerTask) tasks.get(o)).getStatus();
                int preStatus = ((PlayerTask) tasks.get(o - 1)).getStatus();
                // A swap happens when the later task is status 2 and the earlier is not, or the
                // later is not 3 and the earlier is; statuses [3, 1, 2] end as [2, 1, 3].
                if ((curStatus == 2 && preStatus != 2) || (curStatus != 3 && preStatus == 3)) {
                    PlayerTask temp = (PlayerTask) tasks.get(o);
                    tasks.set(o, (PlayerTask) tasks.get(o - 1));
                    tasks.set(o - 1, temp);
                }
            }
        }
        PlayerTask[] result = new PlayerTask[tasks.size()];
        tasks.toArray(result);
        return result;
    }

    /**
     * Statuses 1 to 5 map to fixed labels; any other status translates the empty string.
     */
    public static String getStatusLabel(int status) {
        String label = "";
        switch (status) {
            case 1:
                label = "\u672a\u62db\u52df";
                break;
            case 2:
                label = "\u6b63\u5e38";
                break;
            case 3:
                label = "\u6218\u6597";
                break;
            case 4:
                label = "\u5df2\u62db\u52df";
                break;
            case 5:
                label = "\u4fee\u70bc";
                break;
        }
        return TextUtil.translateCode(new String[]{label});
    }

    private void onFightUpdated(OwnedItem fightItem) {
        if (fightItem != null) {
            if ((fightItem instanceof FightPVE) || (fightItem instanceof FightPVP)) {
                // Results are shown only once the scene has its data, login has finished and items
                // are not loading, so fights received at startup make no popups.
                if (GameLoop.currentScene != null && GameLoop.currentScene.dataReady && GameLoop.loginOk && !ItemsLoadManager.loading) {
                    FightPVE fightPVE = null;
                    FightPVP fightPVP = null;
                    String fightResult = "";
                    int typeid = 0;
                    if (fightItem instanceof FightPVE) {
                        fightPVE = (FightPVE) fightItem;
                        typeid = fightPVE.getTypeId();
                    }
                    if (fightItem instanceof FightPVP) {
                        fightPVP = (FightPVP) fightItem;
                        typeid = fightPVP.getTypeId();
                    }
                    switch (typeid) {
                        // Type 1 uses buildFightResult, types 2 and 5 buildPveResultText and type
                        // 3 buildPvpResultText; other types give no text.
                        case 1:
                            fightResult = buildFightResult(fightPVE);
                            break;
                        case 2:
                        case 5:
                            fightResult = buildPveResultText(fightPVE);
                            break;
                        case 3:
                            fightResult = buildPvpResultText(fightPVP);
                            break;
                    }
                    if (!StringUtil.isEmpty(fightResult)) {
                        GameDialogs.showTimedMessage(fightResult, 5);
                        pvpEnabled = true;
                    }
                }
            }
        }
    }

    private void updateComplTask(AsObject data, String uid, int type) {
        ComplTask item = null;
        // An update for a uid not held becomes an add.
        if (type == 1 && ((ComplTask) this.profile.complTasks.getItemByUID(uid)) == null) {
            type = 0;
        }
        switch (type) {
            case 0:
                item = new ComplTask(null);
                item.parseFromObject(data, null);
                this.profile.complTasks.addItem(item);
                break;
            case 1:
                item = (ComplTask) this.profile.complTasks.getItemByUID(uid);
                if (item != null) {
                    item.parseFromObject(data, null);
                    break;
                }
                break;
            case 2:
                item = (ComplTask) this.profile.complTasks.getItemByUID(uid);
                if (item != null) {
                    this.profile.complTasks.removeItem(item);
                    break;
                }
                break;
        }
    }

    /**
     * Update and remove ignore unknown uids; an add is stored without checking for an existing
     * uid.
     */
    private void updateProfile(AsObject data, String uid, int type) {
        Profile item = null;
        switch (type) {
            case 0:
                item = new Profile(null);
                item.parseFromObject(data, null);
                this.profile.profiles.addItem(item);
                break;
            case 1:
                item = (Profile) this.profile.profiles.getItemByUID(uid);
                if (item != null) {
                    item.parseFromObject(data, null);
                    break;
                }
                break;
            case 2:
                item = (Profile) this.profile.profiles.getItemByUID(uid);
                if (item != null) {
                    this.profile.profiles.removeItem(item);
                    break;
                }
                break;
        }
    }

    /**
     * Follows isBagFull's cases: an unknown item gives hasEnoughItemKinds, below the limit false,
     * at the limit true for a non-stackable item and, for a stackable one, true only when none is
     * owned. Unlike isBagFull it does not add a count below the limit.
     */
    public static boolean canUseItem(String iid) {
        boolean empty;
        Item shopItem = null;
        if (iid == null) {
            empty = true;
        } else {
            shopItem = (Item) getItemSpec2(iid);
            empty = shopItem == null;
        }
        if (empty) {
            return hasEnoughItemKinds();
        }
        if (!hasEnoughItemKinds()) {
            return false;
        }
        if (!shopItem.getCanStack()) {
            return true;
        }
        return GameLoop.getInstance().userData.getItemCount(iid) <= 0;
    }

    /**
     * Maps eight command codes to the eight slots of caches; the slot order does not follow the
     * constants' names, and an unknown code returns null.
     */
    private static HashMap getRankingMap(String type) {
        HashMap cache = null;
        int index = -1;
        if (type.equals(GameConstants.cmdCodeOne)) {
            index = 0;
        } else if (type.equals(GameConstants.cmdCodeThree)) {
            index = 1;
        } else if (type.equals(GameConstants.cmdCodeTwo)) {
            index = 2;
        } else if (type.equals(GameConstants.cmdCodeFour)) {
            index = 3;
        } else if (type.equals(GameConstants.cmdCodeEight)) {
            index = 4;
        } else if (type.equals(GameConstants.cmdCodeSix)) {
            index = 5;
        } else if (type.equals(GameConstants.cmdCodeFive)) {
            index = 6;
        } else if (type.equals(GameConstants.cmdCodeNine)) {
            index = 7;
        }
        if (index >= 0) {
            return caches[index];
        }
        return cache;
    }

    /**
     * Same add, update and remove pattern; remove returns null and an update for an unknown uid
     * throws.
     */
    private PlayerItem updatePlayerItem(AsObject data, String uid, int type) {
        PlayerItem item = null;
        switch (type) {
            case 0:
                item = new PlayerItem(null);
                item.parseFromObject(data, null);
                this.profile.playerItems.addItem(item);
                break;
            case 1:
                item = (PlayerItem) this.profile.playerItems.getItemByUID(uid);
                item.parseFromObject(data, null);
                break;
            case 2:
                PlayerItem removed = (PlayerItem) this.profile.playerItems.getItemByUID(uid);
                this.profile.playerItems.removeItem(removed);
                break;
        }
        return item;
    }

    /**
     * Turns "id@count" pairs into the translated name, "X" and the count, with one separator after
     * each pair but the last and another after the last. "A@2@B@5" gives two entries. An odd field
     * count or an unknown id throws and keeps the text built so far.
     */
    private static String formatSpoils(String content) {
        String ss = "";
        if (StringUtil.isEmpty(content)) {
            return ss;
        }
        try {
            String[] split = content.split("\\@");
            for (int i = 0; i < split.length; i += 2) {
                ss = new StringBuilder(String.valueOf(ss)).append(TextUtil.translateCode(((Item) getItemSpec2(split[i])).getName())).append("X").append(split[i + 1]).toString();
                if (i != split.length - 2) {
                    ss = new StringBuilder(String.valueOf(ss)).append("\uff0c").toString();
                } else {
                    ss = new StringBuilder(String.valueOf(ss)).append("\u3002").toString();
                }
            }
        } catch (Exception e) {
        }
        return ss;
    }

    private PlayerTask updatePlayerTask(AsObject data, String uid, int type) {
        PlayerTask item = null;
        // An update for a uid not held becomes an add.
        if (type == 1 && ((PlayerTask) this.profile.playerTasks.getItemByUID(uid)) == null) {
            type = 0;
        }
        switch (type) {
            case 0:
                item = new PlayerTask(null);
                item.parseFromObject(data, null);
                // An added task first removes any held task with the same spec id, so each task
                // spec has at most one entry.
                for (int i = 0; i < this.profile.playerTasks.size(); i++) {
                    if (item.getItemId().equals(((PlayerTask) this.profile.playerTasks.getItemAt(i)).getItemId())) {
                        this.profile.playerTasks.removeItem(this.profile.playerTasks.getItemAt(i));
                        break;
                    }
                }
                this.profile.playerTasks.addItem(item);
                GameDialogs.refreshTaskView();
                break;
            case 1:
                item = (PlayerTask) this.profile.playerTasks.getItemByUID(uid);
                Task task = (Task) getItemSpec2(item.getItemId());
                int status = item.getStatus();
                item.parseFromObject(data, null);
                int ifCompleted = item.getStatus();
                // A chat line is added only when a type 1 task moves from status 1 to status 2 in
                // this update.
                if (!(task.getTaskTypeId() != 1 || status != 1 || ifCompleted != 2)) {
                    IslandScene.addChat(TextUtil.translateCode("\u4efb\u52a1 [1] \u5b8c\u6210", TextUtil.translateCode(task.getName())));
                }
                GameDialogs.refreshTaskView();
                break;
            case 2:
                PlayerTask removed = (PlayerTask) this.profile.playerTasks.getItemByUID(uid);
                // Removing the task with id "Task-1-303" reports tutorial step 1 before the
                // removal.
                if (removed.getItemId().equals("Task-1-303")) {
                    UserEventTracker.trackTutorialStep(1);
                }
                this.profile.playerTasks.removeItem(removed);
                GameDialogs.refreshTaskView();
                break;
            default:
                GameDialogs.refreshTaskView();
                break;
        }
        return item;
    }

    private static void handleItemChange(AsObject data, int type) {
        String className = data.getProperty("className").toString();
        // Only Notice entries are handled; other classes return without changes.
        if (className.equals(Notice.class.getSimpleName())) {
            int index;
            String uid = null;
            try {
                uid = data.getProperty("uid").toString();
            } catch (Exception e) {
                Log.d("action", "handleActNotice itemData parse uid error");
            }
            if (uid != null) {
                for (index = 0; index < fightHistory.size(); index++) {
                    if (uid.equals(((Notice) fightHistory.get(index)).getUid())) {
                        break;
                    }
                }
                // A loop that ran to the end found no match, so -1 marks the notice as new.
                if (index >= fightHistory.size()) {
                    index = -1;
                }
            } else {
                index = -1;
            }
            // Codes 0 and 1 reparse a held notice or append a new one; code 2 removes a held one
            // and ignores an unknown uid.
            if (type != 2) {
                if (index >= 0) {
                    ((Notice) fightHistory.get(index)).parseFromObject(data, null);
                    return;
                }
                Notice n = new Notice(null);
                n.parseFromObject(data, null);
                fightHistory.add(n);
            } else if (index >= 0) {
                fightHistory.remove(index);
            }
        }
    }

    private Friend updateFriend(AsObject data, String uid, int type) {
        Friend item = null;
        switch (type) {
            case 0:
                item = new Friend(null);
                item.parseFromObject(data, null);
                this.profile.friends.addItem(item);
                break;
            case 1:
                item = (Friend) this.profile.friends.getItemByUID(uid);
                item.parseFromObject(data, null);
                break;
            case 2:
                Friend f = (Friend) this.profile.friends.getItemByUID(uid);
                this.profile.friends.removeItem(f);
                break;
        }
        return item;
    }

    /**
     * GameLoop.currentScene must be set, as every branch calls refreshMailState on it.
     */
    private PlayerMail updatePlayerMail(AsObject data, String uid, int type) {
        PlayerMail item;
        switch (type) {
            case 0:
                PlayerMail mail = new PlayerMail(null);
                mail.parseFromObject(data, null);
                this.profile.playerMails.addItem(mail);
                if (GameLoop.currentScene.dataReady) {
                    handleMail(mail);
                }
                GameLoop.currentScene.refreshMailState();
                try {
                    // Failures while pruning profiles are swallowed so a new mail is still stored
                    // and returned.
                    removeExpiredProfiles(mail);
                } catch (Exception e) {
                }
                item = mail;
                break;
            case 1:
                item = (PlayerMail) this.profile.playerMails.getItemByUID(uid);
                item.parseFromObject(data, null);
                GameLoop.currentScene.refreshMailState();
                break;
            case 2:
                PlayerMail removed = (PlayerMail) this.profile.playerMails.getItemByUID(uid);
                this.profile.playerMails.removeItem(removed);
                GameLoop.currentScene.refreshMailState();
                item = null;
                break;
            default:
                item = null;
                break;
        }
        return item;
    }

    /**
     * (720 - (count - 1) * 15) minutes in milliseconds: count 1 gives 43,200,000 ms, count 5 gives
     * 660 minutes; count 49 gives 0 and higher counts go negative.
     */
    public static long getRefreshIntervalMs(int count) {
        return (720 - (count - 1) * 15) * 60 * 1000;
    }

    private PlayerMessage updatePlayerMessage(AsObject data, String uid, int type) {
        PlayerMessage item = null;
        switch (type) {
            case 0:
                item = new PlayerMessage(null);
                item.parseFromObject(data, null);
                // A new message is acted on by handleMessage but not added to playerMessages.
                handleMessage(item);
                break;
            case 1:
                item = (PlayerMessage) this.profile.playerMessages.getItemByUID(uid);
                item.parseFromObject(data, null);
                break;
            case 2:
                PlayerMessage removed = (PlayerMessage) this.profile.playerMessages.getItemByUID(uid);
                this.profile.playerMessages.removeItem(removed);
                break;
        }
        return item;
    }

    private PlayerBuff updatePlayerBuff(AsObject data, String uid, int type) {
        PlayerBuff item = null;
        switch (type) {
            case 0:
                item = new PlayerBuff(null);
                item.parseFromObject(data, null);
                this.profile.playerBuffs.addItem(item);
                break;
            case 1:
                item = (PlayerBuff) this.profile.playerBuffs.getItemByUID(uid);
                item.parseFromObject(data, null);
                break;
            case 2:
                PlayerBuff removed = (PlayerBuff) this.profile.playerBuffs.getItemByUID(uid);
                // Removing an unknown buff logs and returns null instead of throwing.
                if (removed != null) {
                    this.profile.playerBuffs.removeItem(removed);
                    break;
                }
                Log.d("action", "remove buff not found");
                return null;
        }
        return item;
    }

    private ActivityPrize updateActivityPrize(AsObject data, String uid, int type) {
        ActivityPrize item = null;
        switch (type) {
            case 0:
                item = new ActivityPrize(null);
                item.parseFromObject(data, null);
                this.profile.activityPrizes.addItem(item);
                break;
            case 1:
                item = (ActivityPrize) this.profile.activityPrizes.getItemByUID(uid);
                item.parseFromObject(data, null);
                break;
            case 2:
                ActivityPrize removed = (ActivityPrize) this.profile.activityPrizes.getItemByUID(uid);
                this.profile.activityPrizes.removeItem(removed);
                break;
        }
        return item;
    }

    /**
     * Returns the end time of the first buff of the type, expired or not, or 0 when there is none.
     */
    public static long getBuffEndTime(int type) {
        UserProfile profile = GameLoop.getInstance().userProfile;
        for (int i = 0; i < profile.playerBuffs.size(); i++) {
            PlayerBuff item = (PlayerBuff) profile.playerBuffs.getItemAt(i);
            if (((BuffItem) item.getItemSpec()).getBuffTypeId() == type) {
                return item.getEndTime();
            }
        }
        return 0;
    }

    public static NPCGroup[] loadNpcGroups() {
        Vector temp;
        int i;
        if (npcGroupsCache == null) {
            ArrayList<ItemBase> list = ItemSpecManager.getInstance().getItemsInGroup("NPCGroup");
            temp = new Vector();
            for (i = 0; i < list.size(); i++) {
                NPCGroup npcGroup = (NPCGroup) list.get(i);
                String id = npcGroup.getId().substring(9);
                int level = Integer.parseInt(id);
                // Keeps groups numbered within GameLimits.minInterval and maxInterval, both
                // inclusive, in spec order; the id text after the ninth character must parse as an
                // integer.
                if (level >= GameLimits.minInterval && level <= GameLimits.maxInterval) {
                    temp.add(npcGroup);
                }
            }
            npcGroupsCache = new NPCGroup[temp.size()];
            for (i = 0; i < temp.size(); i++) {
                npcGroupsCache[i] = (NPCGroup) temp.elementAt(i);
            }
            return npcGroupsCache;
        }
        return npcGroupsCache;
    }

    public static NPCGroup[] getTaskNpcGroups() {
        List tasks = GameDialogs.getTaskList();
        if (tasks != null) {
            NPCGroup[] groups = new NPCGroup[tasks.size()];
            for (int i = 0; i < tasks.size(); i++) {
                // Each task's first completion row holds the NPC group id in field [1].
                groups[i] = (NPCGroup) getItemSpec2(((Task) tasks.get(i)).getComplete()[0][1]);
            }
            return groups;
        }
        return null;
    }

    public static boolean[] getTaskEnabledFlags() {
        List tasks = GameDialogs.getTaskList();
        int curIndex = GameDialogs.getCurrentTaskIndex();
        boolean[] result = new boolean[tasks.size()];
        for (int i = 0; i < result.length; i++) {
            // A negative current index enables every task; otherwise tasks up to and including it
            // are enabled: 5 tasks and index 2 give true, true, true, false, false.
            result[i] = curIndex < 0 || i <= curIndex;
        }
        return result;
    }

    public OwnedItem[] getSortedFightItems() {
        return buildSortedFightItems();
    }

    /**
     * Merges unfinished PVE and all PVP fights and orders them newest first by begin time, first
     * with sortItemsByValue and then with a bubble sort on getFightBegin.
     */
    public OwnedItem[] buildSortedFightItems() {
        FightPVE[] raidItems = getUnfinishedPVE();
        FightPVP[] raidMe = getAllPVP();
        ArrayList list = new ArrayList();
        int i;
        if (raidItems != null) {
            for (i = 0; i < raidItems.length; i++) {
                list.add(raidItems[i]);
            }
        }
        if (raidMe != null) {
            for (i = 0; i < raidMe.length; i++) {
                list.add(raidMe[i]);
            }
        }
        sortItemsByValue(list);
        OwnedItem[] tmpRaidItems = new OwnedItem[list.size()];
        list.toArray(tmpRaidItems);
        for (i = 0; i < tmpRaidItems.length - 1; i++) {
            for (int o = tmpRaidItems.length - 1; o > i; o--) {
                if (getFightBegin(tmpRaidItems[o]) > getFightBegin(tmpRaidItems[o - 1])) {
                    OwnedItem temp = tmpRaidItems[o];
                    tmpRaidItems[o] = tmpRaidItems[o - 1];
                    tmpRaidItems[o - 1] = temp;
                }
            }
        }
        return tmpRaidItems;
    }

    public NPCGroup[] getSortedNpcGroups() {
        if (npcGroups == null) {
            ArrayList<ItemBase> list = ItemSpecManager.getInstance().getItemsInGroup("NPCGroup");
            Vector temp = new Vector();
            for (int i = 0; i < list.size(); i++) {
                NPCGroup npcGroup = (NPCGroup) list.get(i);
                // Only groups numbered below 300 are kept, then bubble-sorted ascending by that
                // number.
                if (Integer.parseInt(npcGroup.getId().substring(9)) < 300) {
                    temp.add(npcGroup);
                }
            }
            npcGroups = new NPCGroup[temp.size()];
            for (int i2 = 0; i2 < temp.size(); i2++) {
                npcGroups[i2] = (NPCGroup) temp.elementAt(i2);
            }
            for (int i2 = 0; i2 < npcGroups.length - 1; i2++) {
                for (int o = npcGroups.length - 1; o > i2; o--) {
                    int prevLevel = Integer.parseInt(npcGroups[o - 1].getId().substring(9));
                    if (Integer.parseInt(npcGroups[o].getId().substring(9)) < prevLevel) {
                        NPCGroup temi = npcGroups[o - 1];
                        npcGroups[o - 1] = npcGroups[o];
                        npcGroups[o] = temi;
                    }
                }
            }
            return npcGroups;
        }
        return npcGroups;
    }
}
