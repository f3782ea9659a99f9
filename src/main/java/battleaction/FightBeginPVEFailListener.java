/*
 * Handles a failed PVE fight start. It takes the numeric error code after the last '@' in the
 * reply, shows a dialog for each known code, and for some codes refreshes the fight report list.
 * When FightBeginPVEAction.asynchronous is set, no branch touches the loading flags, so only the
 * dialog reports the failure. Every path ends by clearing FightBeginPVEAction.isWaitingResult.
 */
package battleaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

import app.common.Logger;
import app.common.TextUtil;
import cn.belranex.common.util.StringUtil;
import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.IslandScene;
import gameEngine.ItemsLoadManager;

import model.user.UserProfile;

class FightBeginPVEFailListener implements IEventListener
{
	final FightBeginPVEAction action;
	FightBeginPVEFailListener(FightBeginPVEAction action) 
	{
		this.action = action;
	}
	@Override
	public void performEvent(DorraNoEvent xingEvent)
	{
		// Zero matches no case, so an empty message, an unparsable code or an unlisted code all
		// reach the default branch.
		int errorCode = 0;
		ActionEvent actionEvent = (ActionEvent)xingEvent;
		String resultType = actionEvent.getMessage();
		Logger.logObject(this.getClass().getName()+"失败，失败原因："+resultType);		
		if (!StringUtil.isEmpty(resultType))
		{
			String[] tmpStr = resultType.split("@");
			try {
				// "x@12" gives 12. A message made only of '@' splits to an empty array, and the
				// index error is caught like a parse error, leaving 0.
				errorCode = Integer.parseInt(tmpStr[tmpStr.length - 1]);
			} catch (Exception e) {
				String msg = this.getClass().getName()+"错误码解析错误";
				Logger.error("action", "FightBeginPVEAction errorCode parse error");
				Logger.logObject(msg);
			}
		}
		switch (errorCode) 
		{		
		// Codes 1, 10, 12, 13 and 15 also call FightReportUtil.refresh() after the dialog; codes
		// 2, 11 and 14 only show it.
		case 1://资源点已被其他玩家占领
			if (!FightBeginPVEAction.asynchronous)
			{
			GameDialogs.loadingSucceeded = false;
			GameDialogs.loadingActive = false;
			}
			GameDialogs.showMessage2(TextUtil.translateCode("资源点已被其他玩家占领，请重新发起战斗"));
			
			FightReportUtil.refresh();//重新刷新战斗列表 
			break;
		case 2://怪物组id错误
			if (!FightBeginPVEAction.asynchronous)
			{
			GameDialogs.loadingSucceeded = false;
			GameDialogs.loadingActive = false;
			}
			GameDialogs.showMessage2(TextUtil.translateCode("资源点怪物组id错误"));
			
			break;			
		case 10: //资源点不在自己领地内
			if (!FightBeginPVEAction.asynchronous)
			{
			GameDialogs.loadingSucceeded = false;
			GameDialogs.loadingActive = false;
			}
			GameDialogs.showMessage2(TextUtil.translateCode("资源点不在你所属的范围内"));
			
			FightReportUtil.refresh();//重新刷新战斗列表 
			break;
		case 11://请稍后执行该操作
			if (!FightBeginPVEAction.asynchronous)
			{
			GameDialogs.loadingSucceeded = false;
			GameDialogs.loadingActive = false;
			}
			GameDialogs.showMessage2(TextUtil.translateCode("请稍后执行该操作"));
				
			break;
		case 12://该资源点处于免战期
			if (!FightBeginPVEAction.asynchronous)
			{
			GameDialogs.loadingSucceeded = false;
			GameDialogs.loadingActive = false;
			}
			GameDialogs.showMessage2(TextUtil.translateCode("该资源点处于免战期"));
			
			FightReportUtil.refresh();//重新刷新战斗列表 
			break;
		case 13://目标城池战斗中
			if (!FightBeginPVEAction.asynchronous)
			{
			GameDialogs.loadingSucceeded = false;
			GameDialogs.loadingActive = false;
			}
			GameDialogs.showMessage2(TextUtil.translateCode("其他人正在攻打资源点，请等待战斗结束"));
			FightReportUtil.refresh();//重新刷新战斗列表 
			break;
		case 14://资源点已经被你占领
			if (!FightBeginPVEAction.asynchronous)
			{
			GameDialogs.loadingSucceeded = false;
			GameDialogs.loadingActive = false;
			}
			GameDialogs.showMessage2(TextUtil.translateCode("资源点已经被你占领,无需再次抢夺"));
			
			break;
			
		case 15://资源点不存在
			if (!FightBeginPVEAction.asynchronous)
			{
			GameDialogs.loadingSucceeded = false;
			GameDialogs.loadingActive = false;
			}
			GameDialogs.showMessage2(TextUtil.translateCode("资源点不存在"));
			
			FightReportUtil.refresh();//重新刷新战斗列表 
			break;
		default:
		{
			// Reloads PVE fights and heroes, and rebuilds the auto boat and fight list only when
			// that load succeeds; the wait is still reported as failed.
			UserProfile user = GameLoop.getInstance().userProfile;
			ItemsCollection[] loadCollections = {user.fightPVEs, user.playerHeros};
			ItemsLoadManager loadManager = new ItemsLoadManager(loadCollections);
			boolean success = loadManager.waitForLoad(TextUtil.translateCode("战斗、英雄信息加载中……"));
			
			if (success)
			{
				IslandScene.initAutoBoat();
				IslandScene.refreshFightList();
			}
			
			if (!FightBeginPVEAction.asynchronous)
			{
			GameDialogs.loadingSucceeded = false;
			GameDialogs.loadingActive = false;
			}
			break;
		}
		}

		// Runs after every branch, including the asynchronous case where the loading flags are
		// left untouched.
		FightBeginPVEAction.isWaitingResult = false;
	}
	@Override
	public void prePerformEvent(DorraNoEvent arg0) {
	}
	@Override
	public void postPerformEvent(DorraNoEvent arg0) {
	}
}
