/*
 * Runnable adapter: each run calls execute on the LoginAfterDataAction given at construction, so
 * the action can be scheduled.
 */
package system;

class LoginAfterDataTask implements Runnable
{
    /**
     * 初始化
     */
    LoginAfterDataTask(final LoginAfterDataAction action)
    {
        this.action = action;
    }

    @Override
    public void run()
    {
        action.execute();
    }

    private final LoginAfterDataAction action;
}
