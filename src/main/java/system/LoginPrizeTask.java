/*
 * Runnable adapter: run only calls execute on the LoginPrizeAction passed to the constructor.
 */
package system;

class LoginPrizeTask implements Runnable
{
    /**
     * 初始化
     */
    LoginPrizeTask(final LoginPrizeAction action)
    {
        this.action = action;
    }

    @Override
    public void run()
    {
        action.execute();
    }

    private final LoginPrizeAction action;
}
