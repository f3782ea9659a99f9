/*
 * Reacts to a failed password reset by logging the reason, clearing the loading flags, and showing
 * a translated message. The message is chosen from an error code at the end of the event message.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.base.TaskEvent;

import cn.belranex.common.util.StringUtil;
import app.common.Logger;
import app.common.TextUtil;
import gameEngine.GameDialogs;

class FindPasswordFailListener implements IEventListener {
    @Override
    public void prePerformEvent(DorraNoEvent event) {

    }

    @Override
    public void performEvent(DorraNoEvent event) {
        // The event must be a TaskEvent; otherwise this cast throws.
        String errInfo = ((TaskEvent)event).message;
        Logger.error("action","FindPasswordService fail reason: "+((TaskEvent)event).message);

        // -1 is the fallback: an empty message, one with no @, or a non-numeric last part leaves
        // it unchanged and picks the default text. For example, "x@2" splits into two parts and
        // parses 2, which shows the account-not-found text, while "a@b@3" parses 3 and falls to
        // the default.
        int errCode = -1;
        if (!StringUtil.isEmpty(errInfo)) {
            String[] infos = errInfo.split("@");
            if (infos != null) {
                try {
                    if (infos.length >= 2)
                        errCode = Integer.parseInt(infos[infos.length -1]);
                }catch (Exception e) {
                    Logger.error("action", "FindPasswordService errorCode parse error");
                }
            }
        }

        GameDialogs.loadingSucceeded = false;
        GameDialogs.loadingActive = false;

        switch (errCode) {
            case 0:
//                密保答案错误
                GameDialogs.showMessage2(TextUtil.translateCode(
                        new String[] { "密保答案错误"}));
                break;
            case 1:
//                未设置密保答案
                GameDialogs.showMessage2(TextUtil.translateCode(
                        new String[] { "未设置密保答案"}));
                break;
            case 2:
//                账号未找到
                GameDialogs.showMessage2(TextUtil.translateCode(
                        new String[] { "帐号未找到"}));
                break;
            default:
//                密码修改失败，请重试
                GameDialogs.showMessage2(TextUtil.translateCode(
                        new String[] { "密码修改失败，请重试"}));
                break;
        }
    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {

    }

}
