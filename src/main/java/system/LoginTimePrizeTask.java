/*
 * Runnable adapter: run only calls execute on the LoginTimePrizeAction passed to the constructor.
 */
package system;

class LoginTimePrizeTask implements Runnable
{
    /**
     * 初始化
     */
    LoginTimePrizeTask(final LoginTimePrizeAction action)
    {
        this.action = action;
    }

    @Override
    public void run()
    {
        action.execute();
    }

    private final LoginTimePrizeAction action;
}
