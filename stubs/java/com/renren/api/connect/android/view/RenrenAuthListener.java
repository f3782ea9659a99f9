// Stand-in for the Renren Android SDK's sign-in listener (outside SDK).
package com.renren.api.connect.android.view;

import android.os.Bundle;

import com.renren.api.connect.android.exception.RenrenAuthError;

public interface RenrenAuthListener {
    void a();

    void a(Bundle values);

    void a(RenrenAuthError error);

    void b(Bundle values);
}
