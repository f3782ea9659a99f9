/*
 * Syncs system activity data and writes config values into static fields by reflection.
 * doSyncActivityAction posts an action with a null AsObject to the UI thread and returns true.
 * setAttr parses a string according to the target field's type and stores the result.
 */
package system;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;

import java.lang.reflect.Field;

@SuppressWarnings("static-access")
public class SyncActivityAction extends Action {

	/**
	 * 通过AsObject获得行为传递过来的objects
	 */
	public SyncActivityAction(AsObject object) {
		super(object, null, null);
		_onSuccess = new SyncActivitySuccessListener(this);
		_onFail = new SyncActivityFailListener(this);
	}

	/**
	 * 同步系统数据
	 * 
	 * @return true
	 */
	public static boolean doSyncActivityAction() {

		// A null AsObject is passed, not an empty one.
		AsObject op = null;
		SyncActivityAction action = new SyncActivityAction(op);
		// Logged at error level under the tag action.
		Logger.error("action", "SyncActivityAction");
		Runnable run = new SyncActivityRunnable(action);
		GameActivity.activity.runOnUiThread(run);
		return true;
	}

	// 按字段类型解析字符串并写入静态字段，修改后的配置未存储到文件中
	static void setAttr(Field targetField, String targetString) throws IllegalAccessException {
		// Types are matched by simple name: int, float, long, double, boolean and String. Any
		// other type leaves the field unchanged without error. For an int field, 42 becomes 42,
		// while 4x throws NumberFormatException.
		if (targetField.getType().getSimpleName().equals("int")) {
			// The null target means the field must be static; an instance field makes the setter
			// throw NullPointerException.
			targetField.setInt(null, Integer.parseInt(targetString));
		} else if (targetField.getType().getSimpleName().equals("float")) {
			targetField.setFloat(null, Float.parseFloat(targetString));
		} else if (targetField.getType().getSimpleName().equals("long")) {
			targetField.setLong(null, Long.parseLong(targetString));
		} else if (targetField.getType().getSimpleName().equals("double")) {
			targetField.setDouble(null, Double.parseDouble(targetString));
		} else if (targetField.getType().getSimpleName().equals("boolean")) {
			// Boolean.parseBoolean gives true only for the text true in any letter case, so yes or
			// 1 become false.
			targetField.setBoolean(null, Boolean.parseBoolean(targetString));
		} else if (targetField.getType().getSimpleName().equals("String")) {
			targetField.set(null, targetString);
		}
	}
}
