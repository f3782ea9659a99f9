/*
 * Callback pair for dialog failures, one method per error type.
 */
package com.dorrano.social.provider;

public  interface BaseDialogListener {
	
	public void onError(com.a.a.a.e_2 e) ;
	
	public void onFacebookError(com.a.a.a.i_2 e);
	
}
