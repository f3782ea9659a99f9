/*
 * Logs the failure message of the pretreatment request; the event is cast to TaskEvent, so any
 * other event type throws ClassCastException.
 */
package app.account;

import android.util.Log;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.base.TaskEvent;

class PretreatmentFailListener implements IEventListener {
	@Override
	public void performEvent(DorraNoEvent event) {
		TaskEvent taskEvent = (TaskEvent)event;
		Log.i("action","PretreatmentService fail msg: " + taskEvent.message); 
		
} 
	public void postPerformEvent(DorraNoEvent event){}
	public void prePerformEvent(DorraNoEvent event) { }
}
