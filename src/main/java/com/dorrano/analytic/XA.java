package com.dorrano.analytic;

import android.app.Activity;

public class XA {
	private String sUid = "";
	private static XA _instance = null;
	private XA() {
		sUid = "";
	}
	
	public static XA getInstance(){
		if(_instance == null){
			_instance = new XA();
		}
		return _instance;
	}

	/**
	 * 获取上报策略
	 * @return 上报策略，0表示立即上报
	 */
	public int getPolicy(Activity activity) {
		return ReportPolicy.getIntance().getReportPolicy(activity);
	}

	/**
	 * 获取用户id
	 */
	public String getUid() {
		return sUid;
	}

	/**
	 * 设置上报策略
	 * @param rpolicy 上报策略，0表示立即上报
	 * @param activity 为 null 时不做设置
	 */
	public void setPolicy(int rpolicy, Activity activity) {
		 if(activity != null)
		 {
			 ReportPolicy.getIntance().setReportPolicy(rpolicy, activity);
		 }
	}

	/**
	 * 设置用户id
	 * 
	 * @param _uid
	 */
	public void setUid(String _uid) {
		sUid = _uid;
	}

}
