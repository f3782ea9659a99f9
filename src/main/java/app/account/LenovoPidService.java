package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting.RemotingMethod;
import com.dorrano.tasks.services.Service;

import gameEngine.GameActivity;

public class LenovoPidService extends Service {
    /**
     * Shared by every task that sends this request; neither listener keeps per-request state.
     */
    static IEventListener successListener = new LenovoPidSuccessListener();
    static IEventListener failListener = new LenovoPidFailListener();

    /**
     * 构造函数
     * @param st - st参数
     * @param appId - 当前应用id
     * @param successListener - 成功监听
     * @param failListener - 失败监听
     */
    public LenovoPidService(String st, String appId, IEventListener successListener, IEventListener failListener) {
        super(CUSTOM_SERVICE, successListener, failListener, RemotingMethod.POST);
        // The request carries st and appId, with the app id sent under the key
        // DORRANO_GAME_APPID.
        command = "service.lenovo.lenovoPid";
        AsObject data = new AsObject();
        data.setProperty("st", st);
        data.setProperty("DORRANO_GAME_APPID", appId);
        params.setProperty("data", data);

    }

    /**
     * 请求联想pid
     * @param st - st参数
     * @param appId - 当前应用id
     * @return 是否成功发送
     */
    public static boolean startLenovoPid(String st, String appId) {
        // Returns true once the task is posted; the pid arrives later, and the listeners update
        // GameLoop.channelText, sceneWaiting and engineReady.
        GameActivity.activity.runOnUiThread(new LenovoPidTask(st,appId));
        System.out.println("Service GetLenovoPidService");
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
