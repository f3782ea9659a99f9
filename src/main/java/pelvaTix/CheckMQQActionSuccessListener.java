/*
 * Takes the success event of an mqq level check and reads its mqqLevel property into the static
 * CheckMQQAction.mqqLevel. When reportResult was set, it also marks the GameDialogs loading as
 * succeeded and finished.
 */
package pelvaTix;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

class CheckMQQActionSuccessListener implements IEventListener {
    final CheckMQQAction action;
    private final boolean reportResult;
    
    CheckMQQActionSuccessListener(CheckMQQAction action,boolean reportResult) {
        this.action = action;
        this.reportResult = reportResult;
    }

    public void prePerformEvent(DorraNoEvent event) {}

    public void performEvent(DorraNoEvent event) {
        ActionEvent e = (ActionEvent) event;
        Object data = e.getData();
        AsObject obj = (AsObject)data;
        //玩家的当前等级
        int b = Integer.parseInt(obj.getProperty("mqqLevel").toString());
        CheckMQQAction.mqqLevel = b;
        System.out.println(this.getClass().getName()+"成功");
        if(reportResult){
			GameDialogs.loadingSucceeded = true;
			GameDialogs.loadingActive=false;
        }
    }

    public void postPerformEvent(DorraNoEvent event) {}
}
