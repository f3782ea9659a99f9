/*
 * Drives three timed online-login prizes. update is meant to be called repeatedly. It picks up the
 * activity record, loads each slot's item list once the prize box ids are configured, and marks
 * slots unlocked from the record's level counters. It then steps state through 0, 1, 2 and finally
 * -1. In each state it counts down from lastClaimTime and, when the time is up, sets prizeReady,
 * statusText and notifyCount for that slot. onPrizeClaimed moves to the next state and restarts
 * the countdown. Once all three slots are unlocked, allDone stops further updates.
 */
package gameEngine;

import cn.belranex.common.codes.LevelCodes;
import cn.belranex.common.util.DateUtil;
import cn.belranex.common.util.Sys;

import app.common.MathUtil;
import app.common.TextUtil;

import com.dorrano.items.owned.ItemsCollection;

import model.item.cn.x6game.business.activity.ActivityPrize;
import model.item.itemspec.cn.x6game.gamedesign.item.Box;
import model.item.itemspec.cn.x6game.gamedesign.item.DropList;
import model.item.itemspec.cn.x6game.gamedesign.item.Item;

public class LoginPrizeManager {
   public static final int PRIZE_COUNT = 3;
   public static final int SLOT_A = 0;
   public static final int SLOT_B = 1;
   public static final int SLOT_C = 2;
   /**
    * Wait in minutes before each slot, indexed by slot; updateCountdown multiplies it by 60000 to
    * get milliseconds.
    */
   public static final int[] REWARD_DELAYS = new int[]{1, 2, 5};
   ActivityPrize activityPrize;
   /**
    * Index of the slot currently counting down (0 to 2), or -1 when none is; the constructor
    * starts at 0.
    */
   public int state = -1;
   public Item[][] prizeItems;
   public boolean[] prizeReady;
   public String statusText;
   public boolean loginPrizesLoaded;
   public boolean[] prizeUnlocked;
   public int notifyCount;
   public boolean[] prizeClaimed;
   /**
    * Static, so it is shared by every instance; each constructor call resets it to the current
    * server time, restarting the countdown.
    */
   public static long lastClaimTime;
   public boolean allDone;
   boolean firstRun;

   public LoginPrizeManager() {
      this.prizeItems = new Item[3][];
      this.prizeReady = new boolean[3];
      this.statusText = null;
      this.loginPrizesLoaded = false;
      this.prizeUnlocked = new boolean[3];
      this.notifyCount = 0;
      this.prizeClaimed = new boolean[3];
      this.allDone = false;
      this.firstRun = true;
      lastClaimTime = GameLoop.serverNow();
      this.setState(0);
   }

   // Resolves the items listed in the drop list of the given box.
   public static Item[] loadItems(String boxId) {
      // Returns null for an empty id, an unknown box, a box without a drop-list id, or an unknown
      // drop list. Otherwise it holds one entry per drop row, looked up from the first column of
      // that row.
      Item[] items = null;
      if(!boxId.equals("")) {
         Box box = (Box)FightReportUtil.getItemSpec2(boxId);
         if(box != null && box.getDropListId() != null) {
            DropList dropList = (DropList)FightReportUtil.getItemSpec2(box.getDropListId());
            if(dropList != null) {
               String[][] dropItems = dropList.getDropItems();
               String[] itemIds = new String[dropItems.length];

               for(int i = 0; i < dropItems.length; ++i) {
                  itemIds[i] = dropItems[i][0];
               }

               items = new Item[itemIds.length];

               for(int i = 0; i < items.length; ++i) {
                  items[i] = (Item)FightReportUtil.getItemSpec2(itemIds[i]);
               }
            }
         }
      }

      return items;
   }

   private boolean updateCountdown(int slot) {
      // For example, slot 1 (2 minutes) claimed 30 s ago gives 120000 - 30000 = 90000 ms. The
      // max() clamps overdue slots to 0, so the result never goes negative.
      long remaining = Math.max(0L, lastClaimTime + 60000L * REWARD_DELAYS[slot] - GameLoop.serverNow());
      String duration = MathUtil.formatDuration(remaining);
      this.statusText = null;
      // statusText is rebuilt on every call: a localized prefix followed by the formatted
      // remaining time with its first three characters cut off.
      this.statusText = new StringBuilder().append(TextUtil.translateCode(new String[]{"距离下次领取："})).append(duration.substring(3, duration.length())).toString();
      boolean ready;
      if(remaining <= 0L) {
         ready = true;
      } else {
         ready = false;
      }

      return ready;
   }

   public void update() {
      // Once allDone is set, update does nothing more, so the manager stays finished.
      if(!this.allDone) {
         this.loadActivity(GameLoop.getInstance().userProfile.activityPrizes);
         // Item lists and unlocks are handled only after loadActivity has seen all three prize box
         // ids non-empty.
         if(this.loginPrizesLoaded) {
            this.loadLoginPrizes();
            this.updateUnlocks();
         }

         // The level counters are logged only on the first update that has an activity record.
         if(this.firstRun && this.activityPrize != null) {
            System.out.println("level1 =" + this.activityPrize.getLevel1());
            System.out.println("level2 =" + this.activityPrize.getLevel2());
            System.out.println("level3 =" + this.activityPrize.getLevel3());
            this.firstRun = false;
         }

         if(this.prizeUnlocked[0] && this.prizeUnlocked[1] && this.prizeUnlocked[2]) {
            this.setState(-1);
            this.allDone = true;
         } else {
            // In each state, an already-unlocked slot just advances the state. Otherwise, when the
            // countdown reaches zero and the slot is neither unlocked nor claimed, the slot is
            // marked ready and notifyCount is set to 1. State -1 matches no case.
            switch(this.state) {
            case 0:
               if(this.prizeUnlocked[0]) {
                  this.setState(1);
               } else if(this.updateCountdown(0) && !this.prizeUnlocked[0] && !this.prizeClaimed[0]) {
                  this.prizeReady[0] = true;
                  this.statusText = TextUtil.translateCode(new String[]{"在线奖励可领取"});
                  this.notifyCount = 1;
               }
               break;
            case 1:
               if(this.prizeUnlocked[1]) {
                  this.setState(2);
               } else if(this.updateCountdown(1) && !this.prizeUnlocked[1] && !this.prizeClaimed[1]) {
                  this.prizeReady[1] = true;
                  this.statusText = TextUtil.translateCode(new String[]{"在线奖励可领取"});
                  this.notifyCount = 1;
               }
               break;
            case 2:
               if(this.prizeUnlocked[2]) {
                  this.setState(-1);
               } else if(this.updateCountdown(2) && !this.prizeUnlocked[2] && !this.prizeClaimed[2]) {
                  this.prizeReady[2] = true;
                  this.statusText = TextUtil.translateCode(new String[]{"在线奖励可领取"});
                  this.notifyCount = 1;
               }
            }
         }
      }

   }

   public void setState(int state) {
      this.state = state;
   }

   public void loadActivity(ItemsCollection collection) {
      // The flag is only ever set here, never cleared, so once the three ids are present the prize
      // lists keep being loaded.
      if(!Sys.loginTimePrize5.equals("") && !Sys.loginTimePrize15.equals("") && !Sys.loginTimePrize30.equals("")) {
         this.loginPrizesLoaded = true;
      }

      // The record is searched only while none is held. The loop does not stop at a match, so the
      // last matching entry wins. On a new day its three level counters are reset to "0".
      if(collection.size() > 0 && this.activityPrize == null) {
         for(int i = 0; i < collection.size(); ++i) {
            if(((ActivityPrize)collection.getItemAt(i)).getActivityId() == LevelCodes.level1) {
               this.activityPrize = (ActivityPrize)collection.getItemAt(i);
               if(this.isNewDay()) {
                  this.activityPrize.setLevel1("0");
                  this.activityPrize.setLevel2("0");
                  this.activityPrize.setLevel3("0");
                  System.out.println("过了一天，持续在线奖励记录被清空了");
               }
            }
         }
      }

   }

   /**
    * Advances to the next slot, restarts the countdown from now and marks the slot claimed. In
    * state -1 only notifyCount is cleared.
    */
   public void onPrizeClaimed() {
      switch(this.state) {
      case 0:
         this.setState(1);
         lastClaimTime = GameLoop.serverNow();
         this.prizeClaimed[0] = true;
         break;
      case 1:
         this.setState(2);
         lastClaimTime = GameLoop.serverNow();
         this.prizeClaimed[1] = true;
         break;
      case 2:
         lastClaimTime = GameLoop.serverNow();
         this.setState(-1);
         this.prizeClaimed[2] = true;
      }

      this.notifyCount = 0;
   }

   public void loadLoginPrizes() {
      // Each slot is loaded only while its entry is still null, so a lookup that returned null is
      // retried on the next update.
      if(this.prizeItems[0] == null) {
         this.prizeItems[0] = loadItems(Sys.loginTimePrize5);
         if(this.prizeItems[0] != null) {
            System.out.println("获取了5分钟奖励");
         }
      }

      if(this.prizeItems[1] == null) {
         this.prizeItems[1] = loadItems(Sys.loginTimePrize15);
         if(this.prizeItems[1] != null) {
            System.out.println("获取了15分钟奖励");
         }
      }

      if(this.prizeItems[2] == null) {
         this.prizeItems[2] = loadItems(Sys.loginTimePrize30);
         if(this.prizeItems[2] != null) {
            System.out.println("获取了30分钟奖励");
         }
      }

   }

   public boolean isNewDay() {
      boolean newDay;
      // Without an activity record this always returns false; otherwise it compares the shared
      // lastClaimTime with the record's activity time.
      if(this.activityPrize != null && DateUtil.dayDiff(lastClaimTime, this.activityPrize.getActivityTime()) > 0) {
         newDay = true;
      } else {
         newDay = false;
      }

      return newDay;
   }

   public void updateUnlocks() {
      if(this.activityPrize != null) {
         // The counters are stored as strings; Integer.parseInt throws NumberFormatException on a
         // non-numeric value.
         int level1 = Integer.parseInt(this.activityPrize.getLevel1());
         int level2 = Integer.parseInt(this.activityPrize.getLevel2());
         int level3 = Integer.parseInt(this.activityPrize.getLevel3());
         // A counter of 3 or more unlocks its slot; nothing here ever clears an unlock.
         if(level1 >= 3) {
            this.prizeUnlocked[0] = true;
         }

         if(level2 >= 3) {
            this.prizeUnlocked[1] = true;
         }

         if(level3 >= 3) {
            this.prizeUnlocked[2] = true;
         }
      }

   }
}
