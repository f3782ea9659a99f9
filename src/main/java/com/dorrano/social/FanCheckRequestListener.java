/*
 * Converts the container's fan-check callbacks into Response objects; the adapter only creates it
 * for the Renren platform type, so other platforms get no callback at all.
 */
package com.dorrano.social;

import com.dorrano.social.data.Response;

class FanCheckRequestListener implements SocialContainer.XRequestListener {
    final SocialContainerAdapter adapter;
    private final SocialContainerAdapter.XRequestListener listener;

    FanCheckRequestListener(SocialContainerAdapter adapter, SocialContainerAdapter.XRequestListener socialContainerAdapterCallback) {
        this.adapter=adapter;
        this.listener = socialContainerAdapterCallback;
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }

    @Override
    public void onComplete(Object paramString) {
        // A null result becomes a code-0 text message rather than an error, so callers must
        // inspect the payload.
        if (paramString == null)
            listener.onComplete(new Response().generateNormalResponse(0,"no data from server"));
        else
        listener.onComplete(new Response().generateNormalResponse(0, paramString));
    }

    @Override
    public void onException(Exception exception) {
        listener.onException(new com.dorrano.social.data.Response().generateErrorResponse(1, exception.getMessage()));
    }
}
