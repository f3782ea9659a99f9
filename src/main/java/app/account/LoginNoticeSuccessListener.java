/*
 * Prints each key and value of the login-notice response, then replaces GameLoop.notice with a new
 * Notice filled from the response's notice object.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting;

import java.util.Set;

import gameEngine.GameLoop;
import gameEngine.Notice;

class LoginNoticeSuccessListener implements IEventListener {
    /**
     * 执行事件
     *
     * @param event - 执行的事件
     */
    @Override
    public void performEvent(DorraNoEvent event) {
        AsObject responseData = (AsObject) (((Remoting) event.getTarget()).response.getData());
        Set keys = responseData.properties.keySet();
        for(Object key:keys){
            System.out.println(key+"  "+responseData.properties.get(key));
        }
        // The cast throws if notice has another type, and a missing notice gives null, which is
        // passed on to parseFromObject.
        AsObject tempObj= (AsObject)responseData.getProperty("notice");

        // The new Notice is assigned before parsing, so the old one is already replaced even if
        // parsing fails.
        GameLoop.notice=new Notice("");
        GameLoop.notice.parseFromObject(tempObj,null);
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
