/*
 * Runnable adapter: run only calls execute on the SendPersonalMessageAction supplied at
 * construction.
 */
package system;

class SendPersonalMessageTask implements Runnable
{
    /**
     * 初始化
     */
    SendPersonalMessageTask(final SendPersonalMessageAction action)
    {
        this.action = action;
    }

    @Override
    public void run()
    {
        action.execute();
    }

    private final SendPersonalMessageAction action;
}
