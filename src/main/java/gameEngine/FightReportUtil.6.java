package gameEngine;

import cn.belranex.common.codes.LevelCodes;
import cn.belranex.common.config.IslandConfig;
import cn.belranex.common.events.EventNames;
import cn.belranex.common.util.StringUtil;
import cn.belranex.common.util.Sys;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.items.owned.OwnedItem;
import com.dorrano.items.spec.AsObject;
import com.dorrano.items.spec.ItemBase;
import com.dorrano.items.spec.ItemSpecManager;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import model.item.cn.x6game.business.activity.ActivityPrize;
import model.item.cn.x6game.business.battlefield.FightNotice;
import model.item.cn.x6game.business.battlefield.FightPVE;
import model.item.cn.x6game.business.battlefield.FightPVP;
import model.item.cn.x6game.business.buff.PlayerBuff;
import model.item.cn.x6game.business.building.PlayerBuilding;
import model.item.cn.x6game.business.friend.Friend;
import model.item.cn.x6game.business.hero.PlayerHero;
import model.item.cn.x6game.business.hero.TavernHero;
import model.item.cn.x6game.business.island.PlayerIsland;
import model.item.cn.x6game.business.item.PlayerItem;
import model.item.cn.x6game.business.mail.PlayerMail;
import model.item.cn.x6game.business.message.PlayerMessage;
import model.item.cn.x6game.business.player.Profile;
import model.item.cn.x6game.business.soldier.PlayerSoldier;
import model.item.cn.x6game.business.task.PlayerTask;
import model.item.itemspec.cn.x6game.gamedesign.building.BuildingSet;
import model.item.itemspec.cn.x6game.gamedesign.collectsuit.CollectSuit;
import model.item.itemspec.cn.x6game.gamedesign.item.BuffItem;
import model.item.itemspec.cn.x6game.gamedesign.item.Item;
import model.item.itemspec.cn.x6game.gamedesign.item.LordItem;
import model.item.itemspec.cn.x6game.gamedesign.item.Shop;
import model.item.itemspec.cn.x6game.gamedesign.npc.NPCGroup;
import model.item.itemspec.cn.x6game.gamedesign.pub.ExpSet;
import model.item.itemspec.cn.x6game.gamedesign.soldier.Soldier;
import model.user.UserProfile;
import app.common.MathUtil;
import app.common.TextUtil;

public class FightReportUtil
{
  public static final int MAX_LEVEL = 3;

  public static final int LEVEL_ONE = 1;

  public static final int LEVEL_TWO = 2;

  public static final int LEVEL_THREE = 3;

  public static final byte FLAG_PRIMARY = 1;

  public static final byte FLAG_SECONDARY = 2;

  public static final int ACTION_REMOVE = 2;

  public static FightReportUtil instance = null;

  public static FightReportUtil secondaryInstance = null;

  public static HashMap[] caches = { new HashMap(), new HashMap(), new HashMap(), new HashMap(), new HashMap(), new HashMap(), new HashMap(), new HashMap() };

  public static List cachedItems = new ArrayList();

  public static boolean initialized = false;

  public static Vector pendingQueue = new Vector();

  public static Shop[] shops = null;

  public static NPCGroup[] npcGroups = null;

  public static NPCGroup[] extraNpcGroups = null;

  public static List pendingItems = new ArrayList();

  public UserProfile profile = null;

  public boolean isDailyActive()
  {
    UserProfile user = GameLoop.getInstance().userProfile;
    Profile cfg = (Profile)user.profiles.getItemByUID(user.getUid() + EventNames.allianceApplyEvent);
    // Active while the stored timestamp plus 24 hours (86400000 ms) is still after server time; a
    // missing profile entry counts as inactive.
    return cfg == null ? false : cfg.getTimestamp() + 86400000L - GameLoop.serverNow() > 0L;
  }

  public boolean hasIsland(int islandNo) {
    boolean exists = false;

    for (int i = 0; i < profile.playerIslands.size(); ++i) {
      // The island number is the second "-" separated part of the item id, so "X-3" gives 3; an id
      // without a dash or with a non-numeric part throws.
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
      // Only buildings whose status is exactly 2 are counted.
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

      // Only buffs of the requested type that have not yet expired add their effect; expired ones
      // add 0.
      sum = buffSet.getBuffTypeId() != buffTypeId ? sum : sum + (buff.getEndTime() <= GameLoop.serverNow() ? 0 : buffSet.getEffectValue());
    }

    return sum;
  }

  public int getFightStrength2(OwnedItem item) {
    // Fights other than FightPVP report a strength of 0.
    return item instanceof FightPVP ? ((FightPVP)item).getTargetFightStrength() : 0;
  }

  public Vector getItemsById(String id) {
    if (id == null) {
      // A null id gives null, while an id with no match gives an empty vector.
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
    // The json must carry a "uid" property, or the toString call throws.
    return updateFightPVE(json, json.getProperty("uid").toString(), index);
  }

  public String getBuffDescription(int buffTypeId) {
    String msg = "";
    for (int i = 0; i < profile.playerBuffs.size(); ++i) {
      PlayerBuff buff = (PlayerBuff)profile.playerBuffs.getItemAt(i);
      BuffItem buffSet = (BuffItem)getItemSpec2(buff.getItemId());

      // The last active buff of the type in collection order wins; earlier matches are
      // overwritten.
      msg = buffSet.getBuffTypeId() != buffTypeId || buff.getEndTime() <= GameLoop.serverNow() ? msg : new StringBuilder(String.valueOf(TextUtil.getText(buffSet.getName()))).append("(").append(GameLoop.formatCountdown(buff.getEndTime())).append(") ").append(TextUtil.getText(buffSet.getBuffDesc())).toString();
    }

    // For type 4 below history island level 4, the newbie-protection text replaces any buff text,
    // with [1] filled by "4".
    if ((buffTypeId == 4) && (profile.getHistoryIslandLevel() < 4)) {
      msg = TextUtil.replacePlaceholder("新手保护中，岛屿达到[1]级新手保护结束", "4");
    }

    return msg;
  }

  public String getSelfSkillItemId2(OwnedItem fight) {
    // Anything that is not a FightPVE is cast to FightPVP, so callers must pass one of those two
    // types.
    String selfSkillItemId = fight instanceof FightPVE ? ((FightPVE)fight).getSelfSkillItemId() : ((FightPVP)fight).getSelfSkillItemId();
    return selfSkillItemId;
  }

  public FightPVP getFightPVP(AsObject json, int index) {
    return updateFightPVP(json, json.getProperty("uid").toString(), index);
  }

  public PlayerBuilding findTypeThreeBuilding() {
    PlayerBuilding thirdTypeBuilding = null;

    for (int i = 0; i < profile.playerBuildings.size(); ++i) {
      thirdTypeBuilding = (PlayerBuilding)profile.playerBuildings.getItemAt(i);
      // Returns the first building whose spec has type 3; the reset below makes a full miss return
      // null.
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
    return item instanceof FightPVE ? ((FightPVE)item).getSelfSkillItemId() : ((FightPVP)item).getSelfSkillItemId();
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
    return updateTask(json, json.getProperty("uid").toString(), index);
  }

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

    // Column 4 of the first hero row overrides the name only when that row exists, is long enough
    // and holds a non-empty value.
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

  public int getUnreadMailState() {
    int state = 0;

    for (int i = 0; i < profile.playerMails.size(); ++i) {
      PlayerMail mail = (PlayerMail)profile.playerMails.getItemAt(i);
      if (mail.getHasRead())
        continue;
      // Only the first unread mail decides the state: 2 for type 1, 1 for any other type, and 0
      // when everything is read.
      if (mail.getTypeId() == 1) {
        state = 2;
      } else {
        state = 1;
      }
      break;
    }
    return state;
  }

  public int getItemCount(String itemId)
  {
    int c = 0;
    // Guarding null here keeps the null result of getItemsById from being dereferenced.
    if (itemId == null) {
      return 0;
    }

    Vector list = getItemsById(itemId);
    // Only the first stack with this id is counted; further stacks with the same id are ignored.
    if (list.size() > 0) {
      c = ((PlayerItem)list.elementAt(0)).getNumber();
    }

    return c;
  }

  public PlayerMail getMail(AsObject json, int index) {
    return updateMail(json, json.getProperty("uid").toString(), index);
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
    return updateMessage(json, json.getProperty("uid").toString(), index);
  }

  public boolean hasCollectableBuilding() {
    boolean collectable = false;

    for (int i = 0; i < profile.playerBuildings.size(); ++i) {
      PlayerBuilding building = (PlayerBuilding)profile.playerBuildings.getItemAt(i);
      // Buildings with a spec type id below 11 are never collectable.
      if (getBuildingSpec(building).getBuildingTypeId() < 11) {
        continue;
      }

      // The interval is in seconds, so it is scaled to milliseconds; the building is collectable
      // once no time remains.
      long time = GameLoop.remainingMillis(building.getLastGetTime() + getInstance().getBuildingSpec(building).getInterval() * 1000);
      if (time != 0L)
        continue;
      collectable = true;
      break;
    }

    return collectable;
  }

  public int getExchangedPrizeState() {
    int state = 0;

    ItemsCollection prizes = profile.getActivityPrizes();
    if ((prizes == null) || (prizes.size() <= 0))
      return state;
    for (int i = 0; i < prizes.size(); ++i) {
      ActivityPrize prize = (ActivityPrize)prizes.getItemAt(i);
      // Any prize from activity LevelCodes.level3 gives state 2; no other value than 0 or 2 is
      // returned.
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

  public float getExpPerHour(int sailDegree) {
    // The spec id is built from the sail degree, so degree 5 looks up "ExpSet-2-5".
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
    // The rate grows by 0.002 per level above 1: level 1 gives 0.1, level 51 gives 0.2.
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

    // Bubble sort, highest level first; the strict comparison leaves heroes of equal level in
    // collection order.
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
    BuildingSet buildingSet = (BuildingSet)getItemSpec2("BuildingSet-6-" + level);

    return (Item)getItemSpec2((String)buildingSet.getProperty("ext"));
  }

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

      // The result follows the order of the stored uids, not the level order; uids with no owned
      // hero are skipped.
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
    String[] heroUids = ActorOwner.shipProfile.getLastShipHeros();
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

  public HashMap getHoleItems()
  {
    String[][] hiInfos = profile.getHole();
    if (hiInfos == null) {
      // A missing hole table becomes an empty one, so every slot takes the null branch below.
      hiInfos = (String[][])Array.newInstance(String.class, new int[] { 0, 0 });
    }

    HashMap hiHm = new HashMap(3);
    LordItem item = null;
    // Three slots are always visited, but empty slots all map null to null and equal items share a
    // key, so the map can hold fewer than three entries.
    for (int i = 0; i < 3; ++i) {
      if ((i < hiInfos.length) && (hiInfos[i] != null)) {
        item = (LordItem)getItemSpec2(hiInfos[i][0]);
        // The second column must parse as a long, or this throws.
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
      loadNPCGroups();
    }

    // Levels are 1-based; anything below 1 or above the number of loaded groups gives null.
    return (level >= 1) && (level < npcGroups.length + 1) ? npcGroups[(level - 1)] : null;
  }

  public float getBattleLordBonus(int battleLordRatioAdd) {
    // The ratio is clamped to 0..100 first, so 150 counts as 100 and a negative value as 0.
    battleLordRatioAdd = MathUtil.clampInt(battleLordRatioAdd, 0, 100);

    return battleLordRatioAdd * Sys.battleLordAddition;
  }

  public Shop[] getShops() {
    // Built once on first use and kept; only shops whose typeId is 2 are included.
    if (shops == null) {
      ArrayList list = ItemSpecManager.getInstance().getItemsInGroup("Shop");
      Vector v = new Vector();
      for (ItemBase ib : (ArrayList<ItemBase>)list) {
        Shop shop = (Shop)ib;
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
      // The island cap doubles while this profile entry exists.
      islandCap *= 2;
    }

    // One more level is unlocked every 5 player levels: level 12 gives 3, and the smaller of the
    // two caps applies.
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
      // Fights of any other type are never treated as finished and are always returned.
      boolean isFinished = item.getTypeId() == 1;
      if (isFinished) {
        if ((item.getStatus() != 5) && (item.getStatus() != 4))
        {
          boolean wfinished = true;
          String[][] heros = item.getHeros();
          if ((heros != null) && (heros.length > 0)) {
            // A single non-null hero row is enough to keep the fight as unfinished.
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
    // Unlike the PVE list, PVP fights are returned without any filtering.
    FightPVP[] fulls = new FightPVP[keys.size()];
    for (int i = 0; i < fulls.length; ++i)
      fulls[i] = ((FightPVP)keys.getItemAt(i));
    return fulls;
  }
}
