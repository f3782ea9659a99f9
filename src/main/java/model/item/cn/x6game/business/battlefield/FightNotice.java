/*
 * Holds an owned fight notice made of a target uid and name, a long notice time and an isSponsor
 * flag. Each setter dispatches a PropertyChangeEvent with the old and new value before it writes
 * the field. If dispatchEvent throws, the assignment after it never runs and the field keeps its
 * previous value.
 */
package model.item.cn.x6game.business.battlefield;

import com.dorrano.event.PropertyChangeEvent;
import com.dorrano.items.owned.OwnedItem;

public class FightNotice extends OwnedItem
{
    protected String targetUid;
    protected long noticeTime;
    protected String targetName;
    protected boolean isSponsor;

    /**
     * Defaults are set without events. ownerProperty becomes "fightNotices" after the superclass
     * constructor has run.
     */
    public FightNotice(String itemId)
    {
        super(itemId);

        this.targetUid = null;
        this.noticeTime = 0L;

        this.targetName = null;
        this.isSponsor = false;
        this.ownerProperty = "fightNotices";
    }

    public boolean getIsSponsor() {
        return this.isSponsor;
    }

    public long getNoticeTime() {
        return this.noticeTime;
    }

    public String getTargetName() {
        return this.targetName;
    }

    public String getTargetUid() {
        return this.targetUid;
    }

    /**
     * The event fires even when value equals the current flag, because nothing compares the two
     * first.
     */
    public void setIsSponsor(boolean value) {
        dispatchEvent(new PropertyChangeEvent(
          "isSponsor", this.isSponsor, value, this));

        this.isSponsor = value;
    }

    public void setNoticeTime(long value) {
        dispatchEvent(new PropertyChangeEvent(
          "noticeTime", this.noticeTime, value, this));

        this.noticeTime = value;
    }

    public void setTargetName(String value) {
        dispatchEvent(new PropertyChangeEvent(
          "targetName", this.targetName, value, this));

        this.targetName = value;
    }

    public void setTargetUid(String value) {
        dispatchEvent(new PropertyChangeEvent(
          "targetUid", this.targetUid, value, this));

        this.targetUid = value;
    }
}
