/*
 * Bridges a host activity to a separate companion package: each login or payment call checks that
 * the package is installed, then starts one of its activities by explicit component, with the
 * arguments as extras, for a result under the caller's request code. When the package is missing,
 * InstallActivity is started instead. Package-private helpers for downloading, saving and
 * installing an APK are left for other classes in this package to call. Results are read only from
 * the bundle given to putResultBundle. The constructor publishes the instance in the static self,
 * so the dialog listeners use the most recently built manager.
 */
package com.tx.shnetgame.sample;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.StatFs;

import com.tencent.wapgame.shnetgame.android.CustomLoginData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TxNetGameManager {
    
    /**
     * Package looked up by isTxNetGameManagerInstalled and target of every explicit component
     * below; each activity name appends a class name to it.
     */
    private static final String PACKAGE_NAME = "com.tencent.wapgame.shnetgame.android";

    /**
     * Intent actions paired with the component names below; since every intent also sets an
     * explicit component, the component decides which activity opens.
     */
    private static final String LOGIN_ACTION = "tx_shnetgame_login";

    private static final String SMSPAY_ACTION = "tx_shnetgame_smspay";

    private static final String SZFPAY_ACTION = "tx_shnetgame_szfpay";

    private static final String QBPAY_ACTION = "tx_shnetgame_qbpay";

    private static final String QBCPAY_ACTION = "tx_shnetgame_qbcpay";
    
    private static final String LOGIN_ACTION_PORTRAIT_CUSTOM = "tx_netgame_customlogin_portrait";
    
    private static final String LOGIN_ACTION_LANDSCAPE_CUSTOM = "tx_netgame_customlogin_Landscape";

    private static final String SMSPAY_ACTIVITY_NAME = PACKAGE_NAME
            + ".SMSPayActivity";

    private static final String SZXPAY_ACTIVITY_NAME = PACKAGE_NAME
            + ".SZXPayActivity";

    private static final String QBPAY_ACTIVITY_NAME = PACKAGE_NAME
            + ".QBPayActivity";

    private static final String QBCARDPAY_ACTIVITY_NAME = PACKAGE_NAME
            + ".QBCardPayActivity";

    private static final String LOGIN_ACTIVITY_NAME = PACKAGE_NAME
            + ".EnterActivity";
    
    private static final String LOGIN_ACTIVITY_CUSTOM_PORTRAIT_NAME = PACKAGE_NAME
            + ".CustomLoginPortraitActivity";
    
    private static final String LOGIN_ACTIVITY_CUSTOM_LANDSCAPE_NAME = PACKAGE_NAME
            + ".CustomLoginLandscapeActivity";

    /**
     * Values of the pay_state extra; InstallCancelClickListener sends RESULT_INSTALL_CANCEL, and
     * getState returns the stored value or -1 when no bundle has been put.
     */
    public static final int RESULT_QB_SUCCEED = 0;

    public static final int RESULT_QB_ERROR = 1;

    public static final int RESULT_SMS_SUCCEED = 2;

    public static final int RESULT_SMS_ERROR = 3;

    public static final int RESULT_SZF_SUCCEED = 4;

    public static final int RESULT_SZF_ERROR = 5;

    public static final int RESULT_QBCARD_SUCCEED = 6;

    public static final int RESULT_QBCARD_ERROR = 7;

    public static final int RESULT_LOGIN_SUCCEED = 8;
    
    public static final int RESULT_INSTALL_CANCEL = 9;
    
    public static final int RESULT_INSTALL_DOWNLAOD_ERROR = 10; 
    
    public static final int RESULT_LOGIN_CANCEL = 11;
    
    public static final int RESULT_INSTALL_SUCCESS = 12;

    
    
    /**
     * The what code sent by showMessageDialog(String,String); UpdateUIHandler switches on the
     * literal 0, so the two must change together.
     */
    private static final int UPDATE_UI_MESSAGE_DIALOG = 0;
    
    
    /**
     * Result extras stored by putResultBundle; null until then, which is why each getter falls
     * back to null or -1.
     */
    private Bundle bundle = null;
    
    /**
     * Runnable that ConnectDialogClickListener starts on a worker thread through self.inst; one is
     * created per manager and given this manager.
     */
    public ApkDownloadTask inst = null;
    
    /**
     * Host activity used for package lookups, dialogs and every startActivity or
     * startActivityForResult call, so results arrive in its onActivityResult.
     */
    private Activity activity = null;
    
    boolean formalEnv;
    
    /**
     * Recorded by the login entry points only; the payment calls take their own arguments and
     * leave these fields as they were.
     */
    private int requestCode;
    
    private String cpid;
    
    private String gameid;
    
    private UpdateUIHandler updateUIHandler = null;
    
    /**
     * Last constructed manager; the dialog listeners reach the manager and its task only through
     * this, so building a second manager redirects them.
     */
    public static TxNetGameManager self = null;
    
    /**
     * Read by InstallCancelClickListener to set a result and finish; this class never assigns it,
     * so it must be set before that listener fires.
     */
    public static InstallActivity installactivity = null;


    /**
     * The handler is created with the no-argument Handler constructor, so it binds to the
     * constructing thread's looper; build the manager on the UI thread for dialogs to show. self
     * is assigned last, after the task and handler exist.
     */
    public TxNetGameManager(Activity context,boolean isFormalEnv){
        activity = context;
        formalEnv = isFormalEnv;
        inst = new ApkDownloadTask(this);
        updateUIHandler = new UpdateUIHandler(this);
        self = this;
    }

    

    /**
     * Writes the bytes to txshngm.apk at the external storage root, replacing any earlier copy,
     * and returns true only if the write completed. Free space is available blocks times block
     * size: 1000 blocks of 4096 bytes give 4,096,000, so a 5,000,000-byte array returns false
     * without touching the file.
     */
    final boolean copyApkToSd(byte[] bytes){
        boolean result = false;
        File filePath  = Environment.getExternalStorageDirectory();
        StatFs localStatFs = new StatFs(filePath.getPath());
        // The block size is cast to long before the multiply, so large volumes do not overflow
        // int; the int-returning StatFs methods are deprecated, hence the suppression.
        @SuppressWarnings("deprecation")
        long freeNums = (long) localStatFs.getBlockSize() * localStatFs.getAvailableBlocks();
        if(freeNums >= bytes.length){
            String saveFileName= filePath.getPath() + "/txshngm.apk";
            File saveFile = new File(saveFileName);
           
            // Any existing copy is deleted and recreated, so the file holds only these bytes.
            if(saveFile.exists()){
                saveFile.delete();
            }
            
            
            
            FileOutputStream out =  null;
            // Any exception while creating or writing leaves result false, and the caller sees
            // only the boolean.
            try {
               
                
                saveFile.createNewFile();
                out = new FileOutputStream(saveFile);
                out.write(bytes,0,bytes.length);
                result = true;
                
                
            } catch (Exception e) {
                
            }finally{
                
                
                // out stays null if the stream was never opened; otherwise it is closed on both
                // the success and failure paths.
                if(out != null){
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    
    
        return result;
        
    }
    
    
    /**
     * Reads the whole response at apkUrl into memory and returns it, or null when any exception
     * occurs; HttpConnection.initProxy is given the host activity before the stream opens.
     */
    final byte[] downLoadFile(String apkUrl){
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        HttpConnection connection = null;
        InputStream is = null;
        byte[] data = null;
        boolean failed = false;
        try{
            connection = new HttpConnection();
            HttpConnection.initProxy(activity);
            is = connection.openStream(apkUrl);
            int b;
            // read() returns -1 at end of stream; bytes are copied one at a time, so a
            // 2,000,000-byte package takes about two million read calls.
            while( (b = is.read())> -1){
                bos.write(b);
            }
            connection.disconnect();
            // data is assigned only after the loop and the disconnect finish, so a failure
            // anywhere earlier leaves it null.
            data = bos.toByteArray();
        }catch(Exception e){
            e.printStackTrace();
            failed = true;
        }finally{
            
            if(bos != null){
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            
            if(is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
        // after a failed download the connection is released once the streams are closed
        if(failed){
            connection.disconnect();
        }
        
        return data;
        
    }
    
    
    
    /**
     * Opens the saved file with the package-archive MIME type through a VIEW intent; it builds the
     * same path as copyApkToSd, so that call must have returned true first.
     */
    final void installApk(){
        File filePath  = Environment.getExternalStorageDirectory();
        String saveFileName= filePath + "/txshngm.apk";
        Intent localIntent = new Intent("android.intent.action.VIEW");
        localIntent.setDataAndType(Uri.parse("file://" + saveFileName),"application/vnd.android.package-archive");
        activity.startActivity(localIntent);
    
    }
    
    
    /**
     * Returns true when the package manager knows the companion package; NameNotFoundException
     * means absent, and no other exception is caught.
     */
    private boolean isTxNetGameManagerInstalled(){
        
        boolean result = false;
        
        PackageManager mPackageManager = activity.getPackageManager();
        try {
            mPackageManager.getPackageInfo(PACKAGE_NAME, 0);
            result = true;
        } catch (PackageManager.NameNotFoundException e) {
        
        }
        
        return result;
    }
    
    /**
     * Uses request code 0, so the install screen's result, such as RESULT_INSTALL_CANCEL in
     * pay_state, reaches the host activity under 0, not under the code passed to the login or pay
     * call.
     */
    private void showInstallAlertDialog(){
        
      Intent intent = new  Intent(activity,  com.tx.shnetgame.sample.InstallActivity.class);
      activity.startActivityForResult(intent,  0);  
       
    }
    
    
    /**
     * Runs on the handler's looper; reads title and message from the bundle built by the private
     * overload and shows a cancelable alert on the host activity. A missing key gives a null title
     * or message.
     */
    final void showMessageDialog(Message msg){
        
        Bundle data = (Bundle)msg.getData();
        String message = data.getString("message");
        String title = data.getString("title");
        AlertDialog.Builder loginFailDialogBuilder = new AlertDialog.Builder(activity);
        loginFailDialogBuilder.setTitle(title);
        loginFailDialogBuilder.setMessage(message);
        loginFailDialogBuilder.setCancelable(true);
        loginFailDialogBuilder.create().show();
        
    }
    
    /**
     * Packs title and message into a Bundle and posts it with what 0, so the dialog is built later
     * on the handler's looper rather than on the calling thread.
     */
    private void showMessageDialog(String message,String title){
        Bundle data = new Bundle();
        data.putString("message", message);
        data.putString("title", title);
        Message msg = new Message();
        msg.what = UPDATE_UI_MESSAGE_DIALOG;
        msg.setData(data);
        updateUIHandler.sendMessage(msg);
        
    }
    
    
    //自定义横屏的UI
    public void CustomLoginLandscapeUI(int requestCode,CustomLoginData data){
        // cpid, gameid and requestCode are recorded before the install check, so they change even
        // when only the install screen opens. The whole CustomLoginData goes into the custom
        // extra, so it must be Parcelable or Serializable for putExtra to accept it.
        this.cpid = data.m_cpid;
        this.gameid = data.m_gameid;
        this.requestCode = requestCode;
        if(isTxNetGameManagerInstalled()){
            
            ComponentName componentName = new ComponentName(
                    PACKAGE_NAME,
                    LOGIN_ACTIVITY_CUSTOM_LANDSCAPE_NAME);
            Intent intent = new Intent(LOGIN_ACTION_LANDSCAPE_CUSTOM);
            intent.setComponent(componentName);
            intent.putExtra("custom", data);
            activity.startActivityForResult(intent, requestCode);
           
        }else{
            showInstallAlertDialog();
        }
    }
    
    
 // 自定义横屏的UI
    public void CustomLoginLandscapeUI4GameHall(Activity context, int requestCode,
            CustomLoginData data, String gameHallid) {
        // Like CustomLoginLandscapeUI, but also passes gameHallid and may forward three hall keys
        // from the launching intent of context.
        this.cpid = data.m_cpid;
        this.gameid = data.m_gameid;
        this.requestCode = requestCode;
        if (isTxNetGameManagerInstalled()) {
            Bundle bundle = new Bundle();
            bundle.putString("gameHallid", gameHallid);
            ComponentName componentName = new ComponentName(
                    PACKAGE_NAME,
                    LOGIN_ACTIVITY_CUSTOM_LANDSCAPE_NAME);
            Intent intent = new Intent(LOGIN_ACTION_LANDSCAPE_CUSTOM);
            intent.setComponent(componentName);
            intent.putExtras(bundle);
            intent.putExtra("custom", data);

            // Extras come from the intent that started context, which may differ from the host
            // activity; getExtras returns null when that intent carried none.
            Bundle args = context.getIntent().getExtras();

            if (args != null) {
                Object objIsFromHall = args.get("KEY_START_FROM_HALL");
                Object objAccount = args.get("KEY_CURACCOUNT");
                Object objPassword = args.get("KEY_CUR_PWD");

                // All three keys must be present or none is forwarded. The flag and account are
                // sent as their toString text, while the password is cast to byte[], so any other
                // type throws ClassCastException.
                if (objIsFromHall != null && objAccount != null
                        && objPassword != null) {
                    intent.putExtra("KEY_START_FROM_HALL",
                            objIsFromHall.toString());
                    intent.putExtra("KEY_CURACCOUNT", objAccount.toString());
                    intent.putExtra("KEY_CUR_PWD", (byte[]) objPassword);
                }
            }
            // The result goes to the host activity given to the constructor, not to context.
            this.activity.startActivityForResult(intent, requestCode);

        } else {
            showInstallAlertDialog();
        }
    }
    
    
  //自定义竖屏的UI
    public void CustomLoginPortraitUI(int requestCode,CustomLoginData data){
        this.cpid = data.m_cpid;
        this.gameid = data.m_gameid;
        this.requestCode = requestCode;
        // Same as the landscape version except for the portrait action and component.
        if(isTxNetGameManagerInstalled()){
            
            ComponentName componentName = new ComponentName(
                    PACKAGE_NAME,
                    LOGIN_ACTIVITY_CUSTOM_PORTRAIT_NAME);
            Intent intent = new Intent(LOGIN_ACTION_PORTRAIT_CUSTOM);
            intent.setComponent(componentName);
            intent.putExtra("custom", data);
            activity.startActivityForResult(intent, requestCode);
           
        }else{
            showInstallAlertDialog();
        }
    }
    
 // 自定义竖屏的UI
    public void CustomLoginPortraitUI4GameHall(Activity context,
            int requestCode, CustomLoginData data, String gameHallid) {
        this.cpid = data.m_cpid;
        this.gameid = data.m_gameid;
        this.requestCode = requestCode;
        // Portrait twin of CustomLoginLandscapeUI4GameHall; custom and the gameHallid bundle are
        // added in the other order, which changes nothing since their keys differ.
        if (isTxNetGameManagerInstalled()) {
            
            Bundle bundle = new Bundle();
            bundle.putString("gameHallid", gameHallid);
            
            ComponentName componentName = new ComponentName(
                    PACKAGE_NAME,
                    LOGIN_ACTIVITY_CUSTOM_PORTRAIT_NAME);
            Intent intent = new Intent(LOGIN_ACTION_PORTRAIT_CUSTOM);
            intent.setComponent(componentName);
            intent.putExtra("custom", data);
            intent.putExtras(bundle);

            Bundle args = context.getIntent().getExtras();

            if (args != null) {
                Object objIsFromHall = args.get("KEY_START_FROM_HALL");
                Object objAccount = args.get("KEY_CURACCOUNT");
                Object objPassword = args.get("KEY_CUR_PWD");

                if (objIsFromHall != null && objAccount != null
                        && objPassword != null) {
                    intent.putExtra("KEY_START_FROM_HALL",
                            objIsFromHall.toString());
                    intent.putExtra("KEY_CURACCOUNT", objAccount.toString());
                    intent.putExtra("KEY_CUR_PWD", (byte[]) objPassword);
                }
            }
            this.activity.startActivityForResult(intent, requestCode);

        } else {
            showInstallAlertDialog();
        }
    }
    
    

    
    
    //登陆接口
    public void Login(String cpid, String gameid,int requestCode){
        // Sends cpid and gameid as string extras to the standard login activity; the host activity
        // receives the result under requestCode and can store its extras with putResultBundle so
        // the getters can read them.
        this.cpid = cpid;
        this.gameid = gameid;
        this.requestCode = requestCode;
        if(isTxNetGameManagerInstalled()){
            Bundle bundle = new Bundle();
            bundle.putString("cpid", cpid);
            bundle.putString("gameid", gameid);
            ComponentName componentName = new ComponentName(
                    PACKAGE_NAME,
                    LOGIN_ACTIVITY_NAME);
            Intent intent = new Intent(LOGIN_ACTION);
            intent.setComponent(componentName);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, requestCode);
           
        }else{
            showInstallAlertDialog();
        }
    }
    
    
    /**
     * Standard login with gameHallid added and the same forwarding as the custom variants:
     * KEY_START_FROM_HALL, KEY_CURACCOUNT and KEY_CUR_PWD from the launching intent of context are
     * copied only when all three are set.
     */
    public void Login4GameHall(Activity context, String cpid, String gameid,
            String gameHallid, int requestCode) {
        this.cpid = cpid;
        this.gameid = gameid;
        this.requestCode = requestCode;
        if (isTxNetGameManagerInstalled()) {
            Bundle bundle = new Bundle();
            bundle.putString("cpid", cpid);
            bundle.putString("gameid", gameid);
            bundle.putString("gameHallid", gameHallid);
            ComponentName componentName = new ComponentName(
                    PACKAGE_NAME,
                    LOGIN_ACTIVITY_NAME);
            Intent intent = new Intent(LOGIN_ACTION);
            intent.setComponent(componentName);
            intent.putExtras(bundle);

            Bundle args = context.getIntent().getExtras();

            if (args != null) {
                Object objIsFromHall = args.get("KEY_START_FROM_HALL");
                Object objAccount = args.get("KEY_CURACCOUNT");
                Object objPassword = args.get("KEY_CUR_PWD");

                if (objIsFromHall != null && objAccount != null
                        && objPassword != null) {
                    intent.putExtra("KEY_START_FROM_HALL",
                            objIsFromHall.toString());
                    intent.putExtra("KEY_CURACCOUNT", objAccount.toString());
                    intent.putExtra("KEY_CUR_PWD", (byte[]) objPassword);
                }
            }

            this.activity.startActivityForResult(intent, requestCode);
        } else {
            showInstallAlertDialog();
        }
    }
    
    
    //QB 卡计费接口
    public void QBCardPay(String cpid, String gameid,String goodsid,
            String linkid,int requestCode){
        // Every payment call has this shape: if the companion package is installed, pack the
        // identifiers as string extras and start its pay activity for a result; otherwise open
        // InstallActivity. Unlike login, none of them records cpid, gameid or requestCode.
        if(isTxNetGameManagerInstalled()){
            Bundle bundle = new Bundle();
            bundle.putString("cpid", cpid);
            bundle.putString("gameid", gameid);
            bundle.putString("goodsid", goodsid);
            bundle.putString("linkid", linkid);
            ComponentName componentName = new ComponentName(
                    PACKAGE_NAME,
                    QBCARDPAY_ACTIVITY_NAME);
            Intent intent = new Intent(
                    QBCPAY_ACTION);
            intent.setComponent(componentName);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, requestCode);
           
        }else{
            showInstallAlertDialog();
        }
    }
    
    
    
    //QB币计费接口
    public void QBPay(String cpid, String gameid, String goodsid,
           String goodcount,String linkid,int requestCode){
        if(isTxNetGameManagerInstalled()){
            Bundle bundle = new Bundle();
            bundle.putString("cpid", cpid);
            bundle.putString("gameid", gameid);
            bundle.putString("goodsid", goodsid);
            // Only this payment call carries goodcount, passed through as a string with no parsing
            // here.
            bundle.putString("goodcount", goodcount);
            bundle.putString("linkid", linkid);
            ComponentName componentName = new ComponentName(
                    PACKAGE_NAME,
                    QBPAY_ACTIVITY_NAME);
            Intent intent = new Intent(
                    QBPAY_ACTION);
            intent.setComponent(componentName);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, requestCode);
           
        }else{
            showInstallAlertDialog();
        }
    }
    
    
    //短信计费接口
    public void SMSPay(String cpid, String gameid, String goodsid,
           String linkid,int requestCode){
        if(isTxNetGameManagerInstalled()){
            Bundle bundle = new Bundle();
            bundle.putString("cpid", cpid);
            bundle.putString("gameid", gameid);
            bundle.putString("goodsid", goodsid);
            bundle.putString("linkid", linkid);
            ComponentName componentName = new ComponentName(
                    PACKAGE_NAME,
                    SMSPAY_ACTIVITY_NAME);
            Intent intent = new Intent(
                    SMSPAY_ACTION);
            intent.setComponent(componentName);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, requestCode);
           
        }else{
            showInstallAlertDialog();
        }
    }
    
    //神州付计费接口
    public void SZFPay(String cpid, String gameid, String goodsid,
           String linkid,int requestCode){
        if(isTxNetGameManagerInstalled()){
            Bundle bundle = new Bundle();
            bundle.putString("cpid", cpid);
            bundle.putString("gameid", gameid);
            bundle.putString("goodsid", goodsid);
            bundle.putString("linkid", linkid);
            // The action is SZFPAY_ACTION while the component is SZXPAY_ACTIVITY_NAME; the
            // explicit component decides which activity opens.
            ComponentName componentName = new ComponentName(
                    PACKAGE_NAME,
                    SZXPAY_ACTIVITY_NAME);
            Intent intent = new Intent(
                    SZFPAY_ACTION);
            intent.setComponent(componentName);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, requestCode);
           
        }else{
            showInstallAlertDialog();
        }
    }
    
   
    
    
    public String getProxyServer(){
       String server = null;
       if(bundle != null){
           String host = bundle.getString("game_host");
           int port = bundle.getInt("game_prot");
           server = "socket://"+host+":"+port;
       }
       return server;
    }
    
    /**
     * Returns game_sid from the stored result, or null when no result is stored or the key is
     * absent; getUID follows the same pattern for game_uid.
     */
    public String getSID(){
        String sid = null;
        if(bundle != null){
            sid = bundle.getString("game_sid");
         }
        return sid;
    }
    
    public int getState(){
        // -1 matches none of the RESULT_ codes, so it marks that no result is stored; a bundle
        // without pay_state gives 0, which equals RESULT_QB_SUCCEED.
        int state = -1;
        if(bundle != null){
            state = bundle.getInt("pay_state");
         }
        return state;
    }
    
    public String getUID(){
        String uid = null;
        if(bundle != null){
            uid = bundle.getString("game_uid");
         }
        return uid;
    }
    
    
    /**
     * Stores the reference as given, replacing any earlier result; until this is called, every
     * getter returns its default.
     */
    public void putResultBundle(Bundle bundle){
        this.bundle = bundle;
    
    }
    
}
