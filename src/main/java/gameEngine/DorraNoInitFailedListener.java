/*
 * Event listener for a failed engine initialisation. It shows a translated failure message and
 * clears the owner's engineInitWait and engineReady flags; the pre and post hooks do nothing.
 */
package gameEngine;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import app.common.TextUtil;

class DorraNoInitFailedListener implements IEventListener {

    DorraNoInitFailedListener(GameLoop owner) {
        this.owner = owner;
    }

    public void performEvent(DorraNoEvent event) {
        GameDialogs.showMessage2(TextUtil.translateCode(new String[]{ "初始化失败" }));
        owner.engineInitWait = false;
        owner.engineReady = false;
    }

    public void prePerformEvent(DorraNoEvent event) {
    }

    public void postPerformEvent(DorraNoEvent event) {
    }

    final GameLoop owner;
}
