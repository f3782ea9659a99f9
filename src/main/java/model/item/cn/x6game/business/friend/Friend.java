/*
 * Stores the data of one friend entry on an owned item that is filed under the owner property
 * "friends". Each field starts at its Java default (null, 0, 0L or false) until its setter runs.
 * Every setter dispatches a PropertyChangeEvent that names the field and carries the current and
 * new values, and only then assigns. Getters simply return the stored field, so state held here
 * changes only through these setters.
 */
package model.item.cn.x6game.business.friend;

import com.dorrano.event.PropertyChangeEvent;
import com.dorrano.items.owned.OwnedItem;

public class Friend extends OwnedItem 
{
    protected String friendId = null;
    protected String name = null;
    protected int level = 0;
    protected int islandLevel = 0;
    protected int pvpWinTimes = 0;
    protected int shipLevel = 0;
    /**
     * The field name starts with capitals, and its event property name is "PVPWinRanking" spelled
     * the same way. A listener must match that exact case, not "pvpWinRanking".
     */
    protected int PVPWinRanking = 0;
    protected int shipRanking = 0;
    protected long refreshTime = 0L;
    protected int levelRanking = 0;
    protected int prosperity = 0;
    /**
     * Here gender is a boolean, while PlatformFriend stores gender as an int. Code that copies one
     * into the other has to convert it.
     */
    protected boolean gender = false;
    protected boolean helpTips = false;
    protected boolean stealTips = false;
    protected boolean tips = false;
    protected long rankingTime = 0L;
    protected int sqqLevel = 0;

    public Friend(String itemid) 
    {
        super(itemid);
        // This is set after the base constructor returns, so "friends" is the owner property that
        // stays in force.
        ownerProperty = "friends";
    }

    public String getFriendId() 
    {
        return friendId;
    }

    public boolean getGender() 
    {
        return gender;
    }

    public boolean getHelpTips() 
    {
        return helpTips;
    }

    public int getIslandLevel() 
    {
        return islandLevel;
    }

    public int getLevel() 
    {
        return level;
    }

    public int getLevelRanking() 
    {
        return levelRanking;
    }

    public String getName() 
    {
        return name;
    }

    public int getPVPWinRanking() 
    {
        return PVPWinRanking;
    }

    public int getProsperity() 
    {
        return prosperity;
    }

    public int getPvpWinTimes() 
    {
        return pvpWinTimes;
    }

    public long getRankingTime() 
    {
        return rankingTime;
    }

    public long getRefreshTime() 
    {
        return refreshTime;
    }

    public int getShipLevel() 
    {
        return shipLevel;
    }

    public int getShipRanking() 
    {
        return shipRanking;
    }

    public int getSqqLevel() 
    {
        return sqqLevel;
    }

    public boolean getStealTips() 
    {
        return stealTips;
    }

    public boolean getTips() 
    {
        return tips;
    }

    public void setFriendId(String v) 
    {
        // The event is built while friendId still holds its old value, which is null on the first
        // call. A listener that calls getFriendId during dispatch gets that old value.
        dispatchEvent(new PropertyChangeEvent("friendId", friendId, v, this));
        friendId = v;
    }

    public void setGender(boolean v) 
    {
        dispatchEvent(new PropertyChangeEvent("gender", gender, v, this));
        gender = v;
    }

    public void setHelpTips(boolean v) 
    {
        dispatchEvent(new PropertyChangeEvent("helpTips", helpTips, v, this));
        helpTips = v;
    }

    public void setIslandLevel(int v) 
    {
        dispatchEvent(new PropertyChangeEvent("islandLevel", islandLevel, v, this));
        islandLevel = v;
    }

    public void setLevel(int v) 
    {
        dispatchEvent(new PropertyChangeEvent("level", level, v, this));
        level = v;
    }

    public void setLevelRanking(int v) 
    {
        dispatchEvent(new PropertyChangeEvent("levelRanking", levelRanking, v, this));
        levelRanking = v;
    }

    public void setName(String v) 
    {
        dispatchEvent(new PropertyChangeEvent("name", name, v, this));
        name = v;
    }

    public void setPVPWinRanking(int v) 
    {
        // The property name string must stay identical to the field name. A listener keyed on the
        // field name would otherwise stop matching.
        dispatchEvent(new PropertyChangeEvent("PVPWinRanking", PVPWinRanking, v, this));
        PVPWinRanking = v;
    }

    public void setProsperity(int v) 
    {
        dispatchEvent(new PropertyChangeEvent("prosperity", prosperity, v, this));
        prosperity = v;
    }

    public void setPvpWinTimes(int v) 
    {
        dispatchEvent(new PropertyChangeEvent("pvpWinTimes", pvpWinTimes, v, this));
        pvpWinTimes = v;
    }

    public void setRankingTime(long v) 
    {
        // rankingTime and refreshTime are separate fields with separate events. Setting one
        // neither touches nor announces the other.
        dispatchEvent(new PropertyChangeEvent("rankingTime", rankingTime, v, this));
        rankingTime = v;
    }

    /**
     * There is no check for an unchanged value here or in any other setter, so repeating a call
     * with the same time still dispatches an event.
     */
    public void setRefreshTime(long v) 
    {
        dispatchEvent(new PropertyChangeEvent("refreshTime", refreshTime, v, this));
        refreshTime = v;
    }

    public void setShipLevel(int v) 
    {
        dispatchEvent(new PropertyChangeEvent("shipLevel", shipLevel, v, this));
        shipLevel = v;
    }

    public void setShipRanking(int v) 
    {
        dispatchEvent(new PropertyChangeEvent("shipRanking", shipRanking, v, this));
        shipRanking = v;
    }

    public void setSqqLevel(int v) 
    {
        dispatchEvent(new PropertyChangeEvent("sqqLevel", sqqLevel, v, this));
        sqqLevel = v;
    }

    public void setStealTips(boolean v) 
    {
        dispatchEvent(new PropertyChangeEvent("stealTips", stealTips, v, this));
        stealTips = v;
    }

    public void setTips(boolean v)
    {
        // Like every setter here, this dispatches before assigning. An exception thrown out of
        // dispatchEvent would leave tips unchanged.
        dispatchEvent(new PropertyChangeEvent("tips", tips, v, this));
        tips = v;
    }
}
