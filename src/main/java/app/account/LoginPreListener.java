/*
 * Acts on a successful login in prePerformEvent. It marks the shared GameLoop as logged in and no
 * longer pending, and takes the owner user as its UserProfile. It then builds a FightReportUtil
 * around that profile and stores it both on GameLoop and in FightReportUtil.instance.
 */
package app.account;

import com.dorrano.core.DorraNo;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameLoop;
import model.user.UserProfile;

class LoginPreListener implements IEventListener {

    @Override
    public void prePerformEvent(DorraNoEvent event) {
        GameLoop gameinfo=GameLoop.getInstance();
        GameLoop.getInstance().loginSuccess=true;
        System.out.println("logIn数据");
        gameinfo.loginPending=false;
        gameinfo.userProfile = (UserProfile)(DorraNo.getOwnerUser());

        gameinfo.userData=new FightReportUtil();
        gameinfo.userData.profile=gameinfo.userProfile;
        FightReportUtil.instance=gameinfo.userData;

    }

    @Override
    public void performEvent(DorraNoEvent event) {

    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {

    }
}
