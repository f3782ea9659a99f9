/*
 * Deletes one or more mails in a single request. It joins the uids of the given PlayerMail entries
 * into a mailIds request, using | between them. It then posts execute to the UI thread and returns
 * true without waiting.
 */
package mailaction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;

import java.util.Vector;

import model.item.cn.x6game.business.mail.PlayerMail;

public class RemoveMailAction extends Action {

    /**
     * 删除邮件
     * 
     * @param asObject
     *            是 {mailIds} (可以批量删除, 以 | 分隔)
     * @see mailaction.RemoveMailAction#doRemoveMailAction
     */
    public RemoveMailAction(AsObject asObject) {
        super(asObject, null, null);
        this._onSuccess = new RemoveMailSuccessListener(this);
        this._onFail = new RemoveMailFailListener(this);
    }

    public static boolean doRemoveMailAction(Vector vector) {

        StringBuffer mailId = new StringBuffer("{mailIds:");
        // The separator goes only between entries. For example, uids 3, 7 and 9 give
        // {mailIds:3|7|9}, and an empty vector gives {mailIds:}.
        for (int i = 0; i < vector.size(); i++) {
            // Each element must be a PlayerMail, or the cast throws ClassCastException.
            mailId.append(((PlayerMail) vector.get(i)).getUid());
            if (i < vector.size() - 1) {
                mailId.append("|");
            }
        }
        mailId.append("}");
        String operation = mailId.toString();
        System.out.println("doRemoveMailAction operation=" + operation);
        AsObject asObject = new AsObject(operation);
        RemoveMailAction action = new RemoveMailAction(asObject);
        GameActivity.a.runOnUiThread(new RemoveMailRunnable(action));
        return true;
    }

}
