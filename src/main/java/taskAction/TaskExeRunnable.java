/*
 * Posts a task-execute action to the UI thread; run() calls its execute().
 */
package taskAction;

class TaskExeRunnable
    implements Runnable
{

    TaskExeRunnable(TaskExeAction taskexeaction)
    {
        taskExeAction = taskexeaction;
    }

    public void run()
    {
        taskExeAction.execute();
    }

    private final TaskExeAction taskExeAction;
}
