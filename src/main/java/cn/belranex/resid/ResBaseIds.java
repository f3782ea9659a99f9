/*
 * Declares an empty final class with no members or constants.
 */
package cn.belranex.resid;

public final class ResBaseIds {
}
