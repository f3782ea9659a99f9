/*
 * Handles a successful code-use response by printing every key and value of the response data,
 * then a success marker. It changes no game state.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting;

import java.util.Set;

class CodeUseSuccessListener implements IEventListener {
    /**
     * 执行事件
     *
     * @param event - 执行的事件
     */
    @Override
    public void performEvent(DorraNoEvent event) {
        // Assumes the event target is a Remoting whose response data is an AsObject. Any other
        // shape throws a ClassCastException before anything is printed.
        AsObject responseData = (AsObject) (((Remoting) event.getTarget()).response.getData());

        Set keys = responseData.properties.keySet();
        for(Object key:keys){
            System.out.println(key+"  "+responseData.properties.get(key));
        }
        System.out.println("onCodeUseServiceSuccess");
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
