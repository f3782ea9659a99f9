/*
 * Runnable adapter: run only calls execute on the RequestMessageAction passed to the constructor.
 */
package system;

class RequestMessageTask implements Runnable
{
    /**
     * 初始化
     */
    RequestMessageTask(final RequestMessageAction action)
    {
        this.action = action;
    }

    @Override
    public void run()
    {
        action.execute();
    }

    private final RequestMessageAction action;
}
