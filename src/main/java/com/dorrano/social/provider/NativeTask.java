/*
 * Task holding an action name and the dialog listener for its result.
 */
package com.dorrano.social.provider;

import com.dorrano.social.SocialContainer.XDialogListener;

public class NativeTask extends Task {
	String name;
	XDialogListener listener;

	public NativeTask(String action, XDialogListener _listener) {
		listener = _listener;
		name = action;
	}

}
