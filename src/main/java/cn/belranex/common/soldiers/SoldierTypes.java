/*
 * Three soldier type identifiers, "Soldier-1" to "Soldier-3", as inlined string constants.
 */
package cn.belranex.common.soldiers;

public class SoldierTypes {
	public static final String soldierOne = "Soldier-1";

	public static final String soldierTwo = "Soldier-2";
	
	public static final String soldierThree = "Soldier-3";

}
