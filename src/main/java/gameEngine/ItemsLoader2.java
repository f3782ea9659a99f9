/*
 * Holds an item collection and a load flag for the UI. It builds two listeners around this
 * instance, and showItemsOnUi runs a LoadTask on the activity's UI thread.
 */
package gameEngine;

import com.dorrano.event.IEventListener;
import com.dorrano.items.owned.ItemsCollection;

public class ItemsLoader2 {

	int flag = 0;
	ItemsCollection items = null;
	IEventListener loadListener = new ReloadListener(this);

	public ItemsLoader2(ItemsCollection items, int flag) {
		this.items = items;
		this.flag = flag;
		System.out.println("load flag= " + flag);
	}

	IEventListener refreshListener = new ReloadErrorListener(this);

	public void showItemsOnUi() {
		GameActivity.instance.runOnUiThread(new LoadTask(this));
	}
}
