package com.dorrano.analytic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.dorrano.analytic.custom.SignedParams;
import com.dorrano.analytic.custom.Stats;
import com.dorrano.analytic.report.CustomReport;
import com.dorrano.analytic.sender.HeartbeatService;
import com.dorrano.analytic.user.UserField;
import com.dorrano.analytic.utils.DownloadTester;
import com.dorrano.analytic.utils.Xutils;
import com.dorrano.core.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The game's analytics: each event becomes a report, posted to Config "xa_target" as the command
 * REPORT_COMMAND with params.data.reports. Under report policy 0 a report goes at once, and one
 * that fails joins the batch; the batch (also kept in Xutils.REPORT_FILE until it is accepted) goes
 * every time_span seconds. A bound HeartbeatService reports a heartbeat while the game runs.
 */
@SuppressWarnings("deprecation")
public class CloudAnalytic {
	public static final String REPORT_COMMAND = "service.analytics.report";
	static CloudAnalytic _instance;
	static Handler sendHandler;
	static TimerTask sendTask;
	Context context;
	SignedParams param = new SignedParams();
	int time_span = 60;
	Handler handler;
	HeartbeatService mService;
	CustomReport currentReport;
	private final List<CustomReport> reports = new ArrayList<CustomReport>();
	private final Timer timer = new Timer("CloudAnalytic", true);
	private HeartbeatServiceConnection connection;

	private CloudAnalytic() {
		handler = new BatchReportHandler(this);
		sendHandler = new ReportResultHandler();
	}

	public static synchronized CloudAnalytic instance() {
		if (_instance == null)
			_instance = new CloudAnalytic();
		return _instance;
	}

	public void setGameAppid(String appId) {
		param.appId = appId;
	}

	public void updateGameUid(String gameUid) {
		param.gameUid = gameUid;
	}

	public void setReportUid(Activity activity, String uid) {
		param.uid = uid;
	}

	/**
	 * The first call loads the kept batch, binds the heartbeat, starts the periodic batch and the
	 * speed test.
	 */
	public synchronized void update(Activity activity) {
		if (connection != null)
			return;
		context = activity;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.openFileInput(Xutils.REPORT_FILE), "UTF-8"));
			for (String line; (line = reader.readLine()) != null;)
				reports.add(new CustomReport(line));
			reader.close();
		} catch (Exception e) {
			// nothing kept
		}
		connection = new HeartbeatServiceConnection(this);
		context.bindService(new Intent(context, HeartbeatService.class), connection, Context.BIND_AUTO_CREATE);
		PeriodicSendThread periodic = new PeriodicSendThread(this);
		periodic.setDaemon(true);
		periodic.start();
		DownloadTester.getInstance().getHostList(new DownloadSpeedListener(this));
	}

	public void trackEvent(Activity activity, String statFunction, String category, String action, String label,
			String user, String value, String timestampClient, int policy) {
		if (context == null)
			context = activity;
		new CustomReportThread(this, statFunction, category, action, label, user, value, timestampClient, policy).start();
	}

	public void trackUserEvent(Activity activity, UserField field) {
		Stats stats = new Stats();
		stats.setStatFunction("user");
		stats.setTimestamp(field.timestamp);
		stats.setCunstomData(String.valueOf(field.event), field.appId,
				field.jsonVar == null ? "" : field.jsonVar.toString(), field.uid, "", field.timestamp, 0);
		new CustomReportThread(this, param, stats).start();
	}

	public void trackTutorialService(Activity activity, String function, int step, String name, String category) {
		trackEvent(activity, function, category, name, String.valueOf(step), param.uid, "",
				com.dorrano.analytic.utils.XTimeStamp.getTimeStamp(), 0);
	}

	public synchronized void stopHeartbeatSrvice() {
		if (connection != null) {
			context.unbindService(connection);
			connection = null;
			mService = null;
		}
	}

	synchronized void addReport(CustomReport report) {
		reports.add(report);
		try {
			OutputStream out = context.openFileOutput(Xutils.REPORT_FILE, Context.MODE_APPEND);
			out.write((report + "\n").getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	synchronized void removeAllReport() {
		reports.clear();
	}

	/**
	 * Posts the batch on a thread of its own; once it is accepted the kept copy is deleted.
	 */
	synchronized void sendBatchReport() {
		if (!reports.isEmpty())
			new BatchSendThread(this, new ArrayList<CustomReport>(reports)).start();
	}

	/**
	 * Posts one report on the calling thread; when it fails, ReportCommitTimerTask puts it into
	 * the batch a second later.
	 */
	void sendCustomReportNow(CustomReport report) {
		List<CustomReport> one = new ArrayList<CustomReport>();
		one.add(report);
		if (!post(one)) {
			sendTask = new ReportCommitTimerTask();
			timer.schedule(sendTask, 1000);
		}
	}

	boolean post(List<CustomReport> batch) {
		try {
			JSONArray list = new JSONArray();
			for (CustomReport report : batch)
				list.put(new JSONObject(report.toString()));
			JSONObject request = new JSONObject().put("command", REPORT_COMMAND)
					.put("params", new JSONObject().put("data", new JSONObject().put("reports", list)));
			HttpPost post = new HttpPost((String) Config.getConfig("xa_target"));
			post.setHeader("Content-Type", "application/json; charset=UTF-8");
			post.setEntity(new StringEntity(request.toString(), "UTF-8"));
			HttpResponse response = new DefaultHttpClient().execute(post);
			return new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8")).getInt("code") == 200;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
