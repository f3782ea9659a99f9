/*
 * Describes one property on a ModelBase source changing from oldValue to newValue. The type is
 * always PROPERTY_CHANGE, and the target stays null until a dispatcher sets it.
 */
package com.dorrano.event;

import com.dorrano.core.ModelBase;

public class PropertyChangeEvent extends DorraNoEvent {
    public static String PROPERTY_CHANGE = "PROPERTY_CHANGE";
    public String property;
    public Object oldValue;
    public Object newValue;
    public ModelBase source;

    public PropertyChangeEvent( String property, Object oldValue, Object newValue, ModelBase source) {
        super(PropertyChangeEvent.PROPERTY_CHANGE, null);
        this.property = property;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.source = source;
    }
}
