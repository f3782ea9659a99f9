/*
 * Adapts the container's message-sending callbacks into Response objects for the caller, following
 * the same codes as the other request listeners: 0 for results, 1 for exceptions.
 */
package com.dorrano.social;

import com.dorrano.social.data.Response;

class MessageRequestListener implements SocialContainer.XRequestListener {
    final SocialContainerAdapter adapter;
    private final SocialContainerAdapter.XRequestListener listener;

    MessageRequestListener(SocialContainerAdapter adapter, SocialContainerAdapter.XRequestListener socialContainerAdapterCallback) {
        this.adapter=adapter;
        this.listener = socialContainerAdapterCallback;
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }

    @Override
    public void onComplete(Object paramString) {
        // Null becomes a fixed text under code 0; any other object is passed to
        // generateNormalResponse without checks.
        if (paramString == null)
            listener.onComplete(new Response().generateNormalResponse(0, "no data from server"));
        else
            listener.onComplete(new Response().generateNormalResponse(0, paramString));
    }

    @Override
    public void onException(Exception exception) {
        listener.onException(new Response().generateErrorResponse(1, exception.getMessage()));
    }
}
