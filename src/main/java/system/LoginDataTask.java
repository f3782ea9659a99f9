/*
 * Runnable adapter whose run calls execute on the LoginDataAction given at construction.
 */
package system;

class LoginDataTask implements Runnable
{
    /**
     * 初始化
     */
    LoginDataTask(final LoginDataAction action)
    {
        this.action = action;
    }

    @Override
    public void run()
    {
        action.execute();
    }

    private final LoginDataAction action;
}
