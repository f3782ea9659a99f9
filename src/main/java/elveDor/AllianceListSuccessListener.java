/*
 * Handles a successful AllianceListAction by reading the "alliances" list from the event data,
 * reshaping each '@'-separated entry, appending it to GameDialogs.pendingRequests, then marking
 * loading finished and successful.
 */
package elveDor;

import app.common.Logger;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.ActionEvent;

import java.util.List;

import cn.belranex.common.util.StringUtil;
import gameEngine.GameDialogs;

class AllianceListSuccessListener implements IEventListener {

	final AllianceListAction action;

	AllianceListSuccessListener(AllianceListAction action) {
		this.action = action;
	}

	@Override
	public void performEvent(DorraNoEvent e) {
		ActionEvent ae = (ActionEvent) e;
		AsObject data = (AsObject) ae.getData();
		// Expects a list of strings stored under "alliances"; the cast is unchecked.
		List<String> list = (List<String>) (data.getProperty("alliances"));
		for (int i = 0; i < list.size(); i++) {
			String temp = list.get(i);// 第9段字符串需要转换一下
			String[] str = temp.split("@");
			// An entry with more than eight fields keeps fields 0 to 7 and replaces field 8 with
			// StringUtil.convert of it, dropping any later fields: "a@b@c@d@e@f@g@h@x@y" becomes
			// "a@b@c@d@e@f@g@h@" plus convert("x").
			if (str.length > 8) {
				String newStr = StringUtil.convert(str[8]);
				String newTemp = "";
				for (int j = 0; j < 8; j++) {
					newTemp += str[j] + "@";
				}
				newTemp = newTemp + newStr;
				GameDialogs.pendingRequests.add(newTemp);
			} else {
				// Shorter entries get a trailing space; split drops trailing empty fields, so
				// "a@b@c@d@e@f@g@h@" has only eight fields and lands here too.
				GameDialogs.pendingRequests.add(temp + " ");
			}
		}
		Logger.error("action", getClass().getName() + "成功");
		GameDialogs.loadingSucceeded= true;
		GameDialogs.loadingActive= false;
	}

	@Override
	public void postPerformEvent(DorraNoEvent e) {
	}

	@Override
	public void prePerformEvent(DorraNoEvent e) {
	}

}
