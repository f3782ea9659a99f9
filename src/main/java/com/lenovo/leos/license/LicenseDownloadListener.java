/*
 * Handles a license download result. It parses the JSON reply, writes its "license" string to a
 * package-named .lic file in the app's files directory, and then runs License.verifyLicense again
 * with the parameters it stored. Progress and failure UI are driven by posting message codes 1 and
 * 2 to License.mHandler.
 */
package com.lenovo.leos.license;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

class LicenseDownloadListener implements NetworkUtils.INetworkResult
{
    private final String productId;
    private final Context context;
    private final License.VerifyCallback callback;
    private final String productVersion;
    private final int mode;
    
    LicenseDownloadListener(Context context, String productId, String productVersion, int mode, License.VerifyCallback callback)
    {
        this.context = context;
        this.productId = productId;
        this.productVersion = productVersion;
        this.mode = mode;
        this.callback = callback;
    }
    
    @Override
    public void onError(String error)
    {
        // The failure code is posted with a one-second delay, while the callback gets the error
        // text immediately.
        License.mHandler.sendEmptyMessageDelayed(2, 1000L);
        this.callback.onResult(false, error);
    }
    
    @Override
    public void onSuccess(String jsonLicense)
    {
        License.mHandler.sendEmptyMessage(1);
        // If the JSON is malformed or has no "license" key, code 2 is posted. licArray then stays
        // "" and is still written to the file and verified.
        String licArray = "";
        try
        {
            JSONObject jonarray = new JSONObject(jsonLicense);
            licArray = jonarray.getString("license");
        }
        catch (JSONException e1)
        {
            License.mHandler.sendEmptyMessage(2);
            e1.printStackTrace();
        }
        try
        {
            String licPath = this.context.getFilesDir().getAbsolutePath() + "/";
            // For package com.example.app the path becomes <filesDir>/com_example_app.lic.
            File file = new File(licPath + this.context.getPackageName().replace(".", "_") + ".lic");
            if (!file.exists())
            {
                File dirctory = new File(licPath);
                dirctory.mkdirs();
                file = new File(licPath + this.context.getPackageName().replace(".", "_") + ".lic");
                file.createNewFile();
            }
            FileOutputStream outStream = new FileOutputStream(file);
            outStream.write(licArray.getBytes());
            outStream.flush();
            outStream.close();
            // Runs only after the stream is closed, so the file is complete. Any exception while
            // writing skips this call and posts code 2 instead, and the callback is then never
            // invoked.
            License.verifyLicense(this.context, this.productId, this.productVersion, this.mode, false, this.callback);
        }
        catch (Exception e)
        {
            License.mHandler.sendEmptyMessage(2);
            e.printStackTrace();
        }
    }
}
