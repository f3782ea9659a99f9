/*
 * Turns the container's login dialog callbacks into Response objects built through setters,
 * forwarding cancel unchanged.
 */
package com.dorrano.social;

import android.os.Bundle;

import com.dorrano.social.data.Response;

class LoginDialogCallback implements SocialContainer.XDialogListener {
    final SocialContainerAdapter adapter;
    private final SocialContainerAdapter.XDialogListener listener;

    LoginDialogCallback(SocialContainerAdapter adapter, SocialContainerAdapter.XDialogListener socialContainerAdapterCallback) {
        this.adapter=adapter;
        this.listener = socialContainerAdapterCallback;
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }

    @Override
    public void onComplete(Bundle paramDialog) {
        // The returned Bundle is ignored; any completion is reported as success with code 0 and a
        // fixed message.
        Response responseMessage=new Response();
        responseMessage.setCode(0);
        responseMessage.setMessage("Login Success!");
        listener.onComplete(responseMessage);
    }

    @Override
    public void onException(Exception exception) {

        // Failure uses code 1 and the exception's message, matching the request listeners' error
        // responses.
        Response responseMessage=new Response();
        responseMessage.setCode(1);
        responseMessage.setMessage(exception.getMessage());
        listener.onException(responseMessage);
    }
}
