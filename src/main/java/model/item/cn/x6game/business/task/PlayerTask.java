/*
 * Tracks one task's progress for a player: status, completion count, latest completion time,
 * per-condition progress and share state. Each setter dispatches a PropertyChangeEvent with the
 * old and new value, then stores it.
 */
package model.item.cn.x6game.business.task;

import com.dorrano.event.PropertyChangeEvent;
import com.dorrano.items.owned.OwnedItem;

public class PlayerTask extends OwnedItem
{
    /**
     * setStatus accepts any int; nothing in this class checks it against the listed states or
     * moves between them.
     */
    protected int status = 0;                     //任务的状态 0不能接受，1可接，2可完成，3已领奖
    protected int compTimes = 0;                  //任务完成的次数
    protected long compTime = 0;                  //任务最新完成时间
    protected String[][] compCondition = null;    //任务要求完成状况
    protected String[] share = null;              //任务分享情况

    public PlayerTask(String itemTypeId)
    {
        super(itemTypeId);
        this.ownerProperty="playerTasks";
    }

    /**
     * Returns the stored array itself, so editing its cells changes the task without any change
     * event; pass a new array to setCompCondition to have one dispatched.
     */
    public String[][] getCompCondition()
    {
        return compCondition;
    }

    public long getCompTime()
    {
        return compTime;
    }

    public int getCompTimes()
    {
        return compTimes;
    }

    public String[] getShare()
    {
        return share;
    }

    public int getStatus()
    {
        return status;
    }

    public void setCompCondition(String[][] newCompCondition)
    {
        dispatchEvent(new PropertyChangeEvent("compCondition", this.compCondition, newCompCondition, this));
        this.compCondition = newCompCondition;
    }

    public void setCompTime(long newCompTime)
    {
        dispatchEvent(new PropertyChangeEvent("compTime", this.compTime, newCompTime, this));
        this.compTime = newCompTime;
    }

    public void setCompTimes(int newCompTimes)
    {
        dispatchEvent(new PropertyChangeEvent("compTimes", this.compTimes, newCompTimes, this));
        this.compTimes = newCompTimes;
    }

    public void setShare(String[] newShare)
    {
        dispatchEvent(new PropertyChangeEvent("share", this.share, newShare, this));
        this.share = newShare;
    }

    public void setStatus(int newStatus)
    {
        dispatchEvent(new PropertyChangeEvent("status", this.status, newStatus, this));
        this.status = newStatus;
    }
}
