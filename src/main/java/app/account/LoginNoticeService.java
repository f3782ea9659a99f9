/*
 * Requests the login notice with a POST for service.notice.loginNotice and an empty data object,
 * and holds the shared listeners that LoginNoticeTask passes in. startLoginNotice posts that task
 * through GameActivity.activity.runOnUiThread and returns true at once. The notice reaches
 * GameLoop.notice only later, through the success listener.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting.RemotingMethod;
import com.dorrano.tasks.services.Service;

import gameEngine.GameActivity;

public class LoginNoticeService extends Service {

    static IEventListener successListener = new LoginNoticeSuccessListener();

    static IEventListener failListener = new LoginNoticeFailListener();

    /**
     * 构造函数
     *
     * @param successListener - 成功监听
     * @param failListener    - 失败监听
     */
    public LoginNoticeService(IEventListener successListener, IEventListener failListener) {
        super(CUSTOM_SERVICE, successListener, failListener, RemotingMethod.POST);
        command = "service.notice.loginNotice";
        // An empty AsObject is still set as data, so the request carries a data property with no
        // fields.
        AsObject requestData = new AsObject();
        params.setProperty("data", requestData);

    }

    /**
     * 请求公告
     *
     * @return 是否成功发送
     */
    public static boolean startLoginNotice() {
        GameActivity.activity.runOnUiThread(new LoginNoticeTask());
        System.out.println("Service LoginNoticeService");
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
