/*
 * Runs one side's commander in a battle. It picks a sprite for its side. Each update either looks
 * for targets or counts down a running attack, then updates its floating-text effects. In the move
 * state it checks its own troop's living soldiers and their attackers and deals balancing damage.
 * When its own troop has no living soldiers and is not retreating, it deals each living enemy
 * soldier that soldier's remaining health. Either case plays a skill animation on the enemy troop.
 * The own and enemy troops must be set before the first update, and the sprite must exist before
 * drawing or positioning.
 */
package battle;

import android.graphics.Canvas;

import app.common.MathUtil;

import gameEngine.GameLoop;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import model.item.cn.x6game.business.battlefield.FightPVE;

/**
 * 武将精灵类
 * 
 */
public class Commander {

	/**
	 * 正常状态
	 */
	public static final byte STATE_MOVE = 0;

	/**
	 * 攻击状态
	 */
	public static final byte STATE_ATTACK = 1;

	/**
	 * int默认值
	 */
	public static final int DEFAULT_COUNT = 0;

	/**
	 * 默认攻击范围
	 */
	public static final int DEFAULT_RANGE = 20;

	/**
	 * Stored in kind. chooseSprite sets KIND_MON06 or KIND_MON07 only for an enemy commander in a
	 * PVE fight whose NPC group id matches. Otherwise kind stays KIND_NORMAL.
	 */
	public static byte KIND_NORMAL = 0;

	public static byte KIND_MON06 = 1;

	public static byte KIND_MON07 = 2;

	/** 我方精灵资源 */
	private static final String MON_A_PATH = "/a_mon00";

	/** 敌方精灵资源 */
	private static final String MON_B_PATH = "/b_mon00";

	/**
	 * Enemy sprite paths used instead of MON_B_PATH for the two NPC group lists checked in
	 * chooseSprite.
	 */
	private static final String MON_B06_PATH = "/b_mon06";

	private static final String MON_B07_PATH = "/b_mon07";

	private boolean ourTeam = true;/* 是否是我方 */

	private int soldierCount = DEFAULT_COUNT;/* 等级 */

	private float moveSpeed = 0;/* 移动速度 */

	/**
	 * Set once in the constructor as soldierCount * moveSpeed. Troop multiplies its total power by
	 * (1 + this value).
	 */
	private float moveRange = 0;/* 正常运动范围 */

	public byte kind = KIND_NORMAL;

	/*
	 * 以下为业务变量
	 */

	/** 精灵 */
	private Sprite sprite = null;

	/** 生命 */
	private int hp = DEFAULT_COUNT;

	/** 攻击力 */
	private int attackPower = DEFAULT_COUNT;

	/** 状态 */
	private byte state = STATE_MOVE;

	/** 攻击持续时间 */
	private int attackDelay = DEFAULT_COUNT;

	/** 攻击冷却时间 */
	private int attackCooldown = DEFAULT_COUNT;

	/** 朝向 */
	private Direction facing = Direction.DIR_EAST;

	/**
	 * 所属军队
	 */
	private Troop ownTroop = null;

	/**
	 * 敌方军队
	 */
	private Troop enemyTroop = null;

	/** 特殊效果 */
	private Vector effects = null;

	/**
	 * Maps each enemy soldier hit by hasEnemyInRange to the Integer damage it received. It is
	 * created on first use in hasTargetsInRange and cleared one update into each attack.
	 */
	private Hashtable damageRecords = null;

	/**
	 * 默认构造函数
	 */
	public Commander() {

	}

	/**
	 * 构造函数
	 * 
	 * @param isOurTeam
	 * @param soldierCount
	 * @param realMoveSpeed
	 */
	public Commander(boolean isOurTeam, int soldierCount, float realMoveSpeed) {
		ourTeam = isOurTeam;
		this.soldierCount = soldierCount;
		this.moveSpeed = realMoveSpeed;

		// moveRange is computed only here, so later setMoveSpeed or setLevel calls leave it
		// unchanged. Example: 3 soldiers at speed 1.5 give a range of 4.5.
		computeSpeed();

		// Runs after the fields are set because chooseSprite reads ourTeam to pick the sprite
		// path, the starting action and the facing.
		setupSprite();
	}

	/**
	 * 计算运动范围
	 */
	private void computeSpeed() {
		moveRange = soldierCount * moveSpeed;
	}

	/**
	 * 绘制精灵
	 */
	private void drawSprite(Canvas g) {
		// Each draw advances the animation by one frame, so the animation rate follows draw calls
		// rather than update calls.
		sprite.drawSprite(g);
		sprite.nextFrame();
	}

	/**
	 * 绘制特殊效果
	 */
	private void drawEffects(Canvas g) {
		if (effects != null) {
			for (int i = 0, isize = effects.size(); i < isize; i++) {
				((FloatingText) effects.elementAt(i)).draw(g);
			}
		}
	}

	/**
	 * 初始化精灵
	 */
	private void setupSprite() {
		chooseSprite();
	}

	/**
	 * 根据势力选择精灵
	 */
	private void chooseSprite() {
		sprite = null;
		// Special sprites apply only to the enemy side of a PVE fight, as given by the battle
		// scene's current item.
		if (GameLoop.battleScene.item instanceof FightPVE && !ourTeam) {
			String ngid = ((FightPVE) GameLoop.battleScene.item).getNpcGroupId();
			if (ngid != null) {
				// An id in the first list gives the b_mon06 sprite. The second list is tried only
				// if the first matched nothing, and gives b_mon07.
				String[] modeA = { "NPCGroup-401", "NPCGroup-402",
						"NPCGroup-403" };
				String[] modeB = { "NPCGroup-404", "NPCGroup-405",
						"NPCGroup-406" };
				for (int i = 0; i < modeA.length; i++) {
					if (ngid.equals(modeA[i])) {
						sprite = new Sprite(MON_B06_PATH, 0, true);
						kind = KIND_MON06;
						break;
					}
				}
				if (sprite == null) {
					for (int i = 0; i < modeB.length; i++) {
						if (ngid.equals(modeB[i])) {
							sprite = new Sprite(MON_B07_PATH, 0, true);
							kind = KIND_MON07;
							break;
						}
					}
				}
			}
		}

		// Falls back to the side's default sprite for our team, for fights that are not PVE, and
		// for unmatched or null group ids.
		if (sprite == null) {
			String spritePath = ourTeam ? MON_A_PATH : MON_B_PATH;
			sprite = new Sprite(spritePath, 0, true);
		}

		// The starting action and facing match the move frames in updateSpriteFrame: facing east
		// uses action 1 and facing west uses action 0.
		int frameIndex = ourTeam ? 1 : 0;
		sprite.setAction(frameIndex, false);
		facing = ourTeam ? Direction.DIR_EAST : Direction.DIR_WEST;
		effects = new Vector(2);
	}

	/**
	 * 根据状态设置帧动画
	 */
	private void updateSpriteFrame() {
		// Move facing east uses action 1 and any other move facing uses 0. Attack facing west uses
		// 2, east uses 3, and any other uses 0. An unknown state uses 0.
		int frameIndex = 0;
		switch (state) {
		case STATE_MOVE:
			switch (facing) {
			case DIR_EAST:
				frameIndex = 1;
				break;
			default:
				frameIndex = 0;
				break;
			}
			sprite.setAction(frameIndex, false);
			break;
		case STATE_ATTACK:
			switch (facing) {
			case DIR_WEST:
				frameIndex = 2;
				break;
			case DIR_EAST:
				frameIndex = 3;
				break;
			default:
				frameIndex = 0;
				break;
			}
			sprite.setAction(frameIndex, false);
			break;
		default:
			frameIndex = 0;
			sprite.setAction(frameIndex, false);
			break;
		}
	}

	/**
	 * 尝试向位于攻击范围内的目标发动攻击
	 */
	private void tryStartAttack() {
		// hasTargetsInRange always runs first, which creates damageRecords before hasEnemyInRange
		// can write to it. If it finds a target, hasEnemyInRange is skipped.
		boolean canAttack = hasTargetsInRange() || hasEnemyInRange();

		if (canAttack) {
			// Damage and the enemy skill animation have already happened in the checks above. The
			// cooldown only decides whether the attack state and its timers start.
			if (attackCooldown <= DEFAULT_COUNT) {
				setState(STATE_ATTACK);
				startAttack();
			}
		}
	}

	/**
	 * 直接攻击
	 */
	private boolean hasTargetsInRange() {
		if (damageRecords == null) {
			damageRecords = new Hashtable(4);
		}

		// enemies holds the living soldiers of this commander's own troop. For each soldier, its
		// attackers are examined.
		Soldier2[] enemies = ownTroop.getAliveSoldiers();
		boolean hasAnyTarget = false;
		for (int i = 0; i < enemies.length; i++) {
			Soldier2 s = enemies[i];
			Soldier2 t = s.getTarget();// 当前目标
			Soldier2[] as = s.getAttackers();// 攻击者
			// The soldier's current target is appended to its attacker list when absent, so the
			// target is balanced too. A null entry added this way is skipped below.
			if (MathUtil.indexOfObject(as, t) < 0) {
				as = (Soldier2[]) MathUtil.concatElementArrays(as,
						new Soldier2[] { t });
			}
			for (int j = 0; j < as.length; j++) {
				Soldier2 attacker = as[j];
				if (attacker == null) {
					continue;
				}

				/*
				 * 解决伤害不平均问题
				 */
				{
					int originalOwnKDispRestNum = s.getStats().getDisplayHealth();

					int ownKCurRestNum = originalOwnKDispRestNum
							- s.getStats().getLostHealth();

					if (s.getStats().getLostHealth() < s.getStats()
							.getMaxHealth()) {
						int originalOppKDispRestNum = attacker.getStats()
								.getDisplayHealth();

						int oppKCurRestNum = originalOppKDispRestNum
								- attacker.getStats().getLostHealth();

						int softLimit = DEFAULT_RANGE;

						// Remaining health is display minus lost. Example: a soldier with 15
						// remaining against an attacker with 50 gives dec = 35, or 25 if the own
						// troop is retreating. A result of 0 or less deals nothing.
						if (ownKCurRestNum <= softLimit
								&& oppKCurRestNum > softLimit) {
							int dec = oppKCurRestNum - ownKCurRestNum;
							if (ownTroop.isRetreating()) {
								dec -= 10;
							}
							if (dec > 0) {
								System.out.println("伤害平衡：ownKCurRestNum = "
										+ ownKCurRestNum + ", oppKCurRestNum = "
										+ oppKCurRestNum + ", dec = " + dec
										+ ", isOurTeam = " + ourTeam);
								attacker.takeDamage(dec, 10, -1);

								// Troop.tickDelay clears selected on its soldiers once its skill
								// animation wraps.
								attacker.selected = true;
								hasAnyTarget = true;
							}
						}
					}
				}
			}
		}
		// The skill index for the side is read from BattleScene. The animation plays on the enemy
		// troop, not this one.
		if (hasAnyTarget) {
			int skillType = ourTeam ? BattleScene.skillIndexA
					: BattleScene.skillIndexB;
			enemyTroop.startAttack(skillType);
		}
		return hasAnyTarget;
	}

	/**
	 * 直接攻击
	 */
	private boolean hasEnemyInRange() {
		// The commander strikes directly only when this troop is not retreating and has no living
		// soldiers left.
		boolean skipAttack = ownTroop.isRetreating();
		boolean hasAnyTarget = false;
		if (!skipAttack) {
			if (ownTroop.getAliveSoldiers().length <= 0) {
				Soldier2[] otherSoldiers = enemyTroop.getAliveSoldiers();
				for (int i = 0; i < otherSoldiers.length; i++) {
					Soldier2 s = otherSoldiers[i];

					int curDispRestNum = s.getStats().getDisplayHealth();
					int newLostNum = s.getStats().getLostHealth();
					// Each enemy soldier is dealt exactly its remaining health. Example: display
					// 40 with 15 lost gives 25 damage. Soldiers at 0 or below are skipped.
					int finalRestNum = curDispRestNum - newLostNum;
					if (finalRestNum > 0) {
						if (!ourTeam && s.getUnitIndex() == 2) {
							System.out.println("君主补刀：curRestNum = "
									+ curDispRestNum + ", finalRestNum = "
									+ newLostNum + ", dec = " + finalRestNum);
						}

						s.takeDamage(finalRestNum, 10, -1);

						// Depends on hasTargetsInRange having created damageRecords earlier in the
						// same tryStartAttack call.
						damageRecords.put(s, new Integer(finalRestNum));
						hasAnyTarget = true;
					}
				}
			}
		}
		if (hasAnyTarget) {
			int skillType = ourTeam ? BattleScene.skillIndexA
					: BattleScene.skillIndexB;
			enemyTroop.startAttack(skillType);
		}
		return hasAnyTarget;
	}

	/**
	 * 让精灵播放结束动画
	 */
	private void finishAttack() {
		decreaseCooldown();
		// startAttack sets delay and cooldown to the same duration, so this matches on the first
		// update after an attack starts. Example: with duration 8, the next update drops the
		// cooldown to 7, which equals 8 - 1, and clears the records.
		int startMissile = ((attackDelay + DEFAULT_COUNT) - 1);
		if (attackCooldown == startMissile) {
			clearDamageRecords();
		}
		// After as many updates as the duration, the cooldown reaches 0. The commander then
		// returns to the move frames, so the next update checks for targets again.
		if (attackCooldown <= DEFAULT_COUNT) {
			setState(STATE_MOVE);
			updateSpriteFrame();
		}
	}

	/**
	 * 清空伤害记录
	 */
	private void clearDamageRecords() {
		Enumeration damageTargetKeys = damageRecords.keys();
		while (damageTargetKeys.hasMoreElements()) {
			Soldier2 s = (Soldier2) damageTargetKeys.nextElement();
			Integer damage = (Integer) damageRecords.get(s);
			int damageNum = damage.intValue();
		}
		damageRecords.clear();
	}

	/**
	 * 移除已结束的特殊效果并更新其余效果
	 */
	private void removeDeadEffects() {
		// Finished effects are removed first, then each remaining effect advances one step.
		if (effects != null) {
			for (int i = 0; i < effects.size(); i++) {
				if (((FloatingText) effects.elementAt(i)).isDone()) {
					effects.remove(i);
				}
			}
			for (int i = 0, isize = effects.size(); i < isize; i++) {
				((FloatingText) effects.elementAt(i)).update();
			}
		}
	}

	/**
	 * 冷却时间减一
	 */
	private void decreaseCooldown() {
		setAttackCooldown((getAttackCooldown() - 1));
	}

	/**
	 * 攻击敌方将领，开始攻击时设置精灵动画播放结束后回到初始状态
	 */
	public void startAttack() {
		// The attack frames are set before the duration is read, so delay and cooldown equal the
		// attack animation's length.
		setState(STATE_ATTACK);
		updateSpriteFrame();
		int endMissile = sprite.getDuration();
		setAttackDelay(endMissile);
		setAttackCooldown(endMissile);
	}

	/**
	 * 设置状态
	 */
	public void setState(byte state) {
		this.state = state;
	}

	/**
	 * @param moveSpeed
	 *            The moveSpeed to set.
	 */
	public void setMoveSpeed(float moveSpeed) {
		this.moveSpeed = moveSpeed;
	}

	/**
	 * 设置HP
	 */
	public void setHp(int hp) {
		this.hp = hp;
		// hp also sets the sprite's X coordinate, and setAttackPower sets Y the same way;
		// setPosition relies on this to place the sprite. The sprite must already exist.
		sprite.setPosX(hp);
	}

	/**
	 * 设置位置
	 */
	public void setPosition(int hp, int attackPower) {
		setHp(hp);
		setAttackPower(attackPower);
	}

	/**
	 * 绘制
	 */
	public void draw(Canvas g) {
		drawSprite(g);
		drawEffects(g);
	}

	/**
	 * @param sprite
	 *            The sprite to set.
	 */
	public void setSprite(Sprite sprite) {
		this.sprite = sprite;
	}

	/**
	 * @param facing
	 *            The facing to set.
	 */
	public void setFacing(Direction facing) {
		this.facing = facing;
	}

	/**
	 * @param ownTroop
	 *            The ownTroop to set.
	 */
	public void setOwnTroop(Troop ownTroop) {
		this.ownTroop = ownTroop;
	}

	/**
	 * 更新精灵动画
	 */
	public void update() {
		// The move state may start an attack during this tick. The attack state only counts down,
		// so an attack that has just started is wound down on later updates.
		switch (state) {
		case STATE_MOVE:
			tryStartAttack();
			break;
		case STATE_ATTACK:
			finishAttack();
			break;
		default:
			break;
		}

		/* 减少特殊效果 */
		removeDeadEffects();
	}

	/**
	 * @param attackPower
	 *            The attackPower to set.
	 */
	public void setAttackPower(int attackPower) {
		this.attackPower = attackPower;
		sprite.setPosY(attackPower);
	}

	/**
	 * @param enemyTroop
	 *            The enemyTroop to set.
	 */
	public void setEnemyTroop(Troop enemyTroop) {
		this.enemyTroop = enemyTroop;
	}

	/**
	 * @return Returns the hp.
	 */
	public int getHp() {
		return hp;
	}

	/**
	 * @param soldierCount
	 *            The soldierCount to set.
	 */
	public void setLevel(int soldierCount) {
		this.soldierCount = soldierCount;
	}

	/**
	 * @return Returns the attackPower.
	 */
	public int getAttackPower() {
		return attackPower;
	}

	/**
	 * @param attackDelay
	 *            The attackDelay to set.
	 */
	public void setAttackDelay(int attackDelay) {
		this.attackDelay = attackDelay;
	}

	/**
	 * @return Returns the soldierCount.
	 */
	public int getLevel() {
		return soldierCount;
	}

	/**
	 * @param attackCooldown
	 *            The attackCooldown to set.
	 */
	public void setAttackCooldown(int attackCooldown) {
		this.attackCooldown = attackCooldown;
	}

	/**
	 * @return Returns the moveSpeed.
	 */
	public float getMoveSpeed() {
		return moveSpeed;
	}

	/**
	 * @return Returns the sprite.
	 */
	public Sprite getSprite() {
		return sprite;
	}

	/**
	 * @return Returns the state.
	 */
	public byte getState() {
		return state;
	}

	/**
	 * @return Returns the attackDelay.
	 */
	public int getAttackDelay() {
		return attackDelay;
	}

	/**
	 * @return Returns the attackCooldown.
	 */
	public int getAttackCooldown() {
		return attackCooldown;
	}

	/**
	 * @return Returns the facing.
	 */
	public Direction getFacing() {
		return facing;
	}

	/**
	 * 所属军队
	 */
	public Troop getOwnTroop() {
		return ownTroop;
	}

	/**
	 * 敌方军队
	 */
	public Troop getEnemyTroop() {
		return enemyTroop;
	}

	/**
	 * @return Returns the moveRange.
	 */
	public float getMoveRange() {
		return moveRange;
	}

	/**
	 * 资源回收
	 */
	public void dispose() {
	}
}
