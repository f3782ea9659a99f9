/*
 * Static numeric and formatting helpers: clamping, summing, seeded random integers, linear
 * searches over arrays, percent and clock-style strings, point-in-diamond and rectangle tests, and
 * Soldier2 array building. Every method is stateless except the two random helpers, which share
 * one Random seeded from the clock when the class loads, so the sequence differs on each start.
 */
package app.common;

import java.util.Random;
import java.util.Vector;

import battle.Soldier2;

public class MathUtil {

	private static Random random = new Random(System.currentTimeMillis());
	
	/**
	 * value 取值范围在 x 和 y 之间 ,有可能取到 x 和 y
	 * */
	public static float clampFloat(float value, float x, float y) {
		// Swapping lets callers pass the bounds in either order: clampFloat(15, 10, 0) clamps to
		// 0..10 and returns 10.
		if (x > y) {
			float t = x;
			x = y;
			y = t;
		}

		return Math.min(Math.max(value, x), y);
	}

	/**
	 *
	* 注释 ：将所有数值加起来
	 */
	public static float sumFloats(float[] values) {
		float sum = 0.0f;

		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				sum += values[i];
			}
		}

		return sum;
	}

	/**
	 * 取值范围 0-max, 包含 max
	 * 
	 * @return 返回 为 0 到 max 之间的 整数 例如：如果max为 100则取值范围 0 到 100
	 */
	public static int randomIntUpTo(int max) {
		return Math.abs(random.nextInt()) % (max + 1);
	}

	public static int randomIntInRange(int a, int b) {
		int min, max, r;

		if (b >= a) {
			min = a;
			max = b;
		} else {
			min = b;
			max = a;
		}

		// Bounds may come in either order: randomIntInRange(3, 1) uses min 1 and max 3, so the
		// remainder is 0..2 and the result 1..3 inclusive.
		r = (Math.abs(random.nextInt()) % ((max - min) + 1)) + min;
		return r;
	}

	/**
	 * value 取值范围在 a 和 b 之间 ,有可能取到 a 和 b
	 * */
	public static int clampInt(int value, int a, int b) {
		if (a > b) {
			int t = a;
			a = b;
			b = t;
		}

		return Math.min(Math.max(value, a), b);
	}

	/**
	 * 
	 * 
	 * 注释 ：判断一个整数是在整数数组里 ，是第几个
	 * */

	public static int indexOfInt(int[] values, int x) {
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				if (values[i] == x) {
					return i;
				}
			}
		}

		return -1;
	}

	public static int indexOfObject(Object[] objs, Object obj) {
		int count = objs.length;

		for (int i = 0; i < count; i++) {
			// Compares references, so an equal but distinct object is not found.
			if (objs[i] == obj) {
				return i;
			}
		}

		return -1;
	}

	public static int indexOfString(String[] strs, String str) {
		int index = -1;

		// Unlike the other index helpers this keeps scanning after a match, so the last equal
		// element's index is returned; null elements are skipped and a null str matches nothing.
		for (int i = 0; i < strs.length; i++) {
			if (strs[i] != null) {
				if (strs[i].equals(str)) {
					index = i;
				}
			}
		}

		return index;
	}

	public static String formatPercent(double val, int precision) {
		// 最大精度
		int prec = Math.max(0, precision);

		// The cut keeps characters up to index + prec, so val 0.5 (text "50.0") with precision 2
		// gives len 4 and "50.0%"; text without a point is kept whole.
		String str = 100.0 * val + "";

		int len = str.length();
		int index = str.lastIndexOf('.');

		if (index != -1) {
			len = Math.min(len, index + prec);
		}

		String str2 = str.substring(0, len) + "%";
		return str2;
	}

	public static String formatDuration(long millis) {
		// Hours are not wrapped at a day and are only padded to two digits, so 3723000 ms gives
		// "01:02:03" and 100 hours gives "100:00:00".
		long hours = millis / 1000 / 3600;
		long minutes = millis / 1000 % 3600 / 60;
		long seconds = millis / 1000 % 60;

		StringBuffer bu = new StringBuffer();

		if (hours < 10) {
			bu.append('0');
		}

		bu.append(hours);
		bu.append(':');

		if (minutes < 10) {
			bu.append('0');
		}

		bu.append(minutes);
		bu.append(':');

		if (seconds < 10) {
			bu.append('0');
		}

		bu.append(seconds);
		return bu.toString();
	}

	public static boolean isInDiamond(int x, int y, int width, int height) {
		// Tests the point against the four edge lines of the diamond whose corners are the
		// midpoints of a width by height box, with strict comparisons, so points on an edge are
		// outside; for 64 by 32 the centre (32, 16) gives 0 and 2048, inside every bound.
		boolean ret = (width * y - height * x > -width * height / 2)
				&& (width * y - height * x < width * height / 2)
				&& (width * y + height * x > width * height / 2)
				&& (width * y + height * x < width * height * 3 / 2);
		return ret;
	}	

	public static boolean isInRect(int x, int y, int x1, int y1, int x2, int y2) {
		return x <= x2 && x >= x1 && y <= y2 && y >= y1;
	}

	
	
	/**
	 * 两个矩形碰撞检测
	 * 
	 * @param x1
	 *            第一个矩形的第一个点的x坐标
	 * @param y1
	 *            第一个矩形的第一个点的y坐标
	 * @param x2
	 *            第一个矩形的第二个点的x坐标
	 * @param y2
	 *            第一个矩形的第二个点的y坐标
	 * @param x3
	 *            第二个矩形的第一个点的x坐标
	 * @param y3
	 *            第二个矩形的第一个点的y坐标
	 * @param x4
	 *            第二个矩形的第二个点的x坐标
	 * @param y4
	 *            第二个矩形的第二个点的y坐标
	 * @return 是否相交
	 */
	public static boolean rectsOverlap(int x1, int y1, int x2, int y2, int x3,
			int y3, int x4, int y4) {
		// Inclusive comparisons count touching edges as overlap; each rectangle's first point must
		// hold its smaller coordinates.
		return x1 <= x4 && x2 >= x3 && y1 <= y4 && y2 >= y3;
	}

	/**
	 *
	* 注释 ：将vecor转换为数组
	*/
	public static Soldier2[] toElementArray(Vector elements) {
		// A null vector gives an empty array; an element that is not a Soldier2 throws
		// ClassCastException.
		if (elements != null) {
			Soldier2[] result = new Soldier2[elements.size()];

			for (int i = 0; i < elements.size(); i++) {
				result[i] = (Soldier2) elements.elementAt(i);
			}

			return result;
		}

		return new Soldier2[0];
	}

	/**
	 *
	 * 注释 ：将一个Soldier2类型的一维数组加入到另一个中去
	 * */
	public static Soldier2[] concatElementArrays(Soldier2[] elements1,
			Soldier2[] elements2) {
		// Null inputs count as empty; the result is a new array holding the same Soldier2
		// references.
		if (elements1 == null) {
			elements1 = new Soldier2[0];
		}
		
		if (elements2 == null) {
			elements2 = new Soldier2[0];
		}

		Soldier2[] result = new Soldier2[elements1.length + elements2.length];
		System.arraycopy(elements1, 0, result, 0, elements1.length);
		System.arraycopy(elements2, 0, result, elements1.length,
				elements2.length);
		return result;
	}

	
	public static int sign(int num) {
		return num > 0 ? 1 : (num == 0 ? 0 : -1);
	}

	public static int compareInts(int num1, int num2) {
		int value = num1 - num2;
		return value == 0 ? 0 : (value > 0 ? 1 : -1);
	}

	public static String formatSeconds(long seconds) {
		return formatDuration(1000 * seconds);//转成毫秒
	}

	public static int ceilDiv(int a, int b) {
		// Rounds up for positive operands: 7 and 2 give 3 plus 1, so 4; a b of zero throws
		// ArithmeticException.
		int x = a / b + (a % b != 0 ? 1 : 0);
		return x;
	}

	public static int power(int x, int y) {
		int result = 1;

		// A y of zero or less returns 1; products past the int range wrap without error.
		for (int i = 0; i < y; i++) {
			result *= x;
		}

		return result;
	}

}
