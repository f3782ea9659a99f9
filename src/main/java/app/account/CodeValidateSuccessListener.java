/*
 * After a successful code validation, sets battleRunning true and clears claimOnlineReward, then
 * prints a success marker.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.GameDialogs;

class CodeValidateSuccessListener implements IEventListener {
    /**
     * 执行事件
     *
     * @param event - 执行的事件
     */
    @Override
    public void performEvent(DorraNoEvent event) {
        GameDialogs.battleRunning=true;
        // Cleared on both outcomes, because startCodeValidate raised it before the request went
        // out.
        GameDialogs.claimOnlineReward = false;
        System.out.println("onCodeValidateSuccess");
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
