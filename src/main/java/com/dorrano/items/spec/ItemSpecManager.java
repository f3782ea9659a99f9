package com.dorrano.items.spec;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All loaded design specs, by id and by group; filled by ItemsParser.
 */
public class ItemSpecManager {
    private static ItemSpecManager instance = new ItemSpecManager();

    private final HashMap items = new HashMap();
    private final HashMap groups = new HashMap();

    public static ItemSpecManager getInstance() {
        return instance;
    }

    public static ItemSpecManager instance() {
        return instance;
    }

    /**
     * Adds or replaces the spec of item.getId(), and lists it in its group.
     */
    public synchronized void addItem(ItemSpec item) {
        ItemBase old = (ItemBase) items.put(item.getId(), item);
        if (old != null && groups.get(old.getGroup()) != null) {
            ((ArrayList) groups.get(old.getGroup())).remove(old);
        }
        if (item.getGroup() != null) {
            if (groups.get(item.getGroup()) == null) {
                groups.put(item.getGroup(), new ArrayList());
            }
            ((ArrayList) groups.get(item.getGroup())).add(item);
        }
    }

    /**
     * The spec with this id, or null.
     */
    public synchronized ItemSpec getItem(String id) {
        return (ItemSpec) items.get(id);
    }

    /**
     * The specs of the group in load order, or null when the group has none.
     */
    public synchronized ArrayList getItemsInGroup(String group) {
        return (ArrayList) groups.get(group);
    }
}
