/*
 * Returns st data for an auth site, either directly or through a background thread; when the
 * stored login flag shows no user, it opens a login dialog instead. Error state is static. The
 * synchronous getStData forms store the code from a USS reply, and setErrorString turns that code
 * into text from the pushengine package's resources; getLastError and getLastErrorString read both
 * back. Dialogs are built in code, with every label looked up by name in that package. Their
 * buttons report to an OnAuthenListener through listener classes. Login state, account type and
 * user names come from PsPushUserData.
 */
package com.lenovo.leos.push;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class PsAuthenServiceL {
	private static final String TAG = "RK_PUSHSDK";
	
	public static final String ACCOUNT_MSISDN = "msisdn";
	
	public static final String ACCOUNT_EMAIL = "email";
	
	/**
	 * Returned by getStatus; ONLINE means the stored IsLogon flag is a nonzero integer.
	 */
	public static final int LENOVOUSER_OFFLINE = 1;
	public static final int LENOVOUSER_ONLINE = 2;
	
	/**
	 * Shared by every caller; they reflect the most recent synchronous getStData call.
	 */
	static String mErrorCode = null;
	static String mErrorString = null;
	
	/**
	 * Holds null before any call, an empty string after success, and the server code after a USS
	 * reply.
	 */
	public static String getLastError() {
		return mErrorCode;
	}
	
	public static String getLastErrorString() {
		return mErrorString;
	}
	
    /**
     * Expects a non-null reply of at least three characters. A reply starting with "USS" in any
     * case is an error: text from index 5 onward becomes the code, so five prefix characters
     * followed by "101" store "101" and the method returns null. Any other reply is returned as
     * is, with an empty code.
     */
    public static String getStData(Context context, String authSite) {
    	String stData = PsUserServerToolkitL.getStData(context, authSite);
    	
    	if (stData.substring(0, 3).equalsIgnoreCase("USS")) {
    		mErrorCode = stData.substring(5);
    		setErrorString(context);
    		return null;
    	} else {
    		// The empty code falls to setErrorString's default branch, so success shows as an
    		// empty getLastError, not through the error string.
    		mErrorCode = "";
    		setErrorString(context);
    		return stData;
    	}
    }
    
    /**
     * Handles replies like the two-argument form; isRefresh true calls the toolkit's newStData
     * instead of getStData.
     */
    public static String getStData(Context context, String authSite, boolean isRefresh) {
    	String stData = null;
	    if (!isRefresh) {
	    	stData = PsUserServerToolkitL.getStData(context, authSite);
	    } else {
	    	stData = PsUserServerToolkitL.newStData(context, authSite);
	    }
	    
	    if (stData.substring(0, 3).equalsIgnoreCase("USS")) {
	    	mErrorCode = stData.substring(5);
            setErrorString(context);
            return null;
        } else {
	    	mErrorCode = "";
	    	setErrorString(context);
	        return stData;
        }
    }
    
    /**
     * The result arrives through watch instead of a return value. IsLogon must be null or an
     * integer string, because Integer.valueOf throws on anything else. Null or "0" opens the login
     * dialog, and in that case the call must come from the UI thread.
     */
    public static void getStData(
    		Context context, String authSite, OnAuthenListener watch) {
    	 String loginState = PsPushUserData.getValue(
                 context, "LenovoUser", "IsLogon");
         if ((loginState != null) && (Integer.valueOf(loginState) != 0)) {
             StDataThread sdt = new StDataThread(
                     context, authSite, watch);
             sdt.start();
         } else {
             showLoginRegisterDialog(
            		 context, authSite, watch);
         }
    }
    
    /**
     * Like the three-argument form, except the thread also receives isRefresh.
     */
    public static void getStData(
    		Context context, String authSite,
            OnAuthenListener watch, boolean isRefresh) {
        String loginState = PsPushUserData.getValue(
        		context, "LenovoUser","IsLogon");
        if ((loginState != null) && (Integer.valueOf(loginState) != 0)) {
            StDataRefreshThread sdt = new StDataRefreshThread(
                    isRefresh, context, authSite, watch);
            sdt.start();
        } else {
            showLoginRegisterDialog(
                    context, authSite, watch);
        }
    }
    
    /**
     * Uses the same IsLogon rule as the asynchronous getStData, so both agree on who is logged in;
     * a missing flag counts as offline.
     */
    public static int getStatus(Context context) {
        String loginState = PsPushUserData.getValue(
        		context, "LenovoUser", "IsLogon");
        Log.i(TAG, "isLogon: " + loginState);
        if ((loginState != null) && (Integer.valueOf(loginState) != 0)) {
            return LENOVOUSER_ONLINE;
        } else {
            return LENOVOUSER_OFFLINE;
        }
    }

    public static String getType(Context context) {
        return PsPushUserData.getValue(
        		context, "LenovoUser", "AccountType");
    }

    public static String getUserName(Context context) {
        return PsPushUserData.getValue(
        		context, "LenovoUser", "UserName");
    }
    
    /**
     * mErrorCode must already be set. If the pushengine resources cannot be loaded, the method
     * returns early and mErrorString keeps its previous value. Case is ignored. Code 200, the
     * empty code and any unlisted code all share psauthen_error8.
     */
    static void setErrorString(Context context) {
        Resources resource = null;
        try {
            PackageManager pm = context.getPackageManager();
            resource = pm.getResourcesForApplication(
            		"com.lenovo.leos.pushengine");
        } catch(Exception e) {
            e.printStackTrace();
            return;
        }
        if (mErrorCode.equalsIgnoreCase("-1")) {
            mErrorString = resource.getString(
            		resource.getIdentifier(
            				"com.lenovo.leos.pushengine:string/psauthen_error1", null, null));
        } else if (mErrorCode.equalsIgnoreCase("101")) {
            mErrorString = resource.getString(
            		resource.getIdentifier(
            				"com.lenovo.leos.pushengine:string/psauthen_error4", null, null));
        } else if (mErrorCode.equalsIgnoreCase("100")
                || mErrorCode.equalsIgnoreCase("103")
                || mErrorCode.equalsIgnoreCase("135")) {
            mErrorString = resource.getString(
            		resource.getIdentifier(
            				"com.lenovo.leos.pushengine:string/psauthen_error3", null, null));
        } else if (mErrorCode.equalsIgnoreCase("105")) {
            mErrorString = resource.getString(
            		resource.getIdentifier(
            				"com.lenovo.leos.pushengine:string/psauthen_error5", null, null));
        } else if (mErrorCode.equalsIgnoreCase("111")) {
            mErrorString = resource.getString(
            		resource.getIdentifier(
            				"com.lenovo.leos.pushengine:string/psauthen_error6", null, null));
        } else if (mErrorCode.equalsIgnoreCase("151")) {
            mErrorString = resource.getString(
            		resource.getIdentifier(
            				"com.lenovo.leos.pushengine:string/psauthen_error7", null, null));
        } else if (mErrorCode.equalsIgnoreCase("200")) {
            mErrorString = resource.getString(
            		resource.getIdentifier(
            				"com.lenovo.leos.pushengine:string/psauthen_error8", null, null));
        } else if (mErrorCode.equalsIgnoreCase("202")) {
            mErrorString = resource.getString(
            		resource.getIdentifier(
            				"com.lenovo.leos.pushengine:string/psauthen_error2", null, null));
        } else {
            mErrorString = resource.getString(
            		resource.getIdentifier(
            				"com.lenovo.leos.pushengine:string/psauthen_error8", null, null));
        }
    }
    
    /**
     * Builds the login form: a prompt, an account field prefilled from the DataCache user name, a
     * masked password field, a forgotten-password button and a license button. If the pushengine
     * resources are missing, watch gets onFinished(false, "cancel") at once and no dialog appears.
     */
    private static void showLoginRegisterDialog(
    		Context context, String authSite, OnAuthenListener watch) {
        Resources resource = null;
        try {
            PackageManager pm = context.getPackageManager();
            resource = pm.getResourcesForApplication(
            		"com.lenovo.leos.pushengine");
        } catch (Exception e) {
            e.printStackTrace();
            watch.onFinished(false, "cancel");
            return;
        }

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // Three sets of margins, in pixels. Headers get 20 above, fields and buttons get 15, and
        // the last button also gets 15 below so the scroll content ends with space.
        LinearLayout.LayoutParams linearLayoutParams =
            new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayoutParams.leftMargin = 20;
        linearLayoutParams.rightMargin = 20;
        linearLayoutParams.topMargin = 20;


        LinearLayout.LayoutParams linearLayoutParams1 =
            new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayoutParams1.leftMargin = 20;
        linearLayoutParams1.rightMargin = 20;
        linearLayoutParams1.topMargin = 15;


        LinearLayout.LayoutParams linearLayoutParams2 =
            new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayoutParams2.leftMargin = 20;
        linearLayoutParams2.rightMargin = 20;
        linearLayoutParams2.topMargin = 8;
        linearLayoutParams2.bottomMargin = 15;


        TextView textView = new TextView(context);
        textView.setText(resource.getString(
                resource.getIdentifier(
                        "com.lenovo.leos.pushengine:string/psauthen_info", null, null)));
        // COMPLEX_UNIT_PX means raw pixels, so these text sizes do not scale with screen density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
        linearLayout.addView(textView, linearLayoutParams);


        TextView textView1 = new TextView(context);
        textView1.setText(resource.getString(
                resource.getIdentifier(
                        "com.lenovo.leos.pushengine:string/psauthen_text1", null, null)));
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
        linearLayout.addView(textView1, linearLayoutParams);


        final EditText editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        CharSequence accountCS = PsPushUserData.getValue(
        		context, "DataCache", "UserName");
        editText.setText(accountCS);
        linearLayout.addView(editText, linearLayoutParams1);


        TextView textView2 = new TextView(context);
        textView2.setText(resource.getString(
                resource.getIdentifier(
                        "com.lenovo.leos.pushengine:string/psauthen_text2", null, null)));
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
        linearLayout.addView(textView2, linearLayoutParams1);


        final EditText editText1 = new EditText(context);
        editText1.setTransformationMethod(
                PasswordTransformationMethod.getInstance());
        editText1.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        linearLayout.addView(editText1, linearLayoutParams1);


        Button button = new Button(context);
        button.setText(resource.getString(
                resource.getIdentifier(
                        "com.lenovo.leos.pushengine:string/psauthen_text6", null, null)));
        // The listener holds the account field itself, so it sees whatever is typed at click time.
        button.setOnClickListener(
                new ForgetPasswordClickListener(
                        editText, context));
        linearLayout.addView(button, linearLayoutParams1);


        Button button1 = new Button(context);
        button1.setText(resource.getString(
                resource.getIdentifier(
                        "com.lenovo.leos.pushengine:string/psauthen_text4", null, null)));
        button1.setOnClickListener(
                new LicenseDialogListener(context, resource));
        linearLayout.addView(button1, linearLayoutParams2);

        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(linearLayout);

        // A back-key cancel and the negative button go to separate listeners that both hold watch.
        // The positive button receives both fields and authSite.
        Builder builder =  new AlertDialog.Builder(context);
        builder.setTitle(resource.getString(
                resource.getIdentifier(
                        "com.lenovo.leos.pushengine:string/psauthen_text0", null, null)))
            .setOnCancelListener(new CancelListener(resource, watch))
            .setView(scrollView)
            .setPositiveButton(resource.getString(
                    resource.getIdentifier(
                            "com.lenovo.leos.pushengine:string/psauthen_text3", null, null)),
                    new LoginClickListener(
                            context, resource, editText, editText1, watch, authSite))
            .setNegativeButton(resource.getString(
                    resource.getIdentifier(
                            "com.lenovo.leos.pushengine:string/psauthen_text5", null, null)),
                    new CancelErrorListener(resource, watch))
            .create().show();
    }
    
	/**
	 * The stored user name is shown as plain text, not as an editable field. Unlike the login
	 * dialog, missing pushengine resources end the call silently without notifying watch.
	 */
	public static void verifyUserPasswd(
			Context context, OnAuthenListener watch) {
	    Resources resource = null;
	    try {
	        PackageManager pm = context.getPackageManager();
	        resource = pm.getResourcesForApplication(
	        		"com.lenovo.leos.pushengine");
	    } catch (Exception e) {
	        e.printStackTrace();
	        return;
	    }
	
	    LinearLayout linearLayout = new LinearLayout(context);
	    linearLayout.setOrientation(LinearLayout.VERTICAL);
	
	    LinearLayout.LayoutParams linearLayoutParams =
	        new LinearLayout.LayoutParams(
	                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	    linearLayoutParams.leftMargin = 10;
	    linearLayoutParams.rightMargin = 10;
	    linearLayoutParams.topMargin = 5;
	
	
	    TextView textView1 = new TextView(context);
	    textView1.setText(resource.getString(
	            resource.getIdentifier(
	                    "com.lenovo.leos.pushengine:string/psauthen_text11", null, null)));
	    linearLayout.addView(textView1, linearLayoutParams);
	
	
	    String name = PsPushUserData.getValue(
	    		context, "LenovoUser", "UserName");
	    TextView textView2 = new TextView(context);
	    textView2.setText(name);
	    linearLayout.addView(textView2, linearLayoutParams);
	
	
	    TextView textView3 = new TextView(context);
	    textView3.setText(resource.getString(
	            resource.getIdentifier(
	                    "com.lenovo.leos.pushengine:string/psauthen_text12", null, null)));
	    linearLayout.addView(textView3, linearLayoutParams);
	
	
	    final EditText editText1 = new EditText(context);
	    editText1.setTransformationMethod(
	            PasswordTransformationMethod.getInstance());
	    editText1.setInputType(InputType.TYPE_CLASS_TEXT
	            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	    linearLayout.addView(editText1, linearLayoutParams);
	
	
	    Button button = new Button(context);
	    button.setText(resource.getString(resource.getIdentifier(
	    		"com.lenovo.leos.pushengine:string/psauthen_text6", null, null)));
	    button.setOnClickListener(new ForgetPasswordNameListener(
	    		name, context));
	    linearLayout.addView(button, linearLayoutParams);
	
	    Builder builder =  new AlertDialog.Builder(context);
	    // setCancelable(false) stops the back key from dismissing the dialog, leaving the two
	    // buttons to close it.
	    builder.setTitle(resource.getString(resource.getIdentifier(
	    		"com.lenovo.leos.pushengine:string/psauthen_text10", null, null)))
	    	.setCancelable(false)
	        .setView(linearLayout)
	        .setPositiveButton(resource.getString(resource.getIdentifier(
	        		"com.lenovo.leos.pushengine:string/psauthen_text13", null, null)),
	                new PasswordVerifyListener(editText1, context, watch))
	        .setNegativeButton(resource.getString(resource.getIdentifier(
	        		"com.lenovo.leos.pushengine:string/psauthen_text14", null, null)),
	                new CancelClickListener(watch))
	        .create().show();
	}

	/**
	 * The login dialog calls onFinished with false and "cancel" when its resources cannot be
	 * loaded.
	 */
	public static interface OnAuthenListener {
		public void onFinished(boolean succ, String msg);
	}
}
