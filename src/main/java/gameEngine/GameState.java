/*
 * Static state for chat and contacts: colour and state constants, four chat channel lists, a
 * five-slot table of recent contacts and request flags. getListByType picks a channel list by type
 * byte and records that lists were requested. addRecentSingle keeps the latest contact in slot 0
 * of three parallel arrays, and setWorldName sets the channel label from a faction id. Every
 * member is static, so all callers share the same values without synchronisation.
 */
package gameEngine;

import java.util.Vector;

import cn.belranex.common.util.StringUtil;

import app.common.TextUtil;

public class GameState {
	public static final int COLOR_SLATE = 0xFF35D0E1;
	public static final int COLOR_PEACH = 0xFFFF8040;
	public static final int COLOR_RED = 0xFFFF0000;
	public static final int COLOR_GREEN = 0xFF00FF00;
	public static final int COLOR_YELLOW = 0xFFFFFF00;
	public static final int COLOR_GRAY = 0xFFBD1CF2;

	public static final byte STATE_8 = 8;

	public static final byte STATE_0 = 0;
	public static final byte STATE_1 = 1;
	public static final byte STATE_2 = 2;
	public static final byte STATE_3 = 3;
	public static final byte STATE_4 = 4;
	public static final byte STATE_5 = 5;
	public static final byte STATE_6 = 6;
	public static final byte STATE_7 = 7;

	public static final int TIMEOUT_MS = 15000;
	public static final int TIMEOUT_LONG_MS = 50000;

	public static final byte KIND_0 = 0;
	public static final byte KIND_1 = 1;
	public static final byte KIND_2 = 2;
	public static final byte KIND_3 = 3;

	public static boolean loggedIn = false;
	public static byte currentFaction = 0;
	public static boolean active = false;

	public static boolean visible = false;

	public static String infoText = "";
	public static String worldName = "世";

	public static String lastSingleName = "";
	public static String lastSingleTag = "";
	public static String lastSingleValue = "0";
	/**
	 * Parallel arrays: slot i of recentNames, recentTags and recentValues describes one entry,
	 * with slot 0 the most recent; unused slots stay null.
	 */
	public static String[] recentNames = new String[5];
	public static String[] recentTags = new String[5];
	public static String[] recentValues = new String[5];

	public static Vector nameList = new Vector();
	public static Vector cachedList = new Vector();
	public static Vector allChannelList = new Vector();
	public static Vector worldChannelList = new Vector();
	public static Vector armyChannelList = new Vector();
	public static Vector privateChannelList = new Vector();
	/**
	 * The chat lists under the names their writers use: the type byte of each record (1 world, 2
	 * army, 3 private), the untagged records of each channel, and the tagged records of all.
	 */
	public static Vector chatTypes = cachedList, listB = cachedList;
	/**
	 * Each alias copies the reference held when the class initialises. It shares contents with
	 * that list but does not follow a later reassignment of the original field.
	 */
	public static Vector chatEntries = worldChannelList, listE = armyChannelList, listF = privateChannelList;
	public static Vector worldChatEntries = allChannelList, listC = allChannelList;
	/** Requests in flight: notice check (T), alliance message check (U), message request (V). */
	public static boolean flagT = false, flagU = false, flagV = false;
	/** New alliance (W) and private (X) messages arrived outside their own channel. */
	public static boolean flagW = false, flagX = false;

	public static boolean loaded = false;
	public static boolean changed = false;

	public static String lastInfo = "";
	public static long lastTimeMillis = 0;
	public static boolean sending = false;
	public static boolean listsRequested = false;
	public static boolean locked = false;

	public static boolean updated = false;
	public static boolean pending = false;

	/**
	 * Index 0 or 1 reads that element; any other index returns -1 without touching the array.
	 */
	public static byte byteAt(byte[] data, int index) {
		byte value = -1;
		switch (index) {
		case 0:
			value = data[0];
			break;

		case 1:
			value = data[1];
			break;
		}
		return value;
	}

	/**
	 * Type 0 gives the all-channel list and types 1 to 3 give world, army and private. Any other
	 * type gets a fresh empty Vector that no field holds. listsRequested is set on every call.
	 */
	public static Vector getListByType(byte type) {
		Vector list = new Vector();

		switch (type) {
		case 0:
			list = allChannelList;
			break;

		case 1:
			list = worldChannelList;
			break;

		case 2:
			list = armyChannelList;
			break;

		case 3:
			list = privateChannelList;
			break;
		}

		listsRequested = true;
		return list;
	}

	/**
	 * Stores the entry as the last single and promotes it in the recent table. A name already
	 * present is swapped into slot 0, so [A,B,C] given C becomes [C,B,A]. A new name shifts every
	 * slot down one and drops slot 4, so [A,B,C,null,null] given D becomes [D,A,B,C,null].
	 */
	public static void addRecentSingle(String tag, String name, String value) {
		System.out.println("addLastSingles=");

		lastSingleTag = tag;
		lastSingleName = name;
		lastSingleValue = value;

		int idx = -1;

		boolean canAdd = true;
		for (int i = 0; i < 5; i++) {
			if (!StringUtil.isEmpty(recentNames[i])) {
				if (name.equals(recentNames[i])) {
					idx = i;
					canAdd = false;
				}
			}
		}

		System.out.println("canAdd=" + canAdd);
		if (canAdd) {
			for (int i = recentNames.length - 1; i >= 1; i--) {
				recentNames[i] = recentNames[i - 1];
				recentTags[i] = recentTags[i - 1];
				recentValues[i] = recentValues[i - 1];
			}

			recentNames[0] = name;
			recentTags[0] = tag;
			recentValues[0] = value;
		}
		else {
			String temp = recentNames[0];
			recentNames[0] = recentNames[idx];
			recentNames[idx] = temp;

			temp = recentTags[0];
			recentTags[0] = recentTags[idx];
			recentTags[idx] = temp;

			temp = recentValues[0];
			recentValues[0] = recentValues[idx];
			recentValues[idx] = temp;
		}
	}

	/**
	 * Copies every byte of source except excluded to the front of target, in order. For example,
	 * {1,2,1,3} without 1 writes 2 and 3 to target[0] and target[1]. target needs room for the
	 * kept bytes, and its later entries are left as they were.
	 */
	public static void copyExcluding(byte[] source, byte[] target, byte excluded) {
		int index = 0;
		for (int i = 0; i < source.length; i++) {
			if (excluded != source[i]) {
				target[index] = source[i];
				index++;
			}
		}
	}

	/**
	 * Linear scan of nameList using equals; name must not be null.
	 */
	public static boolean containsName(String name) {
		boolean found = false;
		for (int i = 0; i < nameList.size(); ++i) {
			if (name.equals((String) nameList.elementAt(i))) {
				found = true;
				break;
			}
		}

		return found;
	}

	/**
	 * Ids 1, 2 and 3 set worldName to the translated world, army or private label; any other id
	 * leaves it unchanged.
	 */
	public static void setWorldName(byte factionId) {
		switch (factionId) {
		case 1:
			worldName = TextUtil.translateCode(new String[] { "世" });
			break;

		case 2:
			worldName = TextUtil.translateCode(new String[] { "军" });
			break;

		case 3:
			worldName = TextUtil.translateCode(new String[] { "私" });
			break;
		}
	}
}
