/*
 * Tracks a unit's health as a display value that damage reduces and a separate lost amount. Other
 * classes treat display minus lost as the remaining health.
 */
package battle;

public class UnitHealth {

	private int maxHealth = 0;

	private float healthRatio = 0;

	private int currentHealth = 0;

	private int displayHealth = 0;

	private int lostHealth = 0;

	public UnitHealth() {
	}

	public UnitHealth(int maxHealth, float curHealthRatio) {
		this.maxHealth = maxHealth;
		this.healthRatio = curHealthRatio;

		// Display health starts at the maximum while current health follows the ratio; for
		// example, 50 at 0.7 gives 35.
		this.displayHealth = maxHealth;
		// 当前生命
		this.currentHealth = (int) (this.maxHealth * curHealthRatio);
	}

	public int getMaxHealth() {
		return maxHealth;
	}

	public void setHealthRatio(float healthRatio) {
		this.healthRatio = healthRatio;
	}

	public void setMaxHealth(int maxHealth) {
		this.maxHealth = maxHealth;
	}

	public float getHealthRatio() {
		return healthRatio;
	}

	public void setDisplayHealth(int displayHealth) {
		this.displayHealth = displayHealth;
	}

	public int getCurrentHealth() {
		return currentHealth;
	}

	public void reduceHealth(int newDisplayHealth) {
		// The result has a minimum of 0, so display 20 reduced by 35 becomes 0.
		setDisplayHealth(Math.max(displayHealth - newDisplayHealth, 0));
	}

	public int getDisplayHealth() {
		return displayHealth;
	}

	public void setLostHealth(int lostHealth) {
		this.lostHealth = lostHealth;
	}

	public int getLostHealth() {
		return lostHealth;
	}
}
