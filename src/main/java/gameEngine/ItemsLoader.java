/*
 * Wraps one ItemsCollection and tracks its load with two flags that the manager polls. startLoad
 * posts a LoadTask2 to the UI thread, which hands this loader's success and fail listeners to the
 * collection. Once the collection calls one of them, that listener clears loading and sets loaded
 * to true or false. The same two listener objects are reused on every restart.
 */
package gameEngine;

import com.dorrano.event.IEventListener;
import com.dorrano.items.owned.ItemsCollection;

/**
 * 游戏云数据的加载器
 */

public class ItemsLoader
{
    /**
     * 是否加载成功
     */
    boolean loaded = false;
    /**
     * 是否正在加载
     */
    boolean loading = false;

    /**
     * 要加载的数据
     */
    ItemsCollection items;
    IEventListener successListener = new LoadSuccessListener(this);
    IEventListener failListener = new LoadFailListener(this);

    public ItemsLoader(ItemsCollection items)
    {
        this.items = items;
    }

    /**
     * 开始加载
     */
    public void startLoad()
    {
        GameActivity.instance.runOnUiThread(new LoadTask2(this));
        loading = true;
    }

    /**
     * 移除数据上的事件监听器
     */
    public void removeListeners()
    {
    	items.removeEventListener("", null);
    }

    public void setItems(ItemsCollection items)
    {
        this.items = items;
    }

    public void setLoaded(boolean loaded)
    {
        this.loaded = loaded;
    }

    public ItemsCollection getItems()
    {
        return items;
    }

    public void setLoading(boolean loading)
    {
        this.loading = loading;
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public boolean isLoading()
    {
        return loading;
    }

}
