/*
 * Sends point assignment and gem inlay. The power, polity and item strings are encoded into one
 * brace-delimited text and wrapped in an AsObject. The action is built on the calling thread,
 * executed by AssignPointRunnable via runOnUiThread, and the method returns the result of
 * GameDialogs.waitForData. The listeners report through the GameDialogs loading flags.
 */
package masteraction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

import java.util.Iterator;
import java.util.List;

/**
 * 加点，镶宝石
 */
public class AssignPointAndInlayAction extends Action {

	public AssignPointAndInlayAction(AsObject param) {
		super(param, null, null);

		this._onSuccess = new AssignPointSuccessListener(this);
		this._onFail = new AssignPointFailListener(this);
	}

	/** 构造参数 */
	private static String constructParam(int power, int polity, List items) {
		// Power 5, polity 3 and items ["a","b"] give {power:5,polity:3,items:a|b}.
		StringBuffer sb = new StringBuffer("{power:" + power + ",polity:" + polity);
		// An empty list omits the items part entirely, and a null list throws here.
		if (items.size() > 0) {
			sb.append(",items:");
			for (Iterator it = items.iterator(); it.hasNext();) {
				// Each element must be a String, or the cast throws ClassCastException.
				sb.append((String) it.next());
				if (it.hasNext()) {
					sb.append("|");
				}
			}
		}
		return sb.append('}').toString();
	}

	/**
	 * 加点，镶宝石action
	 */
	public static boolean doAssignPointAndInlayAction(int power, int polity, List items) {
		String operation = constructParam(power, polity, items);
		System.out.println("operation = " + operation);
		AsObject params = new AsObject(operation);
		AssignPointAndInlayAction action = new AssignPointAndInlayAction(params);
		GameActivity.activity.runOnUiThread(new AssignPointRunnable(action));
		return GameDialogs.waitForData("正在 AssignPointAndInlayAction operation= " + operation);
	}
}
