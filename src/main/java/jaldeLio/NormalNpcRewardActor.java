/*
 * Selection splits Sys.normalNPC on '@' into an item id and a count and also reads a fourth field.
 * It then resolves the item's translated name and asks the player to confirm. On confirmation it
 * sends the claim request and shows a success message when the request returns true.
 */
package jaldeLio;

import cn.belranex.common.util.Sys;

import model.item.itemspec.cn.x6game.gamedesign.item.Item;

import app.common.TextUtil;

/**
 * 普通 NPC：选中后按 Sys.normalNPC 的配置询问是否领取物品，确认后发送领取请求并提示结果。
 */
public class NormalNpcRewardActor extends BaseJaldeLio {

	public NormalNpcRewardActor(gameEngine.Actor actor) {
		super(actor);
	}

	@Override
	protected void beSelected() {
		super.beSelected();
		String itemBid = "";
		int rewardCount = 0;
		// Fields are assigned in order, so a partial string keeps whatever was already parsed. For
		// example, 'a@2@x' throws at infos[3] but still leaves item 'a' with count 2, so the
		// prompt still appears.
		try {
			String info = Sys.normalNPC;
			String[] infos = info.split("@");
			itemBid = infos[0];
			rewardCount = Integer.parseInt(infos[1]);
			String targetNPC = infos[3];
		} catch (Exception e) {
			// 配置缺失或格式不符时保持默认值
		}
		if (!cn.belranex.common.util.StringUtil.isEmpty(itemBid)
				&& (rewardCount > 0)) {
			String itemname = null;
			try {
				Item is = (Item) gameEngine.FightReportUtil
						.getItemSpec2(itemBid);
				itemname = TextUtil.translateItemSet(is
						.getName());
			} catch (Exception e) {
				// 取不到物品时不弹窗
			}
			// A lookup or translation failure leaves itemname null, which skips the prompt.
			if (!cn.belranex.common.util.StringUtil.isEmpty(itemname)) {
				if (gameEngine.GameDialogs.showPrompt(
						gameEngine.GameLoop.getCanvas(),
						TextUtil.translateCode(
								"是否领取[1]个[2]？", "" + rewardCount, itemname),
						TextUtil.translateCode(new String[]{"确定"}),
						TextUtil.translateCode(new String[]{"取消"}),
						1)) {
					if (system.RequestNormalNPCAction.doRequestNormalNPCAction()) {
						gameEngine.GameDialogs
								.showMessage2(TextUtil.translateCode(new String[]{ "领取成功"}));
					}
				}
			}
		}
		// 消耗本次点击
		this.button.clearState();

	}

}
