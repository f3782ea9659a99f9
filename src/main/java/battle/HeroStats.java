/*
 * Holds a hero's base stats and growth factors and derives a total power and a per-level average
 * from them. The constructor computes both values. The setters only store values, so after any
 * change computeTotalPower must be called before computeAveragePower.
 */
package battle;

public class HeroStats {

	private int baseHp = 0;

	private int baseAttack = 0;

	private int baseDefense = 0;

	private int baseSpeed = 0;

	private float growthHp = 0;

	private float growthAttack = 0;

	private float growthDefense = 0;

	private float growthSpeed = 0;

	private float multiplier = 1f;

	private int totalPower = 0;

	private int level = 0;

	private float averagePower = 0;

	public HeroStats() {

	}

	public HeroStats(int baseHp, int baseAttack, int baseDefense,
			int baseSpeed, float growthHp, float growthAttack,
			float growthDefense, float growthSpeed, float multiplier, int level) {

		this.baseHp = baseHp;
		this.baseAttack = baseAttack;
		this.baseDefense = baseDefense;
		this.baseSpeed = baseSpeed;

		this.growthHp = growthHp;
		this.growthAttack = growthAttack;
		this.growthDefense = growthDefense;
		this.growthSpeed = growthSpeed;

		// A multiplier of zero or below is rejected with IllegalArgumentException before any
		// derived value is computed.
		if (multiplier <= 0) {
			throw new IllegalArgumentException("英雄健康：" + multiplier);
		}
		this.multiplier = multiplier;
		this.level = level;

		computeTotalPower();
		computeAveragePower();
	}

	public int getBaseHp() {
		return baseHp;
	}

	public void setGrowthHp(float growthHp) {
		this.growthHp = growthHp;
	}

	public void setBaseHp(int baseHp) {
		this.baseHp = baseHp;
	}

	public int getBaseAttack() {
		return baseAttack;
	}

	public void setGrowthAttack(float growthAttack) {
		this.growthAttack = growthAttack;
	}

	public void setBaseAttack(int baseAttack) {
		this.baseAttack = baseAttack;
	}

	public int getBaseDefense() {
		return baseDefense;
	}

	public void setGrowthDefense(float growthDefense) {
		this.growthDefense = growthDefense;
	}

	public void setBaseDefense(int baseDefense) {
		this.baseDefense = baseDefense;
	}

	public int getBaseSpeed() {
		return baseSpeed;
	}

	public void setGrowthSpeed(float growthSpeed) {
		this.growthSpeed = growthSpeed;
	}

	public void setBaseSpeed(int baseSpeed) {
		this.baseSpeed = baseSpeed;
	}

	public float getMultiplier() {
		return multiplier;
	}

	public void setMultiplier(int multiplier) {
		this.multiplier = multiplier;
	}

	public float getGrowthHp() {
		return growthHp;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public float getGrowthAttack() {
		return growthAttack;
	}

	public float getGrowthDefense() {
		return growthDefense;
	}

	public float getGrowthSpeed() {
		return growthSpeed;
	}

	public void computeTotalPower() {
		// Each base stat is weighted by its growth, and the sum is truncated to int. Example:
		// 100*1.5 + 20*2 + 10*1 + 5*2 = 210.
		totalPower = (int) (baseHp * growthHp + baseAttack * growthAttack
				+ baseDefense * growthDefense + baseSpeed * growthSpeed);
	}

	public int getTotalPower() {
		return totalPower;
	}

	public int getLevel() {
		return level;
	}

	public void computeAveragePower() {
		// Integer division happens before the result is stored as a float, so 210 at level 4 gives
		// 52.0, not 52.5. It uses totalPower from the last computeTotalPower call.
		averagePower = totalPower / level;
	}

	public float getAveragePower() {
		return averagePower;
	}
}
