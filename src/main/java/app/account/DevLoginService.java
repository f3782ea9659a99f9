/*
 * Builds the login POST for Config.LOGIN_SERVICE with the username, a protected password and a
 * fixed test field, and holds the listeners DevLoginTask uses. startDevLogin posts a DevLoginTask
 * through GameActivity.activity.runOnUiThread and returns true at once. LoginPreListener or
 * DevLoginFailListener later write the outcome into GameLoop.
 */
package app.account;

import com.dorrano.core.Config;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting.RemotingMethod;
import com.dorrano.tasks.services.Service;
import com.dorrano.utils.Utils;

import gameEngine.GameActivity;

public class DevLoginService extends Service {
    static IEventListener successListener = new LoginPreListener();
    static IEventListener failListener = new DevLoginFailListener();

    /**
     * 构造函数
     *
     * @param username        - 用户名
     * @param password        - 密码
     * @param successListener - 成功监听
     * @param failListener    - 失败监听
     */
    public DevLoginService(IEventListener successListener, IEventListener failListener, String username, String password) {
        super(Service.CUSTOM_SERVICE, successListener, failListener, RemotingMethod.POST);
        command = Config.LOGIN_SERVICE;
        // 逐项设置属性, 避免用户名中的引号破坏请求数据
        AsObject login_param = new AsObject();
        login_param.setProperty("username", username);
        // Only the output of Utils.generateProtectedPassword is put in the request; this
        // constructor never sets the raw password as a property.
        login_param.setProperty("password", Utils.generateProtectedPassword(password));
        login_param.setProperty("test", "test");
        params.setProperty("data", login_param);

    }

    /**
     * 请求登录
     * @param username - 用户名
     * @param password - 密码
     * @return 是否成功发送
     */
    public static boolean startDevLogin(String username, String password){
        GameActivity.activity.runOnUiThread(new DevLoginTask(username, password));
        System.out.println("DevLoginService doDevLoginService");
        return true;
    }

}
