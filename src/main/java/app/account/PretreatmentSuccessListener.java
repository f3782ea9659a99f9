/*
 * Handles a successful pretreatment reply by reading the Remoting response data and its
 * pretreatment property, then logging success. The casts to Remoting and AsObject throw
 * ClassCastException if the event target or the data has another type.
 */
package app.account;

import android.util.Log;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting;

class PretreatmentSuccessListener implements IEventListener {
	@Override
	public void performEvent(DorraNoEvent event) {
		Object target = event.getTarget();
		Remoting pretreatmentRemoting = (Remoting)target;
		AsObject pretreatmentObj = (AsObject)pretreatmentRemoting.response.getData();
		AsObject pretreatmentResultObj = (AsObject)pretreatmentObj.getProperty("pretreatment");
		Log.i("action","PretreatmentService success");
		return;
} 
	public void postPerformEvent(DorraNoEvent event){}
	public void prePerformEvent(DorraNoEvent event) { }
}
