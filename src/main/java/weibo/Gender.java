/*
 * toCode returns "m" for MALE, the ordinal-0 constant, and "f" otherwise; a null argument throws
 * NullPointerException.
 */
package weibo;

public enum Gender {
    MALE,
    FEMALE;

    public static String toCode(Gender gender) {
        return gender.ordinal() == 0 ? "m" : "f";
    }
}
