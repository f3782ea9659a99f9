/*
 * After a failed login-notice request, prints a failure marker and the error text from the event,
 * and changes no game state.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.base.TaskEvent;

class LoginNoticeFailListener implements IEventListener {
    /**
     * 执行事件
     *
     * @param event - 执行的事件
     */
    @Override
    public void performEvent(DorraNoEvent event) {
        System.out.println("onLoginNoticeServiceFailed");
        // The event must be a TaskEvent, because message is read from that type; any other event
        // throws a ClassCastException here.
        TaskEvent taskEvent = (TaskEvent) event;
        //event.message:错误信息
        System.out.println("错误信息："+taskEvent.message);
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
