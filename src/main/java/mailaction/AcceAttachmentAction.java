/*
 * Claims a mail's attachment. doAcceAttachmentAction builds a mailId request and creates the
 * action, whose constructor attaches the success and failure listeners. It then posts execute to
 * the UI thread and returns what GameDialogs.waitForData gives back. The listeners record the
 * outcome in GameDialogs.loadingSucceeded and set loadingActive to false.
 */
package mailaction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

import model.item.cn.x6game.business.mail.PlayerMail;

public class AcceAttachmentAction extends Action {

    /**
     * 接收邮件发放资源
     * 
     * @param asObject AsObject
     */
    public AcceAttachmentAction(AsObject asObject) {
        super(asObject, null, null);
        this._onSuccess = new AcceAttachmentSuccessListener(this);
        this._onFail = new AcceAttachmentFailListener(this);
    }

    public static boolean doAcceAttachmentAction(PlayerMail temp) {
        // The request is a brace form; for example, uid 42 gives {mailId:42}.
        String operation = "{mailId:" + temp.getUid() + "}";
        AsObject asObject = new AsObject(operation);
        AcceAttachmentAction action = new AcceAttachmentAction(asObject);

        GameActivity.a.runOnUiThread(new AcceAttachmentRunnable(action));

        return GameDialogs.waitForData("正在 AcceAttachmentAction operation= " + operation);
    }

}
