package com.dorrano.items.owned;

import com.dorrano.core.Config;
import com.dorrano.event.CollectionEvent;
import com.dorrano.event.CollectionEvent.CollectionEventKind;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.event.EventDispatcher;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting;
import com.dorrano.tasks.services.Service;
import com.dorrano.tasks.services.ServiceManager;
import com.dorrano.users.AbstractUserProfile;
import com.dorrano.utils.DorraNoLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * One named collection of a profile's owned items (e.g. "playerBuildings"). Every change
 * dispatches a CollectionEvent (COLLECTION_CHANGE) with the items concerned.
 */
public class ItemsCollection extends EventDispatcher {
    public AbstractUserProfile owner;
    /** The collection's field name in the owner profile. */
    public String name;
    /** The class of the items, made for each item the server sends without a className. */
    public String itemClassName;

    private volatile ArrayList items = new ArrayList();
    private IEventListener loadOkCallback;
    private IEventListener loadFailCallback;

    public int size() {
        return items.size();
    }

    public OwnedItem getItemAt(int index) {
        return (OwnedItem) items.get(index);
    }

    /**
     * The item with this uid, or null.
     */
    public OwnedItem getItemByUID(String uid) {
        for (int i = 0; i < items.size(); i++) {
            if (uid != null && uid.equals(getItemAt(i).getUid())) {
                return getItemAt(i);
            }
        }
        return null;
    }

    public void addItem(OwnedItem item) {
        items.add(item);
        dispatchEvent(new CollectionEvent(CollectionEventKind.CollectionAdd, list(item), this));
    }

    public void removeItem(OwnedItem item) {
        if (items.remove(item)) {
            dispatchEvent(new CollectionEvent(CollectionEventKind.CollectionRemove, list(item), this));
        }
    }

    private static ArrayList list(OwnedItem item) {
        ArrayList list = new ArrayList();
        list.add(item);
        return list;
    }

    /**
     * Asks the server for the owner's items of this collection (Config.COLLECTION_SERVICE with
     * data {uid, name, className}; the reply's data is the list of items, each {className, uid,
     * itemId, ...fields}). They replace the held items, then ok (or fail) gets the event.
     */
    public void load(IEventListener ok, IEventListener fail) {
        loadOkCallback = ok;
        loadFailCallback = fail;
        final AsObject data = new AsObject();
        data.setProperty("uid", owner == null ? null : owner.getUid());
        data.setProperty("name", name);
        data.setProperty("className", itemClassName);
        ServiceManager.instance().send(new Service(Service.CUSTOM_SERVICE, new ItemsUpdateListener(this, this, 0),
                new ItemsUpdateListener(this, this, 1), Remoting.RemotingMethod.POST) {
            {
                command = Config.COLLECTION_SERVICE;
                params.setProperty("data", data);
            }
        });
    }

    void onDataUpdated(DorraNoEvent event) {
        Object data = ((Remoting) event.getTarget()).response.getData();
        ArrayList loaded = new ArrayList();
        if (data instanceof List) {
            for (Object value : (List) data) {
                AsObject itemData = (AsObject) value;
                String className = itemData.getStringProperty("className");
                try {
                    OwnedItem item = (OwnedItem) Class.forName(className == null ? itemClassName : className)
                            .getConstructor(String.class).newInstance(itemData.getStringProperty("itemId"));
                    item.parseFromObject(itemData, null);
                    loaded.add(item);
                } catch (Exception e) {
                    DorraNoLogger.log(5, "ItemsCollection->onDataUpdated : " + name + " : " + e);
                }
            }
        }
        // Swapped whole, so a reader on another thread sees the old or the new items, never a mix.
        items = loaded;
        dispatchEvent(new CollectionEvent(CollectionEventKind.CollectionUpdated, new ArrayList(loaded), this));
        perform(loadOkCallback, event);
    }

    void onDataUpdateFail(DorraNoEvent event) {
        perform(loadFailCallback, event);
    }

    /**
     * The replies of a profile's collections arrive on several threads at once; their callbacks
     * (which count the loaded collections) run one at a time, under the owner's lock.
     */
    private void perform(IEventListener callback, DorraNoEvent event) {
        if (callback != null) {
            synchronized (owner != null ? owner : this) {
                callback.performEvent(event);
            }
        }
    }
}
