/*
 * Declares four calls, each keyed by a platform type: login state, app id, settings text, and
 * passing an activity result on.
 */
package com.dorrano.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The platform queries SocialContainerAdapter offers.
 */
public interface GdpInteface {
    boolean isLogin(int platformType);

    String getSnsAppId(int platformType);

    String getGlobalConfig(int platformType);

    void setResult(Activity activity, Bundle extras, Intent data, int requestCode);
}
