package heroAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import app.common.TextUtil;

class HeroTrainFinishSuccessListener implements IEventListener {
	final HeroTrainFinishAction action;

	HeroTrainFinishSuccessListener(HeroTrainFinishAction a) {
		action = a;
	}

	/**
	 * Loading flags are touched only for synchronous calls. Clearing isWaitingResult lets another
	 * finish request be sent, and updateTrainTime takes the next finish time.
	 */
	@Override
	public void performEvent(DorraNoEvent event) {
		FightReportUtil.getInstance().handleUserUpdate(event, 0);
		System.out.println(this.getClass().getName() + "成功");
		if (HeroTrainFinishAction.asynchronous == false) {
			GameDialogs.loadingSucceeded = true;
			GameDialogs.loadingActive = false;
		}
		GameLoop.currentScene.updateTrainTime();
		HeroTrainFinishAction.isWaitingResult = false;
		GameDialogs.showMessage2(TextUtil.translateCode(new String[]{"修炼完成"}));
	}

	@Override
	public void prePerformEvent(DorraNoEvent event) {
	}

	@Override
	public void postPerformEvent(DorraNoEvent event) {
	}
}
