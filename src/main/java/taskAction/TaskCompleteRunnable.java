/*
 * Wraps a task-complete action so it can be posted to the UI thread; run() only calls execute().
 */
package taskAction;

class TaskCompleteRunnable
    implements Runnable
{

    TaskCompleteRunnable(TaskCompleteAction taskcompleteaction)
    {
        taskCompleteAction = taskcompleteaction;
    }

    public void run()
    {
        taskCompleteAction.execute();
    }

    private final TaskCompleteAction taskCompleteAction;
}
