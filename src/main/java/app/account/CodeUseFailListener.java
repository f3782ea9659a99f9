package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

class CodeUseFailListener implements IEventListener {
    /**
     * 执行事件
     *
     * @param event - 执行的事件
     */
    @Override
    public void performEvent(DorraNoEvent event) {
        // Only logs; unlike most fail listeners here, it resets no shared flags.
        System.out.println("onCodeUseServiceFailed");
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
