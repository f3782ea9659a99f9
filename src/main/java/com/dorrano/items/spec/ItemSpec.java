package com.dorrano.items.spec;

/**
 * The design spec of an item kind (building, hero, item, soldier, task, ...), with its name and
 * description.
 */
public class ItemSpec extends ItemBase {
    protected String name;
    protected String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
