/*
 * Ends one batch send with a result: on an event from the Remoting task, it detaches itself, hands
 * the response data to the MessagingManager, and then starts the next send when queuing is on and
 * a message was received.
 */
package com.dorrano.users;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.base.TaskEvent;
import com.dorrano.tasks.net.Remoting;

class MessagingBatchSuccessListener implements IEventListener
{
    final MessagingManager manager;
    MessagingBatchSuccessListener(MessagingManager manager)
    {
        this.manager = manager;
    }
	@Override
	public void performEvent(DorraNoEvent event) {
		event.getTarget().removeEventListener( TaskEvent.TASK_COMPLETE, this );
		event.getTarget().removeEventListener( TaskEvent.TASK_ERROR, this );
		manager.handleBatchResult( (Remoting) event.getTarget(), ((Remoting) event.getTarget()).response.getData() );
	}
	@Override
	public void prePerformEvent(DorraNoEvent event) { }
	@Override
	public void postPerformEvent(DorraNoEvent event) {
		// Unlike the error path, this does not check enableQueuedContinueOnError.
		if(MessagingManager.enableQueued && manager.messageReceived) manager.doExecute();
	}

}
