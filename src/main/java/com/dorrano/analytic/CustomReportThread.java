/*
 * Builds one custom report off the calling thread, then either sends it at once or queues it. Each
 * constructor fills params and stats. run wraps them in a CustomReport and asks ReportPolicy for
 * the policy of the analytic's context. A policy of 0 sends the report now and records it as the
 * analytic's current report; any other value adds it for a later batch upload.
 */
package com.dorrano.analytic;

import android.os.Looper;

import com.dorrano.analytic.custom.SignedParams;
import com.dorrano.analytic.custom.Stats;
import com.dorrano.analytic.report.CustomReport;
import com.dorrano.analytic.utils.XTimeStamp;

class CustomReportThread extends Thread{

	SignedParams params;
	Stats stats;
	final CloudAnalytic analytic;
	
	public CustomReportThread(CloudAnalytic analytic,SignedParams params, Stats stats)
	{
		this.analytic=analytic;
		this.params=params;
		this.stats=stats;
	}
	
	public CustomReportThread(CloudAnalytic analytic,String statFunction, String category,
			String action, String label, String user, String value,
			String timestamp_client, int policy)
	{
		this.analytic=analytic;
		stats=new Stats();
		stats.setStatFunction(statFunction);
		stats.setTimestamp(XTimeStamp.getTimeStamp());
		stats.setCunstomData(category, action, label, user, value, timestamp_client,
				policy);
		params=analytic.param;
	}
	
	@Override
	public void run() {
		super.run();
		// Prepares a Looper for this worker thread, so Handler-based code called from run can be
		// created here.
		Looper.prepare();
		CustomReport report = new CustomReport(analytic.param,stats);
		if (ReportPolicy.getIntance().getReportPolicy(analytic.context)==0) {
			analytic.sendCustomReportNow(report);
			analytic.currentReport=report;
		} else {
			analytic.addReport(report);

		}
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
