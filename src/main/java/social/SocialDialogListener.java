/*
 * Receives social-dialog callbacks. Completion, cancel and exception alike print a line to
 * standard output and clear the shared dialogShowing flag on GameActivity.instance. That instance
 * must already be set when a callback arrives.
 */
package social;

import android.os.Bundle;

import com.dorrano.social.SocialContainer.XDialogListener;

import gameEngine.GameActivity;

public class SocialDialogListener implements XDialogListener{

	//实现对话框回调事件
	@Override
	public void onComplete(Bundle values) {
		System.out.println("XDialogListener 完成");
		GameActivity.instance.dialogShowing=false;
	}

	@Override
	public void onCancel() {
		System.out.println("XDialogListener 取消");
		GameActivity.instance.dialogShowing=false;
	}

	@Override
	public void onException(Exception exception) {
		System.out.println("XDialogListener 异常 ");
		GameActivity.instance.dialogShowing=false;
	}
}
