package gameEngine;

import android.graphics.Canvas;

import java.io.DataInputStream;

import app.common.ResourceLoader;

/**
 * 游戏世界地图数据.
 */
public class WorldMap {

	public IslandScene listener;

	public int mapWidth;
	public int mapHeight;

	public byte mapType;
	public int backgroundColor;
	public int gridWidth;
	public int gridHeight;
	public int startX;
	public int startY;
	public int objectCount;
	public MapLayer[] objects;
	public MapLayer exitObject;

	public int viewX;
	public int viewY;

	public int frameCounter = 0;
	public int tickCounter = 0;
	public int pauseTicks = 0;

	WorldMap(int mapWidth, int mapHeight) {
		this.mapWidth = mapWidth;
		this.mapHeight = mapHeight;
	}

	/**
	 * 读取地图数据.
	 * <p>
	 * worldData/b0, big-endian: unsigned short count and that many ints (skipped), byte type, int
	 * background colour, unsigned bytes tile width, tile height, columns and rows (startX, startY),
	 * short layer count, then the layers (MapLayer.readFrom): an island is a type 0 layer whose UTF
	 * image name ("/island.png") is read under map/.
	 */
	public static WorldMap load(int mapWidth, int mapHeight, IslandScene listener) {
		WorldMap map = new WorldMap(mapWidth, mapHeight);

		map.listener = listener;

		int n;
		try {
			String s = "worldData/b" + 0;
			DataInputStream In = ResourceLoader.openDataStream(s);
			// Number of 4-byte offset table entries. They are read and discarded to reach the map
			// header.
			int length = In.readUnsignedShort();

			// skip the offset table
			for (int i = 0; i < length; i++) {
				In.readInt();
			}
			In.skipBytes(0);

			// Header order: 1-byte type, 4-byte color, four unsigned bytes (grid width, grid
			// height, start x, start y), then a signed 2-byte object count.
			map.mapType = In.readByte();
			map.backgroundColor = In.readInt();
			map.gridWidth = In.readUnsignedByte();
			map.gridHeight = In.readUnsignedByte();

			map.startX = In.readUnsignedByte();
			map.startY = In.readUnsignedByte();

			map.objectCount = In.readShort();
			map.objects = new MapLayer[map.objectCount];

			for (n = 0; n < map.objectCount; ++n) {
				map.objects[n] = new MapLayer(map);
				map.objects[n].readFrom(In);

				// Type 3 marks the exit object. If several are present, the last one read is kept.
				if (map.objects[n].type == 3) {
					map.exitObject = map.objects[n];
				}
			}

			In.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return map;
	}

	public void update() {
		for (int i = 0; i < objectCount; i++) {
			objects[i].loadImage();
		}
	}

	public void setView(int x, int y) {
		viewX = x;
		viewY = y;
	}

	public void draw(Canvas canvas) {
		// Alpha is forced to opaque, so only the RGB part of the stored color is needed. For
		// example, 0x336699 draws as 0xFF336699.
		canvas.drawColor(0xFF000000 | backgroundColor);

		for (int n = 0; n < objectCount; ++n) {
			objects[n].draw(canvas, viewX, viewY);
		}
	}
}
