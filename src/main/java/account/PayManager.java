/*
 * Runs a top-up flow: recharge asks which payment path to use, fills the shared cardCode through
 * QQAddPayAction and forwards it to the matching netGameManager payment call.
 */
package account;

import cn.belranex.common.util.StringUtil;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

import pelvaTix.QQAddPayAction;

/**
 * The payType constants are compared with the value returned by buyDragonCoinsWithSqq. cardCode
 * and qbAmount are shared static state; cardCode is cleared before each order and read right
 * after QQAddPayAction runs.
 */
public class PayManager {
	public static final int payTypeNone = 0;
	
	public static final int payTypeQb = 1;
	
	public static final int payTypeShenzhoufu = 2;
	
	public static String cardCode = "";
	
	public static int qbAmount = 0;
	
	/**
	 * Starts at 0, so the first recharge always passes the one-minute check.
	 */
	public static long lastPayTime = 0L;
	
	public static boolean payInProgress = false;
	
    public static void recharge(){
    	// Example: a call 45000 ms after lastPayTime is refused with a message, while one at 60001
    	// ms goes on.
    	if(System.currentTimeMillis() - lastPayTime <= 60*1000){//充值间隔至少1分钟
    		GameDialogs.showMessage2("每分钟只能充值一次");
    		return;
    	}
    	int payType = GameDialogs.buyDragonCoinsWithSqq();
    	// Cleared so that an empty value afterwards means the pay action produced no card code.
    	cardCode = "";
    	
    	if(payType == payTypeQb){
			int amount = GameDialogs.buyDragonCoinsWithQCoin();
			// A zero or negative amount ends the flow without any message.
			if(amount>0){
				QQAddPayAction.doQQAddPayAction(amount, "qbpay");
				if(StringUtil.isEmpty(cardCode)){
					GameDialogs.showTimedMessage("充值失败，请重新尝试", 3);
				}else{
					// Passes the shared qbAmount, not the local amount, along with cardCode.
					payWithQb(qbAmount, PayManager.cardCode);
				}
			}
		}else if(payType == payTypeShenzhoufu){
			QQAddPayAction.doQQAddPayAction(0, "shenzhoufuPay");
			if(StringUtil.isEmpty(cardCode)){
				GameDialogs.showTimedMessage("充值失败，请重新尝试", 3);
			}else{
				payWithShenzhoufu(PayManager.cardCode);
			}
		}
    }
	
	public static void payWithQb(int amount,String cardCode){
		System.out.println("支付count= " + amount);
		GameActivity.netGameManager.QBPay("YOUR_GAME_ID", "YOUR_GAME_ID", "YOUR_GAME_ID", ""+amount, cardCode, 0);
		return;
	}
	
	public static void payWithShenzhoufu(String cardCode){
		GameActivity.netGameManager.SZFPay("YOUR_GAME_ID", "YOUR_GAME_ID", "YOUR_GAME_ID", cardCode, 0);
	}
}
