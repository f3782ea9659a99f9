/*
 * Small helpers over int and Object arrays: a maximum, the first index of a value, joining with a
 * separator, and parsing a separated string into ints. Each join creates a StringBuilder and hands
 * it to the matching appendJoined, which callers can also use to append onto text they already
 * hold.
 */
package cn.belranex.common.util;

public class ArrayUtil {

	public static int max(int... values) {
		// With no values this returns -1 rather than throwing; otherwise one scan from the first
		// element, e.g. max(3, 9, 4) gives 9.
		if (values.length > 0) {
			int value = values[0];
			for (int i = 1; i < values.length; i++) {
				if (values[i] > value) {
					value = values[i];
				}
			}
			return value;
		} else {
			return -1;
		}
	}

	public static int indexOf(int[] array, int value) {
		for (int i = 0; i < array.length; i++) {
			if (array[i] == value) {
				return i;
			}
		}
		return -1;
	}

	public static String join(int[] array, String split) {

		// A null or empty array joins to "", so this method never returns null.
		if (array == null || array.length == 0) {
			return "";
		}

		StringBuilder sb = new StringBuilder();

		appendJoined(sb, array, split);

		return sb.toString();
	}

	public static String join(Object[] array, String split) {

		if (array == null || array.length == 0) {
			return "";
		}

		StringBuilder sb = new StringBuilder();
		appendJoined(sb, array, split);

		return sb.toString();
	}

	/**
	 * count is 0 only before the first element, so the separator goes between elements, never
	 * first or last: {1, 2, 3} with "," appends "1,2,3".
	 */
	public static void appendJoined(StringBuilder sb, int[] array, String split) {
		int count = 0;
		for (int i : array) {
			if (count > 0) {
				sb.append(split);
			}
			sb.append(i);
			count++;
		}
	}

	/**
	 * Elements go through StringBuilder.append(Object), so a null element appends "null".
	 */
	public static void appendJoined(StringBuilder sb, Object[] array, String split) {
		int count = 0;
		for (Object i : array) {
			if (count > 0) {
				sb.append(split);
			}
			sb.append(i);
			count++;
		}
	}

	/**
	 * split drops trailing empty strings and empty middle pieces become 0: "1,,3" with "," gives
	 * {1, 0, 3}, "1,2," gives {1, 2}, "" gives {0}, and null gives an empty array. A non-numeric
	 * piece lets NumberFormatException propagate.
	 */
	public static int[] splitToInts(String text, String split) {

		int[] array;
		if (text != null) {
			String[] texts = text.split(split);
			array = new int[texts.length];
			for (int i = 0; i < texts.length; i++) {
				if (texts[i].length() > 0) {
					array[i] = Integer.parseInt(texts[i]);
				} else {
					array[i] = 0;
				}
			}
		} else {
			array = new int[0];
		}

		return array;

	}

}
