package com.dorrano.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrano.social.data.FeedParams;
import com.dorrano.social.data.MessageParams;
import com.dorrano.social.data.PhotoParams;
import com.dorrano.social.data.Response;

import org.json.JSONObject;

/**
 *         GdpAdapter提供了SNS调用的XingCloud封装，应用所有着使用该方法做数据对接
 *         利用该对接方法可以有效的抹平social container方法中，不同SNS的差异化方法
 */
public class SocialContainerAdapter implements GdpInteface {

    /**
     * Created on the first getInstance call. Later calls return the same object.
     */
    private static SocialContainerAdapter instance=null;
    private SocialContainer container=null;

    private SocialContainerAdapter(){

        // The container is fetched here, so the methods below can use it directly once getInstance
        // has returned.
        container=SocialContainer.instance();

    }

    /**
     * 单例生成器
     * @return 生成的SocialContainerAdapter
     */
    public static SocialContainerAdapter getInstance(){
        if(instance==null)
            instance=new SocialContainerAdapter();
        return instance;
    }

    /**
     * 初始化SocialContainer
     * @param activizingActivity 需要初始化的Socialcontainer所在的Activity
     * @param isDebug SocialContainer调试模式的控制开关
     */
    public void initGdpAdapter(Activity activizingActivity,boolean isDebug){

        // Re-fetches the container if it is null before initializing it with the given Activity
        // and debug flag.
        if(container==null)
            container=SocialContainer.instance();
        container.initContainer(activizingActivity, isDebug);

    }


    /**
     * 根据SNS判断用户是否登录的方法
     * @param platformType 不同SNS的常量定义
     * @return 该用户是否登录的判定
     */
    @Override
    public boolean isLogin(int platformType){
        return container.isLogin(platformType);
    }



    /**
     * 根据不同的SNS选择登录接口
     * @param activizingActivity 调用该接口的Activity
     * @param requestListener 用于登录成功后的回调处理
     * @param platformType 选择登录的sns
     */
    public void loginToSns(Activity activizingActivity,XDialogListener requestListener,int platformType){
        // Wraps the caller's listener so the container's Bundle-based dialog result reaches the
        // caller as a Response.
        container.loginToSns(activizingActivity, new LoginDialogCallback(this, requestListener), platformType);
    }

    /**
     * 从指定的SNS登出
     * @param activizingActivity 调用该接口的Activity
     * @param requestListener 用于登出后的回调处理
     * @param platformType 选择登出的sns
     */
    public void logoutSns(Activity activizingActivity,XRequestListener requestListener,int platformType){
        // Logout results are reported with a fixed "Logout success" message, whatever object the
        // container returns.
        container.logoutSns(activizingActivity, new LogoutRequestListener(this, requestListener), platformType);
    }




    /**
     * 由于存在网络请求，获取应用用户数据需要使用异步方案
     * @param requestListener 监听器（请先熟悉回调函数部分，请注意不管是回调还是返回均需要注册的
     * @param platformType 选择运行的sns
     */
    public void get_app_users(XRequestListener requestListener,int platformType){
        // A null or empty user list still comes back as a success carrying "no data from server".
        container.getAppUsers(new AppUsersRequestListener(this, requestListener),platformType);
    }

    /**
     * 包含应用用户数据的查询方法，采用异步调用方案
     * @param requestListener 回调的处理对象。
     * @param platformType 支持对应的sns
     */
    public void get_friends(XRequestListener requestListener,int platformType){

        container.getFriendsListInfo(new FriendsRequestListener(this, requestListener),platformType);

    }


     /**
     * 包含应用用户数据的查询方法，采用异步调用方案
     * @param requestListener 回调的处理对象。
     * @param platformType 支持对应的sns
     */
    public void get_current_user_info(XRequestListener requestListener,int platformType){

        container.getCurrentUserProfile(new UserInfoRequestListener(this, requestListener),platformType);

    }

    /**
     * 暂未实现
     * @param userid 对应的用户的Id
     * @param jsonData 封装以的json数据
     */
    public void put_app_data(String userid,JSONObject jsonData){

    }

    /**
     * 根据userid，在指定平台发起好友请求，结果仅打印日志
     * @param userid 对应被邀请好友的userid
     * @param requestListener 未使用
     * @param platformType  支持互为好友的发送支持
     */
    public void makeFriendWith(String userid, XRequestListener requestListener,int platformType){

        // The caller's requestListener is not used. The outcome is only written to the debug log,
        // so the caller never gets a callback.
        container.makeFriendsWith(userid, new LogOnlyRequestListener(this),platformType);

    }

    /**
     * 基于FeedParams来设置对应的FeedParms选择放置对应的参数，areadly包含了所有的定制化参数，
     * 基于该参数发送对应的动态内容到sns中
     * @param feedParms 对应输入的
     * @param requestListener 回调的处理方法，包含了成功，失败，取消等常用方法
     * @param platformType 支持选择对应的sns
     */
    public void post_feed(FeedParams feedParms,XRequestListener requestListener,int platformType){

        // The first argument is always an empty string. All feed content comes from feedParms.
        container.postFeed("", feedParms, new FeedRequestListener(this, requestListener), platformType);
    }

    /**
     * 基于用户的id list 发送消息
     * @param msg 详细的发送Message详情
     * @param callback 回调的处理方法，包含成功，取消，等常用事件
     * @param platformType 选择对应的sns
     */
    public void post_message(MessageParams msg,XRequestListener callback,int platformType){

        // Recipients come from msg itself, so one MessageParams supplies both the target ids and
        // the content.
        container.sendMessage(msg.getToIDList(), msg, new MessageRequestListener(this, callback),platformType);

    }

    /**
     * 邀请好友，暂未实现
     */
    public void show_invite(){

    }

    /**
     * 支付，暂未实现
     */
    public void show_pay(){

    }


    /**
     * 重新定向到首页，暂未实现
     */
    public void to_home(){

    }

    /**
     * 添加事件监听，暂未实现
     */
    public void add_event_listener(){

    }

    /**
     * 卸载事件监听，暂未实现
     */
    public void remove_event_listener(){

    }

    /**
     * 判断用户是否是粉丝，目前仅在renren中支持
     * @param requestListener 输出获取的结果的处理方法，仅包含了成功，失败，取消接口
     * @param platformType 平台的区别
     */
    public void isFan(XRequestListener requestListener,int platformType){

        // For any other platform the method returns without touching the listener, so no callback
        // ever arrives.
        if(platformType==PlatformTypes.DORRANO_RENREN) {
            FanCheckRequestListener fanCheckCallback=new FanCheckRequestListener(this, requestListener);
            container.isFan(platformType,fanCheckCallback);
        }


    }
    

    /**
     * 获取指定平台的SNS应用id
     * @param platformType 平台类型
     * @return 应用id
     */
    @Override
    public String getSnsAppId(int platformType){
        return container.getSnsAppId(platformType);
    }

    /**
     * 获取该平台对应的globalConfig
     * @param platformType 平台类型
     * @return config 返回默认获取的Config信息
     */
    @Override
    public String getGlobalConfig(int platformType){
        return container.getGlobalConfig(platformType);
    }

    /**
     * 本方法用于设置图片的参数的结果获取
     * @param activity 对应的针对该图像进行转换的Activity
     * @param extras extras内携带的数据
     * @param data 返回intent值
     * @param requestCode 设备的请求值
     */
    @Override
    public void setResult(Activity activity, Bundle extras, Intent data, int requestCode){
        container.setResult(activity, extras, data, requestCode);
    }

    /**
     * 本方法用来设置用来传输的图片的参数
     * @param activity 用来传送的Activity
     * @param params PhotoParams
     * @param type
     * @param requestListener
     */
     public void postPhoto(Activity activity,PhotoParams params,int type,XRequestListener requestListener){

         // Only the photo path and description are read from params. The type is passed through
         // unchanged.
         container.postPhoto(activity, params.getPhotoPath(), params.getPhotoDescription(), type, new DataRequestListener(this, requestListener));

     }

    /**
     * @see com.dorrano.social.SocialContainer.XDialogListener
     */
    public static interface XDialogListener{
        public void onCancel();

        public void onComplete(Response response);

        public void onException(Response response);

    }

    /**
     * Listeners in this package deliver Response objects, using code 0 for results and code 1 with
     * the exception message for errors.
     */
    public static interface XRequestListener{
        public void onCancel();

        public void onComplete(Response response);

        public void onException(Response response);

    }
}
