/*
 * Runnable adapter: run only calls execute on the RoutineAction passed to the constructor.
 */
package system;

class RoutineTask implements Runnable
{
    /**
     * 初始化
     */
    RoutineTask(final RoutineAction action)
    {
        this.action = action;
    }

    @Override
    public void run()
    {
        action.execute();
    }

    /** 周期执行动作 **/
    private final RoutineAction action;
}
