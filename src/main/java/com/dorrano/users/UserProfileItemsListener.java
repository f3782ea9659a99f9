/*
 * Passes collection change events from an ItemsCollection to that collection's owner through
 * onItemChanged.
 */
package com.dorrano.users;

import com.dorrano.event.CollectionEvent;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;

class UserProfileItemsListener implements IEventListener
{
    final AbstractUserProfile profile;
	UserProfileItemsListener(AbstractUserProfile profile )
    {
        this.profile = profile;
    }

	/**
	 * The target must be an ItemsCollection and the event a CollectionEvent, or the casts throw
	 * ClassCastException.
	 */
	@Override
	public void performEvent(DorraNoEvent event) {
		((ItemsCollection) event.getTarget()).owner.onItemChanged( (CollectionEvent) event );
	}
	@Override
	public void prePerformEvent(DorraNoEvent event) {}
	@Override
	public void postPerformEvent(DorraNoEvent event) {}
}
