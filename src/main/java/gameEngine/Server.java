/*
 * Data holder for one game server entry: identity, area, login and registration switches, load
 * status and client version fields, each stored and returned unchanged by its accessors.
 * getFullName builds the display label and toString writes most fields on one line.
 */
package gameEngine;

import com.dorrano.items.owned.OwnedItem;

public class Server extends OwnedItem {

	/**
	 * Values for status: 0 not in use, 1 good, 2 a little busy, 3 very busy.
	 */
	public final static int SERVER_STATUS_NOT_IN_USE = 0;
	public final static int SERVER_STATUS_GOOD = 1;
	public final static int SERVER_STATUS_LITTLE_BUSY = 2;
	public final static int SERVER_STATUS_VERY_BUSY = 3;
	
	private int areaId;
	private String areaName;
	private boolean canLogin;
	private boolean canRegister;
	private String gameServerURL;
	private boolean isnew;
	private boolean push;
	private String serverId;
	private String serverName;
	private long onlineNum;
	private String backStatisticAppId  = "";
	/**
	 * 0:停用,1:畅通,2:稍忙,3:繁忙
	 */
	private int status;

	

	// 游戏更新参数
	/** 最低客户端版本号 */
	private int lowestClientVersion = 1;
	/** 当前客户端版本号 */
	private int curClientVersion = 1;
	/** 最新客户端版本号 */
	private int latestClientVersion = 1;
	/** 客户端下载路径地址 */
	private String curClientAddress;
	/** 客户端下载网页路径地址 */
	private String curClientPage;

	/** 最新客户端下载路径地址 */
	private String latestClientVersionAddress;

	/**
	 * The three client version numbers start at 1 and the download addresses at null until their
	 * setters are called.
	 */
	public Server(String itemId) {
		super(itemId);
	}

	public int getAreaId() {
		return areaId;
	}

	public String getAreaName() {
		return areaName;
	}
	
	public String getBackStatisticAppId() {
		return backStatisticAppId;
	}

	public boolean getCanLogin() {
		return canLogin;
	}

	public boolean getCanRegister() {
		return canRegister;
	}

	public String getCurClientAddress() {
		return curClientAddress;
	}

	public String getCurClientPage() {
		return curClientPage;
	}

	public int getCurClientVersion() {
		return curClientVersion;
	}
	
	/**
	 * 服务器名字(地区名字)
	 */
	public String getFullName() {
		// push yields an empty string either way, so the label is always serverName(areaName);
		// "S1" and "East" give "S1(East)", and an unset name prints as null.
		return serverName + "(" + areaName + ")" + (push ? "" : "");
	}

	public String getGameServerURL() {
		return gameServerURL;
	}

	public boolean getIsnew() {
		return isnew;
	}

	public int getLatestClientVersion() {
		return latestClientVersion;
	}

	public String getLatestClientVersionAddress() {
		return latestClientVersionAddress;
	}

	public int getLowestClientVersion() {
		return lowestClientVersion;
	}

	public long getOnlineNum() {
		return onlineNum;
	}

	public boolean getPush() {
		return push;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public int getStatus() {
		return status;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	
	public void setBackStatisticAppId(String backStatisticAppId) {
		this.backStatisticAppId = backStatisticAppId;
	}

	public void setCanLogin(boolean canLogin) {
		this.canLogin = canLogin;
	}

	public void setCanRegister(boolean canRegister) {
		this.canRegister = canRegister;
	}

	public void setCurClientAddress(String curClientAddress) {
		this.curClientAddress = curClientAddress;
	}

	public void setCurClientPage(String curClientPage) {
		this.curClientPage = curClientPage;
	}

	public void setCurClientVersion(int curClientVersion) {
		this.curClientVersion = curClientVersion;
	}

	public void setGameServerURL(String gameServerURL) {
		this.gameServerURL = gameServerURL;
	}

	public void setIsnew(boolean isnew) {
		this.isnew = isnew;
	}

	public void setLatestClientVersion(int latestClientVersion) {
		this.latestClientVersion = latestClientVersion;
	}

	public void setLatestClientVersionAddress(String latestClientVersionAddress) {
		this.latestClientVersionAddress = latestClientVersionAddress;
	}

	public void setLowestClientVersion(int lowestClientVersion) {
		this.lowestClientVersion = lowestClientVersion;
	}

	public void setOnlineNum(long onlineNum) {
		this.onlineNum = onlineNum;
	}

	public void setPush(boolean push) {
		this.push = push;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	/**
	 * No range check; values outside 0 to 3 are stored as given.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public String toString ()
    {
	    // Covers every field except areaId, with unset fields printed as null.
	    return "serverId = " + serverId + ", serverName = " + serverName + ", areaName = " + areaName +
	    		", gameServerURL = " + gameServerURL + ", onlineNum = " + onlineNum + ", status = " + status +
	    		", isnew = " + isnew + ", push = " + push + ", canLogin = " + canLogin + ", canRegister = " + canRegister +
	    		", lowestClientVersion =" + lowestClientVersion + ", curClientVersion = " + curClientVersion+ ", curClientAddress = " + curClientAddress+ ", curClientPage = " + curClientPage +
	    		", latestClientVersion = " + latestClientVersion + ", latestClientVersionAddress = " + latestClientVersionAddress +
	    		", backStatisticAppId = " + backStatisticAppId;
    }
}
