/*
 * Posts an add-task action to the UI thread; run() calls its execute().
 */
package taskAction;

class TaskAddRunnable
    implements Runnable
{

    TaskAddRunnable(TaskAddAction taskaddaction)
    {
        taskAddAction = taskaddaction;
    }

    public void run()
    {
        taskAddAction.execute();
    }

    private final TaskAddAction taskAddAction;
}
