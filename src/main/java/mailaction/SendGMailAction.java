/*
 * Sends a mail that has only a title and a content. Both values pass through StringUtil.escape and
 * go into a {title:...,content:...} request. The method posts execute to the UI thread and returns
 * the result of GameDialogs.waitForData. The listeners record the outcome in loadingSucceeded and
 * loadingActive.
 */
package mailaction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

import cn.belranex.common.util.StringUtil;

public class SendGMailAction extends Action {

    /**
     * 发送带标题和内容的邮件
     * 
     * @param asObject
     *            { content 是 ，title 是}
     */
    public SendGMailAction(AsObject asObject) {
        super(asObject, null, null);
        this._onSuccess = new SendGMailSuccessListener(this);
        this._onFail = new SendGMailFailListener(this);
    }

    public static boolean doSendGMailAction(String grand_title, String grand_content) {
        String operation = "{title:" + StringUtil.escape( grand_title ) + ",content:" + StringUtil.escape( grand_content ) + "}";
        AsObject asObject = new AsObject(operation);
        SendGMailAction action = new SendGMailAction(asObject);

        GameActivity.a.runOnUiThread(new SendGMailRunnable(action));
        // The full request text is included in the wait message.
        return GameDialogs.waitForData("正在 SendGMailAction operation= " + operation);
    }

}
