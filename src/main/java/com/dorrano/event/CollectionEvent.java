/*
 * Carries a collection change (a change kind plus the affected items) as an event whose type is
 * always COLLECTION_CHANGE, aimed at the given target.
 */
package com.dorrano.event;

import java.util.ArrayList;

public class CollectionEvent extends DorraNoEvent {

    /**
     * Event type the constructor passes to the superclass.
     */
    public static  String COLLECTION_CHANGE = "COLLECTION_CHANGE";
    public CollectionEventKind kind;
    public ArrayList items;


    public CollectionEvent(CollectionEventKind kind , ArrayList items, Object target) {
        super(COLLECTION_CHANGE,target);
        this.kind = kind;
        this.items = items;
    }

    public enum CollectionEventKind {
        
        CollectionAdd,
        CollectionRemove,
    	CollectionUpdated
       
    }
}
