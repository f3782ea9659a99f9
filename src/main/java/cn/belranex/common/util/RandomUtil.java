/*
 * Random helpers over one shared Random seeded from the clock at class load: bounded ints and
 * longs, a random list element and percentage-style chance rolls, plus the current day of the
 * month.
 */
package cn.belranex.common.util;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class RandomUtil {
	
	private static Random random = new Random(System.currentTimeMillis());

    public static int currentDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

	/**
	 * Swaps reversed bounds, then maps a non-negative draw onto n = max - min + 1 values by
	 * remainder: randomInt(3, 1) becomes 1..3, n = 3, and r % 3 + 1 is 1, 2 or 3.
	 */
	public static int randomInt(int min, int max) {
		if (max < min) {
			int temp = max;
			max = min;
			min = temp;
		}
		int r = Math.abs(random.nextInt());
		int n = max - min + 1;
		return r % n + min;
	}

	public static long randomLong(long min, long max) {
		if (max < min) {
			long temp = max;
			max = min;
			min = temp;
		}
		long r = Math.abs(random.nextLong());
		long n = max - min + 1;
		return r % n + min;
	}

	public static Object randomElement(List li) {
		if(li.size() == 1){
			return li.get(0);
		}
		return li.get(randomInt(0,li.size()-1));
	}

    public static boolean rollChance(int chanceInHundred) {
        // 100 or more always succeeds; otherwise a roll of 1..100 at or below the chance does, so
        // 30 wins on 30 of 100 outcomes and 0 or less never wins.
        return (chanceInHundred >= 100) || randomInt(1, 100) <= chanceInHundred;
    }

    public static boolean rollChanceOf(int value, int outOf) {
        return (value >= outOf) || randomInt(1, outOf) <= value;
    }
}
