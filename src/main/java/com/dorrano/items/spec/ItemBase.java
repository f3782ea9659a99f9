package com.dorrano.items.spec;

/**
 * A design record of the item database: its id, the group it is listed in, and all its fields as
 * properties.
 */
public class ItemBase extends AsObject {
    protected String id;
    protected String group;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}
