/*
 * Handles a failed PVP fight start by mapping the trailing error code of the reply to a response.
 * Most codes show a dialog and end the wait as failed, and some also refresh the fight report
 * list. Codes 6, 7 and 9 instead reload a collection of the player's data and set the input lock
 * from that load, and any other code reloads the PVP fight list. Every branch leaves
 * loadingSucceeded false and clears loadingActive.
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

class FightBeginPVPFailListener implements IEventListener
{
	final FightBeginPVPAction action;
	FightBeginPVPFailListener(FightBeginPVPAction action) 
	{
		this.action = action;
	}
	@Override
	public void performEvent(DorraNoEvent xingEvent)
	{
		// Zero has no case, so a reply with no code falls to the default reload branch.
		int errorCode = 0;
		ActionEvent actionEvent  = (ActionEvent)xingEvent;
		String resultType = actionEvent.getMessage();
		
		Logger.error("action", "FightBeginPVPAction fail reason: " + actionEvent.getMessage());
	 
		if (!StringUtil.isEmpty(resultType))
		{
			String[] tmpStr = resultType.split("@");
			// A code is read only when the reply has at least one '@': "fail" stays 0, while
			// "fail@7" gives 7. This check also skips the empty array that a message made only of
			// '@' produces.
			if (tmpStr != null && tmpStr.length >= 2)
			{
				try {
					errorCode = Integer.parseInt(tmpStr[tmpStr.length - 1]);
				} catch (Exception e) {
					Logger.error("action", "FightBeginPVPAction errorCode parse error");
				}
			}
		}
		
		String msg = "";
		switch (errorCode)
		{
		// Codes 1 to 4 differ only in the dialog text.
		case 1://没有战斗英雄
			{
				GameDialogs.loadingSucceeded = false;
				GameDialogs.loadingActive = false;
				
				msg = "没有战斗英雄";
				GameDialogs.showMessage2(TextUtil.translateCode(msg));
			}
			break;
		case 2:// 战斗人数超过4个
			{
				GameDialogs.loadingSucceeded = false;
				GameDialogs.loadingActive = false;
				
				// The "4" fills the [1] placeholder in the translated text.
				msg = TextUtil.translateCode("英雄数量错误，大于[1]个", "4");
				GameDialogs.showMessage2(msg);
			}
			break;
		case 3:// 君主已出征或未归，不能行动
			{
				GameDialogs.loadingSucceeded = false;
				GameDialogs.loadingActive = false;
				
				msg = "君主已出征或未归";
				GameDialogs.showMessage2(TextUtil.translateCode(msg));
			}
			break;

		case 4:// 出征目标点对象不存在
			{
				GameDialogs.loadingSucceeded = false;
				GameDialogs.loadingActive = false;
				
				msg = "战斗目标不存在";
				GameDialogs.showMessage2(TextUtil.translateCode(msg));
			}
			break;
			
		case 5://对方处于免战状态
			{
				GameDialogs.loadingSucceeded = false;
				GameDialogs.loadingActive = false;
				
				msg = "对方处于免战状态，不能发起该战斗";
				GameDialogs.showMessage2(TextUtil.translateCode(msg));
				// Besides the dialog, this code sets cancelOnFail and refreshes the fight report
				// list.
				GameDialogs.cancelOnFail = true;
				FightReportUtil.refresh();//重新刷新战斗列表 
			}
			break;
		
		case 6://重新加载英雄信息
			{
				ItemsCollection[] loadCollections = {GameLoop.getInstance().userProfile.playerHeros};
				ItemsLoadManager loadManager = new ItemsLoadManager(loadCollections);
				// The input lock follows whether the hero reload succeeded; no dialog is shown for
				// this code.
				boolean success = loadManager.waitForLoad(TextUtil.translateCode("英雄信息加载中……"));
				
				GameDialogs.setInputLocked(success);
				
				GameDialogs.loadingSucceeded = false;
				GameDialogs.loadingActive = false;
			}
			break;
		case 7://未对目标宣战，不能攻打
			{
				ItemsCollection[] loadCollections = {GameLoop.getInstance().userProfile.fightNotices};
				ItemsLoadManager loadManager = new ItemsLoadManager(loadCollections);
				// Fight notices are reloaded before the dialog, so the notice list has been
				// fetched by the time the player sees the message.
				boolean success = loadManager.waitForLoad(TextUtil.translateCode("宣战信息加载中……"));
				
				GameDialogs.setInputLocked(success);
				GameDialogs.loadingSucceeded = false;
				GameDialogs.loadingActive = false;
				GameDialogs.showMessage2(TextUtil.translateCode("尚未对目标宣战，不能攻打"));
			}
			break;
		// Codes 10, 12, 15, 16 and 17 refresh the fight report list after their dialog; codes 8,
		// 11, 13 and 14 only show it.
		case 8: //备战时间尚未结束
			{
				GameDialogs.loadingSucceeded = false;
				GameDialogs.loadingActive = false;
				
				msg = "备战时间尚未结束";
				GameDialogs.showMessage2(TextUtil.translateCode(msg));
			}
			break;

		case 9://重新加载物品信息
			{
				ItemsCollection[] loadCollections = {GameLoop.getInstance().userProfile.playerItems};
				ItemsLoadManager loadManager = new ItemsLoadManager(loadCollections);
				// The input lock is taken directly from the result of the item reload; no dialog
				// is shown.
				GameDialogs.setInputLocked(loadManager.waitForLoad(TextUtil.translateCode("物品信息加载中……")));
				
				GameDialogs.loadingSucceeded = false;
				GameDialogs.loadingActive = false;
			}
			break;
		case 10: //资源点不在自己领地内
			{
				GameDialogs.loadingSucceeded = false;
				GameDialogs.loadingActive = false;
				
				GameDialogs.showMessage2(TextUtil.translateCode("资源点不在你所属的范围内"));
				FightReportUtil.refresh();//重新刷新战斗列表 
			}
			break;
		case 11://请稍后执行该操作
			{
				GameDialogs.loadingSucceeded = false;
				GameDialogs.loadingActive = false;
				
				GameDialogs.showMessage2(TextUtil.translateCode("请稍后执行该操作"));
				
			}
			break;
		case 12://该资源点处于免战期
			{
				GameDialogs.loadingSucceeded = false;
				GameDialogs.loadingActive = false;
				
				GameDialogs.showMessage2(TextUtil.translateCode("该资源点处于免战期，不能发起该战斗"));
				FightReportUtil.refresh();//重新刷新战斗列表
			}
			break;
		case 13://目标城池战斗中
			{
				GameDialogs.loadingSucceeded = false;
				GameDialogs.loadingActive = false;
				
				GameDialogs.showMessage2(TextUtil.translateCode("资源点正在争夺中，请等待战斗结束再发起占领。"));
			}
			break;
		case 14://资源点已经被你占领
			{
				GameDialogs.loadingSucceeded = false;
				GameDialogs.loadingActive = false;
				
				GameDialogs.showMessage2(TextUtil.translateCode("资源点已经被你占领,无需再次抢夺"));
			}
			break;
		case 15://资源点不存在
			{
				GameDialogs.loadingSucceeded = false;
				GameDialogs.loadingActive = false;
				
				GameDialogs.showMessage2(TextUtil.translateCode("资源点不存在"));
				FightReportUtil.refresh();//重新刷新战斗列表
			}
			break;
		case 16://占领该资源点的玩家已迁走
			{
				GameDialogs.loadingSucceeded = false;
				GameDialogs.loadingActive = false;
				
				GameDialogs.showMessage2(TextUtil.translateCode("占领该资源点的玩家已迁走，请重新发起战斗"));
				FightReportUtil.refresh();//重新刷新战斗列表
			}
			break;
		case 17://目标玩家错误
			{
				GameDialogs.loadingSucceeded = false;
				GameDialogs.loadingActive = false;
				
				GameDialogs.showMessage2(TextUtil.translateCode("目标玩家错误"));
				FightReportUtil.refresh();//重新刷新战斗列表
			}
			break;
		default:
			{
				// Covers code 0 and any unlisted code. It reloads PVP fights, sets the input lock
				// from that load, rebuilds the auto boat and fight list only on success, and
				// refreshes the fight report list either way.
				UserProfile user = GameLoop.getInstance().userProfile;
				ItemsCollection[] loadCollections = {user.fightPVPs};
				ItemsLoadManager loadManager = new ItemsLoadManager(loadCollections);
				boolean success = loadManager.waitForLoad(TextUtil.translateCode("战斗信息加载中……"));
				
				GameDialogs.setInputLocked(success);
				if (success)
				{
					IslandScene.initAutoBoat();
					IslandScene.refreshFightList();
				}
				FightReportUtil.refresh();//重新刷新战斗列表
				GameDialogs.loadingSucceeded = false;
				GameDialogs.loadingActive = false;
			}			
			break;
		}
	}
	@Override
	public void prePerformEvent(DorraNoEvent arg0) {
	}
	@Override
	public void postPerformEvent(DorraNoEvent arg0) {
	}
}
