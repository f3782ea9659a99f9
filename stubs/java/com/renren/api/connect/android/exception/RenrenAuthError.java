// Stand-in for the Renren Android SDK's sign-in error (outside SDK).
package com.renren.api.connect.android.exception;

public class RenrenAuthError extends Exception {
    public RenrenAuthError(String message) {
        super(message);
    }
}
