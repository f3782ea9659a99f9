/*
 * Sends a POST for service.codeValidate.available carrying an encoded code, and holds the shared
 * success and fail listeners that CodeValidateTask passes back in. startCodeValidate sets
 * claimOnlineReward true, posts a CodeValidateTask through GameActivity.activity.runOnUiThread and
 * returns at once. The listeners later clear that flag and set battleRunning according to the
 * outcome.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting.RemotingMethod;
import com.dorrano.tasks.services.Service;

import cn.belranex.common.util.StringUtil;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class CodeValidateService2 extends Service {

    static IEventListener successListener = new CodeValidateSuccessListener();

    static IEventListener failListener = new CodeValidateFailListener();

    /**
     * 构造函数
     * @param code - 码
     * @param successListener - 成功监听
     * @param failListener - 失败监听
     */
    public CodeValidateService2(String code, IEventListener successListener, IEventListener failListener) {
        super(CUSTOM_SERVICE, successListener, failListener, RemotingMethod.POST);
        command = "service.codeValidate.available";
        // The code goes through StringUtil.encode and is placed inside the object text {code:...}
        // used to build the AsObject, which becomes the data property.
        AsObject codeobj=new AsObject("{code:"+ StringUtil.encode(code)+"}");
        params.setProperty("data", codeobj);

    }

    /**
     * 请求验证请求
     * @param code - 码
     * @return 是否成功发送
     */
    public static boolean startCodeValidate(String code) {
        GameDialogs.claimOnlineReward = true;
        GameActivity.activity.runOnUiThread(new CodeValidateTask(code));
        System.out.println("Service CodeValidateService");
        // Returns true on every path that does not throw, because the real result arrives later
        // through the listeners.
        return true;
    }

    @Override
    protected void handleFail(DorraNoEvent event) {
        super.handleFail(event);

    }

    @Override
    protected void handleSuccess(DorraNoEvent event) {
        super.handleSuccess(event);

    }

}
