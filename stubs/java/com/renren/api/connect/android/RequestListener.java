// Stand-in for the Renren Android SDK's request listener (outside SDK).
package com.renren.api.connect.android;

import com.renren.api.connect.android.exception.RenrenError;

public interface RequestListener {
    void a(String response);

    void a(RenrenError e);

    void a(Throwable e);
}
