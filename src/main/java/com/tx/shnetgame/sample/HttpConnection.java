/*
 * Wraps HTTP access for mobile networks that may need a carrier proxy. initProxy classifies the
 * active network through getProxyType and, for proxy types, reads host and port from the preferred
 * APN into static fields. getFileSize, connect and openStream then rewrite a URL so it goes to
 * that proxy, carrying the real host in an X-Online-Host header. Each instance holds one
 * HttpURLConnection at a time: connect opens it, send writes the body, receive reads the reply,
 * disconnect resets it, and openStream replaces it. postForm uses a separate HttpClient and
 * ignores the proxy state.
 */
package com.tx.shnetgame.sample;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * HttpClient的二次封装
 */
class HttpConnection {

	/* 网络类型 */
	protected static final int NETWORK_NONE = 0;
	/**
	 * Network types returned by getProxyType; initProxy turns the proxy on only for CMWAP, UNIWAP,
	 * WAP, PROXY_777 and WAP_3G.
	 */
	protected static final int NETWORK_WIFI = 1;
	protected static final int NETWORK_CMWAP = 2;// 移动代理
	protected static final int NETWORK_CMNET = 3;// 移动直连
	protected static final int NETWORK_UNIWAP = 4;// 联通代理
	protected static final int NETWORK_UNINET = 5;// 联通直连
	protected static final int NETWORK_WAP = 6;// wap 代理
	protected static final int NETWORK_NET = 7;// net 直连
	protected static final int PROXY_777 = 8;// #777 接入，APN 配置了代理
	protected static final int NO_PROXY_777 = 9;// #777 接入，APN 未配置代理
	protected static final int NETWORK_WAP_3G = 10;// 3G代理上网方式
	protected static final int NETWORK_NET_3G = 11;// 3G直连上网方式

	/**
	 * Used as both the connect and the read timeout, in milliseconds, and only by connect.
	 */
	private static final int TIMEOUT_MS = 10000; // 超时时间
	/**
	 * Content URI of the preferred APN row, whose proxy and port columns supply the proxy
	 * settings.
	 */
	private static Uri PREFER_APN_URI = Uri .parse("content://telephony/carriers/preferapn");
	
/**
 * Proxy state is static and shared by every instance; initProxy writes it and the URL builders
 * read it, and until initProxy runs useProxy stays false.
 */
private static boolean useProxy = false; // 使用代理
	private static String proxyHost = null; // 代理主机
	private static String proxyPort = null; // 代理端口
	/**
	 * HttpClient used only by postForm.
	 */
	private HttpClient httpClient = null;
	private String url = "";
	private URL targetUrl = null;
	/**
	 * Current connection, opened by connect or openStream and cleared by disconnect; send and
	 * receive use it, so connect must succeed first.
	 */
	private HttpURLConnection connection = null;

	protected HttpConnection() {
		httpClient = new DefaultHttpClient();
	}

	/**
	 * 初始化代理
	 */
	protected static void initProxy(Context context) {
		int nwType = getProxyType(context);

		// Any type outside these five, including NETWORK_NONE and WIFI, switches the proxy off and
		// leaves the earlier host and port unused.
		if ((nwType == NETWORK_CMWAP)||(nwType == NETWORK_UNIWAP)
				||(nwType == NETWORK_WAP)||(nwType == PROXY_777)
				||(nwType == NETWORK_WAP_3G)) {
			System.out.println("InitHttpConnection: wap connnect and use proxy");
			useProxy = true;
		} else {
			System.out.println("InitHttpConnection: net connnect");
			useProxy = false;
		}
		
		// For a proxy type the settings come from the first preferred APN row; when there is no
		// row, both proxyHost and proxyPort become null.
		if (isProxy()) {
			// 代理
			Cursor c = context.getContentResolver().query(PREFER_APN_URI, null, null, null, null);
			// On an empty cursor moveToFirst fails and isAfterLast reports true, which the next
			// check uses to detect that no row exists.
			c.moveToFirst();
			if (c.isAfterLast()) {
				proxyHost = null;
				proxyPort = null;
				System.out.println("InitHttpConnection: wap connnect and proxy is null");
			} else {
				// APN 中配置的代理
				proxyHost = c.getString(c.getColumnIndex("proxy"));
				proxyPort = c.getString(c.getColumnIndex("port"));
				System.out.println("InitHttpConnection: wap connnect and proxy: " +proxyHost
						+ ":" + proxyPort);
			}
		}
	}

	/**
	 * 获得网络类型
	 * 
	 * @return 返回网络类型:CMNET CMWAP WIFI
	 */
	protected static int getProxyType(Context context) {
		// Any exception, such as a null ExtraInfo or a null cursor, is logged and falls through to
		// NETWORK_NONE.
		try {
			ConnectivityManager connMg = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connMg.getActiveNetworkInfo();
			if (info == null) {
				// 既不是MOBILE网络,也不是WIFI网络
				return NETWORK_NONE;
			}
			String infoName = info.getTypeName();
			System.out.println("GetMProxyType: " + infoName);
			// The type name is upper-cased before comparing, so "wifi" and "WIFI" both give
			// NETWORK_WIFI.
			if (infoName.toUpperCase().equals("WIFI")) {
				return NETWORK_WIFI;
			}
			// 移动网络，按 ExtraInfo 区分接入点
			String extraInfo = info.getExtraInfo().toLowerCase();
			// Each branch tests a prefix of the lowercased ExtraInfo, e.g. "CMWAP" becomes "cmwap"
			// and returns NETWORK_CMWAP; a value matching no prefix ends at NETWORK_NONE.
			if (extraInfo.startsWith("cmwap")) {
				return NETWORK_CMWAP;
			} else if (extraInfo.startsWith("cmnet")
					|| extraInfo.startsWith("epc.tmobile.com")) {
				return NETWORK_CMNET;
			}
			else if (extraInfo.startsWith("uniwap")) {
				return NETWORK_UNIWAP;
			} else if (extraInfo.startsWith("uninet")) {
				return NETWORK_UNINET;
			}
			else if (extraInfo.startsWith("wap")) {
				return NETWORK_WAP;
			} else if (extraInfo.startsWith("net")) {
				return NETWORK_NET;
			}
			else if (extraInfo.startsWith("3gwap")) {
				return NETWORK_WAP_3G;
			} else if (extraInfo.startsWith("3gnet")) {
				return NETWORK_NET_3G;
			}
			else if (extraInfo.startsWith("#777")) {  // 按 APN 是否配置了代理区分
				Cursor c = context.getContentResolver().query(PREFER_APN_URI, null, null, null, null);
				c.moveToFirst();
				if (c.isAfterLast()) {
					return NO_PROXY_777;
				}
				// APN 中配置的代理
				String proxyHost = c.getString(c.getColumnIndex("proxy"));
				// This proxyHost is a local that shadows the static field, so classifying never
				// changes the stored proxy; a null or empty value counts as no proxy.
				if(proxyHost == null || proxyHost.length() <= 0)
					return NO_PROXY_777;

				return PROXY_777;
			}
		} catch (Exception ex) {
			Log.e("GetMProxyType", "GetMProxyType", ex);
		}
		return NETWORK_NONE;
	}
	
	/**
	 * 1、连接服务器获取文件大小
	 * 2、是否没有申明INTERNET权限
	 * 
	 * @param _url
	 * @return 文件大小，失败时为 -1
	 */
	protected static int getFileSize(String _url) {
		// Stays -1 for a null or empty URL and on any exception; getContentLength also gives -1
		// when the server sends no length.
		int iFileSize = -1;
		if (_url == null || _url.length() <= 0)
			return iFileSize;

		HttpURLConnection connection = null;
		try {
			if (isProxy()) {
				int idx = "http://".length();
				String localhost = getProxyHost();
				String localport = getProxyPort();
				int idx2 = _url.indexOf('/', idx); // 首先找到第一个“/”
				String hostName;
				String hostPath;
				// With no slash after the host, the whole remainder is the host and the path is
				// empty.
				if (idx2 < 0) {
					hostName = _url.substring(idx);
					hostPath = "";
				} else {
					hostName = _url.substring(idx, idx2);
					hostPath = _url.substring(idx2);
				}
				connection = (HttpURLConnection) new URL("http://" + localhost
						+ ":" + localport + hostPath).openConnection();
				connection.setRequestProperty("X-Online-Host", hostName);
			} else {
				connection = (HttpURLConnection) new URL(_url).openConnection();
            }

			// getContentLength makes the request itself, so no explicit connect call is needed
			// here.
			iFileSize = connection.getContentLength();
			return iFileSize;
		} catch (Exception e) {
			Log.e("getFileSize", "获取文件size error 是否没有申明INTERNET权限", e);
		} finally {
            // The connection is disconnected on every outcome; a failure while disconnecting is
            // only logged and does not change the returned size.
            if (connection != null) {
				try {
					connection.disconnect();
				} catch (Exception ex) {
					Log.e("Send", "getFileSize断开连接失败", ex);
				}
			}
		}
		return iFileSize;
	}

	/**
	 * 是否使用了代理
	 */
	protected static boolean isProxy() {
		// Reflects the last initProxy call.
		return useProxy;
	}

	/**
	 * 获取代理服务器的域名
	 */
	protected static String getProxyHost() {
		return proxyHost;
	}

	/**
	 * 获取代理服务器的端口
	 */
	protected static String getProxyPort() {
		return proxyPort;
	}

	/**
	 * HttpPost 请求
	 * 
	 * @param url
	 * @param params
	 * @return 响应码为 200 时的响应流，否则为 null
	 */
	protected InputStream postForm(String url, List params) {
		// Returns the entity stream only for status 200; other statuses and exceptions give null,
		// and the caller owns the returned stream and must close it.
		InputStream is = null;
		HttpPost postReq = new HttpPost(url);
		try {
			// A null params list sends the POST with no body.
			if (params != null)
				postReq.setEntity(new UrlEncodedFormEntity(params));
			HttpResponse resp = httpClient.execute(postReq);
			if (resp.getStatusLine().getStatusCode() == 200) {
				is = resp.getEntity().getContent();
			}
		} catch (Exception ex) {
			Log.e("Send", "HttpPostFunction error ", ex);
		}
		return is;
	}

	/**
	 * 通过HttpURLConnection连接指定的Url
	 * 
	 * @param _url
	 * @return 是否连接成功
	 */
	protected boolean connect(String _url) {
		// url is kept so that the log messages in send and receive can name it; disconnect resets
		// it to the empty string.
		url = _url;
		try {
			// Uses the static proxy set by initProxy, with the same host and path split as
			// getFileSize.
			if (useProxy) {
				int idx = "http://".length();
				int idx2 = url.indexOf('/', idx); // 首先找到第一个“/”
				String hostName;
				String hostPath;
				if (idx2 < 0) {
					hostName = url.substring(idx);
					hostPath = "";
				} else {
					hostName = url.substring(idx, idx2);
					hostPath = url.substring(idx2);
				}
				System.out.println("代理地址http://" + proxyHost + ":" + proxyPort
						+ hostPath);
				targetUrl = new URL("http://" + proxyHost + ":" + proxyPort
						+ hostPath);
				connection = (HttpURLConnection) targetUrl.openConnection();
				connection.setRequestProperty("X-Online-Host", hostName);
			} else {
				targetUrl = new URL(url);
				connection = (HttpURLConnection) targetUrl.openConnection();
			}

			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setDoInput(true);
			// Enabling output lets send write a request body, which makes the request a POST.
			connection.setDoOutput(true);
			connection.connect();
		} catch (Exception ex) {
			Log.e("Connect", "HttpNet connect " + url + " false! ", ex);
			// Failures in parsing, opening or connecting are all logged and reported as false.
			return false;
		}
		return true;
	}

	/**
	 * 通过HttpURLConnection发送数据
	 * 
	 * @param data
	 * @return 是否发送成功
	 */
	protected boolean send(byte[] data) {
		// Needs a successful connect first; the output stream is closed after a single write, so
		// each connection carries one request body.
		try {
			OutputStream os = connection.getOutputStream();
			os.write(data);
			os.flush();
			os.close();
		} catch (Exception ex) {
			Log.e("Send", "HttpNet Send" + url + "false!", ex);
			return false;
		}
		return true;
	}

	/**
	 * 接收返回数据
	 * 
	 * @return 收到的数据，无数据或出错时为 null
	 */
	protected byte[] receive() {
		byte[] rs = null;
		// BUFFER_POS counts the bytes read so far, and READ_BUFFER is the starting capacity of
		// 1024 bytes.
		int BUFFER_POS = 0, READ_BUFFER = 1024;
		try {
			InputStream is = connection.getInputStream();
			if (is != null) {
				byte[] buffer = new byte[READ_BUFFER];
				while (true) {
					// When the buffer is full it doubles and keeps what was read, e.g. 1024 grows
					// to 2048, then to 4096.
					if (BUFFER_POS >= buffer.length) {
						byte[] nbuffer = new byte[buffer.length * 2];
						System.arraycopy(buffer, 0, nbuffer, 0, buffer.length);
						buffer = nbuffer;
					}
					// Each read fills from BUFFER_POS to the end of the buffer, and -1 marks the
					// end of the stream.
					int read = is.read(buffer, BUFFER_POS,
							buffer.length - BUFFER_POS);
					if (-1 == read) {
						break;
					}
					BUFFER_POS += read;
				}
				// A reply of zero bytes yields null, the same as an error; otherwise the result is
				// trimmed to exactly BUFFER_POS bytes.
				if (BUFFER_POS == 0)
					rs = null;
				else {
					rs = new byte[BUFFER_POS];
					System.arraycopy(buffer, 0, rs, 0, BUFFER_POS);
				}
				is.close();
				System.gc();
			}
		} catch (SocketTimeoutException ex) {
			// A socket timeout gives null without logging, unlike other failures.
			rs = null;
		} catch (Exception ex) {
			Log.e("Recv", "HttpNet Recv " + url + " false! ", ex);
			rs = null;
		}
		return rs;
	}

	/**
	 * 断开连接
	 * 
	 * @return 总是 true
	 */
	protected boolean disconnect() {
		// Works with or without an open connection and returns the instance to its initial state,
		// so connect or openStream can start again.
		if (connection != null)
			connection.disconnect();

		url = "";
		targetUrl = null;
		connection = null;

		return true;
	}

	/**
	 * 通过http请求打开一个输入流
	 * 
	 * @param filePath
	 * @return 输入流，失败时为 null
	 */
	protected DataInputStream openStream(String filePath) {
		try {
			// 先关闭之前的连接
			if (connection != null)
				connection.disconnect();
			connection = null;
			

			// Opens filePath through the proxy when one is set, using the same host and path split
			// as connect.
			if (isProxy()) {
				int idx = "http://".length();
				String localhost = getProxyHost();
				String localport = getProxyPort();
				int idx2 = filePath.indexOf('/', idx); // 首先找到第一个“/”
				String hostName;
				String hostPath;
				if (idx2 < 0) {
					hostName = filePath.substring(idx);
					hostPath = "";
				} else {
					hostName = filePath.substring(idx, idx2);
					hostPath = filePath.substring(idx2);
				}

				connection = (HttpURLConnection) new URL("http://" + localhost
						+ ":" + localport + hostPath).openConnection();
				connection.setRequestProperty("X-Online-Host", hostName);
			} else {
				connection = (HttpURLConnection) new URL(filePath)
						.openConnection();
			}

			// No timeouts are set here and output stays off, so the request is a plain GET.
			connection.setDoInput(true);
			connection.setAllowUserInteraction(true);
			connection.connect();
			// The caller reads and closes the returned stream; the connection stays in the field
			// until disconnect or the next openStream.
			return new DataInputStream(connection.getInputStream());
		} catch (Exception ex) {
			Log.e("Send", "connect pice error是否没有申明INTERNET权限 ", ex);
			return null;
		}
	}
}
