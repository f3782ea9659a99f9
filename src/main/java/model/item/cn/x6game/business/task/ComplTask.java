/*
 * Stores a player's completed tasks as one string under "complTasks"; setTasks replaces the whole
 * string and first dispatches the old and new string.
 */
package model.item.cn.x6game.business.task;

import com.dorrano.event.PropertyChangeEvent;
import com.dorrano.items.owned.OwnedItem;

public class ComplTask extends OwnedItem
{
    protected String tasks = null;     //已经完成的任务列表

    public ComplTask(String itemTypeId)
    {
        super(itemTypeId);
        this.ownerProperty="complTasks";
    }

    public String getTasks()
    {
        return tasks;
    }

    public void setTasks(String newTasks)
    {
        dispatchEvent(new PropertyChangeEvent("tasks", this.tasks, newTasks, this));
        this.tasks = newTasks;
    }
}
