/*
 * doPlayPayAction packs signed data and signature into an AsObject, stores startID statically for
 * the success listener, and posts the action's execute call to the game activity's UI thread
 * through a runner.
 */
package zalleNex;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;

public class PlayPayAction extends Action
{
	/**
	 * Holds the most recent doPlayPayAction call's value; each call overwrites it before the
	 * action is posted.
	 */
	static int startID;
	/**
	 * Creates a new PlayPayAction Object
	 */
	public PlayPayAction(AsObject gc_payObject)
	{
		super(gc_payObject, null, null);
		_onSuccess = new PlayPayActionSuccessListener(this);
		_onFail = new PlayPayActionFailListener(this);
	}

	public static void doPlayPayAction( String signedData, String signature,int startID )
	{
		PlayPayAction.startID=startID;
		AsObject data = new AsObject();
		data.setProperty("signedData", signedData);
		data.setProperty("signature",signature);

		PlayPayAction gcpayaction = new PlayPayAction(data);
		GameActivity.instance.runOnUiThread(new PlayPayActionRunner(gcpayaction));
	}
}
