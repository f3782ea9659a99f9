/*
 * Soldier kinds; each picks its own sprite set and attack range.
 */
package battle;

/** 士兵类型枚举 */
public enum UnitType
{
	TYPE_RIDER,
	TYPE_ARCHER,
	TYPE_MUSKETEER,
}
