/*
 * On a successful session upload, passes the event to FightReportUtil.handleUserUpdate with 0 as
 * the second argument and prints success. It sets no GameDialogs flags, because no caller waits
 * for this action.
 */
package pelvaTix;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;

class QQUploadSessionSuccessListener implements IEventListener {
    final QQUploadSessionAction action;
    QQUploadSessionSuccessListener(QQUploadSessionAction action) {
        this.action = action;
    }

    public void prePerformEvent(DorraNoEvent event) {}

    public void performEvent(DorraNoEvent event) {
        FightReportUtil.getInstance().handleUserUpdate(event,0);
        System.out.println(this.getClass().getName()+"成功");
    }

	public void postPerformEvent(DorraNoEvent event) {}
}
