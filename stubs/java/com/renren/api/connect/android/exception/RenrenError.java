// Stand-in for the Renren Android SDK's API error (outside SDK).
package com.renren.api.connect.android.exception;

public class RenrenError extends Exception {
    public RenrenError(String message) {
        super(message);
    }
}
