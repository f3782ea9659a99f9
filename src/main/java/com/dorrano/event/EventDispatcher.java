/*
 * Keeps type/listener records and delivers each event to the listeners registered for the event's
 * type. A dispatch runs three passes over the matching listeners in registration order:
 * prePerformEvent on every one, then performEvent on every one, then postPerformEvent on every
 * one.
 */
package com.dorrano.event;

import com.dorrano.items.spec.AsObject;
import com.dorrano.utils.Record;

import java.util.Iterator;
import java.util.Vector;

public class EventDispatcher extends AsObject {
    /**
     * Records pairing an event type key with its listener; adding the same pair twice stores two
     * records, so that listener is called twice per pass.
     */
    private Vector foldSet= new Vector();

    public EventDispatcher() {
    }

    public synchronized void addEventListener( String type, IEventListener listener) {
        // Null listeners are dropped without any error.
        if( listener!=null ) {
            Record record = new Record( type, listener);
            synchronized(foldSet) {
                foldSet.add(record);
            }
        }

    }

    public synchronized void dispatchEvent(DorraNoEvent event) {
        synchronized (foldSet) {
            // The event's target is overwritten with this dispatcher, whatever target the event
            // was built with.
            event.setTarget(this);
            // Matching is done on a copy of the vector, and listeners are collected before any is
            // called.
            Iterator it = ((Vector) foldSet.clone()).iterator();
            Vector existListeners = new Vector();
            while(it.hasNext()) {
                Record record = (Record) it.next();
                if( null!=record ) {
                    String eventType = (String) record.getKey();
                    IEventListener listener = (IEventListener) record.getValue();
                    if( listener!=null ) {
                        if( eventType.equals(event.getType()) ) {
                            existListeners.add(listener);
                        }
                    }
                }
            }
            // Because the matches are fixed up front, a listener that removes itself during a
            // pass, as ItemsUpdateListener does, still gets the remaining passes of this dispatch.
            for( int index= 0; index<existListeners.size(); index++) {
                IEventListener listener = (IEventListener) existListeners.get(index);
                listener.prePerformEvent(event);
            }
            for( int index= 0; index<existListeners.size(); index++) {
                IEventListener listener = (IEventListener) existListeners.get(index);
                listener.performEvent(event);
            }

            for( int index= 0; index<existListeners.size(); index++) {
                IEventListener listener = (IEventListener) existListeners.get(index);
                listener.postPerformEvent(event);
            }
        }
    }

    public synchronized void removeEventListener( String type, IEventListener listener) {
        Vector eliminatedRecords = new Vector();

        synchronized (foldSet) {
            Iterator it = foldSet.iterator();

            while(it.hasNext()) {
                Record record = (Record) it.next();
                if( ((String) record.getKey()).equals(type) ) {
                    if( ((IEventListener) record.getValue()).equals(listener) ) {
                        // Only the first record matching both type and listener is removed; the
                        // break also stops iteration right after the vector is changed.
                        foldSet.remove(record);
                        break;
                    }
                }
            }
        }
    }
}
