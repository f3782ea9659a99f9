/*
 * Loads several ItemsCollection objects through one ItemsLoader each and blocks the calling thread
 * until they settle. waitForLoad first spins until the static loading flag is free and then claims
 * it, so a call waits while another call from any manager holds it. Each round restarts the
 * loaders and yields until none is loading. If any failed, it sets paused and spins until another
 * thread clears it; cancelled then chooses between retrying and giving up with a network error.
 * Because the loaders post their work to the UI thread, calling waitForLoad on that thread would
 * never return.
 */
package gameEngine;

import app.common.TextUtil;
import com.dorrano.items.owned.ItemsCollection;

/**
 * 游戏云数据的加载管理
 */

public class ItemsLoadManager
{
    private int progress;
    /**
     * 多个加载的数据
     */
    private ItemsCollection items[] = null;
    /**
     * 这些数据的加载器，加载器的数目和加载的数据数目一致
     */
    private ItemsLoader loaders[] = null;
    public static final int PARALLEL_LIMIT = 2;
    /**
     * 是否正在加载
     */
    public static boolean loading = false;
    /**
     * 加载失败后置为 true，等待外部清除
     */
    public static boolean paused = false;
    /**
     * 加载失败后为 false 时不再重试
     */
    public static boolean cancelled = false;
    /**
     * 最后的加载时间
     */
    public static long lastTime = 0L;

    /**
     * 保存要加载的数据，并根据数据的数目，创建对应的加载器
     */
    public ItemsLoadManager(ItemsCollection items[])
    {
        progress = 0;
        this.items = null;
        loaders = null;
        this.items = items;
        loaders = new ItemsLoader[items.length];
        for (int i = 0; i < this.items.length; i++)
            loaders[i] = new ItemsLoader(this.items[i]);

    }

    /**
     * 开始加载所有数据
     */
    private void startAll()
    {
        for (int i = 0; i < loaders.length; i++)
            loaders[i].startLoad();

    }

    /**
     * 判断是否有正在加载的数据
     */
    private boolean anyLoading()
    {
        boolean res = false;
        for (int i = 0; i < loaders.length; i++)
            if (loaders[i].isLoading())
            {
                res = true;
                break;
            }

        return res;
    }

    /**
     * 判断是否所有数据均已成功加载
     */
    private boolean allLoaded()
    {
        boolean result = true;
        for (int i = 0; i < loaders.length; i++)
            if (!loaders[i].isLoaded())
                result = false;

        return result;
    }


    /**
     * 等待数据加载完成
     * @return 是否所有数据均已成功加载
     */
    public boolean waitForLoad(String message)
    {
        for(;;)
        {
            if(!loading)
                break;
            Thread.yield();
        }
        lastTime = GameLoop.serverNow();
        loading = true;
        
        while (true)
        {
           // An empty items array counts as all loaded, so the call returns true at once.
           if (allLoaded())
              break;
           // do loading
           lastTime = GameLoop.serverNow();
           // startAll restarts every loader, including ones already loaded in an earlier round.
           startAll();
           for(;;)
           {
               if(!anyLoading())
            	   break;
               Thread.yield();
           }
           // Another thread must clear paused; after that, cancelled set to true means another
           // round and false means stop.
           if (!allLoaded())
           { // not loaded, wait until paused is cleared elsewhere
             paused = true;
             for(;;)
            {
                if(!paused)
                    break;
                Thread.yield();
            }
             
             if (!cancelled) 
             {
        	   GameDialogs.showNetworkError();   
               break;
             }
          }
       }

        
        
        boolean result = allLoaded();
        if(result)
            GameDialogs.showMessage2(TextUtil.translateCode(new String[]{"加载成功"}));
        
        loading = false;
        return result;
    }

}
