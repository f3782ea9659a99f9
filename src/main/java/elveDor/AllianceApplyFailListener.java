/*
 * Handles a failed alliance application by logging the server message, deriving
 * AllianceApplyAction.errorCode from it, and marking the shared GameDialogs result as failed and
 * no longer pending.
 */
package elveDor;

import app.common.Logger;
import cn.belranex.common.util.StringUtil;
import gameEngine.GameDialogs;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

class AllianceApplyFailListener implements IEventListener {

    final AllianceApplyAction action;

    AllianceApplyFailListener (final AllianceApplyAction action) {
        this.action = action;
    }

    @Override
    public void performEvent (final DorraNoEvent ev) {
        final String message = ((ActionEvent) ev).getMessage();
        Logger.logObject(this.getClass().getName() + "失败，失败原因：" + message);
        // This resets to -1 first, so a null or empty message, or one whose last part is not a
        // number, never leaves a code from an earlier attempt.
        AllianceApplyAction.errorCode = -1;
        if (!StringUtil.isEmpty(message)) {
            final String[] sp = message.split("@");
            try {
                // The code is the text after the last '@'. "denied@1003" gives 1003, while
                // "denied@" splits to just "denied", which fails to parse and keeps -1.
                AllianceApplyAction.errorCode = Integer.parseInt(sp[sp.length - 1]); // 获取错误码
            } catch (final Exception e) {
                Logger.logObject(this.getClass().getName() + "错误码解析错误");
            }
        }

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
