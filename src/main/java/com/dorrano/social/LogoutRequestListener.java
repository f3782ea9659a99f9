/*
 * Relays logout outcomes from the container to the caller as Response objects, with cancel
 * forwarded directly.
 */
package com.dorrano.social;

import com.dorrano.social.data.Response;

class LogoutRequestListener implements SocialContainer.XRequestListener {
    final SocialContainerAdapter adapter;
    private final SocialContainerAdapter.XRequestListener listener;

    LogoutRequestListener(SocialContainerAdapter adapter, SocialContainerAdapter.XRequestListener socialContainerAdapterCallback) {
        this.adapter=adapter;
        this.listener = socialContainerAdapterCallback;
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }

    @Override
    public void onComplete(Object paramString) {
        // The container's result is ignored; every completion reports code 0 with a fixed success
        // text.
        listener.onComplete(new Response().generateNormalResponse(0, "Logout success"));
    }

    @Override
    public void onException(Exception exception) {
        // Errors carry code 1 and only the exception's message.
        listener.onException(new Response().generateErrorResponse(1, exception.getMessage()));
    }
}
