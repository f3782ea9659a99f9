/*
 * Loads the item lists of twelve fixed prize boxes, index-aligned with THRESHOLD_MINUTES, and does
 * so only when the levelPrize setting is non-empty.
 */
package gameEngine;

import cn.belranex.common.util.Sys;

import model.item.itemspec.cn.x6game.gamedesign.item.Item;

public class PrizeBoxes {
   public static final int BOX_COUNT = 12;
   public static Item[][] boxItems;
   public static final int[] THRESHOLD_MINUTES = new int[]{5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60};
   public static final String[] BOX_NAMES = new String[]{"Box-35", "Box-36", "Box-37", "Box-38", "Box-39", "Box-40", "Box-66", "Box-67", "Box-68", "Box-69", "Box-70", "Box-71"};
   public boolean hasPrize = false;

   public void loadBoxes() {
      // boxItems is static, so it is filled once and shared by every instance. Entries that
      // loadItems returned as null are never retried.
      if(boxItems == null) {
         boxItems = new Item[12][];

         for(int i = 0; i < BOX_NAMES.length; ++i) {
            boxItems[i] = LoginPrizeManager.loadItems(BOX_NAMES[i]);
         }

      }
   }

   public void checkPrize() {
      // hasPrize follows the current setting on every call, but the boxes, once loaded, are kept.
      if(!Sys.levelPrize.equals("")) {
         this.hasPrize = true;
         this.loadBoxes();
      } else {
         this.hasPrize = false;
      }

   }
}
