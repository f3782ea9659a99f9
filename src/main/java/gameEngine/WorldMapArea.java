package gameEngine;

import com.dorrano.items.owned.OwnedItem;

/**
 * One 6x6-tile block of the sea map (className "Area" in a RequestMapAction or SyncMapAction
 * reply), filled by parseFromObject. Its uid is the block origin "x-y". The user* arrays and the
 * islandLevels, levels, names, ganders, islandNums and unfightEnd arrays describe the players'
 * islands in the block, entry by entry; the res* arrays its resource points. changeTime is sent
 * back by SyncMapAction so that the server answers only blocks that changed.
 */
public class WorldMapArea extends OwnedItem {
	/** The block origin in tiles, set from the uid by WorldMapView.addArea. */
	public int x;
	public int y;

	protected long changeTime;
	protected String[] userUids;
	protected String[] userXY;
	protected String[] names;
	protected int[] islandLevels;
	protected int[] levels;
	protected int[] islandNums;
	protected boolean[] ganders;
	protected long[] unfightEnd;
	protected String[] resXY;
	protected String[] resId;
	protected String[] resOwnerUid;
	protected String[] resOwnerName;
	protected long[] resOutTime;
	protected long[] resUnfightEnd;
	protected long[] resFightEnd;

	public WorldMapArea(String itemId) {
		super(itemId);
	}

	public long getChangeTime() { return changeTime; }
	public void setChangeTime(long changeTime) { this.changeTime = changeTime; }
	public String[] getUserUids() { return userUids; }
	public void setUserUids(String[] userUids) { this.userUids = userUids; }
	public String[] getUserXY() { return userXY; }
	public void setUserXY(String[] userXY) { this.userXY = userXY; }
	public String[] getNames() { return names; }
	public void setNames(String[] names) { this.names = names; }
	public int[] getIslandLevels() { return islandLevels; }
	public void setIslandLevels(int[] islandLevels) { this.islandLevels = islandLevels; }
	public int[] getLevels() { return levels; }
	public void setLevels(int[] levels) { this.levels = levels; }
	public int[] getIslandNums() { return islandNums; }
	public void setIslandNums(int[] islandNums) { this.islandNums = islandNums; }
	public boolean[] getGanders() { return ganders; }
	public void setGanders(boolean[] ganders) { this.ganders = ganders; }
	public long[] getUnfightEnd() { return unfightEnd; }
	public void setUnfightEnd(long[] unfightEnd) { this.unfightEnd = unfightEnd; }
	public String[] getResXY() { return resXY; }
	public void setResXY(String[] resXY) { this.resXY = resXY; }
	public String[] getResId() { return resId; }
	public void setResId(String[] resId) { this.resId = resId; }
	public String[] getResOwnerUid() { return resOwnerUid; }
	public void setResOwnerUid(String[] resOwnerUid) { this.resOwnerUid = resOwnerUid; }
	public String[] getResOwnerName() { return resOwnerName; }
	public void setResOwnerName(String[] resOwnerName) { this.resOwnerName = resOwnerName; }
	public long[] getResOutTime() { return resOutTime; }
	public void setResOutTime(long[] resOutTime) { this.resOutTime = resOutTime; }
	public long[] getResUnfightEnd() { return resUnfightEnd; }
	public void setResUnfightEnd(long[] resUnfightEnd) { this.resUnfightEnd = resUnfightEnd; }
	public long[] getResFightEnd() { return resFightEnd; }
	public void setResFightEnd(long[] resFightEnd) { this.resFightEnd = resFightEnd; }
}
