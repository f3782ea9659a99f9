/*
 * Handles the server's reply to a war declaration. It reads an error code from the end of the
 * reply, then does one of three things: shows a failure dialog, reloads the player's items, or
 * reloads fight notices to check whether the declaration took effect. Every branch sets
 * GameDialogs.loadingSucceeded and then clears loadingActive, which ends the pending wait and
 * reports its result.
 */
package battleaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

import app.common.Logger;
import app.common.TextUtil;
import cn.belranex.common.util.StringUtil;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.ItemsLoadManager;

import model.item.cn.x6game.business.battlefield.FightNotice;
import model.user.UserProfile;

class DeclareWarResultListener implements IEventListener
{
	final DeclareWarAction action;
	DeclareWarResultListener(DeclareWarAction action) 
	{
		this.action = action;
	}
	@Override
	public void performEvent(DorraNoEvent xingEvent)
	{
		// Five has no case of its own, so a missing or unparsable code falls to the default
		// branch, which checks the fight notices instead of trusting the reply.
		int errorCode = 5;//错误码缺失或无法解析时使用
		ActionEvent actionEvent = (ActionEvent)xingEvent;
		String resultType = actionEvent.getMessage();
		
		Logger.error("action", "DeclareWarAction fail reason: " + resultType);
	 
		if (!StringUtil.isEmpty(resultType))
		{
			String[] tmpStr = resultType.split("@");
			try {
				// Only the last '@'-separated segment is read, so "busy@3" gives 3. A message made
				// only of '@' splits to an empty array; the index error that follows is caught and
				// the code stays 5.
				errorCode = Integer.parseInt(tmpStr[tmpStr.length - 1]);
			} catch (Exception e) {
				Logger.error("action", "DeclareWarAction errorCode parse error");
			}
		}
		
		String msg = "";
		switch (errorCode)
		{
		case 0://目标不存在
			GameDialogs.loadingSucceeded = false;
			GameDialogs.loadingActive = false;
			msg = TextUtil.translateCode("宣战目标不存在");
			
			GameDialogs.showMessage(msg);
			break;

		case 1://您或对方已免战
			GameDialogs.loadingSucceeded = false;
			GameDialogs.loadingActive = false;
			msg = TextUtil.translateCode("您或对方已免战，宣战无效");
			GameDialogs.cancelOnFail = true;
			GameDialogs.showMessage(msg);
			break;

		case 2://重新加载物品信息
			{
				// Reloads the player's items and shows no message; the wait still ends as failed.
				ItemsCollection[] loadCollections = {GameLoop.getInstance().userProfile.playerItems};
				ItemsLoadManager loadManager = new ItemsLoadManager(loadCollections);
				loadManager.waitForLoad("物品信息加载中……");
				
				GameDialogs.loadingSucceeded = false;
				GameDialogs.loadingActive = false;
			}
			break;

		case 3://已对目标宣战
			GameDialogs.loadingSucceeded = false;
			GameDialogs.loadingActive = false;
			msg = TextUtil.translateCode("已对目标宣战，不可重复宣战");
			GameDialogs.showMessage(msg);
			break;

		default:
			{
				UserProfile user = GameLoop.getInstance().userProfile;
				ItemsCollection[] loadCollections = {user.fightNotices};
				ItemsLoadManager loadManager = new ItemsLoadManager(loadCollections);
				boolean success = loadManager.waitForLoad("宣战信息加载中……");
				
				//宣战记录有效期为25小时
				boolean hasWar = false;
				// A notice counts when it targets DeclareWarAction.uid and its time plus
				// 90,000,000 ms (25 hours) is still after server time. If the load failed, the
				// loop is skipped and hasWar stays false.
				for (int i = 0; success && i < user.fightNotices.size(); i++)
				{
					FightNotice item = (FightNotice)user.fightNotices.getItemAt(i);
					if (item.getTargetUid().equals(DeclareWarAction.uid)
							&& item.getNoticeTime() + 25 * 3600 * 1000L > GameLoop.serverNow())
					{
						hasWar = true;
						break;
					}
				}
				// The wait ends as succeeded when the declaration is found.
				GameDialogs.loadingSucceeded = hasWar;
				GameDialogs.loadingActive = false;
				// No result message appears when the notices could not be loaded.
				if (success)
				{
					msg = hasWar ? "对目标宣战成功" : "对目标宣战失败";	
					GameDialogs.showMessage(msg);					
				}
			}
			break;
		}
	}

	@Override
	public void prePerformEvent(DorraNoEvent xingEvent)
	{
	}
	@Override
	public void postPerformEvent(DorraNoEvent xingEvent)
	{
	}
}
