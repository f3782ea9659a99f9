/*
 * Posts a close-task action to the UI thread; run() calls its execute().
 */
package taskAction;

class CloseTaskRunnable
    implements Runnable
{

    CloseTaskRunnable(CloseTaskAction taskaction)
    {
        closeTaskAction = taskaction;
    }

    public void run()
    {
        closeTaskAction.execute();
    }

    private final CloseTaskAction closeTaskAction;
}
