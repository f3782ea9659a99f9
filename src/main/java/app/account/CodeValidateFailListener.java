/*
 * After a failed code validation, prints a failure marker and clears both battleRunning and
 * claimOnlineReward.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.GameDialogs;

class CodeValidateFailListener implements IEventListener {
    /**
     * 执行事件
     *
     * @param event - 执行的事件
     */
    @Override
    public void performEvent(DorraNoEvent event) {
        System.out.println("onCodeValidateServiceFailed");
        GameDialogs.battleRunning=false;
        // startCodeValidate sets claimOnlineReward true before sending, and both outcomes clear
        // it. Only battleRunning tells failure (false) apart from success (true).
        GameDialogs.claimOnlineReward = false;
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
