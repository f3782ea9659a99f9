package gameEngine;

import galdaVan.AllianceApplication;

import cn.belranex.common.util.StringUtil;
import cn.belranex.common.util.Sys;

import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.items.owned.OwnedItem;
import com.dorrano.items.spec.AsObject;
import com.dorrano.items.spec.ItemSpec;
import com.dorrano.users.actions.ActionEvent;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import model.item.cn.x6game.business.activity.ActivityPrize;
import model.item.cn.x6game.business.battlefield.FightNotice;
import model.item.cn.x6game.business.building.PlayerBuilding;
import model.item.cn.x6game.business.friend.Friend;
import model.item.cn.x6game.business.friend.PlatformFriend;
import model.item.cn.x6game.business.hero.PlayerHero;
import model.item.cn.x6game.business.island.PlayerIsland;
import model.item.cn.x6game.business.item.PlayerItem;
import model.item.cn.x6game.business.mail.PlayerMail;
import model.item.cn.x6game.business.message.PlayerMessage;
import model.item.cn.x6game.business.player.Profile;
import model.item.cn.x6game.business.task.ComplTask;
import model.item.itemspec.cn.x6game.gamedesign.building.Building;
import model.item.itemspec.cn.x6game.gamedesign.building.BuildingSet;
import model.item.itemspec.cn.x6game.gamedesign.hero.Hero;
import model.item.itemspec.cn.x6game.gamedesign.item.DropList;
import model.item.itemspec.cn.x6game.gamedesign.item.Item;
import model.item.itemspec.cn.x6game.gamedesign.npc.NPCGroup;
import model.user.UserProfile;

import app.common.Logger;
import app.common.MathUtil;
import app.common.TextUtil;
import app.common.TextUtil2;

public class FightReportUtil {

   /**
    * These values match the literal flags 0, 1 and 2 that handleUserUpdate passes to
    * handleItemData for the "added", "updated" and "removed" lists.
    */
   public static final int ITEM_ADDED = 0;
   public static final int ITEM_UPDATED = 1;
   public static final int ITEM_REMOVED = 2;
   public static final byte FLAG_PRIMARY = 1;
   public static final byte FLAG_SECONDARY = 2;
   public static final int LEVEL_ONE = 1;
   public static final int LEVEL_TWO = 2;
   public static final int LEVEL_THREE = 3;
   public static final int MAX_LEVEL = 3;
   public static FightReportUtil instance = null;
   public static FightReportUtil secondaryInstance = null;
   public static HashMap[] sharedMaps = { new HashMap<>(), new HashMap<>(), new HashMap<>(), new HashMap<>(),
         new HashMap<>(), new HashMap<>(), new HashMap<>(), new HashMap<>() };
   public static List sharedList = new ArrayList<>();
   public static boolean sharedFlag = false;
   public static Vector sharedVector = new Vector<>();
   public static NPCGroup[] npcGroups = null;
   public static NPCGroup[] dropNpcGroups = null;
   public UserProfile profile = null;

   /**
    * Builds the list once and caches it in a static field. Later calls return the same array, even
    * when it is empty, so spec changes after the first call are not picked up.
    */
   public NPCGroup[] getDropNpcGroups() {
      if (FightReportUtil.dropNpcGroups == null) {

         if (FightReportUtil.npcGroups == null) {
            // The NPC groups are loaded on demand so the loop below always has an array to walk.
            loadNpcGroups();
         }
         Vector vector = new Vector();
         for (NPCGroup npcGroup : npcGroups) {
            String dropListId = npcGroup.getDropListId();
            if (dropListId != null) {
               DropList dropList = (DropList) FightReportUtil.getItemSpec2(dropListId);
               // Only groups whose drop list resolves and holds at least one drop item are kept.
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
               // Every id must have a decimal integer starting at character index 9. A shorter id
               // throws StringIndexOutOfBoundsException, and a non-numeric suffix throws
               // NumberFormatException.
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

   /**
    * Returns a new array in collection order. Changing it does not change the profile's friends
    * collection.
    */
   public Friend[] getFriends() {
      ItemsCollection friends2 = this.profile.friends;
      Friend[] friends = new Friend[friends2.size()];
      for (int i = 0; i < friends.length; ++i) {
         friends[i] = (Friend) friends2.getItemAt(i);
      }
      return friends;
   }

   /**
    * Keeps the level-sorted order from getHerosSortedByLevel and drops heroes whose getIsDef() is
    * false.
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
    * Result is int[4][2]. Rows 1 to 3 hold {count, max} for building types 11, 12 and 13, in that
    * order. Row 0 holds the totals.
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
         // Buildings whose type is not in buildingTypeIds are left out of every count.
         if (index < 0) {
            continue;
         }
         buildingCount[index] += 1;
      }
      int[] data_row_line = new int[] { buildingMax.length + 1, 2 };
      int[][] buildingCount2;
      // Array.newInstance returns a zero-filled array, so row 0 can accumulate with += without
      // being reset first.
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
    * The bonus applies only on the island: power * (1 + battleLordAddition * min(runtimePower,
    * 2000)). Off the island the hero power is returned unchanged. With an addition of 0.0005 and a
    * runtime power of 3000, the power is capped at 2000 and the factor becomes 2.0. The int cast
    * truncates the result.
    */
   public int calcBattlePower(boolean inIsland, PlayerHero[] heros) {
      int power = getTotalHeroPower(heros);
      return (int) (power * ((inIsland ? Sys.battleLordAddition * Math.min(this.profile.getRuntimePower(), 2000)
            : 0.0F) + 1));
   }

   public int calcTowerBattlePower(boolean inIsland, PlayerHero[] heros, int level) {
      // Tower bonus stacks on top of calcBattlePower. Level 0 leaves it unchanged. With an
      // addition of 0.1, level 3 multiplies by 1.3.
      return (int) (calcBattlePower(inIsland, heros) * (1 + Sys.battleTowerAddition * level));
   }

   public OwnedItem handleUserUpdate(DorraNoEvent event, int flag) {
      OwnedItem battleItem = null;
      ActionEvent ae = (ActionEvent) event;
      AsObject data = (AsObject) ae.getData();
      if ((data != null) && (data.getProperty("user") != null)) {
         AsObject user = (AsObject) data.getProperty("user");
         int oldLevel = this.profile.getLevel();
         int oldIslandLevel = this.profile.getIslandLevel();
         // The slots are copied before parseFromObject overwrites the profile, so the old and new
         // resource islands can be compared afterwards.
         String[] slots = TextUtil2.copyArray(this.profile.getResXY());
         this.profile.parseFromObject(user, null);
         if (!TextUtil2.arraysEqual(slots, this.profile.getResXY())) {
            System.out.println("玩家资源岛屿发生变化，偶也");
            FightReportUtil.refresh();
         }

         int newLevel = this.profile.getLevel();
         int newIslandLevel = this.profile.getIslandLevel();
         if ((newLevel > oldLevel) || (newIslandLevel > oldIslandLevel)) {
            // The slot is saved only when a level goes up. It is saved with the unclamped levels,
            // because the clamping happens below.
            GameLoop.saveIslandSlot(newLevel, newIslandLevel);
         }
         // The levels are clamped before tutorial tracking, so steps past level 10 and island
         // level 2 are never reported.
         newLevel = Math.min(10, newLevel);
         newIslandLevel = Math.min(2, newIslandLevel);
         // Each level gained from 4 to 10 reports step level-2, so steps 2 to 8. This happens only
         // when the old level was in [3, 10).
         if ((oldLevel >= 3) && (oldLevel < 10) && (newLevel > oldLevel)) {
            for (int i = oldLevel + 1; i <= newLevel; i++) {
               UserEventTracker.trackTutorialStep(i - 2);
            }
         }

         // Step 9 fires once both level 10 and island level 2 are reached. The first branch covers
         // reaching level 10 last, the second covers reaching island level 2 last, and the third
         // covers reaching both in the same update.
         if ((newLevel > oldLevel) && (newLevel == 10) && (oldIslandLevel >= 2)) {
            UserEventTracker.trackTutorialStep(9);
         } else if ((newIslandLevel > oldIslandLevel) && (newIslandLevel == 2) && (oldLevel >= 10)) {
            UserEventTracker.trackTutorialStep(9);
         } else if ((newLevel > oldLevel) && (newLevel == 10) && (newIslandLevel > oldIslandLevel) && (newIslandLevel == 2)) {
            UserEventTracker.trackTutorialStep(9);
         }
      }
      handleRankingUpdate(data);
      AsObject items = (AsObject) data.getProperty("items");
      // The lists are applied in the order added, updated, removed. Items from the "added" list do
      // not affect the return value.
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
               if (item != null) {
                  // When several updated items return a value, the last one wins.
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
      String itemName = itemData.getProperty("className").toString();
      String itemId = null;
      try {
         itemId = itemData.getProperty("uid").toString();
      } catch (Exception e) {
         // When "uid" is absent, itemId stays null and the handler still runs with a null id.
         Logger.e("action", "handleAllKindOfAsObject itemData uid cann't find node");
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

   public Vector getItemsByType(int[] typeIds, boolean doAdd) {
      ItemsCollection items = this.profile.getPlayerItems();
      Vector returnItems = new Vector();
      for (int i = 0; i < items.size(); ++i) {
         PlayerItem item = (model.item.cn.x6game.business.item.PlayerItem) items.getItemAt(i);
         Item itemSpec = getItemDefinition(item);
         // Items are skipped when they have no spec or their type is not in typeIds. When doAdd is
         // false, items with a number of zero or less are skipped too.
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
         if (prize.getActivityId() == id) {
            return prize;
         }
      }
      return null;
   }

   public PlayerBuilding getBuildingByIslandId(String islandId) {
      PlayerIsland island = (PlayerIsland) this.profile.playerIslands.getItemByUID(islandId);
      if (island == null) {
         System.out.println("岛屿不存在");
      } else {
         System.out.println("岛屿存在");
      }
      // Returns the first building of type 4 on the given island, or null. The island lookup above
      // only logs and does not stop the search.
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
      // The key has the form "BuildingSet-<type>-<level>", for example "BuildingSet-4-2" for type
      // 4 at level 2.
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

   public void handleMail(PlayerMail mail) {
      switch (mail.getTypeId()) {
         case 8:
            // Type 8 content needs at least one "@". The second field is shown as the name in the
            // message.
            String text = mail.getContent();
            String[] infos = text.split("@");
            GameDialogs.showMessage2(TextUtil.localize("[1]加你为好友", infos[1]));
            break;
         case 9:
            GameDialogs.showMessage2(TextUtil.localize(new String[] { "收到GM邮件" }));
            break;
      }

   }

   public void handleMessage(PlayerMessage message) {
      String t;
      int type = message.getTypeId();
      String content = message.getMsg();
      // Empty content returns early, so every case below can assume non-empty text.
      if (StringUtil.isEmpty(content)) {
         return;
      }
      switch (type) {
         case 1:
            t = "";
            String from = String.valueOf(message.getSqq());
            String fromSenderName = message.getSenderName();
            String to = TextUtil.localize(new String[] { "对" });
            // The local player's data comes from the static instance, not from this.profile.
            String b = String.valueOf(FightReportUtil.instance.profile
                  .getSqq());
            String toSenderName = FightReportUtil.instance.profile
                  .getName();
            String verb2 = TextUtil.language == "en" ? ": " + message.getMsg()
                  : TextUtil.localize(new String[] { "说：" }) + message.getMsg();
            String senderId = message.getSenderId();
            // The chat record fields are, in order: tag, sender sqq, sender name, "to", own sqq,
            // own name, message text, sender id.
            String[] record_isGlobal_fromSqq_fromName_to_senderToId_senderName_verb_msgSenderId = { t, from,
                  fromSenderName, to, b, toSenderName, verb2, senderId };

            // A message is recorded only when its sender id is not already known to GameState. The
            // same fields are then added twice: with an empty tag to listF, paired with byte 3 in
            // listB, and with the private-chat tag to listC.
            if (!GameState.containsName(senderId)) {
               GameState.listB
                     .add(Byte.valueOf((byte) 3));
               GameState.listF
                     .add(record_isGlobal_fromSqq_fromName_to_senderToId_senderName_verb_msgSenderId);

               // flagX is raised unless currentFaction is already 3.
               if (GameState.currentFaction != 3) {
                  GameState.flagX = true;
               }
               t = "[" + TextUtil.localize(new String[] { "私聊" }) + "]";
               from = String.valueOf(message.getSqq());
               fromSenderName = message.getSenderName();
               to = TextUtil.localize(new String[] { "对" });
               b = String.valueOf(
                     FightReportUtil.instance.profile.getSqq());
               toSenderName = FightReportUtil.instance.profile
                     .getName();
               verb2 = TextUtil.language == "en" ? ": " + message.getMsg()
                     : TextUtil.localize(new String[] { "说：" }) + message.getMsg();
               senderId = message.getSenderId();
               String[] isGlobal_fromSqq_fromName_to_senderToId_senderName_verb_msgSenderId = { t,
                     from, fromSenderName, to, b, toSenderName, verb2, senderId };

               GameState.listC
                     .add(isGlobal_fromSqq_fromName_to_senderToId_senderName_verb_msgSenderId);
            }
            break;
         case 2:
            if (content != null && content.length() > 0) {
               // The format is "type@count|type@count...". Segments that are empty or lack "@" are
               // skipped. Non-numeric fields throw NumberFormatException. Each popup gets the
               // total segment count as its delay.
               String[] group = content.split("\\|");
               int showDelay = group.length;
               for (int i = 0; i < group.length; i++) {
                  if (group[i] != null && group[i].length() > 0) {
                     String[] splits = group[i].split("@");
                     if (splits.length > 1) {
                        int typeId = Integer.parseInt(splits[0]);
                        int count = Integer.parseInt(splits[1]);
                        switch (typeId) {
                           case 1:
                              IslandScene.addChat(TextUtil.localize("获得金币 [1]", "" + count));
                              IslandScene.queueResourcePopup(4, count,
                                    showDelay);
                              break;
                           case 2:
                              IslandScene.addChat(TextUtil.localize("获得木材 [1]", "" + count));
                              IslandScene.queueResourcePopup(1, count,
                                    showDelay);
                              break;
                           case 3:
                              IslandScene.addChat(TextUtil.localize("获得矿物 [1]", "" + count));
                              IslandScene.queueResourcePopup(2, count,
                                    showDelay);
                              break;
                           case 4:
                              IslandScene.addChat(TextUtil.localize("获得食物 [1]", "" + count));
                              IslandScene.queueResourcePopup(0, count,
                                    showDelay);
                              break;
                           case 9:
                              IslandScene.addChat(TextUtil.localize("所有英雄获得经验 [1]", count + ""));
                              IslandScene.queueResourcePopup(7, count, showDelay);
                              break;
                        }
                     }
                  }
               }
            }
            break;
         case 3: {
            String[] group = content.split("\\|");
            // The format is "stealer@player|uid@uid...". The first part names who stole, and the
            // second lists the affected building uids.
            String[] tmp = group[0].split("@");
            String stealer = tmp[0];
            String player = tmp[1];
            String building = group[1];
            String[] buildings = building.split("@");
            for (int i = 0; i < buildings.length; ++i) {
               PlayerBuilding temp = (PlayerBuilding) this.profile.playerBuildings.getItemByUID(buildings[i]);
               String[] preStealers = temp.getStealers();
               // A stealer is added to a building only once. Its array is copied into one that is
               // one element longer, with the new id last.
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
            String stealMessageContent = TextUtil.localize(
                  "[1] 偷取你的资源", player);
            IslandScene.addChat(stealMessageContent);
            break;
         }
         case 4:
            // The format is "name@buildingUid@finishTime". The finish time is parsed as a long and
            // written straight onto the building.
            String[] parts = content.split("@");
            PlayerBuilding bui = (PlayerBuilding) GameLoop.getInstance().userProfile.playerBuildings
                  .getItemByUID(parts[1]);
            bui.setUpFinishTime(Long.parseLong(parts[2]));
            Building bs = getBuildingSpec(bui);
            String msg = TextUtil.localize("[1]加快了我的[2]升级速度", parts[0],
                  TextUtil.translate(bs.getName()));
            IslandScene.addChat(msg);
            break;
         case 5:
            String text = message.getMsg();
            if (!StringUtil.isEmpty(text)) {
               // The format is "resource@amount|...". Each pair is passed to addReward with the
               // amount parsed as int.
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
                        // Type ids are compared with MoneyType ordinals, so reordering that enum
                        // changes which message is shown. Gold and Yuanbao share popup 4.
                        if (typeId == cn.belranex.common.island.MoneyType.Gold
                              .ordinal()) {
                           IslandScene
                                 .addChat(TextUtil.localize("获得金币 [1]", "" + count));
                           IslandScene.queueResourcePopup(4, count,
                                 showDelay);
                        } else if (typeId == cn.belranex.common.island.MoneyType.Yuanbao
                              .ordinal()) {
                           IslandScene
                                 .addChat(TextUtil.localize("获得元宝 [1]", "" + count));
                           IslandScene.queueResourcePopup(4, count,
                                 showDelay);
                        } else if (typeId == cn.belranex.common.island.MoneyType.Coupon
                              .ordinal()) {
                           IslandScene
                                 .addChat(TextUtil.localize("获得点券 [1]", "" + count));
                           IslandScene.queueResourcePopup(6, count,
                                 showDelay);
                        }
                     }
                  }
               }
            }
            break;
         case 8:
            int exp = 0;
            try {
               // Unparsable content leaves exp at 0, and only a positive amount is shown.
               exp = Integer.parseInt(content);
            } catch (Exception e) {
            }
            if (exp > 0) {
               IslandScene.addChat(TextUtil.localize("获得岛主经验[1]", "" + exp));
               IslandScene.addResourcePopup(8, exp);
            }
            break;
      }
   }
}
