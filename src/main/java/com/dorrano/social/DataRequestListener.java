/*
 * Converts the container's photo-upload callbacks into Response objects for the caller, used by
 * postPhoto in the adapter: cancel is forwarded, results carry code 0, exceptions code 1.
 */
package com.dorrano.social;

import com.dorrano.social.data.Response;

class DataRequestListener implements SocialContainer.XRequestListener {
    final SocialContainerAdapter adapter;
    private final SocialContainerAdapter.XRequestListener listener;

    DataRequestListener(SocialContainerAdapter adapter, SocialContainerAdapter.XRequestListener socialContainerAdapterCallback) {
        this.adapter=adapter;
        this.listener = socialContainerAdapterCallback;
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }

    @Override
    public void onComplete(Object paramString) {
        // Only null counts as no data; any other result, even an empty collection, goes to
        // generateNormalResponse unchanged.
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
