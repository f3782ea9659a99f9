/*
 * Represents one layer of a WorldMap, filled from a binary stream by readFrom and rendered by
 * draw. The type byte selects the stored layout. Types 0 and 1 hold a single positioned image with
 * blink timing and a few shorts. Type 2 holds one short per map cell, and type 3 one byte per
 * cell, both sized by the world's startX*startY. Only type 0 is actually drawn: drawAt fetches the
 * cached bitmap, skips it when it lies outside the view, and draws it either plainly or
 * transformed.
 */
package gameEngine;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import animation.DrawUtil;

import app.common.ImageLoader;
import app.common.MathUtil;

import java.io.DataInputStream;
import java.io.IOException;

public class MapLayer {
   public static final byte KIND_STATIC = 0;
   public static final byte KIND_TIMED = 1;
   public static final byte KIND_TILE_LIST = 2;
   public static final byte KIND_ANIMATED = 3;
   public static final byte FACING_NORTH = 0;
   public static final byte FACING_EAST = 1;
   public static final byte FACING_SOUTH = 2;
   public static final byte FACING_WEST = 3;
   public static final byte MODE_FIXED = 0;
   public static final byte MODE_CYCLE = 1;
   public static final byte MODE_LOOP = 2;
   public static final byte ANIM_FRAME_COUNT = 6;
   public static final byte LAYER_BACK = 0;
   public static final byte LAYER_MID = 1;
   public static final byte LAYER_FRONT = 2;
   public static final byte LAYER_TOP = 3;
   public static final byte LAYER_OVERLAY = 4;
   public static final byte LAYER_HUD = 5;
   public static final byte PASS_TYPE_DEFAULT = 2;
   public static final byte STATE_IDLE = 0;
   public static final byte STATE_ACTIVE = 1;
   public static final String MAP_PREFIX = "map";
   public int extraValue;
   public byte[] extraData;
   public int startX;
   public int startY;
   public int originX;
   public int originY;
   public int drawSizeHint;
   /**
    * onTicks and offTicks make up a blink cycle measured against world.frameCounter; a value of 0
    * or less in either turns blinking off.
    */
   public int onTicks;
   public int offTicks;
   public short[] shortData;
   public byte[] byteData;
   boolean solidFlag;
   boolean flipFlag;
   public byte type;
   public String imageName;
   public Bitmap image;
   public boolean hasExtra = false;
   public boolean visible = true;
   public WorldMap world;

   public MapLayer(WorldMap world) {
      this.world = world;
   }

   public void loadImage() {
      // Type 3 layers have no image, so no bitmap is fetched for them.
      if(this.type != 3) {
         this.image = ImageLoader.getCachedBitmap(this.imageName);
      }

   }

   public void draw(Canvas canvas, int viewX, int viewY) {
      // For example, with onTicks 10 and offTicks 5 the cycle is 15 frames: frames 0 to 4 of each
      // cycle draw and frames 5 to 14 are skipped.
      if(this.onTicks <= 0 || this.offTicks <= 0 || this.world.frameCounter % (this.onTicks + this.offTicks) < this.offTicks) {
         // Types 1 to 3 return without drawing here; only type 0 reaches drawAt.
         switch(this.type) {
         case 0:
            this.drawAt(canvas, viewX, viewY);
            break;
         case 1:
         case 2:
         case 3:
            return;
         }
      }

   }

   public void readFrom(DataInputStream stream) throws IOException {
      boolean set = true;
      int index = 0;
      // The read order must match the stream exactly: type byte, image name (stored with "map"
      // prepended), extra flag and optional extra block, then the type-specific data.
      this.type = stream.readByte();
      this.imageName = "map" + stream.readUTF();
      this.hasExtra = stream.readBoolean();
      if(this.hasExtra) {
         this.extraValue = stream.readShort();
         short extraLength = stream.readShort();
         this.extraData = new byte[extraLength];
         stream.read(this.extraData);
      }

      int n;
      switch(this.type) {
      case 0:
      case 1:
         this.startX = stream.readShort();
         this.startY = stream.readShort();
         this.originX = this.startX;
         this.originY = this.startY;
         this.onTicks = stream.readShort();
         this.offTicks = stream.readShort();
         // After the four common shorts, type 0 reads six more shorts and type 1 reads two.
         if(this.type == 0) {
            n = 6;
         } else {
            n = 2;
         }

         this.shortData = new short[n];

         for(n = 0; n < this.shortData.length; ++n) {
            this.shortData[n] = stream.readShort();
         }

         boolean flag;
         // Bits 0 and 1 of the first short set solidFlag and flipFlag, which drawAt combines
         // through DrawUtil.flipCode into a draw transform.
         if((this.shortData[0] & 1) != 0) {
            flag = set;
         } else {
            flag = false;
         }

         this.solidFlag = flag;
         if((this.shortData[0] & 2) != 0) {
            flag = set;
         } else {
            flag = false;
         }

         this.flipFlag = flag;
         break;
      case 2:
         // One short per map cell; a grid of startX by startY, e.g. 20 by 15, reads 300 shorts.
         this.shortData = new short[this.world.startX * this.world.startY];

         while(index < this.shortData.length) {
            this.shortData[index] = stream.readShort();
            ++index;
         }
         break;
      case 3:
         this.byteData = new byte[this.world.startX * this.world.startY];

         for(n = 0; n < this.byteData.length; ++n) {
            this.byteData[n] = stream.readByte();
         }
      }

   }

   public void drawAt(Canvas canvas, int viewX, int viewY) {
      int screenX = this.startX - viewX;
      int screenY = this.startY - viewY;
      // The bitmap is fetched from the cache again on every draw rather than relying on loadImage.
      this.image = ImageLoader.getCachedBitmap(this.imageName);
      int width = this.image.getWidth();
      // The visible area is at least the map size and grows as zoom drops below 1. For example, at
      // zoom 0.5 a 480-pixel-wide view covers 960 world pixels, so layers in that wider area are
      // kept.
      if(MathUtil.rectsOverlap(this.startX, this.startY, this.startX + width, this.startY + this.image.getHeight(), viewX, viewY, (int)(viewX + Math.max(this.world.mapWidth, this.world.mapWidth / this.world.listener.zoom)), (int)(viewY + Math.max(this.world.mapHeight, this.world.mapHeight / this.world.listener.zoom)))) {
         int flip = DrawUtil.flipCode(this.solidFlag, this.flipFlag);
         // A flip code of 0 means no transform, so the whole bitmap is drawn directly; any other
         // code goes through the region drawer.
         if(flip == 0) {
            canvas.drawBitmap(this.image, (float)screenX, (float)screenY, null);
         } else {
            DrawUtil.drawBitmapRegion(canvas, this.image, 0, 0, this.image.getWidth(), this.image.getHeight(), flip, screenX, screenY, 0);
         }
      }

   }
}
