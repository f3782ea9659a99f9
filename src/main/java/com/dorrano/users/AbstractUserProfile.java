package com.dorrano.users;

import com.dorrano.core.Config;
import com.dorrano.core.DorraNo;
import com.dorrano.core.ModelBase;
import com.dorrano.event.CollectionEvent;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.event.IEventListener;
import com.dorrano.event.PropertyChangeEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting;
import com.dorrano.tasks.services.Service;
import com.dorrano.tasks.services.ServiceManager;
import com.dorrano.utils.DorraNoLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * A player's profile: its fields, and its named item collections (each a public ItemsCollection
 * field of the subclass, registered by addCollection from createItemCollection).
 */
public class AbstractUserProfile extends ModelBase {
    protected String uid;
    protected int level = 0;

    /** The registered collections, in registration order. */
    List itemsBulk = new ArrayList();
    /** How many collections have loaded since the last loadItems. */
    int _itemsLoaded = 0;
    IEventListener itemsLoadedListener = new ItemsLoadedListener(this);
    IEventListener itemsLoadErrorListener = new ItemsLoadedErrorListener(this);
    IEventListener loadOkCallback;
    IEventListener loadFailCallback;
    private final boolean populate;

    /**
     * populate: whether this profile follows its own property and collection changes
     * (onPropertyChanged, onItemChanged); the owner user does, a friend's profile does not.
     * The subclass calls createItemCollection itself, once its fields are set.
     */
    public AbstractUserProfile(Boolean populate) {
        this.populate = populate != null && populate.booleanValue();
        if (this.populate) {
            addEventListener(PropertyChangeEvent.PROPERTY_CHANGE, new UserProfilePropertyListener(this));
        }
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int value) {
        dispatchEvent(new PropertyChangeEvent("level", this.level, value, null));
        this.level = value;
    }

    /**
     * Registers the subclass's collections through addCollection; this base has none.
     */
    protected void createItemCollection() {
    }

    /**
     * Registers the collection held in the public field named field, whose items are of class
     * itemClassName. A collection already registered is left as it is.
     */
    protected void addCollection(String field, String itemClassName) {
        try {
            ItemsCollection collection = (ItemsCollection) getClass().getField(field).get(this);
            if (collection == null || itemsBulk.contains(collection)) {
                return;
            }
            collection.owner = this;
            collection.name = field;
            collection.itemClassName = itemClassName;
            if (populate) {
                collection.addEventListener(CollectionEvent.COLLECTION_CHANGE, new UserProfileItemsListener(this));
            }
            itemsBulk.add(collection);
        } catch (Exception e) {
            DorraNoLogger.log(6, "AbstractUserProfile->addCollection : " + field + " : " + e);
        }
    }

    /**
     * Asks the server for this profile (Config.PROFILE_SERVICE with data {uid}; the reply's data
     * is {user: the profile's fields}) and fills it. Then, when DorraNo.autoLoadItems is set, its
     * collections load (ITEMS_LOADED or ITEMS_LOADED_ERROR follows), and ok gets the event; a
     * failed or empty reply goes to fail.
     */
    public void load(IEventListener ok, IEventListener fail) {
        loadOkCallback = ok;
        loadFailCallback = fail;
        final AsObject data = new AsObject();
        data.setProperty("uid", uid);
        ServiceManager.instance().send(new Service(Service.CUSTOM_SERVICE, new ResponseCheckListener(this),
                new DataUpdateFailHandler(this), Remoting.RemotingMethod.POST) {
            {
                command = Config.PROFILE_SERVICE;
                params.setProperty("data", data);
            }

            @Override
            protected void handleSuccess(DorraNoEvent event) {
                Object reply = response.getData();
                if (reply instanceof AsObject && ((AsObject) reply).getProperty("user") instanceof AsObject) {
                    parseFromObject((AsObject) ((AsObject) reply).getProperty("user"), null);
                    if (DorraNo.autoLoadItems) {
                        loadItems();
                    }
                }
                super.handleSuccess(event);
            }
        });
    }

    /**
     * Loads every collection, or only the first when DorraNo.memoryTensionMode is set
     * (ItemsLoadedListener then loads the next one after each).
     */
    private void loadItems() {
        _itemsLoaded = 0;
        if (itemsBulk.size() == 0) {
            dispatchEvent(new DorraNoEvent(DorraNoEvent.ITEMS_LOADED, this));
        }
        for (int i = 0; i < itemsBulk.size() && (i == 0 || !DorraNo.memoryTensionMode); i++) {
            ((ItemsCollection) itemsBulk.get(i)).load(itemsLoadedListener, itemsLoadErrorListener);
        }
    }

    public void onDataUpdateFail(DorraNoEvent event) {
        if (loadFailCallback != null) {
            loadFailCallback.performEvent(event);
        }
    }

    public void onPropertyChanged(PropertyChangeEvent event) {
        DorraNoLogger.log(2, "property " + event.property + ": " + event.oldValue + " -> " + event.newValue);
    }

    public void onItemChanged(CollectionEvent event) {
        DorraNoLogger.log(2, "collection " + ((ItemsCollection) event.getTarget()).name + " " + event.kind);
    }
}
