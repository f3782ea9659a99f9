/*
 * Null-tolerant equality: the same reference or both null is true, a null first argument alone is
 * false, otherwise o1.equals(o2) decides.
 */
package cn.belranex.common.util;

public class ObjectUtil {
	public static boolean equalsSafe(Object o1, Object o2) {
		if(o1 == o2){
			return true;
		} else if (o1 == null) {
			return false;
		}
		return o1.equals(o2);
	}


}
