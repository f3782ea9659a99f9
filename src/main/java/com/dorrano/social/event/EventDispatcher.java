package com.dorrano.social.event;

import com.dorrano.event.DorraNoEvent;
import com.dorrano.utils.Record;

import java.util.Vector;

/**
 * The EventDispatch provide the dispatchEvent and addEventListener will be
 * useful for the Event Dispatch within the Event process
 * 
 * 
 */

public class EventDispatcher extends com.dorrano.event.EventDispatcher {

	/**
	 * Holds Record entries of event type and listener. The same pair may be added more than once.
	 */
	private Vector foldSet = new Vector();

	/**
	 * addEventListener is provided to used to add the dispatcher which added to
	 * the dispatch list;
	 * 
	 * @param type
	 *            the type of the event type to be listened
	 * @param listener
	 *            which event listener will be added
	 */
	public synchronized void addEventListener(String type,
			IEventListener listener) {
		Record r = new Record(type, listener);
		synchronized (foldSet) {
			foldSet.add(r);
		}
	}

	/**
	 * dispatchEvent will notify the process event;
	 * 
	 * @param event
	 *            the dorraNo event will be notify
	 */
	public synchronized void dispatchEvent(DorraNoEvent event) {
		synchronized (foldSet) {
			event.setTarget(this);

			// Iterating a copy lets a listener add or remove listeners during dispatch without
			// breaking this loop.
			for (Record record : ((Vector<Record>) foldSet.clone())) {
				if (record == null) {
					continue;
				}
				String type = (String) record.getKey();
				IEventListener listener = (IEventListener) record.getValue();
				if (listener != null) {
					// Types match only by exact string equality.
					if (type.equals(event.getType())) {
						listener.performEvent(event);
					}
				}
			}

		}
	}

	/**
	 * removeEventListener remove the EventListener from the event dispatch
	 * list;
	 * 
	 * @param type
	 *            the type will be removed
	 * @param listener
	 *            the event listener will be removed
	 */
	public synchronized void removeEventListener(String type,
			IEventListener listener) {
		Vector<Record> priList = new Vector<Record>();
		synchronized (foldSet) {
			for (Record record : ((Vector<Record>) foldSet)) {
				if (((String) record.getKey()).equals(type)
						&& ((IEventListener) record.getValue()).equals(listener)) {
					// Only the first matching entry is removed. The break also stops the loop
					// before the altered Vector is iterated again.
					foldSet.remove(record);
					break;
				}
			}
		}
	}

}
