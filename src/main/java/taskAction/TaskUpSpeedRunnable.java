/*
 * Wraps a speed-up action so it can be posted to the UI thread; run() only calls execute().
 */
package taskAction;

class TaskUpSpeedRunnable
    implements Runnable
{

    TaskUpSpeedRunnable(TaskUpSpeedAction taskupspeedaction)
    {
        taskUpSpeedAction = taskupspeedaction;
    }

    public void run()
    {
        taskUpSpeedAction.execute();
    }

    private final TaskUpSpeedAction taskUpSpeedAction;
}
