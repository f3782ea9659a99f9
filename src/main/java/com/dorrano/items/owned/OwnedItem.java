package com.dorrano.items.owned;

import com.dorrano.core.ModelBase;
import com.dorrano.items.spec.ItemSpec;
import com.dorrano.items.spec.ItemSpecManager;

/**
 * An item a player owns: its own uid, and the itemId of the design spec (ItemSpec) it is made from.
 */
public class OwnedItem extends ModelBase {
    protected String uid;
    protected String itemId;
    /**
     * The name of the owner profile's collection that holds this kind of item.
     */
    protected String ownerProperty;

    public OwnedItem(String itemId) {
        this.itemId = itemId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * The design spec of getItemId(), or null when none is loaded.
     */
    public ItemSpec getItemSpec() {
        return getItemId() == null ? null : ItemSpecManager.getInstance().getItem(getItemId());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[uid=" + getUid() + ", itemId=" + getItemId() + "]";
    }
}
