package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting;

import java.util.Set;

import gameEngine.GameLoop;

class LenovoPidSuccessListener implements IEventListener {
    /**
     * 执行事件
     *
     * @param event - 执行的事件
     */
    @Override
    public void performEvent(DorraNoEvent event) {
        // Assumes a Remoting target with an AsObject response; a missing response or data throws
        // before any flag is set.
        AsObject responseData = (AsObject) (((Remoting) event.getTarget()).response.getData());

        Set keys = responseData.properties.keySet();
        for(Object key:keys){
            System.out.println(key+"  "+responseData.properties.get(key));
        }

        // If getProperty returns null, toString throws and sceneWaiting and engineReady
        // are never updated.
        GameLoop.channelText=responseData.getProperty("pid").toString();
        System.out.println("onGetLenovoPidServiceSuccess");
        GameLoop.sceneWaiting =true;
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
