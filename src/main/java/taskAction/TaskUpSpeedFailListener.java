/*
 * On a failed speed-up, prints the class name with a failure marker and then with the server's
 * message. It reloads playerTasks through an ItemsLoadManager while the UI is locked and feeds the
 * load result to setInputLocked. Last, it records failure and clears loadingActive for the wait in
 * doTaskUpSpeedAction.
 */
package taskAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.ItemsLoadManager;

class TaskUpSpeedFailListener implements IEventListener
{
	TaskUpSpeedFailListener(TaskUpSpeedAction taskupspeedaction)
    {
        taskUpSpeedAction = taskupspeedaction;
    }

    public void postPerformEvent(DorraNoEvent xingcloudevent)
    {
    }

    public void prePerformEvent(DorraNoEvent xingcloudevent)
    {
    }

    public void performEvent(DorraNoEvent xingcloudevent)
    {
        ActionEvent actionevent = (ActionEvent)xingcloudevent;
        String s = (new StringBuilder(String.valueOf(getClass().getName()))).append("失败").toString();
        System.out.println(s);
        s = (new StringBuilder(String.valueOf(getClass().getName()))).append(" 失败原因: ").append(actionevent.getMessage()).toString();
        System.out.println(s);
        // Only the active task list is reloaded, the same set as the execute fail path.
        ItemsCollection aitemscollection[] = {
            GameLoop.getInstance().userProfile.playerTasks
        };
        ItemsLoadManager itemsloadmanager = new ItemsLoadManager(aitemscollection);
        // The UI is locked before setInputLocked takes the result of waitForLoad.
        GameDialogs.setUiLocked(true);
        GameDialogs.setInputLocked(itemsloadmanager.waitForLoad("任务信息加载中……"));
        // The flags are set after waitForLoad returns, outcome first and active flag second.
        GameDialogs.loadingSucceeded = false;
        GameDialogs.loadingActive = false;
    }

    final TaskUpSpeedAction taskUpSpeedAction;
}
