/*
 * Button logic that opens the shop through GameDialogs.openShop2 when its actor is selected.
 */
package jaldeLio;

import gameEngine.Actor;
import gameEngine.GameDialogs;

public class SimpleButtonLogic extends BaseJaldeLio {

	public SimpleButtonLogic(Actor actor) {
		super(actor);
	}

	@Override
	protected void beSelected() {
		super.beSelected();
		GameDialogs.openShop2();
		button.clearState();
	}

}
