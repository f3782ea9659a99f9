package elveDor;

import app.common.TextUtil;
import gameEngine.GameDialogs;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

class SendAllianceMsgFailListener implements IEventListener {
    final SendAllianceMsgAction action;

    SendAllianceMsgFailListener (final SendAllianceMsgAction action) {
        this.action = action;
    }

    @Override
    public void performEvent (final DorraNoEvent ev) {
        final ActionEvent e = (ActionEvent) ev;
        System.out.println(this.getClass().getName() + "失败");
        System.out.println(this.getClass().getName() + " 失败原因: " + e.getMessage());
        // Unlike the other failure listeners, this one shows a dialog. The text is the same
        // whatever the server's reason, and it passes through TextUtil.translateCode.
        GameDialogs.showMessage2(TextUtil.translateCode(new String[] { "没加入任何军团或者网络连接失败" }));
        GameDialogs.actionSucceeded = false;
        GameDialogs.actionPending = false;
    }

    @Override
    public void postPerformEvent (final DorraNoEvent arg0) {
    }

    @Override
    public void prePerformEvent (final DorraNoEvent arg0) {
    }

}
