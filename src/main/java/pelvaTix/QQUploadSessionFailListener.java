/*
 * Handles a failed session upload by printing only the class name and the failure message. No
 * GameDialogs flags are involved, since doQQUploadSessionAction has already returned true without
 * waiting.
 */
package pelvaTix;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

class QQUploadSessionFailListener implements IEventListener {
    final QQUploadSessionAction action;
    QQUploadSessionFailListener(QQUploadSessionAction action) {
        this.action = action;
    }

    public void prePerformEvent(DorraNoEvent event) {}

    public void performEvent(DorraNoEvent fail) {
        ActionEvent e = (ActionEvent) fail;
        System.out.println(this.getClass().getName()+"失败");
        System.out.println(this.getClass().getName()+" 失败原因: "+e.getMessage());
    }

	public void postPerformEvent(DorraNoEvent event) {}
}
