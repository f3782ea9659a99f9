/*
 * Begins a purchase: doPlayPayStartAction marks loading active and not yet succeeded, packs item
 * id, amount, count and description into an AsObject, posts execution to the UI thread, and
 * returns what GameDialogs.waitForData reports.
 */
package zalleNex;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class PlayPayStartAction extends Action {
    public PlayPayStartAction(AsObject data) {
        super(data,null,null);
        _onSuccess = new PlayPayStartSuccessListener(this);
        _onFail= new PlayPayStartFailListener(this);
    }

    public static boolean doPlayPayStartAction(String itemId,double money,long count,String description){
    	 // Flags are reset before posting so the listeners, which clear loadingActive, write their
    	 // result after this reset.
    	 GameDialogs.loadingActive = true;
         GameDialogs.loadingSucceeded = false;

        AsObject data = new AsObject();
        data.setProperty("itemId",itemId);
        data.setProperty("money",money);
        data.setProperty("count",count);
        data.setProperty("currency",description);

        PlayPayStartAction gcPayStartAction = new PlayPayStartAction(data);
        GameActivity.instance.runOnUiThread(new PlayPayStartRunner(gcPayStartAction));
        return GameDialogs.waitForData("");
    }

}
