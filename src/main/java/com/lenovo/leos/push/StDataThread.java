/*
 * Background thread that fetches one domain's token through the cache-aware getStData and reports
 * it to the listener on this thread. The shared error code is set from a "USS" reply and cleared
 * on success.
 */
package com.lenovo.leos.push;

import android.content.Context;

class StDataThread extends Thread {
    private final Context context;
    private final String domain;
    private final PsAuthenServiceL.OnAuthenListener listener;

    StDataThread(Context context2, String domain2, PsAuthenServiceL.OnAuthenListener listener2) {
        this.context = context2;
        this.domain = domain2;
        this.listener = listener2;
    }

    @Override
    public void run() {
        String result = PsUserServerToolkitL.getStData(this.context, this.domain);
        if (result.substring(0, 3).equalsIgnoreCase("USS")) {
            PsAuthenServiceL.mErrorCode = result.substring(5);
            PsAuthenServiceL.setErrorString(this.context);
            this.listener.onFinished(false, result);
            return;
        }
        // Clearing the code before the callback keeps an error from an earlier request from
        // showing alongside this success.
        PsAuthenServiceL.mErrorCode = "";
        PsAuthenServiceL.setErrorString(this.context);
        this.listener.onFinished(true, result);
    }
}
