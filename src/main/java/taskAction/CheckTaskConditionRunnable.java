/*
 * Lets a check action be posted to the UI thread; run() only calls execute() on the action
 * captured at construction.
 */
package taskAction;

class CheckTaskConditionRunnable
    implements Runnable
{

    CheckTaskConditionRunnable(CheckTaskConditionAction checktaskconditionaction)
    {
        checkTaskConditionAction = checktaskconditionaction;
    }

    public void run()
    {
        checkTaskConditionAction.execute();
    }

    private final CheckTaskConditionAction checkTaskConditionAction;
}
