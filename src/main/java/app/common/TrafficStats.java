/*
 * Reads the kernel's per-interface network counters from /proc/net/dev, adds up the received and
 * transmitted totals for three interface name prefixes, and returns how much that sum grew since
 * the previous call. The counter arrays and totalTraffic persist between calls, so an interface
 * missing from one reading keeps its old values.
 */
package app.common;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;

public class TrafficStats {

	public static final String NET_DEV_FILE = "/proc/net/dev";

	/**
	 * It keeps its leading spaces because the match is tested on the untrimmed line.
	 */
	static final String ETH0_PREFIX = "  eth0";

	static final String RMNET0_PREFIX = "rmnet0";

	static final String WLAN_PREFIX = "tiwlan0";

	/**
	 * Sum from the previous reading; measureTraffic returns the difference from it.
	 */
	public static int totalTraffic = 0;

	/**
	 * First 12 counter columns after the colon for the matching interface.
	 */
	static int[] eth0Counters = new int[12];

	static int[] rmnetCounters = new int[12];

	static int[] wlanCounters = new int[12];

	static long lineCount = 0;

	static long lastSample = 0;

	public static void reportTraffic(boolean b, long intervalMillis) {

	}

	/**
	 * 查看系统的流量消耗
	 */
	public static int measureTraffic() {
		FileReader fr = null;
		try {
			fr = new FileReader(NET_DEV_FILE);
		} catch (FileNotFoundException e1) {

		}

		BufferedReader in = new BufferedReader(fr, 500);
		int initialTraffic = totalTraffic;
		try {
			int lineIdx = 0;
			while (true) {
				String line = in.readLine();
				if (line == null)
					break;

				// Splitting the trimmed line on ':' puts the counter columns in parts[1].
				String[] parts = line.trim().split(":");
				if (line.startsWith(ETH0_PREFIX)) {
					line = parts[1].trim();
					parts = line.split("\\s+");
					for (int i = 0; i < parts.length && i < eth0Counters.length; ++i) {
						if (parts[i].length() > 0)
							eth0Counters[i] = Integer.parseInt(parts[i]);
					}
				} else if (line.startsWith(RMNET0_PREFIX)) {
					line = parts[1].trim();
					parts = line.split("\\s+ ");

					for (int i = 0; i < parts.length && i < rmnetCounters.length; ++i) {
						rmnetCounters[i] = Integer.parseInt(parts[i]);

					}

				} else if (line.startsWith(WLAN_PREFIX)) {
					line = parts[1].trim();
					parts = line.split("\\s+ ");

					for (int i = 0; i < parts.length && i < wlanCounters.length; ++i) {
						if (parts[i].length() > 0)
							wlanCounters[i] = Integer.parseInt(parts[i]);
					}
				}
				++lineIdx;
			}
			fr.close();

			// In /proc/net/dev columns 0, 1, 8 and 9 are receive bytes, receive packets, transmit
			// bytes and transmit packets.
			totalTraffic = eth0Counters[0] + eth0Counters[1]
					+ eth0Counters[8] + eth0Counters[9] + rmnetCounters[0]
					+ rmnetCounters[1] + rmnetCounters[8] + rmnetCounters[9]
					+ wlanCounters[0] + wlanCounters[1] + wlanCounters[8]
					+ wlanCounters[9];
			System.out
					.println("流量消耗= " + (totalTraffic - initialTraffic)/1024 + " K");
		} catch (Exception e) {

		}

		// The first call returns the whole sum because the start value is 0. If the sums are then
		// 5000000 and 5300000, the second call returns 300000. If an exception occurs before
		// totalTraffic is updated, the call returns 0.
		return totalTraffic - initialTraffic;
	}

}
