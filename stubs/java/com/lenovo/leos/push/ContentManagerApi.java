// Stand-in for the Lenovo push engine's content provider contract (outside SDK class): the channel table's URI.
package com.lenovo.leos.push;

import android.net.Uri;

public class ContentManagerApi {
    public static final Uri URI_CHANNEL = Uri.parse("content://com.lenovo.leos.push.content/channel");
}
