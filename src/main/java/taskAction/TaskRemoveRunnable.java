/*
 * Posts a task-remove action to the UI thread; run() only calls execute().
 */
package taskAction;

class TaskRemoveRunnable implements Runnable
{

    TaskRemoveRunnable(TaskRemoveAction taskremoveaction)
    {
    	taskRemoveAction = taskremoveaction;
    }

    public void run()
    {
        taskRemoveAction.execute();
    }

    private final TaskRemoveAction taskRemoveAction;
}
