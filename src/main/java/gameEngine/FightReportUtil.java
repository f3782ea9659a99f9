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

public class FightReportUtil
{
    public static final int ACTION_ADD = 0;
    public static final int ACTION_UPDATE = 1;
    public static final int ACTION_REMOVE = 2;
    public static final int GROUP_SIZE = 5;
    public static final int MAX_SHOP_ITEMS = 5;
    public static final byte STATE_NONE = 0;
    public static final byte FLAG_PRIMARY = 1;
    public static final byte FLAG_SECONDARY = 2;
    
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;
    public static final int MAX_LEVEL = LEVEL_THREE;
    
    public static final int NOTICE_LIMIT = 5;
    public static FightReportUtil instance = null;
    public static FightReportUtil cachedInstance = null;
    public static HashMap[] caches = { new HashMap(), new HashMap(), new HashMap(), new HashMap(), new HashMap(), new HashMap(), new HashMap(), new HashMap() };
    public static List cachedItems = new ArrayList();
    public static boolean initialized = false;
    
    public static boolean pvpEnabled = false;
    public static boolean allianceDissolved = false;
    public static Vector loadedItems = new Vector();
    private static Hashtable rankingCache = new Hashtable();
    public static Shop[] shops = null;
    private static NPCGroup[] npcGroupsCache = null;
    public static NPCGroup[] npcGroups = null;
    public static NPCGroup[] dropNpcGroups = null;
    public static List fightHistory = new ArrayList();
    public UserProfile profile = null;
    
    public static FightPVE findActivePve() {
        // This returns the first PVE fight with type id 1, or null when none exists.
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
        // The fight counts as active for 60000 ms, that is 60 seconds, after its begin. Without a
        // type 1 fight the result is false.
        if (pve != null && GameLoop.serverNow() < (pve.getBegin() + 60000L))
        {
            active = true;
        }
        return active;
    }
    
    public static boolean hasPendingSiegeEvent() {
        UserProfile up = GameLoop.getInstance().userProfile;
        boolean hasSieges = false;
        
        // PVE fights of type 6 that have not started yet
        for (int i = 0; i < up.fightPVEs.size(); i++) {
            FightPVE pve = (FightPVE)up.fightPVEs.getItemAt(i);
            // Only fights that have not begun count, compared strictly against the server time.
            // PVP fights are scanned only when no PVE fight matched.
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
    
    public static boolean hasEnoughItemKinds() {
        boolean enough = false;
        int count = countOwnedItemKinds();
        
        // Kinds are distinct owned entries with a positive count, compared against
        // ItemIds.MAX_LIMIT inclusively.
        if (count >= ItemIds.MAX_LIMIT)
        { 
            enough = true;
        }
        return enough;
    }

    public static int countOwnedItemKinds() {
        int count = 0;
        UserProfile up = GameLoop.getInstance().userProfile;

        // A missing item collection counts as zero kinds. Null entries and entries with a count of
        // 0 or less are not counted.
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
        // On an empty map this returns Integer.MIN_VALUE.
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
        // On an empty map this returns Integer.MAX_VALUE.
        int minKey = 2147483647;
        for (Iterator it = cache.keySet().iterator(); it.hasNext(); ) {
            int key = ((Integer)it.next()).intValue();
            if (key < minKey) {
                minKey = key;
            }
        }
        return minKey;
    }

    private static int getRankingPageNum(Ranking[] ranks) {
        // The precondition is that ranks has at least one element, because the page is derived
        // from the first ranking's type only.
        return RequestRankingAction.getPageNum(ranks[0].getTypeId());
    }

    public static FightReportUtil getInstance() {
        return instance;
    }

    public static FightReportUtil getCachedInstance() {
        // The instance is created once, and its profile is taken from GameLoop.localProfile at
        // that moment.
        if (cachedInstance == null) {
            cachedInstance = new FightReportUtil();
            FightReportUtil created = cachedInstance;
            GameLoop.getInstance();
            created.profile = GameLoop.localProfile;
        }
        return cachedInstance;
    }

    private static String formatLegionGoldText(String name, String[] parts, boolean plundered) {
        String gold = "";
        try {
            // The gold amount is the fifth "@" field of parts[3]. If that field is absent, empty
            // or "0", or the parse throws, this returns "".
            String[] resources = parts[3].split("\\@");
            if (4 < resources.length) {
                gold = resources[4];
            }
            if (gold == null || gold.equals("") || gold.equals("0")) {
                gold = "";
            }
        } catch (Exception e) {}
        if (plundered) {
            return StringUtil.isEmpty(gold) ? ""
                    : TextUtil.format("\u53e6\u63a0\u593a\uff1a[1]\u6240\u5b88\u62a4\u7684\u519b\u56e2\u91d1\u5e01[2]", name, gold);
        }
        return StringUtil.isEmpty(gold) ? ""
                : TextUtil.format("\u53e6\u635f\u5931\uff1a\u5b88\u62a4\u7684\u519b\u56e2\u91d1\u5e01[1]", gold);
    }

    private String describePvp(FightPVP pvp) {
        String text = "";
        int status = pvp.getStatus();
        try {
            // Only status 2 produces text. The title wording depends on whether this player
            // sponsored the fight. Any exception leaves the text as built so far.
            if (status == 2) {
                String targetName = pvp.getTargetName();
                String title = pvp.getIsSponsor()
                        ? TextUtil.format("\u63a0\u593a[1]\u7684\u6218\u6597" + (pvp.getWin() ? "\u80dc\u5229" : "\u5931\u8d25"), targetName)
                        : TextUtil.format("\u88ab[1]\u63a0\u593a\u7684\u6218\u6597" + (pvp.getWin() ? "\u80dc\u5229" : "\u5931\u8d25"), targetName);
                text = title + "\u3002";
                text = text + formatHeroLosses(pvp.getHeros());
            }
        } catch (Exception e) {}
        return text;
    }

    private static String formatRewards(String[] parts) {
        int count = 0;
        String itemText;
        try {
            String[] itemParts = parts[2].split("\\@");
            // parts[2] holds "itemId@count". An unknown id, a bad count or a count of 0 or less
            // gives empty item text, and the resources are still formatted.
            Item item = (Item)getItemSpec(itemParts[0]);
            count = Integer.parseInt(itemParts[1]);
            if (count > 0) {
                itemText = TextUtil.translate(item.getName()) + "*" + count;
            } else {
                itemText = "";
            }
        } catch (Exception e) {
            itemText = "";
        }
        String resourceText = "";
        try {
            String[] amounts = parts[3].split("\\@");
            String[] labels = { TextUtil.localize(new String[]{"\u91d1\u5e01"}), TextUtil.localize(new String[]{"\u6728\u6750"}),
                    TextUtil.localize(new String[]{"\u77ff\u77f3"}), TextUtil.localize(new String[]{"\u7cae\u98df"}) };
            for (int k = 0; k < labels.length; k++) {
                String amount;
                // Missing or empty trailing amounts count as zero, so a string with fewer than
                // four fields still parses. A non-numeric amount aborts the remaining labels
                // through the catch.
                if (k < amounts.length && !StringUtil.isEmpty(amounts[k])) {
                    amount = amounts[k];
                } else {
                    amount = "0";
                }
                if (Integer.parseInt(amount) > 0) {
                    labels[k] = labels[k] + amount;
                    // A comma goes before each amount when an item was listed or an amount already
                    // precedes it. For example, an item count of 2 and amounts "100@0@50" give
                    // item*2, then label 0 with 100, then label 2 with 50, and a final ".".
                    resourceText = resourceText + (count > 0 || !StringUtil.isEmpty(resourceText) ? "," : "") + labels[k];
                }
            }
        } catch (Exception e) {}
        return StringUtil.isEmpty(itemText) && StringUtil.isEmpty(resourceText) ? ""
                : itemText + resourceText + ".";
    }

    private String formatHeroLosses(String[][] heroes) {
        String text;
        if (heroes == null) {
            text = null;
        } else {
            text = "";
            for (int i = 0; i < heroes.length; i++) {
                try {
                    String heroName = GameDialogs.getHeroName(heroes[i][4]);
                    // Losses are field 1 minus the sum of fields 2 and 3. For example, 100 - (60 +
                    // 10) gives 30. An entry with a bad number is skipped whole by the catch.
                    int lost = Integer.parseInt(heroes[i][1]) - (Integer.parseInt(heroes[i][2]) + Integer.parseInt(heroes[i][3]));
                    int exp = Integer.parseInt(heroes[i][5]);
                    text = text + TextUtil.format("[1]\u635f\u5931[2]\u5175\uff0c\u83b7\u5f97\u7ecf\u9a8c[3]", heroName, "" + lost, "" + exp);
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

    public static PlayerMessage createIntPairMessage(int[] ids, int[] values) {
        PlayerMessage pMessage = new PlayerMessage(null);
        pMessage.setTypeId(2);
        String content = "";
        for (int i = 0; i < values.length; i++) {
            // ids must be at least as long as values. For example, ids {3,7} and values {10,20}
            // give "3@10|7@20". Empty input gives an empty message.
            content = content + ids[i] + "@" + values[i];
            if (i == values.length - 1) {
                continue;
            }
            content = content + "|";
        }

        pMessage.setMsg(content);
        return pMessage;
    }

    public static PlayerMessage createStringIntMessage(String[] buildingNames, int[] numbers) {
        PlayerMessage pMessage = new PlayerMessage(null);
        pMessage.setTypeId(5);
        String content = "";
        for (int i = 0; i < numbers.length; i++) {
            // buildingNames must be at least as long as numbers. Pairs are joined with "@" and
            // separated with "|", with no trailing separator.
            content = content + buildingNames[i] + "@" + numbers[i];
            if (i == numbers.length - 1) {
                continue;
            }
            content = content + "|";
        }
        pMessage.setMsg(content);
        return pMessage;
    }

    public static Question randomDragonQuestion(Question prevQuestion) {
        ItemSpecManager specManager = ItemSpecManager.getInstance();
        ArrayList specs = specManager.getItemsInGroup("DragonDialog");
        Question newQuestion = null;
        do {
            int newIndex = MathUtil.random(specs.size() - 1);
            newQuestion = (Question)specs.get(newIndex);
            if (prevQuestion == null) break;
        }
        while (newQuestion.getId().equals(prevQuestion.getId()));
        return newQuestion;
    }

    public static void shiftFightTimes(long serverDelta)
    {
        FightReportUtil fightReport = GameLoop.getInstance().userData;
        FightPVE[] unfinishedPVE = fightReport.getUnfinishedPVE();

        for (int i = 0; i < unfinishedPVE.length; i++)
        {
            FightPVE fightPVE = unfinishedPVE[i];

            if (fightPVE.getStatus() != 3)
            {
                // Begin and end move by the same delta, so the fight length stays the same. For
                // example, a delta of -2000 moves begin 10000 and end 70000 to 8000 and 68000.
                // Fights with status 3 keep their times.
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

    public static void onItemsChanged(DorraNoEvent event) {
        AsObject items = (AsObject)((AsObject)((ActionEvent)event).getData()).getProperty("items");
        if (items != null) {
            List added = (List)items.getProperty("added");
            if (added != null) {
                // Added, updated and removed lists are handled in that order, with codes 0, 1 and
                // 2 matching ACTION_ADD, ACTION_UPDATE and ACTION_REMOVE. An object present in
                // both added and removed therefore ends up removed.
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

    private static void applyAllianceApplicationChange(AsObject data, String uid, int changeType) {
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
        switch (changeType) {
            case 0: {
                AllianceApplication application = new AllianceApplication(null);
                application.parseFromObject(data, null);
                for (AllianceApplication existing : (List<AllianceApplication>)GameDialogs.allianceApplications) {
                    // Duplicates are detected by user uid, name, level, ship level and apply time,
                    // not by the application uid. The same request arriving twice under new uids
                    // is therefore added only once.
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
                for (int k = 0; k < GameDialogs.allianceApplications.size(); k++) {
                    if (((AllianceApplication)GameDialogs.allianceApplications.get(k)).getUid().equals(uid)) {
                        // Only the first application with this uid is removed, and the loop breaks
                        // at once, so the index shift caused by remove does not matter.
                        GameDialogs.allianceApplications.remove(k);
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    private static void refreshPveTime(FightPVE pve) {
        if (initialized) {
            try {
                int status = pve.getStatus();
                // The spend time is in seconds and is converted to milliseconds. For example, 30
                // becomes 30000, added to the server time. Status 1 moves the begin and status 2
                // moves the end. Nothing changes before initialized is set or when the group spec
                // cannot be read.
                long spendTime = ((NPCGroup)getItemSpec(pve.getNpcGroupId())).getSpendTime() * 1000L;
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

    private static void storeRankings(Ranking[] ranks, HashMap cache) {
        int pageNum = getRankingPageNum(ranks);
        // The order matters. updateCachedPage is tried first, then a free slot is used while fewer
        // than five pages are cached, and a page is evicted only when both return false.
        if ((!updateCachedPage(ranks, cache, pageNum)) && (!addRankingIfRoom(ranks, cache, pageNum)))
        {
            replaceRanking(ranks, cache, pageNum);
        }
    }

    private static boolean handleRankingUpdate(AsObject data)
    {
        if ((data != null) && (data.getProperty(GameConstants.rankingName) != null)) {
            ArrayList sRankings = (ArrayList)data.getProperty(GameConstants.rankingName);
            Ranking[] ranks = parseRankings(sRankings);
            if ((ranks != null) && (ranks.length > 0) && (ranks[0] != null)) {
                HashMap cache = getRankingMap(ranks[0].getTypeId());
                storeRankings(ranks, cache);
            }
        }
        // This always returns false, whether or not a ranking was stored.
        return false;
    }

    public static boolean containsRanking(String typeId, int pageNum) {
        HashMap cache = getRankingMap(typeId);
        return cache.containsKey(pageNum);
    }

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
        // This line runs only once the cache already holds five pages, so maxKey and minKey come
        // from a non-empty key set. A page at or below the highest cached page drops the lowest
        // one, and a page above all of them drops the highest. For example, with pages 1 to 5
        // cached, storing page 3 drops 1 and storing page 7 drops 5.
        cache.remove(Integer.valueOf(pageNum <= maxKey ? minKey : maxKey));
        cache.put(pageNum, ranks);
        return true;
    }

    private static Ranking[] parseRankings(ArrayList sRankings) {
        Ranking[] ranks = null;
        if (sRankings != null) {
            ranks = new Ranking[sRankings.size()];
            for (int i = 0; i < ranks.length; i++) {
                AsObject aso = (AsObject)sRankings.get(i);
                ranks[i] = new Ranking(null);
                ranks[i].parseFromObject(aso, null);
                // Every parsed ranking takes the type id of the current request, not a value read
                // from the data. getRankingMap and getRankingPageNum then key on that type.
                ranks[i].setTypeId(RequestRankingAction.typeId);
            }
        }
        else {
            // A missing list yields an empty array rather than null. Callers must still check the
            // length before reading ranks[0].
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
            // 3600000 ms is one hour. A fight suppresses a notice only while server time is
            // strictly between its begin and end.
            if (!notice.getIsSponsor() && GameLoop.serverNow() < notice.getNoticeTime() + 3600000L) {
                boolean fighting = false;
                for (int k = 0; k < pvps.length; k++) {
                    FightPVP pvp = pvps[k];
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
        FightNotice[] result = new FightNotice[pending.size()];
        pending.toArray(result);
        return result;
    }

    private String describePve(FightPVE pve) {
        String text = "";
        if (pve.getStatus() == 2) {
            try {
                NPCGroup group = (NPCGroup)getItemSpec(pve.getNpcGroupId());
                String name = group.getName();
                if (pve.getWin()) {
                    text = TextUtil.format("\u6311\u6218[1]\u80dc\u5229\u3002", TextUtil.translate(name));
                } else {
                    text = TextUtil.format("\u6311\u6218[1]\u5931\u8d25\u3002", TextUtil.translate(name));
                }
                text = text + formatHeroLosses(pve.getHeros());
                if (pve.getWin() && hasEnoughItemKinds()) {
                    // Reward checking runs only on a win with enough owned item kinds. Any entry
                    // with an unknown item or a non-positive count adds the "|" suffix instead of
                    // returning the plain text.
                    DropList dropList = (DropList)getItemSpec(group.getDropListId());
                    if (dropList != null && dropList.getDropItems() != null && dropList.getDropItems().length > 0
                            && dropList.getDropNumber() > 0) {
                        String[][] items = pve.getItems();
                        boolean missing = false;
                        for (int i = 0; i < items.length; i++) {
                            Item item = (Item)getItemSpec(items[i][0]);
                            int number = Integer.parseInt(items[i][1]);
                            if (item == null || number <= 0) {
                                missing = true;
                                break;
                            }
                        }
                        if (missing) {
                            return text + "|"
                                    + TextUtil.localize(new String[]{"\u7531\u4e8e\u80cc\u5305\u5df2\u6ee1\uff0c\u672a\u83b7\u5f97\u76f8\u5e94\u5956\u52b1"});
                        }
                        return text;
                    }
                }
            } catch (NullPointerException e) {}
        }
        return text;
    }

    private PlayerBuilding applyBuildingChange(AsObject data, String uid, int changeType) {
        PlayerBuilding actionBuilding = null;
        switch (changeType) {
            case 0:
                PlayerBuilding building = new PlayerBuilding("Building-11");
                building.parseFromObject(data, null);
                this.profile.playerBuildings.addItem(building);

                // Refreshing is skipped when no scene is loaded. The new building is already in
                // the profile either way.
                if (GameLoop.currentScene != null) {
                    GameLoop.currentScene.refreshBuildings();
                }

                BuildingBuildAction.newPlayBuilding = building;

                HeroFlushAction.setJiuguan();
                actionBuilding = building;
                break;
            case 1:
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
        // A building is returned only for an addition. Updates and removals return null.
        return actionBuilding;
    }

    private static void addShopItem(AsObject data)
    {
        ShopItem shopItem = new ShopItem(null);
        shopItem.parseFromObject(data, null);
        cachedItems.add(shopItem);
    }

    private void sortItemsByValue(ArrayList items) {
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size() - 1; i++) {
            // This is a bubble sort that swaps only when the earlier entry has the smaller fight
            // begin. The result is newest-begin first, and equal values keep their order. A null
            // list is left alone.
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
        // The cache holds at most five pages per ranking type. A full cache leaves the choice of
        // eviction to replaceRanking.
        if (cache.size() < 5) {
            cache.put(pageNum, ranks);
            return true;
        }
        return false;
    }
}
