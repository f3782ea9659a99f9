package gameEngine;

/**
 * 登录状态
 * 
 */
public enum LoginStatus {
    /**
     * 未登录
     */
    E_STATUS_UNLOGIN,
    /**
     * 正在登陆
     */
    E_STATUS_LOGINING,
    /**
     * 登陆成功
     */
    E_STATUS_LOGIN_OK;

}
