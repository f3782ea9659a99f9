/*
 * Absorbs a request's outcome without notifying anyone: completion and exception each log the same
 * fixed debug line under the DorraNo tag, and cancel does nothing.
 */
package com.dorrano.social;

import android.util.Log;

class LogOnlyRequestListener implements SocialContainer.XRequestListener {
    final SocialContainerAdapter adapter;

    LogOnlyRequestListener(SocialContainerAdapter adapter) {
        this.adapter=adapter;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete(Object o) {
        Log.d("DorraNo","result");
    }

    @Override
    public void onException(Exception e) {
        Log.d("DorraNo","result");
    }
}
