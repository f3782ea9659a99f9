/*
 * A timer job that starts a send of the manager's pending messages, unless sending is paused or
 * nothing is queued.
 */
package com.dorrano.users;

import java.util.TimerTask;

class MessagingFlushTask extends TimerTask
{
    final MessagingManager manager;
    MessagingFlushTask( MessagingManager manager )
    {
        this.manager = manager;
    }
    @Override
    public void run()
	{
		 if ( !manager._paused && manager._messages!=null && manager._messages.size() != 0 ) manager.doExecute();
	}
}
