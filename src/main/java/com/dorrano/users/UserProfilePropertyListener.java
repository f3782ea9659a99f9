/*
 * Passes property change events back to the profile that raised them, through its
 * onPropertyChanged.
 */
package com.dorrano.users;

import com.dorrano.event.IEventListener;
import com.dorrano.event.PropertyChangeEvent;
import com.dorrano.event.DorraNoEvent;

class UserProfilePropertyListener implements IEventListener
{
    final AbstractUserProfile profile;
	UserProfilePropertyListener( AbstractUserProfile profile )
    {
        this.profile = profile;
    }
	/**
	 * The target must be an AbstractUserProfile and the event a PropertyChangeEvent; otherwise a
	 * ClassCastException is thrown.
	 */
	@Override
	public void performEvent(DorraNoEvent event) {
		( (AbstractUserProfile) event.getTarget() ).onPropertyChanged( (PropertyChangeEvent) event );
	}
	@Override
	public void prePerformEvent(DorraNoEvent event) { }
	@Override
	public void postPerformEvent(DorraNoEvent event) { }
}
