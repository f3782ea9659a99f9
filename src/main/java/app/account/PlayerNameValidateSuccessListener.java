/*
 * When a player name is reported available, sets enabledF true and clears enabled, which
 * startNameValidate raised before sending, then prints a success marker.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.GameDialogs;

class PlayerNameValidateSuccessListener implements IEventListener {
    /**
     * 执行事件
     *
     * @param event - 执行的事件
     */
    @Override
    public void performEvent(DorraNoEvent event) {
        GameDialogs.enabledF = true;
        GameDialogs.enabled = false;
        System.out.println("onNameValidateServiceSuccess");
    }

    /**
     * 在事件执行之前预派发
     *
     * @param event - 执行的事件
     */
    @Override
    public void prePerformEvent(DorraNoEvent event) {

    }

    /**
     * 在事件执行之后后续派发
     *
     * @param event - 执行的事件
     */
    @Override
    public void postPerformEvent(DorraNoEvent event) {

    }
}
