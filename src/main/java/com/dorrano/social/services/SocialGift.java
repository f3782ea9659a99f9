/*
 * Wraps four NetUtil gift calls. Each method builds an Android Bundle with the sender id
 * (sig_user), the secret key (auth_key) and the app id (gKey), adds its own request fields, and
 * passes the bundle and the listener to the matching NetUtil method. Every request shares these
 * three credential fields, which the three-argument constructor or the setters fill. The
 * no-argument constructor leaves them null until those setters run.
 */
package com.dorrano.social.services;

import android.os.Bundle;

import com.dorrano.social.SocialContainer.XRequestListener;
import com.dorrano.social.sgdp.NetUtil;

public class SocialGift {
	NetUtil netUtil;
	// the sender's id
	private String sig_user;
	private String auth_key;
	private String gKey;

	public SocialGift() {
		super();
		netUtil = new NetUtil();
	}

	public SocialGift(String sendUid, String xCloudAppId, String secretKey) {
		super();
		sig_user = sendUid;
		auth_key = secretKey;
		gKey = xCloudAppId;
		netUtil = new NetUtil();
	}

	/**
	 * The gift id goes out as "requestId".
	 */
	public void doRecevieGift(String giftId, XRequestListener listener) {
		Bundle pHashMap = new Bundle();
		pHashMap.putString("sig_user", sig_user);
		pHashMap.putString("auth_key", auth_key);
		pHashMap.putString("gKey", gKey);
		pHashMap.putString("requestId", giftId);
		netUtil.doRecevieGift(pHashMap, listener);
	}

	/**
	 * itemCount is sent as its decimal string, so 3 becomes "3". The receiver id goes out under
	 * the key recevieUid, spelled exactly as written here.
	 */
	public void doSendGift(String recevieUid, String itemid, int itemCount, XRequestListener listener) {
		Bundle pHashMap = new Bundle();
		pHashMap.putString("sig_user", sig_user);
		pHashMap.putString("auth_key", auth_key);
		pHashMap.putString("gKey", gKey);
		pHashMap.putString("recevieUid", recevieUid);
		pHashMap.putString("itemId", itemid);
		pHashMap.putString("itemCount", String.valueOf(itemCount));
		netUtil.doSendGift(pHashMap, listener);
	}

	public void getReceivedGiftList(XRequestListener listener) {
		Bundle pHashMap = new Bundle();
		pHashMap.putString("sig_user", sig_user);
		pHashMap.putString("auth_key", auth_key);
		pHashMap.putString("gKey", gKey);
		netUtil.receiveList(pHashMap, listener);
	}

	public void getSendGiftList(XRequestListener listener) {
		Bundle pHashMap = new Bundle();
		pHashMap.putString("sig_user", sig_user);
		pHashMap.putString("auth_key", auth_key);
		pHashMap.putString("gKey", gKey);
		netUtil.sendList(pHashMap, listener);
	}

	public void setSendUid(String uid) {
		this.sig_user = uid;
	}

	public void setxCloudAppId(String appid) {
		this.gKey = appid;
	}

	public void setxCloudAppSecretKey(String secretKey) {
		this.auth_key = secretKey;
	}
}
