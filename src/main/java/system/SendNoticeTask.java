/*
 * Runnable adapter: run only calls execute on the SendNoticeAction passed to the constructor.
 */
package system;

class SendNoticeTask implements Runnable
{
    /**
     * 初始化
     */
    SendNoticeTask(final SendNoticeAction action)
    {
        this.action = action;
    }

    @Override
    public void run()
    {
        action.execute();
    }

    private final SendNoticeAction action;
}
