/*
 * Serves as the base for each provider handler. It holds the SocialConfig and a reusable SDK
 * event, and it gives empty or null-returning bodies for every XTaskFace call and the extra
 * overloads; subclasses override the ones their service supports. getHandler picks the concrete
 * subclass from scf.snsType. A small task queue is kept per instance behind synchronized enqueue
 * and dequeue, while the count that limits it is static and so shared by all instances.
 */
package com.dorrano.social.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorrano.social.SocialConfig;
import com.dorrano.social.SocialContainer.XDialogListener;
import com.dorrano.social.SocialContainer.XRequestListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.social.services.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class TaskHandler implements XTaskFace {

    /**
     * Static and shared by every handler, unlike taskQueue; enqueueTask raises it and dequeueTask
     * lowers it.
     */
    public static int countOfTasks = 0;
    /**
     * Checked with <=, so the queue accepts a task while the count is 0 through 8: nine adds
     * succeed and the tenth is refused.
     */
    public static int MAX_TASKS = 8;
    XDialogListener dialogListener;
    /**
     * Filled by instance() only, so handlers built with new or by getHandler are separate objects.
     */
    static TaskHandler sharedInstance = null;
    public SocialConfig scf;
    /**
     * Created by the first enqueueTask and null until then.
     */
    ArrayList taskQueue;
    DorraNoEvent sdkEvent;
    public TaskHandler(SocialConfig paramscf)
    {
        this.scf = paramscf;
        // Created once per handler with no data; SinaHandler sets its data and dispatches it after
        // sign-in.
        this.sdkEvent = new DorraNoEvent(DorraNoEvent.GLUE_TO_SDK, null);
    }

    /**
     * Lazy and not synchronized; after the first call the config argument is ignored and the first
     * instance is returned.
     */
    public static TaskHandler instance(SocialConfig paramSocialConfig) {
        if (sharedInstance == null)
            sharedInstance = new TaskHandler(paramSocialConfig);
        return sharedInstance;
    }
    /**
     * Each XTaskFace method in this class has an empty body, so a provider that does not override
     * one does nothing and never calls the listener.
     */
    @Override
    public void authorize(Activity paramActivity, String[] paramArrayOfString, XDialogListener paramXDialogListener)
    {
    }

    public void authorize(Activity paramActivity, String[] paramArrayOfString, XDialogListener paramXDialogListener, int paramInt)
    {
    }

    @Override
    public  void authorizeCallback(int paramInt1, int paramInt2, Intent paramIntent)
    {
    }

    public void commit(Context paramContext)
    {
    }

    /**
     * Removes and returns the task at the given index. An unbuilt or empty queue, or an index not
     * below the size, prints a message and returns null without changing the count.
     */
    public synchronized Task dequeueTask(int paramInt)
    {
        Task localDorraNoGameTask = null;
        if ((this.taskQueue != null) && (this.taskQueue.size() > 0) && (paramInt < this.taskQueue.size())) {
            // The shared count drops before the removal, inside the same synchronized call.
            countOfTasks -= 1;
            localDorraNoGameTask = (Task)this.taskQueue.get(paramInt);
            this.taskQueue.remove(paramInt);
        }
        else{
            System.err.print("no task to executed!");
        }
    return localDorraNoGameTask;
    }
    public void doExecuteSingleCustomTask(Task paramDorraNoGameTask)
    {
    }

    public void doExecuteSingleNativeTask(Task  paramDorraNoGameTask, Context paramContext)
    {
    }
    public synchronized void enqueueTask( Task paramDorraNoGameTask) {

        try {
            // A refused task is dropped with only a console message; the caller is not told.
            if (countOfTasks <= MAX_TASKS) {
                if (this.taskQueue == null)
                    this.taskQueue = new ArrayList();
                this.taskQueue.add(paramDorraNoGameTask);
                countOfTasks += 1;
            }
            else {
                System.out.print("please execute the previous task, then add new task");
            }
            return;
        } catch (Exception localException) {

            localException.printStackTrace();
        }
    }

    @Override
    public void getAppUsers(XRequestListener paramXRequestListener)
    {
    }

    /**
     * These synchronous variants return null in the base class.
     */
    public  String getCurrentUserId()
    {
        return null;
    }

    public  void getCurrentUserInfo()
    {
    }

    @Override
    public void getCurrentUserInfo(XRequestListener paramXRequestListener)
    {
    }

    public void getDirectMessage(XRequestListener paramXRequestListener)
    {
    }

    public   String getFriendsList()
    {
        return null;
    }

    @Override
    public void getFriendsList(XRequestListener paramXRequestListener)
    {
    }

    public void getFrindsTimeLine(XRequestListener paramXRequestListener)
    {
    }

    /**
     * Builds a new handler on each call from scf.snsType: 5 Sina, 2 Facebook, 6 Tecent, 3 Renren,
     * 4 Twitter. Any other value returns null, so callers must check the result.
     */
    public TaskHandler getHandler() {
        TaskHandler social = null;
        switch (this.scf.snsType) {

            case 5:
                social = new SinaHandler(this.scf);
                break;
            case 2:
                social = new FacebookHandler(this.scf);
                break;
            case 6:
                social = new TecentHandler(this.scf);
                break;
            case 3:
                social = new RenrenHandler(this.scf);
                break;
            case 4:
                social = new TwitterHandler(this.scf);
                break;

            default:
                break;
        }
        return social;

    }
    public void getTimeLine(XRequestListener paramXRequestListener)
    {
    }

    public UserInfo getUserInfo(String paramString)
    {
        return null;
    }

    @Override
    public void getUserInfo(XRequestListener paramXRequestListener, String paramString)
    {
    }

    @Override
    public void getUserInfo(XRequestListener paramXRequestListener, List paramList)
    {
    }

    @Override
    public Boolean isConnected(Activity paramActivity)
    {
        // Base handlers report not connected; the subclasses keep their own static flags.
        return false;
    }

    public void isFan(XRequestListener paramXRequestListener)
    {
    }

    public void login(Activity parentActivity, Activity loginActivity)
    {
    }

    @Override
    public void login(Activity parentActivity, XDialogListener dialogListener)
    {
    }
    public void  login(Activity paramActivity, XDialogListener paramXDialogListener, int paramInt)
    {
    }

    @Override
    public void logout(Activity paramActivity, XRequestListener paramXRequestListener)
    {
    }

    public void logout(Activity paramActivity, String[] paramString, XDialogListener paramXDialogListener, int paramInt)
    {
    }

    public void makeFriendsTith(String friendId, XRequestListener xrequestlistener) {
    }

    public void  oauthConnect(Activity paramActivity)
    {
    }

    public void postFeed(Context context, XDialogListener xdialoglistener) {
    }

    @Override
    public void postFeed(String key, Activity activity, Bundle bundle, XRequestListener xrequestlistener)
    {
    }
    @Override
    public  void postMessage(String key, Activity activity, Bundle bundle, XRequestListener xrequestlistener)
    {
    }
    public void  postMessageToFriendWall(String paramString1, Activity paramActivity, Bundle paramBundle, XRequestListener paramXRequestListener)
    {
    }

    public void postMessageToMyWall(Bundle paramBundle, Activity parentActivity, XRequestListener requestlister) {
    }

    public void  postPhoto(int paramInt1, byte[] paramArrayOfByte, String paramString1, String paramString2, String paramString3, XRequestListener paramXRequestListener)
    {
    }

    public void postPhoto(Activity paramActivity, String paramString1, String paramString2, XRequestListener paramXRequestListener)
    {
    }

    public void sendDirectMessage(String key, XRequestListener listener, String userId) {
    }

    public void setResult(Activity activity, Bundle bundle)
    {
    }

    public  void setResult(Activity activity, Bundle bundle, Intent intent)
    {
    }

    public  String updateStatus(String paramString)
    {
        return null;
    }

    public void updateStatus(String paramString, XRequestListener paramXRequestListener)
    {
    }

}
