/*
 * Adapts the container's current-user profile callbacks into Response objects: cancel is relayed
 * unchanged, results are wrapped with code 0 and exceptions with code 1 and their message.
 */
package com.dorrano.social;

import com.dorrano.social.data.Response;

class UserInfoRequestListener implements SocialContainer.XRequestListener {
    final SocialContainerAdapter adapter;
    private final SocialContainerAdapter.XRequestListener listener;

    UserInfoRequestListener(SocialContainerAdapter adapter, SocialContainerAdapter.XRequestListener socialContainerAdapterCallback) {
        this.adapter=adapter;
        this.listener = socialContainerAdapterCallback;
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }

    @Override
    public void onComplete(Object paramString) {
        // A missing profile is not an error here; null yields a code-0 response with a text
        // message instead of data.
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
