package gameEngine;

import app.common.MathUtil;
import cn.belranex.common.limits.Limits;
import cn.belranex.common.util.StringUtil;
import cn.belranex.common.util.Sys;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.items.owned.OwnedItem;
import com.dorrano.items.spec.AsObject;
import com.dorrano.items.spec.ItemSpec;
import com.dorrano.items.spec.ItemSpecManager;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import model.item.cn.x6game.business.battlefield.FightPVE;
import model.item.cn.x6game.business.battlefield.FightPVP;
import model.item.cn.x6game.business.building.PlayerBuilding;
import model.item.cn.x6game.business.friend.Friend;
import model.item.cn.x6game.business.hero.PlayerHero;
import model.item.cn.x6game.business.hero.TavernHero;
import model.item.cn.x6game.business.island.PlayerIsland;
import model.item.cn.x6game.business.item.PlayerItem;
import model.item.cn.x6game.business.mail.PlayerMail;
import model.item.cn.x6game.business.soldier.PlayerSoldier;
import model.item.cn.x6game.business.task.PlayerTask;
import model.item.itemspec.cn.x6game.gamedesign.building.Building;
import model.item.itemspec.cn.x6game.gamedesign.building.BuildingSet;
import model.item.itemspec.cn.x6game.gamedesign.collectsuit.CollectSuit;
import model.item.itemspec.cn.x6game.gamedesign.hero.Hero;
import model.item.itemspec.cn.x6game.gamedesign.island.Island;
import model.item.itemspec.cn.x6game.gamedesign.item.BuildingInlay;
import model.item.itemspec.cn.x6game.gamedesign.item.CollectItem;
import model.item.itemspec.cn.x6game.gamedesign.item.Equipment;
import model.item.itemspec.cn.x6game.gamedesign.item.InlayItem;
import model.item.itemspec.cn.x6game.gamedesign.item.Item;
import model.item.itemspec.cn.x6game.gamedesign.item.Shop;
import model.item.itemspec.cn.x6game.gamedesign.npc.NPCGroup;
import model.item.itemspec.cn.x6game.gamedesign.pub.ExpSet;
import model.item.itemspec.cn.x6game.gamedesign.task.Task;
import model.user.UserProfile;

public class FightReportUtil {
    public static final int KIND_FIRST = 0;
    public static final int KIND_SECOND = 1;
    public static final int KIND_THIRD = 2;
    public static FightReportUtil primaryInstance = null;
    public static FightReportUtil secondaryInstance = null;
    public static HashMap[] caches = {new HashMap<>(), new HashMap<>(), new HashMap<>(), new HashMap<>(), new HashMap<>(),
            new HashMap<>(), new HashMap<>(), new HashMap<>()};
    public static List sharedList = new ArrayList<>();
    public static boolean enabled = false;
    public static Vector sharedVector = new Vector<>();
    public UserProfile profile = null;

    /**
     * Only the first owned stack with the same spec id changes. False means the player owns none
     * of it. addNum may be negative and the count is not bounded below.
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

    public PlayerItem[] findCollectItems(CollectItem[] items) {
        PlayerItem[] playerItemArr = null;
        if (items != null) {
            playerItemArr = new PlayerItem[items.length];
            for (int i = 0; i < playerItemArr.length; i++) {
                Vector itemsById = getItemsById(items[i].getId());
                // Each result slot holds the first owned item with that id, or null. It lines up
                // index for index with the input.
                playerItemArr[i] = itemsById.size() > 0 ? (PlayerItem) itemsById.elementAt(0) : null;
            }
        }
        return playerItemArr;
    }

    public PlayerMail[] getSortedMails(boolean sent) {
        int pass = 0;
        Vector vector = new Vector();
        for (int i = 0; i < this.profile.playerMails.size(); i++) {
            // Type id 1 counts as sent; every other type counts as received.
            boolean send = ((PlayerMail) this.profile.playerMails.getItemAt(i)).getTypeId() == 1;
            if ((send && sent) || (!send && !sent)) {
                vector.add((PlayerMail) this.profile.playerMails.getItemAt(i));
            }
        }
        PlayerMail[] playerMails = new PlayerMail[vector.size()];
        for (int i = 0; i < playerMails.length; i++) {
            playerMails[i] = (PlayerMail) vector.elementAt(i);
        }
        // This is a bubble sort descending by send time, so the newest mail comes first. Equal
        // send times keep their original order because only strictly greater values are swapped.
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
            // The first column of each collect row is the item spec id.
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
        // The search starts just after position i and wraps modulo the friend count, so i itself
        // is checked last. Example: i = 2 with 5 friends checks 3, 4, 0, 1, 2. Passing i = -1
        // starts at index 0.
        for (int j = 0; j < GameLoop.getInstance().userProfile.friends.size(); j++) {
            if (s.equals(((Friend) GameLoop.getInstance().userProfile.friends.getItemAt((i + j + 1) % this.profile.friends.size())).getName())) {
                return (i + j + 1) % this.profile.friends.size();
            }
        }
        // The substring pass runs only when no exact name matched anywhere, so an exact match
        // always wins over an earlier partial one.
        for (int j = 0; j < GameLoop.getInstance().userProfile.friends.size(); j++) {
            if (((Friend) GameLoop.getInstance().userProfile.friends.getItemAt((i + j + 1) % this.profile.friends.size())).getName().indexOf(s) >= 0) {
                return (i + j + 1) % this.profile.friends.size();
            }
        }
        return -1;
    }

    public int getTotalHeroPower(PlayerHero[] playerHeroArr) {
        int i = 0;
        // A null array counts as zero power, and null heroes add nothing.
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
        if (ownedItem != null && (item = (Item) getItemDefinition(ownedItem)) != null) {
            return item.getIcon();
        }
        return null;
    }

    public PlayerBuilding getPlayerBuilding(AsObject asObject, int i) {
        return applyBuildingChange(asObject, asObject.getProperty("uid").toString(), i);
    }

    public Building getBuildingSpec(PlayerBuilding building) {
        return (Building) getItemSpec2(building.getItemId());
    }

    public Island getIslandByUid(String str) {
        Island island = null;
        // An empty uid or one no owned island has returns null.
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

    public boolean hasBuildingType(int i) {
        int i2 = 0;
        // The loop stops at the first building of the type, so an index short of the size means
        // one was found.
        while (i2 < this.profile.playerBuildings.size() && getBuildingSpec((PlayerBuilding) this.profile.playerBuildings.getItemAt(i2)).getBuildingTypeId() != i) {
            i2++;
        }
        return i2 < this.profile.playerBuildings.size();
    }

    public PlayerHero[] getHeroesWithStatus(int[] statuses) {
        PlayerHero[] herosSortedByLevel = getHerosSortedByLevel();
        ArrayList arrayList = new ArrayList();
        // Results keep the level order of getHerosSortedByLevel.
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

    public PlayerItem[] getHeroEquips(PlayerHero hero) {
        String[] equips = hero.getEquips();
        if (equips == null) {
            // A hero with no equip list yields an empty array rather than null.
            equips = new String[0];
        }
        PlayerItem[] playerItemArr = new PlayerItem[equips.length];
        ItemsCollection playerItems = this.profile.getPlayerItems();
        for (int i = 0; i < playerItemArr.length; i++) {
            playerItemArr[i] = (PlayerItem) playerItems.getItemByUID(equips[i]);
        }
        return playerItemArr;
    }

    public InlayItem[] getInlayItems(PlayerItem playerItem) {
        if (playerItem != null) {
            String[] items = playerItem.getItems();
            if (items == null) {
                // A missing slot array is treated as three empty slots. Slots whose spec is not an
                // InlayItem also stay null.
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
     * A non-positive amount yields 0. Otherwise the result is growth rate times experience per
     * hour times the amount, rounded.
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
        return (Island) getItemSpec2(this.profile.playerIslands.getItemByUID(building.getIslandId()).getItemId());
    }

    public boolean hasEquippedItem(PlayerHero hero) {
        PlayerItem[] equips = getHeroEquips(hero);
        if (equips != null && equips.length > 0) {
            for (int i = 0; i < equips.length; i++) {
                // Null entries are treated as empty equipment slots.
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
     * Power is zero for a missing hero or one with no soldiers. Otherwise each stat (atk, agile,
     * force, def) is weighted by the career's factor row and each product is rounded. The total is
     * then power = round((round(sum / battleConvs * soldiers * battleAddition) + round(soldiers *
     * battleAddition)) * health / 100). Example: sum 200, battleConvs 10, 50 soldiers,
     * battleAddition 1.0 and health 80 give (1000 + 50) * 0.8 = 840.
     */
    public int getHeroPower(PlayerHero hero) {
        if (hero == null || hero.getSoldierNum() <= 0) {
            return 0;
        }
        Hero heroSpec = getHeroSpec(hero);
        // Career ids start at 1 because the factor row is picked by careerId - 1. A row must hold
        // at most four factors, one per entry of stats.
        float[] careerFactors = Sys.heroVars[heroSpec.getCareerId() - 1];
        int[] stats = {hero.getRuntimeAtk(), hero.getRuntimeAgile(), hero.getRuntimeForce(), hero.getRuntimeDef()};
        int i = 0;
        for (int i2 = 0; i2 < careerFactors.length; i2++) {
            i += Math.round(((float) stats[i2]) * careerFactors[i2]);
        }
        return Math.round((Math.round(i / (1.0f * Sys.battleConvs) * hero.getSoldierNum() * Sys.battleAddition) + Math.round(hero.getSoldierNum() * Sys.battleAddition)) * hero.getHealth() / 100.0f);
    }

    /**
     * Only item type 4 is examined. Each stat type must be one of 0..3, selecting atk, def, agile
     * or force in that order. An item is added once even when several requested stats are
     * positive.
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
        // Only the first row is read, and it needs both its spec id and its value present. A
        // non-null array must therefore hold at least one row.
        if (items == null || items[0] == null || items[0][0] == null || items[0][1] == null) {
            return null;
        }
        return (BuildingInlay) getItemSpec2(items[0][0]);
    }

    /**
     * The argument must be a FightPVE or a FightPVP; anything else is cast to FightPVP.
     */
    public boolean isFightWon(OwnedItem ownedItem) {
        return ownedItem instanceof FightPVE ? ((FightPVE) ownedItem).getWin() : ((FightPVP) ownedItem).getWin();
    }

    public PlayerTask[] getTasksByType(int i) {
        int i2 = 0;
        // Type 4 bypasses the filtering and sorting below entirely.
        if (i == 4) {
            return getExtraTasks();
        }
        Vector vector = new Vector();
        for (int i3 = 0; i3 < this.profile.playerTasks.size(); i3++) {
            PlayerTask itemAt = (PlayerTask) this.profile.playerTasks.getItemAt(i3);
            Task task = (Task) getItemSpec2(itemAt.getItemId());
            // Task ids ending in 301, 302 or 303 are never listed. Type 1 tasks are dropped once
            // their status is 3.
            if (!itemAt.getItemId().endsWith("301") && !itemAt.getItemId().endsWith("302")
                    && !itemAt.getItemId().endsWith("303") && task.getTaskTypeId() == i
                    && (task.getTaskTypeId() != 1 || itemAt.getStatus() != 3)) {
                vector.add(itemAt);
            }
        }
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
                // Reaching the end of the list means the player owns no task with this id.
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
        // This is a bubble sort ascending by show order. The strict comparison keeps tasks with
        // equal show order in their collected order.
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
        // For type 1 only, a status 2 task is moved ahead of an adjacent status 1 task. Tasks with
        // any other status stay where the show-order sort put them.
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
     * Without a hero or a matching ExpSet the requirement is Integer.MAX_VALUE, so no experience
     * total can reach it.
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
        if (items == null || items[0] == null || items[0][0] == null || items[0][1] == null) {
            return 0;
        }
        // The value column must parse as a long, or parseLong throws NumberFormatException.
        return Long.parseLong(items[0][1]);
    }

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

    public void removeUnpushedMails() {
        // Walking backwards keeps the indexes of unvisited mails unchanged when one is removed.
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
     * Type 1 and 5 tasks report status 1, 2 or 3 and anything else as 0. A type 2 task in status 1
     * reports 2 once its completion time has passed, else 1, and other type 2 statuses give 0.
     * Tasks of other types keep the loop going.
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
                    return GameLoop.remainingMillis(itemAt.getCompTime()) == 0 ? 2 : 1;
                }
            }
        }
        // When the id is not matched, the result is 3 if the profile's task-finished flag is set,
        // otherwise 0.
        return !GameLoop.getInstance().userProfile.getFinishTask() ? i : 3;
    }

    public PlayerSoldier getPlayerSoldier(AsObject asObject, int i) {
        return updatePlayerSoldier(asObject, asObject.getProperty("uid").toString(), i);
    }

    /**
     * Prosperity, wood and mine are summed over every level from 1 up to the current one. Wood and
     * mine are then scaled by Limits.RATE and truncated toward zero.
     */
    public void updateBuildingResources(PlayerBuilding building) {
        int i = 1;
        int buildingTypeId = getBuildingSpec(building).getBuildingTypeId();
        int level = building.getLevel();
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        for (int i5 = 1; i5 <= level; i5++) {
            BuildingSet buildingSetByLevel = getBuildingSetByLevel(buildingTypeId, i5);
            i4 += buildingSetByLevel.getProsperity();
            i3 += buildingSetByLevel.getWood();
            i2 += buildingSetByLevel.getMine();
        }
        int i6 = (int) (i3 * Limits.RATE);
        int i7 = (int) (i2 * Limits.RATE);
        // The last argument is 1 plus the number of positive resources. It is 1 for neither, 2 for
        // wood or mine alone and 3 for both, and every call gets the same value.
        if (i6 > 0) {
            i = 2;
        }
        if (i7 > 0) {
            i++;
        }
        if (i6 > 0) {
            IslandScene.showResourceChange(1, i6, i);
        }
        if (i7 > 0) {
            IslandScene.showResourceChange(2, i7, i);
        }
        // Prosperity is always shown, negated, even when it sums to zero, for example at level 0.
        IslandScene.showResourceChange(3, -i4, i);
    }
}
