/*
 * Checks whether a player name is available by sending a POST for
 * service.usernameValidate.nameAvailable with the name, and holds the shared listeners.
 * startNameValidate sets GameDialogs.enabled true, posts a ServiceSendTask for the name and
 * returns true at once. The success listener later sets enabledF and clears enabled.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting.RemotingMethod;
import com.dorrano.tasks.services.Service;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 玩家名可用性验证(调用xc云后台服务)
 */
public class PlayerNameValidateService extends Service {

    static IEventListener successListener = new PlayerNameValidateSuccessListener();

    /**
     * The success and fail listeners come from differently named classes,
     * PlayerNameValidateSuccessListener and NameValidateFailListener.
     */
    static IEventListener failListener = new NameValidateFailListener();

    /**
     * 构造函数
     *
     * @param name            - 玩家名
     * @param successListener - 成功监听
     * @param failListener    - 失败监听
     */
    public PlayerNameValidateService(String name, IEventListener successListener, IEventListener failListener) {
        super(CUSTOM_SERVICE, successListener, failListener, RemotingMethod.POST);
        command = "service.usernameValidate.nameAvailable";
        AsObject requestData = new AsObject();
        requestData.setProperty("name", name);
        params.setProperty("data", requestData);

    }

    /**
     * 请求名字可用性认证请求
     * @param playerName - 名字
     * @return 是否成功发送
     */
    public static boolean startNameValidate(String playerName) {
        // enabled is raised before posting, so it is already true while the request is in flight;
        // the success listener lowers it.
        GameDialogs.enabled=true;
        GameActivity.activity.runOnUiThread(new ServiceSendTask(playerName));
        System.out.println("Service PlayerNameValidateService");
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
