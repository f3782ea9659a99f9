/*
 * Keeps one building's state on an owned item that is filed under the owner property
 * "playerBuildings". Every setter uses the same order: it dispatches a PropertyChangeEvent named
 * after the field, with the current value and the new value, and only then assigns. A listener
 * that reads a getter during dispatch therefore still sees the old value. Getters return the
 * fields exactly as stored.
 */
package model.item.cn.x6game.business.building;

import com.dorrano.event.PropertyChangeEvent;
import com.dorrano.items.owned.OwnedItem;

public class PlayerBuilding extends OwnedItem 
{

    protected String islandId = null;
    protected int local = 0;
    protected int status = 0;
    protected long lastGetTime = 0L;
    /**
     * This two-level array is stored and returned by reference with no copy. Writing to its
     * elements changes the building's state without dispatching any event. Only setItems notifies
     * listeners.
     */
    protected String[][] items = null;
    protected int level = 0;
    protected long upFinishTime = 0L;
    /**
     * Stored by reference like items. Passing a new array to setStealers is the change that
     * reaches listeners; editing the current array in place does not.
     */
    protected String[] stealers = null;
    protected String[] helpers = null;
    protected int findTimes = 0;

    public PlayerBuilding(String itemid) 
    {
        super(itemid);
        // This runs after super(itemid) returns, so it replaces whatever ownerProperty value the
        // base constructor left.
        ownerProperty = "playerBuildings";
    }

    public int getFindTimes() 
    {
        return findTimes;
    }

    public String[] getHelpers() 
    {
        return helpers;
    }

    public String getIslandId() 
    {
        return islandId;
    }

    public String[][] getItems() 
    {
        return items;
    }

    public long getLastGetTime() 
    {
        return lastGetTime;
    }

    public int getLevel() 
    {
        return level;
    }

    public int getLocal() 
    {
        return local;
    }

    public int getStatus() 
    {
        return status;
    }

    public String[] getStealers() 
    {
        return stealers;
    }

    public long getUpFinishTime() 
    {
        return upFinishTime;
    }

    public void setFindTimes(int v) 
    {
        // There is no equality check, so an event is dispatched even when v equals the current
        // findTimes. Listeners must handle old and new values that are the same.
        dispatchEvent(new PropertyChangeEvent("findTimes", findTimes, v, this));
        findTimes = v;
    }

    public void setHelpers(String[] v) 
    {
        dispatchEvent(new PropertyChangeEvent("helpers", helpers, v, this));
        helpers = v;
    }

    public void setIslandId(String v) 
    {
        dispatchEvent(new PropertyChangeEvent("islandId", islandId, v, this));
        islandId = v;
    }

    public void setItems(String[][] v) 
    {
        // The event's old value is the previous array reference. On the first call it is null, the
        // field's default.
        dispatchEvent(new PropertyChangeEvent("items", items, v, this));
        items = v;
    }

    public void setLastGetTime(long v) 
    {
        dispatchEvent(new PropertyChangeEvent("lastGetTime", lastGetTime, v, this));
        lastGetTime = v;
    }

    public void setLevel(int v) 
    {
        dispatchEvent(new PropertyChangeEvent("level", level, v, this));
        level = v;
    }

    public void setLocal(int v) 
    {
        dispatchEvent(new PropertyChangeEvent("local", local, v, this));
        local = v;
    }

    public void setStatus(int v) 
    {
        dispatchEvent(new PropertyChangeEvent("status", status, v, this));
        status = v;
    }

    public void setStealers(String[] v) 
    {
        dispatchEvent(new PropertyChangeEvent("stealers", stealers, v, this));
        stealers = v;
    }

    public void setUpFinishTime(long v) 
    {
        dispatchEvent(new PropertyChangeEvent("upFinishTime", upFinishTime, v, this));
        upFinishTime = v;
    }
}
