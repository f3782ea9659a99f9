/*
 * Groups one side's commander and soldiers, derives the values shown for them, and drives their
 * per-frame update. Construction builds the labels, the total power, the average level passed to
 * each soldier, and staggered start frames. A troop with no soldiers only loads a banner near the
 * scene's left or right edge. Each update runs the commander, then every soldier, then rebuilds
 * the labels and advances any skill animation started by startAttack. onBattleStart and
 * setEnemyTroop bind the commander and soldiers to both troops before updating. dispose clears the
 * soldier array, after which the troop cannot be updated.
 */
package battle;

import android.graphics.Bitmap;

import app.common.ImageLoader;
import app.common.MathUtil;

import java.util.Vector;

/**
 * 军队类
 * 
 * 
 */
public class Troop {

	public static final int LEVEL_SPEARMAN_LIMIT = 44;

	public static final int LEVEL_RIDER_LIMIT = 210;

	public static final int LEVEL_ARCHER_LIMIT = 127;

	public static final int LEVEL_MUSKETEER_LIMIT = 50;

	public static final int LEVEL_GUARD_LIMIT = 80;

	public static final int LEVEL_BANNER_LIMIT = 180;

	/** 是否朝前 */
	private boolean facingRight = true;

	/** 主将 */
	private Commander commander = null;

	/** 士兵 */
	private Soldier2[] soldiers = null;

	/** 力量 */
	private int totalPower = 0;

	/** 士兵类型 */
	private String[] typeNames = null;

	/** 士兵的生命 */
	private int[] soldierHp = null;

	/** 士兵的攻击 */
	private int[] soldierAttack = null;

	/** 士兵的生命标签 */
	private String[] hpLabels = null;

	/**
	 * 士兵的攻击标签 (非攻击力)
	 */
	private String[] attackLabels = null;

	/** 敌人军队 */
	private Troop enemyTroop = null;

	/** 撤退 */
	private boolean retreating = false;

	/** 是否为空。 */
	public boolean disabled = false;

	/** 平均等级，用于决定任务速度 */
	private int averageLevel = 0;

	/**
	 * 所属场景
	 */
	private BattleScene scene = null;

	/** 背景旗帜 */
	public Bitmap banner = null;

	/** 背景旗帜X */
	public int bannerX = 0;

	/** 背景旗帜Y */
	public int bannerY = 0;

	/** 结束动画目标 */
	public Sprite target = null;

	/** 结束动画延迟 */
	public int delayFrames = 0;

	/**
	 * 默认构造函数
	 */
	public Troop() {

	}

	/**
	 * 构造函数。
	 * 
	 * @param scene
	 *            所属场景
	 * @param facingRight
	 *            是否朝前
	 * @param commander
	 *            主将
	 * @param soldiers
	 *            士兵
	 */
	public Troop(BattleScene scene, boolean facingRight, Commander commander,
			Soldier2[] soldiers) {
		this.scene = scene;

		this.facingRight = facingRight;

		this.commander = commander;

		this.soldiers = soldiers;

		init();
	}

	/**
	 * 计算平均等级
	 */
	private void computeAverageLevel() {
		int mhSum = 0;
		for (int k = 0; k < soldiers.length; k++) {
			Soldier2 s = soldiers[k];
			int maxHealth = s.getMaxHp();
			mhSum += maxHealth;
		}
		// Integer average of the soldiers' maximum hp, with a minimum of 1. Example: 30, 45 and 50
		// give 125 / 3 = 41. init calls this only when there is at least one soldier.
		averageLevel = mhSum / soldiers.length;
		averageLevel = Math.max(1, averageLevel);
	}

	/**
	 * 每个士兵基于平均等级分别判断等级
	 */
	private void assignLevels() {
		for (int i = 0; i < soldiers.length; i++) {
			soldiers[i].initMoveSpeed(averageLevel);
		}
	}

	/**
	 * 初始化军队
	 */
	private void init() {
		// The setup steps run only for a non-empty troop. The empty case reads scene for the
		// banner position, so scene must be set.
		if (soldiers != null && soldiers.length > 0) {
			/*
			 * 初始化军队基本情况
			 */
			buildLabels();

			/* 计算力量 */
			computeTotalPower();

			/* 计算平均等级 */
			computeAverageLevel();

			/* 每个士兵基于平均等级分别判断等级 */
			assignLevels();

			/* 按兵种安排出场间隔 */
			assignSlots();
		}
		/*
		 * 空军队
		 */
		else {
			// Both sides use the same banner image. When facing right it is 80 pixels in from the
			// scene's left edge; otherwise it is 80 in from the right edge.
			if (facingRight) {
				banner = ImageLoader.loadBitmap("ui/u_160.png");
				bannerX = scene.getLeft() + 80;
				bannerY = scene.getTop() + 180;
			} else {
				banner = ImageLoader.loadBitmap("ui/u_160.png");
				bannerX = scene.getLeft() + scene.getWidth() - 80;
				bannerY = scene.getTop() + 180;
			}
		}
	}

	/**
	 * 按骑、弓、火的顺序为士兵设置间隔帧数
	 */
	private void assignSlots() {
		Vector rs = new Vector(4);
		Vector as = new Vector(4);
		Vector ms = new Vector(4);
		for (int i = 0; i < soldiers.length; i++) {
			Soldier2 s = soldiers[i];
			switch (s.getType()) {
			case TYPE_RIDER:
				rs.add(s);
				break;
			case TYPE_ARCHER:
				as.add(s);
				break;
			case TYPE_MUSKETEER:
				ms.add(s);
				break;
			default:
				break;
			}
		}
		// Riders come first, then archers, then musketeers, and each soldier waits 5 frames longer
		// than the one before. Example: two riders and one archer get 10, 15 and 20. Other types
		// keep their pause frames.
		int pauseFrames = 10;
		Vector[] iss = new Vector[] { rs, as, ms };
		for (int i = 0; i < iss.length; i++) {
			for (int j = 0; j < iss[i].size(); j++) {
				Soldier2 s = (Soldier2) iss[i].elementAt(j);
				s.setPauseFrames(pauseFrames);
				pauseFrames += 5;
			}
		}
	}

	/**
	 * 生成士兵类型与生命标签
	 */
	private void buildLabels() {
		typeNames = new String[soldiers.length];
		soldierHp = new int[soldiers.length];
		soldierAttack = new int[soldiers.length];
		hpLabels = new String[soldiers.length];
		for (int i = 0; i < soldiers.length; i++) {
			/*
			 * 初始化武将类型成元素数组
			 */
			switch (soldiers[i].getType()) {
			case TYPE_RIDER:
				typeNames[i] = "骑";
				break;
			case TYPE_MUSKETEER:
				typeNames[i] = "火";
				break;
			case TYPE_ARCHER:
				typeNames[i] = "弓";
				break;
			// Any other type is labelled like a rider.
			default:
				typeNames[i] = "骑";
				break;
			}

			soldierHp[i] = soldiers[i].getStats().getMaxHealth();

			// soldierAttack holds display health, not attack power, so each label reads
			// display/max, such as "35/50".
			soldierAttack[i] = soldiers[i].getStats().getDisplayHealth();

			hpLabels[i] = String.valueOf(soldierAttack[i]) + '/'
					+ String.valueOf(soldierHp[i]);

		}
	}

	/**
	 * 计时
	 */
	private void tickDelay() {
		// Waits delayFrames updates, then advances the skill sprite one frame per update until it
		// wraps. At that point the animation ends and every soldier's selected flag is cleared.
		if (delayFrames > 0) {
			delayFrames--;
		} else {
			target.nextFrame();
			if (target.wrapped) {
				target = null;
				// reset selected
				for (int i = 0; i < soldiers.length; i++) {
					soldiers[i].selected = false;
				}
			}
		}
	}

	/**
	 * 计算总力量
	 */
	private void computeTotalPower() {
		totalPower = 0;
		for (int i = 0; i < soldiers.length; i++) {
			totalPower += soldiers[i].getAttackPower();
		}
		if (commander != null) {
			// The compound assignment multiplies in float and truncates back to int. Example: an
			// attack sum of 120 with a commander moveRange of 4.5 gives 120 * 5.5 = 660.
			totalPower *= (1 + commander.getMoveRange());
		}
	}

	/**
	 * 更新
	 */
	public void update() {
		/**
		 * 为空。
		 */
		if (disabled) {
			return;
		}

		/* 更新将军 */
		if (commander != null) {
			commander.update();
		}

		// Every soldier updates after the commander. The labels are then rebuilt, replacing any
		// arrays given to setTypeNames, setSoldierHp, setSoldierAttack or setHpLabels.
		for (int i = 0; i < soldiers.length; i++) {
			soldiers[i].update();
		}

		/* 刷新标签 */
		buildLabels();

		/* 技能动画计时 */
		if (target != null) {
			tickDelay();
		}
	}

	/**
	 * 播放技能动画
	 */
	public void startAttack(int skillType) {
		// The skill sprite comes from BattleScene's shared table and restarts at action 0. It is
		// mirrored when the troop faces left and starts advancing after 10 updates.
		target = BattleScene.SKILL_TYPES[skillType];
		target.setAction(0, true);
		target.mirrorX = !facingRight;
		delayFrames = 10;
	}

	/**
	 * 设置将领
	 */
	public void setCommander(Commander commander) {
		this.commander = commander;
	}

	/**
	 * 设置敌方部队
	 */
	public void setEnemyTroop(Troop enemyTroop) {
		this.enemyTroop = enemyTroop;
		// Passes the enemy to the commander and every soldier, so the soldiers must be set first.
		if (commander != null) {
			commander.setEnemyTroop(enemyTroop);
		}
		for (int i = 0; i < soldiers.length; i++) {
			soldiers[i].setEnemyTeam(enemyTroop);
		}
	}

	/**
	 * 朝向
	 */
	public void setFacingRight(boolean facingRight) {
		this.facingRight = facingRight;
	}

	/**
	 * 设置士兵生命
	 */
	public void setSoldierHp(int[] soldierHp) {
		this.soldierHp = soldierHp;
	}

	/**
	 * 设置士兵
	 */
	public void setSoldiers(Soldier2[] soldiers) {
		this.soldiers = soldiers;
	}

	/**
	 * 设置士兵类型
	 */
	public void setTypeNames(String[] typeNames) {
		this.typeNames = typeNames;
	}

	/**
	 * 设置士兵生命
	 */
	public void setSoldierShield(boolean showShield) {
		for (int i = 0; i < soldiers.length; i++) {
			UnitHealth health = soldiers[i].getStats();
			// Showing the shield marks half the maximum as lost, for example 25 of 50. Otherwise
			// lost health returns to 0.
			health.setLostHealth(showShield ? health.getMaxHealth() / 2 : 0);
		}
	}

	/**
	 * 设置士兵攻击
	 */
	public void setSoldierAttack(int[] soldierAttack) {
		this.soldierAttack = soldierAttack;
	}

	/**
	 * 生命标签
	 */
	public void setHpLabels(String[] hpLabels) {
		this.hpLabels = hpLabels;
	}

	/**
	 * 是否为右
	 */
	public boolean isFacingRight() {
		return facingRight;
	}

	/**
	 * 将领
	 */
	public Commander getCommander() {
		return commander;
	}

	/**
	 * 撤退
	 */
	public void setRetreating(boolean retreating) {
		this.retreating = retreating;
	}

	/**
	 * 获取士兵
	 */
	public Soldier2[] getSoldiers() {
		return soldiers;
	}

	/**
	 * 获取总力量
	 */
	public int getTotalPower() {
		return totalPower;
	}

	/**
	 * 获取类别名称
	 */
	public String[] getTypeNames() {
		return typeNames;
	}

	/**
	 * 获取士兵生命
	 */
	public int[] getSoldierHp() {
		return soldierHp;
	}

	/**
	 * 获取士兵攻击
	 */
	public int[] getSoldierAttack() {
		return soldierAttack;
	}

	/**
	 * 获取生命标签
	 */
	public String[] getHpLabels() {
		return hpLabels;
	}

	/**
	 * 平均等级
	 */
	public int getAverageLevel() {
		return averageLevel;
	}

	/**
	 * 生成攻击标签
	 */
	public void buildAttackLabels() {
		attackLabels = new String[soldiers.length];
		for (int i = 0; i < soldiers.length; i++) {
			UnitHealth health = soldiers[i].getStats();
			int lostHp = health.getLostHealth();
			int maxHp = health.getMaxHealth();
			// Attack labels read lost/max, such as "25/50", and are built only when this is
			// called, not in update.
			attackLabels[i] = String.valueOf(lostHp) + '/' + String.valueOf(maxHp);
		}
	}

	/**
	 * 获取攻击标签
	 */
	public String[] getAttackLabels() {
		return attackLabels;
	}

	/**
	 * 资源回收
	 */
	public void dispose() {
		/**
		 * 将领
		 */
		if (commander != null) {
			commander.dispose();
			commander = null;
		}

		/**
		 * 我方士兵
		 */
		for (int i = 0; i < soldiers.length; i++) {
			// Each soldier skips its turn before its slot is cleared. Afterwards soldiers is null,
			// so update and the other soldier loops cannot run.
			soldiers[i].skipTurn();

			soldiers[i] = null;
		}
		soldiers = null;

		/**
		 * 士兵名字
		 */
		if (typeNames != null) {
			for (int i = 0; i < typeNames.length; i++) {
				typeNames[i] = null;
			}
			typeNames = null;
		}

		this.soldierHp = null;

		this.soldierAttack = null;

		/**
		 * 我方标签
		 */
		if (hpLabels != null) {
			for (int i = 0; i < hpLabels.length; i++) {
				hpLabels[i] = null;
			}
			hpLabels = null;
		}

		/**
		 * 攻击标签
		 */
		if (attackLabels != null) {
			for (int i = 0; i < attackLabels.length; i++) {
				attackLabels[i] = null;
			}
			attackLabels = null;
		}
	}

	/**
	 * 对方部队
	 */
	public Troop getEnemyTroop() {
		return enemyTroop;
	}

	/**
	 * 将领与士兵绑定到本军队
	 */
	public void onBattleStart() {
		/**
		 * 将领
		 */
		if (commander != null) {
			// Must happen before the first update, because the commander's checks read its own
			// troop's soldiers and retreat flag.
			commander.setOwnTroop(this);
		}

		/**
		 * 士兵
		 */
		for (int i = 0; i < soldiers.length; i++) {
			soldiers[i].setTeam(this);
		}
	}

	/**
	 * 第一个存活的士兵
	 */
	public Soldier2 findFirstAlive() {
		// Alive means hp above 0. Returns null when no soldier is alive.
		Soldier2 found = null;
		for (int i = 0; i < soldiers.length; i++) {
			if (soldiers[i].getHp() > 0) {
				found = soldiers[i];
				break;
			}
		}
		return found;
	}

	/**
	 * 最后一个存活的士兵
	 */
	public Soldier2 findLastAlive() {
		Soldier2 found = null;
		// Same test as findFirstAlive, scanning from the end of the array.
		for (int i = soldiers.length - 1; i >= 0; i--) {
			if (soldiers[i].getHp() > 0) {
				found = soldiers[i];
				break;
			}
		}
		return found;
	}

	/**
	 * 所有存活的士兵
	 */
	public Soldier2[] getAliveSoldiers() {
		// Builds a new array on every call, possibly empty, in roster order.
		Vector vec = new Vector(4);
		for (int i = 0; i < soldiers.length; i++) {
			if (soldiers[i].getHp() > 0) {
				vec.add(soldiers[i]);
			}
		}
		Soldier2[] result = (Soldier2[]) MathUtil.toElementArray(vec);
		return result;
	}

	/**
	 * 存活且模式为1的士兵
	 */
	public Soldier2[] getCavalrySoldiers() {
		Vector vec = new Vector(4);
		for (int i = 0; i < soldiers.length; i++) {
			// Keeps soldiers that are alive and whose getMode returns 1.
			if (soldiers[i].getHp() > 0
					&& soldiers[i].getMode() == 1) {
				vec.add(soldiers[i]);
			}
		}
		Soldier2[] result = (Soldier2[]) MathUtil.toElementArray(vec);
		return result;
	}

	/**
	 * 是否撤退
	 */
	public boolean isRetreating() {
		return retreating;
	}
}
