/*
 * Stores a player profile as three string slots and a long timestamp, filed under owner property
 * "profiles". Each setter dispatches a change event with the old and new value before it
 * overwrites the field, like the other owned items here.
 */
package model.item.cn.x6game.business.player;

import com.dorrano.event.PropertyChangeEvent;
import com.dorrano.items.owned.OwnedItem;

public class Profile extends OwnedItem
{
    protected String level1 = null;//profile的数据
    protected String level2 = null;
    protected String level3 = null;
    protected long timestamp = 0;

    public Profile(String itemTypeId)
    {
        super(itemTypeId);
        this.ownerProperty ="profiles";
    }

    public String getLevel1()
    {
        return level1;
    }

    public String getLevel2()
    {
        return level2;
    }

    public String getLevel3()
    {
        return level3;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setLevel1(String newLevel1)
    {
        dispatchEvent(new PropertyChangeEvent("level1", this.level1, newLevel1, this));
        this.level1 = newLevel1;
    }

    public void setLevel2(String newLevel2)
    {
        dispatchEvent(new PropertyChangeEvent("level2", this.level2, newLevel2, this));
        this.level2 = newLevel2;
    }

    public void setLevel3(String newLevel3)
    {
        dispatchEvent(new PropertyChangeEvent("level3", this.level3, newLevel3, this));
        this.level3 = newLevel3;
    }

    /**
     * Nothing here updates timestamp when a level field changes, so callers must set it
     * themselves; setting an unchanged value still dispatches an event.
     */
    public void setTimestamp(long newTimestamp)
    {
        dispatchEvent(new PropertyChangeEvent("timestamp", this.timestamp, newTimestamp, this));
        this.timestamp = newTimestamp;
    }
}
