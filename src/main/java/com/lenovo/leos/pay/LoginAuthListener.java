/*
 * Handles the outcome of a sign-in started by ServiceConnectionUtil.login and remembers which
 * action and request triggered it. On success it stores the request in ServiceConnectionUtil's
 * shared fields and posts a message, so ActionHandler runs that action again. On failure it
 * reports "SCU-0001" to the observer.
 */
package com.lenovo.leos.pay;

import android.os.Message;
import android.util.Log;

import com.lenovo.leos.push.PsAuthenServiceL.OnAuthenListener;

class LoginAuthListener implements OnAuthenListener
{
	private final String param;
	private final IPayObserver observer;
	private final String action;

	LoginAuthListener(IPayObserver observer, String action, String param) {
		this.observer = observer;
		this.action = action;
		this.param = param;
	}

	@Override
	public void onFinished(boolean paramBoolean, String paramString)
	{
		Message localMessage;
		// paramString is compared on every path, so it must be non-null. A plain failure also
		// posts code 1, which shows the last error as a toast. "cancel" and "register" skip the
		// toast and take the next branch even when paramBoolean is true.
		if ((!paramBoolean) && (!paramString.equals("cancel")) && (!paramString.equals("register")))
		{
			localMessage = new Message();
			localMessage.what = 1;
			ServiceConnectionUtil.handler.sendMessage(localMessage);
			ServiceConnectionUtil.callback(this.observer, "SCU-0001");
		}
		else if ((paramString.equals("cancel")) || (paramString.equals("register")))
		{
			ServiceConnectionUtil.callback(this.observer, "SCU-0001");
		}
		else
		{
			// Always true here, because every false result was handled by the branches above.
			if (paramBoolean)
			{
				if (this.action.equals("queryPayInfo"))
				{
					Log.i("PK_PAYMENT", "login-->queryPayInfo");
					ServiceConnectionUtil.paramString = param;
					ServiceConnectionUtil.resultInfo = observer;
					localMessage = new Message();
					localMessage.what = 3;
					ServiceConnectionUtil.handler.sendMessage(localMessage);
				}
				else if (this.action.equals("createOrder"))
				{
					ServiceConnectionUtil.paramString = param;
					ServiceConnectionUtil.resultInfo = observer;
					Log.i("PK_PAYMENT", "login-->createOrder");
					localMessage = new Message();
					localMessage.what = 2;
					ServiceConnectionUtil.handler.sendMessage(localMessage);
				}
				else
				{
					// Any action other than queryPayInfo or createOrder is retried as pay, with
					// code 4.
					Log.i("PK_PAYMENT", "login-->pay");
					ServiceConnectionUtil.paramString = param;
					ServiceConnectionUtil.resultInfo = this.observer;
					localMessage = new Message();
					localMessage.what = 4;
					ServiceConnectionUtil.handler.sendMessage(localMessage);
				}
			}
		}
	}
}
