/*
 * Handles a successful equip reply by passing the event to FightReportUtil.handleUserUpdate with 1
 * as the second argument, where the other success listeners here pass 0. It then marks GameDialogs
 * loading as succeeded and no longer active.
 */
package heroAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class EquipItemSuccessListener implements IEventListener {
	final EquipItemAction action;

	EquipItemSuccessListener(EquipItemAction action) {
		this.action = action;
	}

	@Override
	public void performEvent(DorraNoEvent event) {
		// 更新用户数据
		FightReportUtil.getInstance().handleUserUpdate(event, 1);
		System.out.println(this.getClass().getName() + "成功");
		GameDialogs.loadingSucceeded = true;
		GameDialogs.loadingActive = false;

	}

	@Override
	public void prePerformEvent(DorraNoEvent event) {
	}

	@Override
	public void postPerformEvent(DorraNoEvent event) {
	}
}
