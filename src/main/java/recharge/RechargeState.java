/*
 * Static state for card recharges. It holds the card input and the last result, and
 * PaySuccessListener writes succeeded and resultMessage here. showRechargeResult first collects
 * type, card number, password and amount through four input dialogs, then reports. Because
 * isRechargeEnabled returns false, the report it shows is the generic "operation failed" message.
 */
package recharge;

import app.common.InputDialog;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;

public class RechargeState {

	public static boolean isRechargeEnabled() {
		return false;
	}

	/**
	 * The values 0, 1 and 2 match the type choices offered in the first input prompt.
	 */
	public static int MOBILE = 0;
	public static int UNICOM = 1;
	public static int TELECOM = 2;

	private static int rechargeType = -1;
	private static int rechargeAmount = 0;
	private static String productCode = "SS0001";
	private static String cardSn = "";
	private static String cardPassword = "";
	public static boolean succeeded = false;
	public static String resultMessage = "";

	public static void showRechargeResult() {
		inputRechargeInfo();
		// The check always fails, so the success and failure branches are never reached from here.
		if (RechargeState.isRechargeEnabled()) {
			if (succeeded) {
				GameDialogs.showTimedMessage("充值成功", 5);
			} else {
				GameDialogs.showTimedMessage("充值失败" + resultMessage, 10);
			}
		} else {
			GameDialogs.showTimedMessage("充值操作失败", 5);
		}
	}

	private static boolean inputRechargeInfo() {
		InputDialog.showMultiLineInput("", 0x28, 0, "输入充值类型,0=移动 1= 联通 2=电信");
		// parseInt throws NumberFormatException on empty or non-numeric input, which skips the
		// remaining prompts.
		rechargeType = Integer.parseInt(InputDialog.getInputResult());
		// After each prompt the scene is redrawn and the screen refreshed before the next dialog
		// opens.
		GameLoop.getInstance().currentScene.drawFrame();
		GameDialogs.refreshScreen();
		InputDialog.showMultiLineInput("", 0x28, 0, "输入充值卡号");
		cardSn = InputDialog.getInputResult();
		GameLoop.getInstance().currentScene.drawFrame();
		GameDialogs.refreshScreen();
		InputDialog.showMultiLineInput("", 0x28, 0, "输入充值密码");
		cardPassword = InputDialog.getInputResult();
		GameLoop.getInstance().currentScene.drawFrame();
		GameDialogs.refreshScreen();
		InputDialog.showMultiLineInput("", 0x28, 0, "输入充值金额");
		rechargeAmount = Integer.parseInt(InputDialog.getInputResult());
		GameLoop.getInstance().currentScene.drawFrame();
		GameDialogs.refreshScreen();
		return true;
	}
}
