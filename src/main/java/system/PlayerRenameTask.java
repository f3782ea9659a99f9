/*
 * Runnable adapter: run only calls execute on the PlayerRenameAction passed to the constructor.
 */
package system;

class PlayerRenameTask implements Runnable
{
    /**
     * 初始化
     */
    PlayerRenameTask(final PlayerRenameAction action)
    {
        this.action = action;
    }

    @Override
    public void run()
    {
        action.execute();
    }

    private final PlayerRenameAction action;
}
