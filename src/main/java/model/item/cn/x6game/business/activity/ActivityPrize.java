/*
 * Holds an owned activity prize record made of an activity id, a long time value and three level
 * strings, each read through a getter and changed through a setter. Every setter first dispatches
 * a PropertyChangeEvent carrying the property name, the value still in the field and the new
 * value, and only then stores the new value. A listener that reads a getter during dispatch
 * therefore still sees the old value.
 */
package model.item.cn.x6game.business.activity;

import com.dorrano.event.PropertyChangeEvent;
import com.dorrano.items.owned.OwnedItem;

public class ActivityPrize extends OwnedItem
{
    protected long activityTime;
    protected int activityId;
    protected String level1;
    protected String level2;
    protected String level3;

    /**
     * The constructor assigns fields directly instead of through the setters, so creating an item
     * fires no change events. ownerProperty is an inherited field; it is written after
     * super(itemId) returns, so "activityPrizes" replaces any value the superclass constructor
     * stored there.
     */
    public ActivityPrize(String itemId)
    {
        super(itemId);

        this.activityTime = 0L;

        this.activityId = 0;
        this.level1 = null;
        this.level2 = null;
        this.level3 = null;
        this.ownerProperty = "activityPrizes";
    }

    public int getActivityId() {
        return this.activityId;
    }

    public long getActivityTime() {
        return this.activityTime;
    }

    public String getLevel1() {
        return this.level1;
    }

    public String getLevel2() {
        return this.level2;
    }

    public String getLevel3() {
        return this.level3;
    }

    /**
     * No comparison is made before dispatching, so calling a setter with the value the field
     * already holds still fires an event.
     */
    public void setActivityId(int value) {
        dispatchEvent(new PropertyChangeEvent(
          "activityId", this.activityId, value, this));

        this.activityId = value;
    }

    public void setActivityTime(long value) {
        dispatchEvent(new PropertyChangeEvent(
          "activityTime", this.activityTime, value, this));

        this.activityTime = value;
    }

    public void setLevel1(String value) {
        dispatchEvent(new PropertyChangeEvent(
          "level1", this.level1, value, this));

        this.level1 = value;
    }

    public void setLevel2(String value) {
        dispatchEvent(new PropertyChangeEvent(
          "level2", this.level2, value, this));

        this.level2 = value;
    }

    public void setLevel3(String value) {
        dispatchEvent(new PropertyChangeEvent(
          "level3", this.level3, value, this));

        this.level3 = value;
    }
}
