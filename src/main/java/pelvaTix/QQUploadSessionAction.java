/*
 * Sends the platform uid and sid to the server. doQQUploadSessionAction stores them as platformUid
 * and platformSid, posts execute to the UI thread and returns true at once. It never waits on
 * GameDialogs, and its listeners leave those flags alone.
 */
package pelvaTix;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;

public class QQUploadSessionAction  extends Action
{	
	public QQUploadSessionAction(AsObject data){
        super(data, null, null);
        
        _onSuccess = new QQUploadSessionSuccessListener(this);
        _onFail = new QQUploadSessionFailListener(this);
    }
	
	public static boolean doQQUploadSessionAction(String uid, String sid){
		
		// the session id is not written to the log
		System.out.println("doQQUploadSessionAction uid " + uid);
		
		AsObject data = new AsObject();
        data.setProperty("platformUid", uid);
        data.setProperty("platformSid", sid);
		QQUploadSessionAction queryStoneAction = new QQUploadSessionAction(data);
        QQUploadSessionRunnable d = new QQUploadSessionRunnable(queryStoneAction);
        GameActivity.activity.runOnUiThread(d);
        return true;
	}
}
