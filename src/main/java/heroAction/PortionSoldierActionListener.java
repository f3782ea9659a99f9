/*
 * performEvent treats the event as a failed PortionSoldierAction: it shows the event message as
 * the title, prints the failure and its reason, and waits for an ItemsLoadManager to load the
 * player's heroes and soldiers with the UI locked. Unlike the other failure listeners here, it
 * passes its texts through TextUtil.translateCode, and a failed load also shows a message through
 * showMessage2. Loading then ends marked unsuccessful.
 */
package heroAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

import app.common.TextUtil;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.ItemsLoadManager;
import model.user.UserProfile;

class PortionSoldierActionListener implements IEventListener {

	final PortionSoldierAction	portionSoldierAction;
    
    PortionSoldierActionListener(final PortionSoldierAction portionSoldierAction) {
        this.portionSoldierAction = portionSoldierAction;
    }
    
    @Override
    public void prePerformEvent(DorraNoEvent event) {

    }

    @Override
    public void performEvent(DorraNoEvent event) {

        ActionEvent ae = (ActionEvent) event;
        GameDialogs.setCurrentTitle(ae.getMessage());
        System.out.println(this.getClass().getName() + "失败");
        System.out.println(this.getClass().getName() + " 失败原因: " + ae.getMessage());
        final UserProfile up = GameLoop.getInstance().userProfile;
        ItemsCollection[] managedCollections = new ItemsCollection[] { up.playerHeros, up.playerSoldiers };
        ItemsLoadManager loadManager = new ItemsLoadManager(managedCollections);
        GameDialogs.setUiLocked(true);
        // Each text is wrapped in a one-element String array for translateCode.
        boolean bLoadResult = loadManager.waitForLoad(TextUtil.translateCode(new String[] { "英雄、士兵信息加载中……" }));
        GameDialogs.setInputLocked(bLoadResult);
        // The extra message appears only when the load reports false.
        if (!bLoadResult) {
            GameDialogs.showMessage2(TextUtil.translateCode(new String[] { "加载失败" }));
        }
        GameDialogs.loadingSucceeded = false;
        GameDialogs.loadingActive = false;
    
    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {

    }

}
