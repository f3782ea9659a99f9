/*
 * Builds the password-reset POST for service.password.findPassword from the username, the encoded
 * security answer, the protected new password and a device id. It also holds the listeners that
 * report the outcome through GameDialogs. startFindPassword posts a FindPasswordTask through
 * GameActivity.activity.runOnUiThread and returns whatever GameDialogs.waitForData gives, so its
 * result comes from that call, not from the posting.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting.RemotingMethod;
import com.dorrano.tasks.services.Service;
import com.dorrano.utils.Utils;

import cn.belranex.common.util.StringUtil;
import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class FindPasswordService extends Service {

    static IEventListener successListener = new FindPasswordSuccessListener();

    static IEventListener failListener = new FindPasswordFailListener();

    /**
     * 构造函数
     * @param username - 用户名
     * @param answer - 密保答案
     * @param newPassword - 新的密码字符串
     * @param imei - 设备序列号imei
     * @param successListener - 成功监听
     * @param failListener - 失败监听
     */
    public FindPasswordService(String username,String answer,String newPassword,String imei, IEventListener successListener, IEventListener failListener) {
        super(CUSTOM_SERVICE, successListener, failListener, RemotingMethod.POST);
        command = "service.password.findPassword";
        AsObject resetData = new AsObject();
        resetData.setProperty("username", username);
        resetData.setProperty("answer", StringUtil.encode(answer));
        // Only the protected form of the new password is sent. The answer is passed through
        // StringUtil.encode, and the username and device id are sent as given.
        resetData.setProperty("newPassword", Utils.generateProtectedPassword(newPassword));
        resetData.setProperty("imeiId",imei);

        params.setProperty("data", resetData);
        // Logs only the username, not the answer or either password, even though it uses the error
        // level.
        Logger.error("action", "FindPasswordService params: username=" + username);
    }

    /**
     * 启动查找密码异步请求
     */
    public static boolean startFindPassword(String accountName,String question,String answer,String dialogCid)
    {
        GameActivity.activity.runOnUiThread(new FindPasswordTask(accountName,question,answer,dialogCid));
        return GameDialogs.waitForData("");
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
