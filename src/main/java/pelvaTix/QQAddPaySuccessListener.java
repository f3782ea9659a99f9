/*
 * On a successful pay request, copies the returned linkId into PayManager.cardCode and the parsed
 * goodcount into PayManager.qbAmount. It then ends the GameDialogs wait as succeeded, so
 * doQQAddPayAction's caller can read both values.
 */
package pelvaTix;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.ActionEvent;

import account.PayManager;
import gameEngine.GameDialogs;

class QQAddPaySuccessListener implements IEventListener {
    final QQAddPayAction action;
    
    QQAddPaySuccessListener(QQAddPayAction action) {
        this.action = action;
    }

    public void prePerformEvent(DorraNoEvent event) {}

    public void performEvent(DorraNoEvent event) {
        ActionEvent e = (ActionEvent) event;
        Object data = e.getData();
        AsObject obj = (AsObject)data;
        
        PayManager.cardCode = obj.getProperty("linkId").toString();//订单号
        // cardCode is assigned first. If goodcount does not parse, the new cardCode sits beside
        // the old qbAmount and the flags below stay unchanged.
        PayManager.qbAmount = Integer.parseInt(obj.getProperty("goodcount").toString());
        
        System.out.println(this.getClass().getName()+"成功");
        GameDialogs.loadingSucceeded = true;
        GameDialogs.loadingActive=false;
    }

	public void postPerformEvent(DorraNoEvent event) {}
}
