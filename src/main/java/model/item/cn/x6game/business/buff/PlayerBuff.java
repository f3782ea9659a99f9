/*
 * Holds a buff's end time on an owned item; setEndTime dispatches a change event carrying the old
 * and new values, then stores the new value.
 */
package model.item.cn.x6game.business.buff;

import com.dorrano.event.PropertyChangeEvent;
import com.dorrano.items.owned.OwnedItem;

public class PlayerBuff extends OwnedItem 
{
    protected long endTime = 0L;

    public PlayerBuff(String itemid) 
    {
        super(itemid);
        ownerProperty = "playerBuffs";
    }

    public long getEndTime() 
    {
        return endTime;
    }

    public void setEndTime(long v) 
    {
        dispatchEvent(new PropertyChangeEvent("endTime", endTime, v, this));
        endTime = v;
    }
}
