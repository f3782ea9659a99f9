/*
 * Starts a login through the TxNetGameManager held on GameActivity, then waits until its outcome
 * is known. login either opens the manager's own login screen or builds a CustomLoginData layout
 * whose widget positions come from the screen size and a centred panel image. waitForLoginResult
 * is meant to be called afterwards. It polls GameActivity.isLoginPending every 50 ms and, on
 * success, copies the manager's UID and SID into the static uid and sid fields and into the
 * extraParams config entry.
 */
package account;

import android.graphics.Bitmap;

import com.tencent.wapgame.shnetgame.android.CustomLoginData;
import com.tx.shnetgame.sample.TxNetGameManager;
import com.dorrano.core.Config;

import app.common.ImageLoader;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.DisplayConfig;
import gameEngine.LoginStatus;

import app.common.ResourceLoader;

public class LoginManager {

	public static String uid= "";
	
	public static String sid= "";
	
	/**
	 * Evaluated once, when the class is first loaded, from the DisplayConfig size at that moment.
	 * For example, 960x540 or 480x800 gives true (native screen), while 800x480 or 854x480 gives
	 * false (custom layout).
	 */
	private static boolean useNativeLoginUI = DisplayConfig.screenWidth > 854 || DisplayConfig.screenHeight > 480 ||
			DisplayConfig.screenWidth == 480;

	
    /**
     * autoLogin false does a full reset: a new TxNetGameManager replaces the shared one and
     * loginSucceeded is cleared before prepareLogin. With autoLogin true the existing
     * GameActivity.netGameManager is reused, so an earlier call must already have created it.
     */
    public static void login(boolean autoLogin){
    	if (!autoLogin){
    		GameActivity.loginStarted = true;
    		
        	GameActivity.instance.loginStatus = LoginStatus.E_STATUS_LOGINING;
        	
        	GameActivity.netGameManager =  new TxNetGameManager(GameActivity.instance,true);
            
        	GameActivity acti = GameActivity.instance;
        	acti.loginSucceeded = false;
        	acti.prepareLogin();
    	}
    	
 		// Set on both paths, so an auto login is also reported as in progress.
 		GameActivity.instance.loginStatus = LoginStatus.E_STATUS_LOGINING;
		System.out.println("正常login");
    	if(useNativeLoginUI){
    		System.out.println("启动原生UI");
    		GameActivity.netGameManager.Login("YOUR_GAME_ID", "YOUR_GAME_ID", 0);
    	}else{
        	CustomLoginData	cusdata = new CustomLoginData();
            cusdata.m_cpid = "YOUR_GAME_ID";
            cusdata.m_gameid = "YOUR_GAME_ID";
            //设置基准坐标
            cusdata.m_baseDisplayW = DisplayConfig.screenWidth;
        	cusdata.m_baseDisplayH = DisplayConfig.screenHeight;
        	
        	
            cusdata.m_BackgroundData = ResourceLoader.readBytes("ui/qq_10.png");
            Bitmap uiImg = ImageLoader.loadBitmap("ui/u_118.png");
        	int uiw = uiImg.getWidth();
        	int uih = uiImg.getHeight();
        	// Centres the u_118 panel image and lifts it by 24 px. Example: on an 800x480 screen
        	// with a 600x400 image, cenX = 100 and cenY = 16, so the user-id box lands at x =
        	// 100+144-10+2 = 236 and y = 16+255 = 271.
        	int cenX = (DisplayConfig.screenWidth-uiImg.getWidth())/2;
        	int cenY = (DisplayConfig.screenHeight-uiImg.getHeight())/2-24;
        	int uisx = cenX+66;
        	int uisy = cenY+291;
        	int uimx = cenX+uiw-65;
        	int uimy = cenY+345;
        	
        	int uiinx = uisx+33;//输入框区域
        	int uiiny = uisy+63;
        	int uiinRight = uisx+80;
        	int uiinBottom = cenY+398;
        	//用户输入框表示用户的名称或者账号或者其它
            cusdata.m_iUidInputX = (int) (cenX+144-10 + 2);
            cusdata.m_iUidInputY = cenY+255;
            cusdata.m_iUidInputW = 95;
            cusdata.m_iUidInputH = 32;
            cusdata.m_iUidTextColor = 0xFFFFFFFF;
            cusdata.m_fUidTextSize = (float)10.2;
            //密码输入框
            cusdata.m_iPassInputX = (int) (cenX+144-8 + 2);
            cusdata.m_iPassInputY = cenY+306;
            cusdata.m_iPassInputW = 95;
            cusdata.m_iPassInputH = 32;
            cusdata.m_iPassInputColor = 0xFFFFFFFF;
            cusdata.m_fPassInputSize = (float)10.2;
            //记住密码选择框
            cusdata.m_iSavePassCheckBoxX = cenX+137;
            cusdata.m_iSavePassCheckBoxY = cenY+408-2;
            cusdata.m_iSavePassCheckBoxW = 63;
            cusdata.m_iSavePassCheckBoxH = 14;
            cusdata.m_SavePassCheck = ResourceLoader.readBytes("ui/qq_02.png");
            cusdata.m_SavePassUnCheck = ResourceLoader.readBytes("ui/qq_01.png");
            //登录按钮
            cusdata.m_iLoginX = cenX+150-10;
            cusdata.m_iLoginY = cenY+365+3;
            cusdata.m_iLoginW = 66;
            cusdata.m_iLoginH = 18;
            cusdata.m_LoginOn = ResourceLoader.readBytes("ui/qq_03.png");
            cusdata.m_LoginDown = ResourceLoader.readBytes("ui/qq_04.png");
            cusdata.m_LoginUnable = ResourceLoader.readBytes("ui/qq_05.png");
            //注册按钮
            cusdata.m_iRegisterX = 609;
            cusdata.m_iRegisterY = 401;
            cusdata.m_iRegisterW = 132;
            cusdata.m_iRegisterH = 48;
            cusdata.m_RegisterOn = ResourceLoader.readBytes("ui/qq_06.png");
            cusdata.m_RegisterDown = ResourceLoader.readBytes("ui/qq_07.png");
            cusdata.m_RegisterUnable = ResourceLoader.readBytes("ui/qq_06.png");
            System.out.println("启动UI");
            GameActivity.netGameManager.CustomLoginLandscapeUI(0, cusdata);
            
            System.out.println("启动UI结束");
    	}
    }
    
    /**
     * 等待登录结束并检查登录结果
     * @return 是否登录成功
     */
    public static boolean waitForLoginResult(){
    	System.out.println("阻塞中");
    	long nowms = System.currentTimeMillis();
    	while(GameActivity.instance.isLoginPending()){
    		// Past 7000 ms the safety-advice message is shown and the screen refreshed on every
    		// pass, but the loop keeps waiting; only the pending state ending lets it exit.
    		if(System.currentTimeMillis()-nowms >7000){
        		GameDialogs.showTimedMessage("为保障QQ帐号安全，请重新启动游戏并安装腾讯管理器", -1);
        		GameDialogs.refreshScreen();
    		}
    		GameLoop.sleepMillis(50);
    	}
    	System.out.println("阻塞结束");
    	// On failure uid and sid keep their previous values, and the method returns false after
    	// showing a failure message.
    	if(GameActivity.instance.loginSucceeded){
    		uid = GameActivity.netGameManager.getUID();
        	sid = GameActivity.netGameManager.getSID();   
        	Config.setConfig("extraParams","sid="+sid);
    	}else{
    		GameDialogs.showTimedMessage("腾讯帐号登录失败", 3);
    		return false;
    	}
    	return true;
    }
    
}
