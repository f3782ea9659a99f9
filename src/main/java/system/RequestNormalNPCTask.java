/*
 * Runnable adapter: run calls execute on the RequestNormalNPCAction supplied at construction, so
 * the action can be handed to a scheduler.
 */
package system;

class RequestNormalNPCTask implements Runnable
{
    /**
     * 初始化
     */
    RequestNormalNPCTask(final RequestNormalNPCAction action)
    {
        this.action = action;
    }

    @Override
    public void run()
    {
        action.execute();
    }

    private final RequestNormalNPCAction action;
}
