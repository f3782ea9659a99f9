/*
 * Handles a successful CheckAllianceMsgAction by first passing the event to
 * FightReportUtil.handleUserUpdate. It then turns each '@'-separated "allianceMsg" entry into chat
 * rows in GameState, records the latest time and last-info values, and always clears flagU at the
 * end.
 */
package elveDor;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.ActionEvent;

import java.util.ArrayList;

import gameEngine.FightReportUtil;
import gameEngine.GameState;

class CheckAllianceMsgSuccessListener implements IEventListener {

	final CheckAllianceMsgAction action;

	CheckAllianceMsgSuccessListener(CheckAllianceMsgAction action) {
		this.action = action;
	}

	@Override
	public void performEvent(DorraNoEvent e) {
		FightReportUtil.getInstance().handleUserUpdate(e, 0);
		ActionEvent ae = (ActionEvent) e;
		AsObject data = (AsObject) ae.getData();

		ArrayList list = (ArrayList) (data.getProperty("allianceMsg"));
		// If the list is missing, parsing is skipped, but flagU is still cleared below.
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				String string = (String) list.get(i);
				String[] str = string.split("@");
				if (str != null) {
					// Each entry needs at least five fields: "u1@nA@nB@hi@t9" gives {"", "nB",
					// "nA", "", "-1", "", "说：hi", "u1"}.
					String[] arr = { "", str[2], str[1], "", "-1", "",
							"说：" + str[3], str[0] };
					System.out.println("arr[Page.CHAT_1]=" + arr[1]
							+ ",arr[Page.CHAT_2]=" + arr[2]);
					// Overwritten on each pass, so it ends up holding field 4 of the last entry.
					CheckAllianceMsgAction.lastTime = str[4];
					// Rows go to listB, listE and listC only when GameState does not already
					// contain field 0.
					if (!GameState.containsName(arr[7])) {
						// 当本地没有时
						GameState.listB.add((byte) 2);
						GameState.listE.add(arr);
						String[] arr2 = { "[军团]", str[2], str[1], "", "-1", "",
								"说：" + str[3], str[0] };
						GameState.listC.add(arr2);
					}
					// Only the last entry's final field is compared with lastInfo; if it differs,
					// flagW is raised unless currentFaction is 2, and lastInfo is updated.
					if (i == list.size() - 1
							&& !GameState.lastInfo
									.equals(str[str.length - 1])) {
						if (GameState.currentFaction != 2)
							GameState.flagW = true;
						GameState.lastInfo = str[str.length - 1];
					}
				}
			}
		}
		GameState.flagU = false;
		System.out.println(getClass().getName() + "成功");
	}

	@Override
	public void postPerformEvent(DorraNoEvent e) {
	}

	@Override
	public void prePerformEvent(DorraNoEvent e) {
	}

}
