package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.GameLoop;

class LenovoPidFailListener implements IEventListener {
    /**
     * 执行事件
     *
     * @param event - 执行的事件
     */
    @Override
    public void performEvent(DorraNoEvent event) {
        System.out.println("onGetLenovoPidServiceFailed");
        // Both flags end false here; success sets sceneWaiting true, so sceneWaiting tells the
        // outcomes apart once engineReady is cleared.
        GameLoop.sceneWaiting =false;
        GameLoop.engineReady =false;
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
