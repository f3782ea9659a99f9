/*
 * Shows a new-version dialog on its own thread. It first pauses rendering, so renderFrame holds
 * while the dialog is up. The download button is offered only when a latest-client address is set.
 */
package gameEngine;

import app.common.TextUtil;
import cn.belranex.common.util.StringUtil;

class UpdateCheckThread extends Thread {
	final GameActivity activity;
	UpdateCheckThread(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		GameView.paused = true;
		
		BitmapLoader.prepare(GameLoop.getCanvas());
		
		String link = null;
		if (!StringUtil.isEmpty(GameLoop.getLatestClientVersionAddress2())) {
			link = TextUtil.translateCode(new String[] { "下载客户端" });
		}

		int result = GameDialogs.showDialog(GameLoop.getCanvas(), TextUtil.translateCode(new String[] { "游戏有新版本可以下载" }),
				TextUtil.translateCode(new String[] { "新版本将增加更多精彩的内容,您可以提前下载最新的客户端" }), link, null,
				TextUtil.translateCode(new String[] { "退出游戏" }), true);
		// Result 1 opens the latest-client link. Any other result closes the activity, so
		// declining ends the game.
		switch (result) {
		case 1:
			GameDialogs.openUrl(GameLoop.getCanvas(), GameLoop
					.getLatestClientVersion2(), true);
			break;

		default:
			GameActivity.instance.finish();
		}
	}
}
