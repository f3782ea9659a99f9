package gameEngine;

import android.util.Log;

import cn.belranex.common.events.EventNames;
import cn.belranex.common.items.ItemIds;
import cn.belranex.common.limits.LimitsConfig;
import cn.belranex.common.util.StringUtil;
import cn.belranex.common.util.Sys;
import com.dorrano.items.owned.OwnedItem;
import com.dorrano.items.spec.AsObject;
import com.dorrano.items.spec.ItemSpec;
import com.dorrano.items.spec.ItemSpecManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import model.item.cn.x6game.business.battlefield.FightNotice;
import model.item.cn.x6game.business.battlefield.FightPVE;
import model.item.cn.x6game.business.battlefield.FightPVP;
import model.item.cn.x6game.business.building.PlayerBuilding;
import model.item.cn.x6game.business.hero.PlayerHero;
import model.item.cn.x6game.business.hero.TavernHero;
import model.item.cn.x6game.business.island.PlayerIsland;
import model.item.cn.x6game.business.item.PlayerItem;
import model.item.cn.x6game.business.mail.PlayerMail;
import model.item.cn.x6game.business.player.Profile;
import model.item.cn.x6game.business.soldier.PlayerSoldier;
import model.item.cn.x6game.business.task.ComplTask;
import model.item.itemspec.cn.x6game.gamedesign.building.Building;
import model.item.itemspec.cn.x6game.gamedesign.item.DropList;
import model.item.itemspec.cn.x6game.gamedesign.item.Item;
import model.item.itemspec.cn.x6game.gamedesign.npc.NPCGroup;
import model.item.itemspec.cn.x6game.gamedesign.question.Question;
import model.user.UserProfile;

public class FightReportUtil {
    public UserProfile profile = null;
    public static final int ACTION_ADD = 0;
    public static final int ACTION_UPDATE = 1;
    public static final int ACTION_REMOVE = 2;
    public static final int GROUP_SIZE = 5;
    public static final int LEVEL_TWO = 2;

    public static FightReportUtil cachedInstance = null;
    
    @SuppressWarnings("unchecked")
    public static HashMap[] caches = new HashMap[] 
                                                { new HashMap(), new HashMap(), new HashMap(),
                                                new HashMap(), new HashMap(), new HashMap(),
                                                new HashMap(), new HashMap() };
    
    public static List cachedItems = new ArrayList();
    
    /**
     * Returns 0 for null or for any item that is neither PVE nor PVP.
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
    
    private static Hashtable rankingCache = new Hashtable();
    
    /**
     * Found specs are memoised in rankingCache, while misses are not stored and are looked up
     * again each call. itemId must not be null because Hashtable rejects null keys.
     */
    public static ItemSpec getItemSpec2(String itemId) {
        ItemSpec item = rankingCache.containsKey(itemId) ? (ItemSpec) rankingCache.get(itemId)
                : ItemSpecManager.getInstance().getItem(itemId);
        if (item != null) {
            rankingCache.put(itemId, item);
        }
        return item;
    }
    
    /**
     * Builds report text only for status 6, and is empty otherwise. The ship level shown is the
     * cleared level on a win and the next level on a loss.
     */
    private String buildFightResult(FightPVE pve) {
        String result = "";
        if (pve.getStatus() == 6) {
            boolean win = pve.getWin();
            //幽灵船层级
            int level = win ? pve.getShipLevel() : pve.getShipLevel() + 1;
            
            //胜利 失败
            String text = Globals.textUtil.translate("挑战幽灵船[1]层，" + (win ? "胜利" : "失败") + "。",
                    "" + level);
            
            String casualties = buildCasualtiesText(pve.getHeros());
            
            result = text + casualties;
            
            // The reward is checked only after a win while the item kind limit is reached. There
            // is no check when the NPC group's drop list is missing or drops nothing.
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
                    return result + "|" + Globals.textUtil.translate(new String[] { "由于背包已满，未获得相应奖励" });
                }
            }
        }
        
        return result;
    }
    
    /**
     * Null when the user data holds no spec for the item.
     */
    public static String getItemId2(PlayerItem item) {
        ItemSpec itemSpec = GameLoop.getInstance().userData.findItem(item);
        return itemSpec == null ? null : itemSpec.getId();
    }
    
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
            // Update and remove expect the uid to exist in the collection.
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
     * Only clears the cached instance. The static caches, cachedItems and loadedItems keep their
     * contents.
     */
    public static void reset() {
        cachedInstance = null;
    }
    
    public static Vector loadedItems = new Vector();
    
    /**
     * Merges one server notice into loadedItems, keyed by uid, then drops non-normal notices that
     * end within 20 seconds of server time. Type 1 is the normal notice.
     */
    private void handleNotice(AsObject obj) {
        boolean added = false;
        String uid = obj.getProperty("uid").toString();
        Notice targetNotice = null;
        boolean find = false;
        for (int i = 0; i < loadedItems.size(); i++) {          
            if (((Notice)loadedItems.get(i)).getUid().equals(uid)) {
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
                // GameState.lastTimeMillis is a watermark: a normal notice is kept only if
                // published after the newest one seen so far. Older or equal ones are still shown,
                // with added false.
                if (addNotice.getPubDate() > GameState.lastTimeMillis) {
                    GameState.lastTimeMillis = addNotice.getPubDate();
                    loadedItems.add(addNotice);
                    added = true;
                }
            } else { //非普通公告，直接显示
                loadedItems.add(addNotice); 
            }
            IslandScene.showNotice(addNotice,added);
            Log.d("notice", "handleNotice not findNotice addNotice type = " + addNotice.getTypeId() + ", sneder = " + addNotice.getSenderName() + ", content = " + addNotice.getContent());
        } else {//在loadedItems中存在
            //非普通公告
            if (targetNotice.getTypeId() != 1) {
                // A type 9 notice is shown at once for 20 seconds when nothing else is showing.
                // Otherwise its next show time is pulled forward to now.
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
        // Walks backwards so that removing an entry does not skip the one after it. The sweep runs
        // after showNotice, so a notice just shown can already be gone from the list.
        for (int i = loadedItems.size() - 1; i >= 0; i--) {           
            if (((Notice)loadedItems.get(i)).getEndDate()< GameLoop.serverNow() + 20 * 1000 && ((Notice)loadedItems.get(i)).getTypeId() != 1) {
                loadedItems.remove(i);
            }
        }
    }

    /**
     * Only on mail types 20, 21 and 23. The apply record is always dropped, and the quit record
     * only once it is more than 24 hours (86400000 ms) old.
     */
    private void removeExpiredProfiles(PlayerMail mail) {
        if (mail.getTypeId() == 23
                || mail.getTypeId() == 20
                || mail.getTypeId() == 21) {
            UserProfile userProfile = GameLoop.getInstance().userProfile;
            Profile apply = (Profile) userProfile.profiles.getItemByUID(userProfile.getUid() + EventNames.allianceApplyEvent);
            if (apply != null) {
                userProfile.profiles.removeItem(apply);
            }
            
            Profile quit = (Profile) userProfile.profiles.getItemByUID(userProfile.getUid() + EventNames.allianceQuitEvent);
            if (quit != null && GameLoop.serverNow() > quit.getTimestamp() + 3600 * 24 * 1000) {
                userProfile.profiles.removeItem(quit);
            }
        }
        
    }
    
    /**
     * With no item or an unknown one, the answer is just hasEnoughItemKinds().
     */
    public static boolean isBagFull(String newItem, int count) {
        Item item = null;
        boolean bagFull = false;
        if (newItem == null || (item = (Item) getItemSpec2(newItem)) == null) {
            bagFull = hasEnoughItemKinds();      
        } else if (!hasEnoughItemKinds()) {
            int ownedCount = countOwnedItemKinds();
            if (!item.getCanStack()) {
                bagFull = (ownedCount + count) > ItemIds.MAX_LIMIT;
            } 
        } else {
            if (!item.getCanStack()) {
                bagFull = true;
            } else {
                int currentCount = GameLoop.getInstance().userData.countItem(newItem);
                if (currentCount <= 0) {
                    bagFull = true;
                }
            }
        }
        
        return bagFull;
    }

    /**
     * Only replaces a ranking type that is already present, and never adds a new key. It reports
     * whether anything changed.
     */
    private static boolean replaceRankings(Ranking[] rankings, HashMap ranking,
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
     * Returns null for null input. Content for types 10, 11 and 12 is '@'-separated, and field 0
     * is never read.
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
        // Any failure while rebuilding content is swallowed, and the notice is returned with
        // whatever content it had at that point, possibly the raw server text.
        try {
            switch (notice.getTypeId()) {
                case 11: {
                    contents = notice.getContent().split("\\@");
                    content = Globals.textUtil.translate("恭喜[1]岛主等级达到[2]，他的名字将被铭记。",
                            contents[1], contents[2]);   
                    notice.setContent(content);
                    break;
                }
                case 10: {
                    contents = notice.getContent().split("\\@");
                    content = Globals.textUtil.translate("恭喜[1]幽灵船过[2]层，他的英勇无人可及。",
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
                    // Type 12 fields: 1 is the player, 2 the NPC group id, 3 the item id and 4 the
                    // count. The item part is appended only if both the name and a positive count
                    // could be read; otherwise only a comma follows.
                    NPCGroup npc = (NPCGroup) getItemSpec2(contents[2]);
                    content = Globals.textUtil.translate("恭喜[1]挑战[2]胜利", contents[1], Globals.textUtil.localize(npc.getName()));

                    String itemName = "";
                    int number = -1;
                    try {
                        specItem = (Item) getItemSpec2(contents[3]);
                        itemName = Globals.textUtil.localize(specItem.getName());
                    } catch (Exception e) {
                    }
                    try {
                        number = Integer.parseInt(contents[4]);
                    } catch (Exception e) {
                    }
                    
                    if (!StringUtil.isEmpty(itemName) && number > 0) {//显示获得道具
                        content += Globals.textUtil.translate(",获得[1][2]个,", itemName, "" + number);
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

    public static void refreshMenuScene() {
        if (GameLoop.menuScene != null) {
            GameLoop.menuScene.refresh();
        }
    }

    private PlayerHero updatePlayerHero(AsObject obj, String uid, int action) {
        PlayerHero item = null;
        switch (action) {
        case ACTION_ADD: {
            item = new PlayerHero(null);
            item.parseFromObject(obj, null);
            profile.playerHeros.addItem(item);
            break;
        }
        // Unlike the other update methods, an unknown uid here returns null instead of parsing
        // into a missing item.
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
     * Needs GameLoop.menuScene to be set, unlike refreshMenuScene, which checks it.
     */
    private void addWorldMapArea(AsObject obj) {
        WorldMapArea item = new WorldMapArea(null);
        item.parseFromObject(obj, null);
        GameLoop.menuScene.addArea(item);
    }

    /**
     * Draws count distinct questions by redrawing duplicates. count must not exceed the number of
     * distinct questions, or the redraw loop never ends.
     */
    public static Question[] randomQuestions(int count) {
        ArrayList list = ItemSpecManager.getInstance().getItemsInGroup("Question");
        
        Question[] result = new Question[count];
        
        for (int i = 0; i < count; i++) {
            result[i] = (Question) list.get(Globals.mathUtil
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
     * A hero counts as fighting when its uid is the first field of any hero row of the active PVE.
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
     * Each level above 1 cuts the base interval by LimitsConfig.maxValue, with a floor of 300
     * before scaling by 1000. With interval 600, level 3 and a step of 100, the result is 400 *
     * 1000 = 400000.
     */
    public static long getBuildingIntervalMs(PlayerBuilding playerBuilding) {
        ItemSpec itemSpec = getItemSpec2(playerBuilding.getItemId());
        long interval = ((Building) itemSpec).getInterval();
        int decrease = (playerBuilding.getLevel() - 1) * LimitsConfig.maxValue;
        interval = Math.max(interval - decrease, 300);
        return interval * 1000;
    }
    
    public static boolean initialized = false;

    private FightPVE updateFightPVE(AsObject obj, String uid, int action) {
        FightPVE item = null;
        switch (action) {
        case ACTION_ADD: {
            item = new FightPVE(null);
            item.parseFromObject(obj, null);
            // Timing is only recalculated once initialized is set, and on update only when the
            // status actually changed.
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
        // Called on every action, with null after a removal.
        onFightUpdated(item);

        return item;
    }

    /**
     * Status 3 also counts as busy, even outside a fight.
     */
    public static boolean isHeroBusy(PlayerHero hero) {
        return hero.getStatus() == 3 || isHeroInFight(hero);
    }

    private FightPVP updateFightPVP(AsObject obj, String uid, int action) {
        FightPVP item = null;
        // An add for a uid already present is turned into an update, so no duplicate is stored.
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
     * Row 0 holds the grown and strengthened base stats in the order atk, agile, def, force. Row 1
     * holds how far each runtime value exceeds them, never below 0.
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
        
        // Growth is split across the four base stats by weight. With each base at 10 (total 40),
        // growth 8 and level 5, atk becomes 10 + round(10*8*4/40) = 18.
        int attack = baseAtk + Math.round(baseAtk * growth * level / totalBase);
        int physical = baseLuk + Math.round(baseLuk * growth * level / totalBase);
        int pool = basePool + Math.round(basePool * growth * level / totalBase);
        int strength = baseStr + Math.round(baseStr * growth * level / totalBase);
        
        // Strengthening scales the grown value. With strengthTimes 0 the value is unchanged.
        int finalAttack = attack + Math.round(attack * strengthTimes * Sys.heroStrength);
        int finalPhysical = physical + Math.round(physical * strengthTimes * Sys.heroStrength);
        int finalPool = pool + Math.round(pool * strengthTimes * Sys.heroStrength);
        int finalStrength = strength + Math.round(strength * strengthTimes * Sys.heroStrength);

        stats[0][0] = Math.max(0, finalAttack);
        stats[0][1] = Math.max(0, finalPool);
        stats[0][2] = Math.max(0, finalPhysical);
        stats[0][3] = Math.max(0, finalStrength);
        
        stats[1][0] = Math.max(0, hero.getRuntimeAtk() - stats[0][0]);
        stats[1][1] = Math.max(0, hero.getRuntimeAgile() - stats[0][1]);
        stats[1][2] = Math.max(0, hero.getRuntimeDef() - stats[0][2]);
        stats[1][3] = Math.max(0, hero.getRuntimeForce() - stats[0][3]);
        
        return stats;
    }
    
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
        
        return Globals.textUtil.translate(new String[] { name });
    }

    /**
     * Reads only the first ComplTask. Tasks are '|'-separated and each keeps the part before '@',
     * so "a@1|b@2" gives [a, b]. Empty segments are skipped.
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
        // Same duplicate-add guard as for PVP fights.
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
        
        return Globals.textUtil.translate(new String[] { name });
    }
}
