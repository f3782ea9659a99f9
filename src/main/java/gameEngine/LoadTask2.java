/*
 * Runnable posted to the UI thread that starts one collection's load with its loader's two
 * listeners.
 */
package gameEngine;

/**
 * 加载游戏数据流程
 */

class LoadTask2 implements Runnable
{
    final ItemsLoader owner;

    LoadTask2(ItemsLoader owner)
    {
        this.owner = owner;
    }

    public void run()
    {
    	owner.items.load(owner.successListener, owner.failListener);
    }
}
