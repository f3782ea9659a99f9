/*
 * Handles a successful item use. It passes the event to FightReportUtil's handleUserUpdate with 0,
 * logs, and then marks loading as finished with loadingSucceeded true and loadingActive false.
 */
package itemaction;

import app.common.Logger;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

/**
 * 使用道具成功时执行
 */
class UseItemSuccessListener implements IEventListener {

    final UseItemAction useItemAction;

    UseItemSuccessListener(UseItemAction useItemAction) {
        this.useItemAction = useItemAction;
    }

    @Override
    public void performEvent(DorraNoEvent event) {

        FightReportUtil.getInstance().handleUserUpdate(event, 0);

        Logger.error("action", "UseItemAction success");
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
