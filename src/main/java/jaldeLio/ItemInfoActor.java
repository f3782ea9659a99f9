/*
 * On selection, a visible actor flagged for refresh uses its first path point as an index into the
 * scene's string table, and a non-empty result is passed to a dialog.
 */
package jaldeLio;

/**
 * 信息 NPC：可点击时取出当前场景为该角色配置的文本并弹出显示
 */
public class ItemInfoActor extends BaseJaldeLio {

	public ItemInfoActor(gameEngine.Actor actor) {
		super(actor);
	}

	@Override
	protected void beSelected() {
		if (!this.linkActor.visible) {
			return;
		}
		if (!this.linkActor.needsRefresh) {
			return;
		}
		String itemName = gameEngine.GameLoop.currentScene.stringTable[this.linkActor.pathPoints[0]];
		if (cn.belranex.common.util.StringUtil.isEmpty(itemName)) {
			return;
		} else {
			gameEngine.GameDialogs.exchangeCollectSuit(
					gameEngine.GameLoop.getCanvas(), itemName);
			this.button.clearState();
		}

	}

}
