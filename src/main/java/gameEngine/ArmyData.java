package gameEngine;

import android.util.Log;
import cn.belranex.common.island.GameConstants;
import cn.belranex.common.limits2.GameLimits;
import cn.belranex.common.util.StringUtil;
import com.dorrano.items.owned.OwnedItem;
import com.dorrano.items.spec.AsObject;
import com.dorrano.items.spec.ItemBase;
import com.dorrano.items.spec.ItemSpecManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import model.item.cn.x6game.business.activity.ActivityPrize;
import model.item.cn.x6game.business.battlefield.FightPVE;
import model.item.cn.x6game.business.battlefield.FightPVP;
import model.item.cn.x6game.business.buff.PlayerBuff;
import model.item.cn.x6game.business.friend.Friend;
import model.item.cn.x6game.business.friend.PlatformFriend;
import model.item.cn.x6game.business.item.PlayerItem;
import model.item.cn.x6game.business.mail.PlayerMail;
import model.item.cn.x6game.business.message.PlayerMessage;
import model.item.cn.x6game.business.player.Profile;
import model.item.cn.x6game.business.task.ComplTask;
import model.item.cn.x6game.business.task.PlayerTask;
import model.item.itemspec.cn.x6game.gamedesign.item.BuffItem;
import model.item.itemspec.cn.x6game.gamedesign.item.Item;
import model.item.itemspec.cn.x6game.gamedesign.item.Shop;
import model.item.itemspec.cn.x6game.gamedesign.npc.NPCGroup;
import model.item.itemspec.cn.x6game.gamedesign.task.Task;
import model.user.UserProfile;
import app.common.TextUtil;

// This file is one section of the ArmyData class. This section covers the applying of
// server updates to the player's records (tasks, items, friends, mails, messages, buffs and
// prizes), plus the sorting of fights and NPC groups. It relies on, among others, these members
// declared in the other sections of the class:
// public static boolean hasEnoughItemKinds()
// private String buildPvpResultText(FightPVP pvp)
// private String buildPveResultText(FightPVE pve)
// private String buildFightResult(FightPVE pve)
// public static long getFightBegin(OwnedItem item)
// public static ItemSpec getItemSpec2(String s)
// private void sortItemsByValue(ArrayList list)
// public static List getCompletedTaskIds()
// public FightPVE[] getUnfinishedPVE()
// public FightPVP[] getAllPVP()
public class ArmyData {
    public static final byte FLAG_PRIMARY = 1;
    public static final byte FLAG_SECONDARY = 2;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int NOTICE_LIMIT = 5;
    public static ArmyData instance = null;
    public static ArmyData cachedInstance = null;
    /**
     * There is one map per slot that getCacheByType hands out, indices 0 to 7. A new command code
     * needs a new map here and a new branch there.
     */
    public static HashMap[] caches = {new HashMap(), new HashMap(), new HashMap(), new HashMap(), new HashMap(), new HashMap(), new HashMap(), new HashMap()};
    public static List cachedItems = new ArrayList();
    public static boolean initialized = false;
    public static boolean pvpEnabled = false;
    public static Vector loadedItems = new Vector();
    public static List fightHistory = new ArrayList();
    public static NPCGroup[] npcGroups = null;
    private static NPCGroup[] npcGroupsCache = null;
    public static NPCGroup[] dropNpcGroups = null;
    private static Hashtable rankingCache = new Hashtable();
    public UserProfile profile = null;
    public static Shop[] shops = null;

    /**
     * Type 0 is an upsert: an existing uid is re-parsed in place, otherwise a new friend is added.
     * Type 1 updates, and type 2 removes and returns null.
     */
    private PlatformFriend applyPlatformFriend(AsObject data, String uid, int type) {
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

    public static PlayerTask[] getSortedActivityTasks() {
        List tasks = new ArrayList();
        UserProfile profile = GameLoop.getInstance().userProfile;
        for (int i = 0; i < profile.playerTasks.size(); i++) {
            PlayerTask obj = (PlayerTask) profile.playerTasks.getItemAt(i);
            if (((Task) obj.getItemSpec()).getTaskTypeId() == 4) {
                tasks.add(obj);
            }
        }
        // Each completed id with no live activity task gets a filler task with status 3, so
        // finished tasks still appear in the list.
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
                PlayerTask pt = new PlayerTask(tid);
                pt.setStatus(3);
                defaultTasks.add(pt);
            }
        }
        tasks.addAll(defaultTasks);
        // Bubble sort by show order, ascending. Equal show orders keep their list order: activity
        // tasks in profile order, then the filler tasks.
        for (int gap = 0; gap < tasks.size() - 1; gap++) {
            for (int index = tasks.size() - 1; index > gap; index--) {
                if (((Task) ((PlayerTask) tasks.get(index)).getItemSpec()).getShowOrder() < ((Task) ((PlayerTask) tasks.get(index - 1)).getItemSpec()).getShowOrder()) {
                    PlayerTask temp = (PlayerTask) tasks.get(index);
                    tasks.set(index, (PlayerTask) tasks.get(index - 1));
                    tasks.set(index - 1, temp);
                }
            }
        }
        // This second pass must run after the show-order pass. Swaps happen only on strict
        // inequality, so the sort is stable: status 2 moves to the front, status 3 to the back,
        // and each group keeps its show order. Running the passes the other way round would lose
        // the grouping.
        for (int gap = 0; gap < tasks.size() - 1; gap++) {
            for (int o = tasks.size() - 1; o > gap; o--) {
                int curStatus = ((PlayerTask) tasks.get(o)).getStatus();
                int preStatus = ((PlayerTask) tasks.get(o - 1)).getStatus();
                // The swap rule ranks status 2 first, any other status next, and status 3 last.
                // With cur 2 and pre 3 both halves hold, so that pair is swapped too.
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
     * Status codes 1 to 5 each map to a label. Any other code formats an empty label.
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
        return TextUtil.format(new String[]{label});
    }

    private void reportFightResult(OwnedItem fightItem) {
        if (fightItem != null) {
            if ((fightItem instanceof FightPVE) || (fightItem instanceof FightPVP)) {
                // Results are shown only after login, once the current scene has its data and no
                // item load is running.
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
                    // Type id 1 and types 2 and 5 use the PVE builders, and type 3 uses the PVP
                    // builder. Other type ids produce no message.
                    switch (typeid) {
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
                    // pvpEnabled is set only when a non-empty result was actually shown.
                    if (!StringUtil.isEmpty(fightResult)) {
                        GameDialogs.showTimedMessage(fightResult, 5);
                        pvpEnabled = true;
                    }
                }
            }
        }
    }

    private void applyComplTask(AsObject data, String uid, int type) {
        ComplTask item = null;
        // As with player tasks, an update for an unknown uid becomes an insert. A remove for an
        // unknown uid does nothing.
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

    private void applyProfile(AsObject data, String uid, int type) {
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
     * A null or unknown id depends only on hasEnoughItemKinds. A known non-stackable item needs
     * only that check. A stackable item is usable only while the player holds none of it.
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

    private static HashMap getCacheByType(String type) {
        HashMap cache = null;
        int index = -1;
        // Slot indices do not follow the constant names, for example cmdCodeThree maps to 1 and
        // cmdCodeTwo maps to 2. An unmatched code returns null. The type must be non-null.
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
     * Returns the added or updated item. A remove or an unknown type returns null.
     */
    private PlayerItem applyPlayerItem(AsObject data, String uid, int type) {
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
     * Content is a list of "id@count" pairs joined by '@', for example "a@3@b@1". Each pair
     * becomes the localized item name, "X" and the count. Pairs are joined by one separator
     * character, and the last pair ends with a terminator character.
     */
    private static String buildItemListText(String content) {
        String ss = "";
        if (StringUtil.isEmpty(content)) {
            return ss;
        }
        try {
            String[] split = content.split("\\@");
            for (int i = 0; i < split.length; i += 2) {
                ss = new StringBuilder(String.valueOf(ss)).append(TextUtil.localize(((Item) getItemSpec2(split[i])).getName())).append("X").append(split[i + 1]).toString();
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

    private PlayerTask applyPlayerTask(AsObject data, String uid, int type) {
        PlayerTask item = null;
        // An update for an unknown uid is treated as an insert, so a late or repeated update still
        // creates the task.
        if (type == 1 && ((PlayerTask) this.profile.playerTasks.getItemByUID(uid)) == null) {
            type = 0;
        }
        switch (type) {
            case 0:
                item = new PlayerTask(null);
                item.parseFromObject(data, null);
                // Before adding, the first stored task with the same item id is removed. This
                // keeps one entry per task id even when the server re-sends a task under a new
                // uid.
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
                // The status is read before parsing. A chat line is posted only when a task of
                // type id 1 moves from status 1 to status 2.
                int status = item.getStatus();
                item.parseFromObject(data, null);
                int ifCompleted = item.getStatus();
                if (!(task.getTaskTypeId() != 1 || status != 1 || ifCompleted != 2)) {
                    IslandScene.addChat(TextUtil.format("\u4efb\u52a1 [1] \u5b8c\u6210", TextUtil.localize(task.getName())));
                }
                GameDialogs.refreshTaskView();
                break;
            case 2:
                PlayerTask removed = (PlayerTask) this.profile.playerTasks.getItemByUID(uid);
                // Removing this one task id also records tutorial step 1.
                if (removed.getItemId().equals("Task-1-303")) {
                    UserEventTracker.trackTutorialStep(1);
                }
                this.profile.playerTasks.removeItem(removed);
                GameDialogs.refreshTaskView();
                break;
            // Every branch refreshes the task view, including an unknown type.
            default:
                GameDialogs.refreshTaskView();
                break;
        }
        return item;
    }

    private static void applyNoticeChange(AsObject data, int type) {
        String className = data.getProperty("className").toString();
        // Only objects whose className equals Notice's simple name are handled. All others are
        // ignored.
        if (className.equals(Notice.class.getSimpleName())) {
            int index;
            String uid = null;
            try {
                uid = data.getProperty("uid").toString();
            } catch (Exception e) {
                Log.d("action", "handleActNotice itemData parse uid error");
            }
            // A missing uid leaves the index at -1. An add or update then always appends a new
            // notice, and a remove does nothing.
            if (uid != null) {
                for (index = 0; index < fightHistory.size(); index++) {
                    if (uid.equals(((Notice) fightHistory.get(index)).getUid())) {
                        break;
                    }
                }
                // The loop ran to the end without a match, so the index equals the size and is
                // reset to -1.
                if (index >= fightHistory.size()) {
                    index = -1;
                }
            } else {
                index = -1;
            }
            // Any type other than 2 is an upsert keyed by uid. Type 2 removes the matching notice.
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

    private Friend applyFriend(AsObject data, String uid, int type) {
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

    private PlayerMail applyPlayerMail(AsObject data, String uid, int type) {
        PlayerMail item;
        switch (type) {
            case 0:
                PlayerMail mail = new PlayerMail(null);
                mail.parseFromObject(data, null);
                this.profile.playerMails.addItem(mail);
                // The mail is always stored. handleMail runs only once the scene data is ready,
                // but the mail state is refreshed either way.
                if (GameLoop.currentScene.dataReady) {
                    handleMail(mail);
                }
                GameLoop.currentScene.refreshMailState();
                // A failure in removeExpiredProfiles is swallowed so it cannot undo or abort the
                // insert that already happened.
                try {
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
     * The result is 720 minutes minus 15 per count above 1, in milliseconds. Count 1 gives
     * 43,200,000 ms, count 5 gives 660 minutes = 39,600,000 ms, count 49 gives 0, and larger
     * counts go negative. The product is computed in int before widening; 43,200,000 fits.
     */
    public static long getRefreshIntervalMs(int count) {
        return (720 - (count - 1) * 15) * 60 * 1000;
    }

    private PlayerMessage applyPlayerMessage(AsObject data, String uid, int type) {
        PlayerMessage item = null;
        switch (type) {
            case 0:
                item = new PlayerMessage(null);
                item.parseFromObject(data, null);
                // A new message is not added to playerMessages here. Storing it, if it happens at
                // all, is left to handleMessage.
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

    private PlayerBuff applyPlayerBuff(AsObject data, String uid, int type) {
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
                // A remove for an unknown uid is logged and returns null without touching the
                // list.
                if (removed != null) {
                    this.profile.playerBuffs.removeItem(removed);
                    break;
                }
                Log.d("action", "remove buff not found");
                return null;
        }
        return item;
    }

    private ActivityPrize applyActivityPrize(AsObject data, String uid, int type) {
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
     * Returns the end time of the first buff of the given buff type, or 0 when the player has
     * none.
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
        // The list is built once and cached for later calls. The id is parsed as a number from
        // character 9 onward, and only groups within the inclusive limits are kept, in spec order
        // without sorting.
        if (npcGroupsCache == null) {
            ArrayList<ItemBase> list = ItemSpecManager.getInstance().getItemsInGroup("NPCGroup");
            temp = new Vector();
            for (i = 0; i < list.size(); i++) {
                NPCGroup npcGroup = (NPCGroup) list.get(i);
                String id = npcGroup.getId().substring(9);
                int level = Integer.parseInt(id);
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
                // The first completion entry's second field of each task is looked up as an
                // NPCGroup spec id. The method returns null when there is no task list.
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
        // With no current task (a negative index), every task is enabled. Otherwise tasks up to
        // and including the current index are.
        for (int i = 0; i < result.length; i++) {
            result[i] = curIndex < 0 || i <= curIndex;
        }
        return result;
    }

    public OwnedItem[] getSortedFightItems() {
        return buildSortedFightItems();
    }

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
        // This is a stable bubble sort by fight begin, newest first. Equal begin times keep the
        // order set by sortItemsByValue, so the value sort serves only as the tie-breaker.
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
        // This cache is separate from npcGroupsCache. It keeps groups numbered below 300 and sorts
        // them ascending by that number, built once.
        if (npcGroups == null) {
            ArrayList<ItemBase> list = ItemSpecManager.getInstance().getItemsInGroup("NPCGroup");
            Vector temp = new Vector();
            for (int i = 0; i < list.size(); i++) {
                NPCGroup npcGroup = (NPCGroup) list.get(i);
                if (Integer.parseInt(npcGroup.getId().substring(9)) < 300) {
                    temp.add(npcGroup);
                }
            }
            npcGroups = new NPCGroup[temp.size()];
            for (int i2 = 0; i2 < temp.size(); i2++) {
                npcGroups[i2] = (NPCGroup) temp.elementAt(i2);
            }
            // Stable bubble sort by the number parsed from character 9 of the id, ascending.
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
