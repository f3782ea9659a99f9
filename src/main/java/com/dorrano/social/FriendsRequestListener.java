/*
 * Wraps the container's friend-list callbacks so the caller receives Response objects: cancel is
 * forwarded unchanged, results get code 0 and exceptions get code 1 with the exception's message.
 */
package com.dorrano.social;

import com.dorrano.social.data.Response;

import java.util.List;

class FriendsRequestListener implements SocialContainer.XRequestListener {
    final SocialContainerAdapter adapter;
    private final SocialContainerAdapter.XRequestListener listener;

    FriendsRequestListener(SocialContainerAdapter adapter, SocialContainerAdapter.XRequestListener socialContainerAdapterCallback) {
        this.adapter=adapter;
        listener = socialContainerAdapterCallback;
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }

    @Override
    public void onComplete(Object paramString) {
        // Non-null results must be a List; an empty one is treated like null and replaced by the
        // text message, still under code 0.
        if(paramString==null||((List)paramString).size()<=0){
            listener.onComplete(new Response().generateNormalResponse(0, "no data from server"));
        }else{
            listener.onComplete(new Response().generateNormalResponse(0, paramString));
        }

    }

    @Override
    public void onException(Exception exception) {
        listener.onException(new Response().generateErrorResponse(1, exception.getMessage()));
    }
}
