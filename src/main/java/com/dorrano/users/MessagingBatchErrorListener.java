/*
 * Ends one batch send without a result: on an event from the Remoting task, it detaches itself,
 * passes a null result to the MessagingManager, and may then start the next send.
 */
package com.dorrano.users;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.base.TaskEvent;
import com.dorrano.tasks.net.Remoting;

class MessagingBatchErrorListener implements IEventListener
{
    final MessagingManager manager;
    MessagingBatchErrorListener(MessagingManager manager)
    {
        this.manager = manager;
    }
	@Override
	public void performEvent(DorraNoEvent event) {
		// Both registrations are dropped, so a later complete or error event from this task no
		// longer reaches this listener.
		event.getTarget().removeEventListener( TaskEvent.TASK_COMPLETE, this );
		event.getTarget().removeEventListener( TaskEvent.TASK_ERROR, this );
		manager.handleBatchResult( (Remoting) event.getTarget(), null );
	}
	@Override
	public void prePerformEvent(DorraNoEvent event ) { }
	@Override
	public void postPerformEvent(DorraNoEvent event ) {
		// Restarting after an error needs continue-on-error as well as queuing.
		if(MessagingManager.enableQueued && MessagingManager.enableQueuedContinueOnError  && manager.messageReceived) manager.doExecute();
	}
}
