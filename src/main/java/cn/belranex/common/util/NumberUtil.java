/*
 * Numeric helpers: minimum and maximum over double, float and int varargs, int and long parsing
 * that falls back to 0, batch parsing of strings, id generation from the clock plus a counter, and
 * in-place random filling and normalization of double arrays. toInt and parseInts both go through
 * parseInt and share its fallback.
 */
package cn.belranex.common.util;

public class NumberUtil {
    public static double min(double... values) {
        // values must hold at least one element; an empty array throws
        // ArrayIndexOutOfBoundsException, and the same holds for every min and max overload here.
        double min = values[0];
        for (int i = 1; i < values.length; i++) {
            if (values[i] < min) {
                min = values[i];
            }
        }
        return min;
    }

    public static float min(float... values) {
        float min = values[0];
        for (int i = 1; i < values.length; i++) {
            if (values[i] < min) {
                min = values[i];
            }
        }
        return min;
    }

    public static int toInt(Object o) {
        // String.valueOf turns null into "null", which fails to parse, so toInt(null) gives 0; an
        // Integer 42 gives 42.
        return parseInt(String.valueOf(o));
    }

    public static int parseInt(String value) {
        int num = 0;
        try {
            // Any NumberFormatException, from null, empty, non-numeric or out-of-range text,
            // leaves num at 0, so "0" and "abc" both give 0.
            num = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            // do nothing
        }
        return num;
    }

    public static int min(int... values) {
        int min = values[0];
        for (int i = 1; i < values.length; i++) {
            if (values[i] < min) {
                min = values[i];
            }
        }
        return min;
    }

    static int idCounter = 0xFFFE;

    // 时间戳左移16位，低16位为自增计数
    public static long nextId() {
        // The time is masked to its low 47 bits and shifted left 16, so the result is never
        // negative, and the counter's low 16 bits fill the rest. At 1000 ms the first call gives
        // 1000 × 65,536 + 65,534 = 65,601,534; the counter starts at 0xFFFE, so the third call
        // wraps to 0.
        return (System.currentTimeMillis() & 0x7FFFFFFFFFFFL) << 16 | (idCounter++ & 0xFFFF);
    }

    public static int[] parseInts(String[] values) {
        int[] numbers = new int[values.length];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = parseInt(values[i]);
        }
        return numbers;
    }

    public static double max(double... values) {
        double max = values[0];
        for (int i = 1; i < values.length; i++) {
            if (values[i] > max) {
                max = values[i];
            }
        }
        return max;
    }

    public static float max(float... values) {
        float max = values[0];
        for (int i = 1; i < values.length; i++) {
            if (values[i] > max) {
                max = values[i];
            }
        }
        return max;
    }

    public static int max(int... values) {
        int max = values[0];
        for (int i = 1; i < values.length; i++) {
            if (values[i] > max) {
                max = values[i];
            }
        }
        return max;
    }

    public static long parseLong(String text) {
    	long num = 0;
    	try {
    		// Falls back to 0 on any NumberFormatException, as parseInt does.
    		num = Long.parseLong(text);
    	} catch (NumberFormatException e) {

    	}
    	return num;
    }
    
    public static void main(String[] args) {
        System.out.println(nextId());
    }

    public static double[] fillRandom(double[] values) {
        for (int i = 0; i < values.length; i++) {
            // Math.random gives values in [0, 1); the caller's array is changed in place and
            // returned.
            values[i] = Math.random();
        }
        return values;
    }

    /**
     * Scales in place so the values sum to 1, e.g. {1, 3} becomes {0.25, 0.75}; a zero sum gives
     * NaN or infinite entries.
     */
    public static double[] normalize(double[] values) {
        double sum = 0;
        for (int i = 0; i < values.length; i++) {
            sum += values[i];
        }
        for (int i = 0; i < values.length; i++) {
            values[i] /= sum;
        }
        return values;
    }
}
