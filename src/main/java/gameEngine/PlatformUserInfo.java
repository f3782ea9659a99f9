package gameEngine;

import com.dorrano.items.owned.OwnedItem;

/**
 * A platform user's record (className "PlatformUserInfo") in an action reply's items.
 * FightReportUtil.handleItemData only parses it.
 */
public class PlatformUserInfo extends OwnedItem {

	public PlatformUserInfo(String itemId) {
		super(itemId);
	}
}
