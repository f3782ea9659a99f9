/*
 * Drives one battlefield soldier frame by frame. update() either seeks the nearest live enemy and
 * walks toward it, or, once in range, runs a timed strike cycle; draw() renders the sprite, health
 * bar and floating damage numbers. Movement follows the row y values from the BattleScene slots:
 * along x the soldier steps at most 3 pixels per tick while standing on a row, and along y it
 * changes one row at a time when no x step was taken. The team and enemy team must be set before
 * update() runs, since targeting and damage read them.
 */
package battle;

import android.graphics.Canvas;

import animation.DrawUtil;

import app.common.MathUtil;

import gameEngine.FightReportUtil;
import gameEngine.GameLoop;

import java.util.Vector;

import model.item.cn.x6game.business.hero.PlayerHero;
import model.user.UserProfile;

public class Soldier2
{
	public static final byte MODE_IDLE = 0;
	public static final byte MODE_BUSY = 1;
	public static final byte ROLE_ATTACK = 0;
	public static final byte ROLE_MOVE = 1;
	public static final byte STATE_STILL = 0;
	public static final byte STATE_ACTIVE = 1;
	public static final int NONE = 0;
	/**
	 * These three values are used as attack ranges, not health: initCombatStats gives riders 80,
	 * archers 100 and musketeers 200, compared in isAttackReady.
	 */
	public static final int RIDER_HP = 80;
	public static final int ARCHER_HP = 100;
	public static final int MUSKETEER_HP = 200;
	public static final int SLOT_COUNT = 4;
	public static final int MAX_STEP = 3;
	public static final int DEFAULT_LEVEL = 3;
	/**
	 * Length of the pause after seeking (pauseFrames) and of the movement budget granted when
	 * seeking resumes (waitFrames).
	 */
	private static final int RECOVER_FRAMES = 20;
	private static final String[] PLAYER_SPRITES =
			{ "/a_mon01", "/a_mon02", "/a_mon03" };
	private static final String[] ENEMY_SPRITES =
			{ "/b_mon01", "/b_mon02", "/b_mon03" };
	private boolean isPlayerSide = true; // 是否为我方
	private int unitIndex = 0;
	private HeroStats attributes = null;
	private UnitHealth stats = null;
	private int maxHp = 0;
	private int attackPower = 0;
	private Troop team = null;
	private Troop enemyTeam = null;
	private Sprite sprite = null;
	private int posX = 0;
	private int posY = 0;
	private int moveDx = 0;
	private int moveDy = 0;
	public boolean selected = false;
	private int waitFrames = 0; // 等待刷新x值的状态次数（攻击距离不够，等待砍人）
	private int pauseFrames = 0; // 攻击后等待的状态次数
	public PlayerHero playerHero = null;
	private int attackRange = 0;
	private Soldier2 target = null;
	private Direction facing = Direction.DIR_EAST;
	private int targetDist = 0; // 目标之间的距离
	private byte mode = 0; // 当前是攻击还是移动状态
	/**
	 * Idle sub-phase: 0 seeks, 1 pauses. It starts at 1 with pauseFrames 0, so the first idle tick
	 * switches straight to seeking with a 20-tick budget.
	 */
	private byte phase = 1;
	/**
	 * STATE_STILL plays a strike and lands the hit; STATE_ACTIVE is the 20-tick gap between
	 * strikes. setStateTimer flips between them when the timer reaches zero.
	 */
	private byte behavior = 0;
	private float moveSpeed = 0;
	private int eastFrames = 0;
	private int westFrames = 0;
	private int northFrames = 0;
	private int southFrames = 0;
	private int attackFrames = 0;
	private int stateTimer = 0;
	private Vector damageTexts = null;
	private BattleScene battlefield = null;
	private int rowIndex = 0; // 当前所在的战场行(y)的索引
	private Soldier2 lastAttacker = null;
	private int destX = 0;
	/**
	 * Y coordinate of the row being walked to; -1 means none is chosen yet.
	 */
	private int destRow = NONE - 1;
	/**
	 * Counts draws after death, so the body stays visible for 4 more frames.
	 */
	private int corpseFrames = 0;
	private UnitType type;

	FightReportUtil engine = GameLoop.getInstance().userData;
	UserProfile userProfile = GameLoop.getInstance().userProfile;

	/**
	 * Handed to the next floating damage text, then cleared by takeDamage.
	 */
	boolean critical = false;

	// 初始化
	public Soldier2(BattleScene battlefield, int unitIndex,
			boolean isPlayerSide, UnitType type, HeroStats stats,
			UnitHealth healthStatus)
	{
		this.battlefield = battlefield;
		this.unitIndex = unitIndex;
		this.isPlayerSide = isPlayerSide;
		this.type = type;
		attributes = stats;
		this.stats = healthStatus;
		initStats();
		this.init();
	}

	/** 初始化(仅调用一次) */
	private void init()
	{
		// 设置动画细节
		loadAnimation();
		// 初始化战斗属性
		initCombatStats();
		// 初始化伤害飘字列表
		damageTexts = new Vector( 4 );
	}

	/** 置入贴图资源 */
	private void loadAnimation()
	{
		int typeIndex = 0;
		switch( type )
		{
			case TYPE_RIDER:
				typeIndex = 0;
				break;
			case TYPE_ARCHER:
				typeIndex = 1;
				break;
			case TYPE_MUSKETEER:
				typeIndex = 2;
				break;
		}
		String spritePath =
				(isPlayerSide ? PLAYER_SPRITES : ENEMY_SPRITES)[typeIndex];
		sprite = new Sprite( spritePath, 0, true );
		int action = isPlayerSide ? 3 : 2; // 我方朝东，敌方朝西
		sprite.setAction( action, false );
		// Frame counts of the strike actions (9 east, 8 west, 6 north, 7 south) are cached, and
		// setBehavior uses them as the length of one strike.
		eastFrames = sprite.getFrame9();
		westFrames = sprite.getFrame8();
		northFrames = sprite.getFrame6();
		southFrames = sprite.getFrame7();
	}

	private void initCombatStats()
	{
		int range = RIDER_HP;
		switch( type )
		{
			case TYPE_ARCHER:
				range = ARCHER_HP;
				break;
			case TYPE_MUSKETEER:
				range = MUSKETEER_HP;
				break;
		}
		setAttackRange( range );
	}

	// ------------------
	// 状态更新方法
	// ------------------

	/** 判断目标是否已经死亡(生命值≤0) */
	private boolean isTargetDefeated()
	{
		// A null or dead target ends attack mode, so chooseTarget runs again on the same tick.
		return mode == MODE_BUSY && (target == null
				|| target.getStats().getDisplayHealth() <= 0);
	}

	/** 更新伤害斜字体特效 */
	private void updateEffects()
	{
		if( damageTexts == null )
			return;
		for( int i = 0;i < damageTexts.size();i++ )
		{
			if( ((FloatingText) damageTexts.elementAt( i )).isDone() )
				damageTexts.remove( i );
		}
		for( int i = 0;i < damageTexts.size();i++ )
		{
			FloatingText f = (FloatingText) damageTexts.elementAt( i );
			f.update();
		}
	}

	/** 移动中状态更新 */
	private void updateMoving()
	{
		if( target == null || target.getHp() <= 0 )
		{
			setMoveDelta( 0, 0 );
			return;
		}
		// The distance is refreshed before the range test, so isAttackReady sees this tick's
		// positions.
		updateAttackRange();
		if( isAttackReady() )
		{ // 目标进入攻击范围，切换为攻击状态
			// Entering attack mode turns the soldier toward the target, and STATE_STILL loads the
			// strike length into stateTimer.
			setMode( MODE_BUSY );
			setBehavior( STATE_STILL );
			setMoveDelta( 0, 0 );
			return;
		}
		switch( phase )
		{
			case 0:
				updateSeeking();
				break;
			case 1:
				updateCooldown();
				break;
			default:
				break;
		}
	}

	/** 查找状态 */
	private void updateSeeking()
	{
		// X steps are taken only while standing exactly on a row.
		if( isInBattleRow() )
			updateXMovement();
		// Vertical alignment runs only when no x step was taken, so x movement has priority.
		if( moveDx == 0 )
			updateAligning();
		// The budget ends either after 20 moving ticks or when a new row is reached, which zeroes
		// it; then a 20-tick pause follows.
		if( waitFrames <= 0 )
		{
			setPhase( Soldier2.STATE_ACTIVE );
			setPauseFrames( RECOVER_FRAMES );
		}
	}

	/** 侦查目标参数(即骑兵启动替身计算公式) */
	private void updateRiderTarget()
	{
		// destX follows the target unless the soldier has already sidestepped a teammate and is
		// still within 50 pixels of the target.
		if( lastAttacker == null
				|| Math.abs( posX - target.getPosX() ) > 50 )
			destX = target.getPosX();
		if( type != UnitType.TYPE_RIDER )
			return;
		// Only riders sidestep. They check lower-index teammates in order, and the first one that
		// is alive, shares the target, stands at the same x and passes the position test makes
		// this rider aim 50 pixels further toward the enemy. For example, a player rider with
		// destX 300 aims at 350, unless the result is clamped 127 pixels inside the field edges.
		for( int i = 0;i < unitIndex;i++ )
		{
			Soldier2 unit = team.getSoldiers()[i];
			boolean blocking =
					(unit.getHp() > 0 && unit.getTarget() == target
							&& unit.getPosX() == posX
									&& (unit.getPosY() - target.getPosY()) * posY
											- unit.getPosY() >= 0);
			if( !blocking )
				continue;
			int step = isPlayerSide ? 1 : -1;
			setLastAttacker( unit );
			setDestX( MathUtil.clampInt( step * 50 + destX,
					GameLoop.battleScene.getLeft() + 127,
					GameLoop.battleScene.getRight() - 127 ) );
			break;
		}
	}

	private void stepTowardX()
	{
		// The step is capped at 3 pixels toward destX, so dx -7 gives -3 and dx 2 gives 2; the
		// soldier never overshoots.
		int dx = destX - posX;
		int step = Math.min( Math.abs( dx ), 3 );
		step *= MathUtil.sign( dx );
		if( unitIndex == 3 && !isPlayerSide )
			System.out.println( "refreshVx step = " + step + ", target.id = "
					+ target.unitIndex + ", destX = " + destX + ", x = "
							+ posX );
		setMoveDx( step );
	}

	/** 重新侦查敌人目标，设置临时目的位置参数，并向x轴方向移动 */
	private void updateXMovement()
	{
		if( !isInBattleRow() )
			return;
		updateRiderTarget();
		stepTowardX();
		if( moveDx != 0 )
			--waitFrames;
	}

	private void selectRowTarget()
	{
		if( destRow >= 0 )
			return;
		int dy = target.getPosY() - posY;
		// Picks the neighbouring row toward the target, or the current row when the y values are
		// equal, and stores that row's y coordinate rather than its index.
		int row = rowIndex + MathUtil.sign( dy );
		setDestRow( battlefield.getSlots()[row] );
	}

	private void updateYMovement()
	{
		int dy = destRow - posY;
		int step = Math.min( Math.abs( dy ), 3 );
		step *= MathUtil.sign( dy );
		// dy is reused here for the x gap to the target; a gap of zero leaves the facing
		// unchanged.
		dy = target.getPosX() - posX;
		if( dy > 0 )
		{
			if( unitIndex == 3 && !isPlayerSide )
				System.out.println( "refreshVy 方向变东" );
			setFacing( Direction.DIR_EAST );
		}
		else if( dy < 0 )
		{
			if( unitIndex == 3 && !isPlayerSide )
				System.out.println( "refreshVy 方向变西" );
			setFacing( Direction.DIR_WEST );
		}
		setMoveDy( step );
	}

	/** 设置临时目的位置参数，并向y轴方向移动，实现y轴上的目标查找 */
	private void updateAligning()
	{
		if( destRow < 0 )
		{
			selectRowTarget();
		}
		// On arrival the zeroed budget makes updateSeeking pause, destRow is reset so the next
		// alignment chooses a row afresh, and a dead sidestep teammate is forgotten.
		if( destRow == posY )
		{
			setMoveDy( 0 );
			setWaitFrames( 0 );
			setDestRow( Soldier2.NONE - 1 );
			if( lastAttacker != null && lastAttacker.getHp() <= 0 )
				setLastAttacker( null );
		}
		else
		{
			updateYMovement();
		}
	}

	/** 攻击后状态 */
	private void updateCooldown()
	{
		setMoveDelta( 0, 0 );
		--pauseFrames;
		if( pauseFrames <= 0 )
		{
			setPhase( Soldier2.STATE_STILL );
			waitFrames = RECOVER_FRAMES;
		}
	}

	private boolean isAttackReady()
	{
		// The soldier must be on a row with the sprite distance below its range: an archer 95 away
		// attacks, one 100 away does not. A rider facing another row also needs the exact same x.
		int ready = isInBattleRow() && targetDist < attackRange ? 1 : 0;
		if( type == UnitType.TYPE_RIDER && rowIndex != target.rowIndex )
			ready &= posX == target.getPosX() ? 1 : 0;
		return ready != 0;
	}

	private void updateAttackRange()
	{
		setTargetDist( sprite.distance( target.getSprite() ) );
	}

	/** 应用移动(x,y),实现位置移动 */
	private void applyMovement()
	{
		// Moves go through setPosX and setPosY, so the sprite and the row index stay in sync.
		if( moveDx != 0 )
			setPosX( posX + moveDx );
		if( moveDy != 0 )
			setPosY( posY + moveDy );
	}

	// ------------
	// 攻击逻辑
	// ------------

	/** 攻击中状态 */
	private void updateAttacking()
	{
		updateAnimationFrame();
		updateFrameTimer();
		// The hit lands on the first tick after entering STATE_STILL. setBehavior sets the timer
		// to attackFrames and the countdown brings it to attackFrames - 1; with 6 strike frames,
		// the hit fires when the timer reads 5.
		int val = 0 - 1;
		int stateTimer = attackFrames + val;
		int timer = stateTimer;
		if( behavior != STATE_STILL || this.stateTimer != timer )
			return;
		if( target == null || target.stats.getDisplayHealth() <= 0 )
			return;
		performNormalAttack();
	}

	private void updateAnimationFrame()
	{
		int action = 0;
		switch( behavior )
		{
			case STATE_STILL:
				switch( facing )
				{
					case DIR_EAST:
						action = 9;
						break;
					case DIR_WEST:
						action = 8;
						break;
					case DIR_NORTH:
						action = 6;
						break;
					case DIR_SOUTH:
						action = 7;
						break;
				}
				break;
			default:
				switch( facing )
				{
					case DIR_EAST:
						action = 3;
						break;
					case DIR_WEST:
						action = 2;
						break;
					case DIR_NORTH:
						action = 0;
						break;
					case DIR_SOUTH:
						action = 1;
						break;
				}
				break;
		}
		sprite.setAction( action, false );
	}

	/** 根据目标方向更新面对方向 */
	private void updateFacing()
	{
		if( target == null )
			return;
		// The larger gap picks the axis, and ties go to north or south: dx 10, dy -10 faces north.
		Direction dir = Direction.DIR_EAST;
		int dx = target.getSprite().getPosX() - sprite.getPosX();
		int dy = target.getSprite().getPosY() - sprite.getPosY();
		if( Math.abs( dx ) > Math.abs( dy ) )
		{
			dir = dx > 0 ? Direction.DIR_EAST : Direction.DIR_WEST;
			if( unitIndex == 3 && !isPlayerSide )
				System.out.println( "refreshDir 方向变" + (dx > 0 ? "东" : "西") );
		}
		else
		{
			dir = dy > 0 ? Direction.DIR_SOUTH : Direction.DIR_NORTH;
		}
		facing = dir;
	}

	private void performNormalAttack()
	{
		if( target == null )
			return;
		int num = computeAttackDamage();
		if( !isPlayerSide )
			System.out.println( "普通攻击：cur = "
					+ target.getStats().getDisplayHealth() + ", final = "
							+ target.getStats().getLostHealth() + ", num = "
									+ num + ", 攻击者id = " + unitIndex );
		target.takeDamage( num, 8, 2 );
	}

	private void initMaxHp()
	{
		// Base health is scaled by the hero's average power, so 200 with power 0.5 gives 300;
		// attackPower is that value times the multiplier.
		maxHp = (int) (stats.getCurrentHealth()
				* (1 + attributes.getAveragePower()));
	}

	private void initStats()
	{
		initMaxHp();
		attackPower = (int) (maxHp * attributes.getMultiplier());
	}

	// ------------
	// 通用更新方法
	// ------------

	/** 根据 X/Y 方向状态刷新动画 */
	private void updateAnimationState()
	{
		int action = 0;
		if( moveDx != 0 )
		{
			action = moveDx > 0 ? 5 : 4;
			sprite.setAction( action, false );
		}
		else if( moveDy != 0 )
		{
			switch( facing )
			{
				case DIR_EAST:
					action = 5;
					break;
				case DIR_WEST:
					action = 4;
					break;
				case DIR_NORTH:
					action = 0;
					break;
				case DIR_SOUTH:
					action = 1;
					break;
			}
		}
		else
		{
			// A standing soldier maps west-like actions to pose 2 and east-like actions to pose 3,
			// and north/south strikes fall back to its side's default.
			switch( sprite.actionIndex )
			{
				case 2:
				case 4:
				case 8:
					action = 2;
					break;
				case 3:
				case 5:
				case 9:
					action = 3;
					break;
				case 6:
				case 7:
					action = isPlayerSide ? 3 : 2;
					break;
				default:
					action = 0;
					break;
			}
		}
		sprite.setAction( action, false );
	}

	/** 刷新行为状态 */
	private void resetStateAction()
	{
		switch( behavior )
		{
			case STATE_STILL:
				setBehavior( STATE_ACTIVE );
				break;
			case STATE_ACTIVE:
				setBehavior( STATE_STILL );
				break;
		}
	}

	/** 逐帧更新刷新定时器 */
	private void updateFrameTimer()
	{
		setStateTimer( getStateTimer() - 1 );
	}

	/** 计算攻击伤害 */
	private int computeAttackDamage()
	{
		// The group is every live enemy targeting this soldier, plus the target itself. The group
		// size multiplies both num and the divisor, so it cancels out: damage is cur × group
		// remaining health / (3 × max), with a floor of 10.
		int finalMax = target.stats.getMaxHealth();
		int finalCur = target.stats.getDisplayHealth();
		int finalLost = target.stats.getLostHealth();
		int initialMax = stats.getMaxHealth();
		int initialCur = stats.getDisplayHealth();
		int initialLost = stats.getLostHealth();
		int cur = initialCur - initialLost;
		int max = initialMax - initialLost;
		// A non-positive max is forced to 1/1 so the division below cannot divide by zero.
		if( max <= 0 )
		{
			cur = 1;
			max = 1;
		}
		Soldier2[] attackers = getAttackers();
		if( MathUtil.indexOfObject( attackers, target ) < 0 )
		{
			attackers = MathUtil.concatElementArrays( attackers,
					new Soldier2[]
					{ target } );
		}
		int defense = 3;
		if( attackers.length > 1 )
		{
			defense *= attackers.length;
		}
		int total = 0;
		int lost = 0;
		for( int j = 0;j < attackers.length;j++ )
		{
			total += attackers[j].getStats().getMaxHealth();
			lost += attackers[j].getStats().getLostHealth();
		}
		// Example with only the target in the group: own max 100, display 80, lost 0; target max
		// 100, lost 20. This gives 80 × 80 / 300 = 21, capped by the target's display health minus
		// lost health.
		int exclude = total - lost;
		int num = exclude * attackers.length;
		int l = max * defense;
		num = Math.max( cur * num / l, 10 );
		int val1 = target.getStats().getDisplayHealth();
		int val2 = target.getStats().getLostHealth();
		int val3 = Math.max( 0, val1 - val2 );
		if( isPlayerSide )
			System.out.println( "targetCurRestNum = " + val1
					+ ", targetFinalRestNum = " + val2 + ", targetKCurRestNum = "
							+ val3 );
		return Math.min( num, val3 );
	}

	/** 进入濒死状态 */
	private void enterDying()
	{
		// Dying clears attack mode, sets the pause phase and shows the walk pose of the last
		// facing.
		setMode( MODE_IDLE );
		setPhase( STATE_ACTIVE );
		int action = 0;
		switch( facing )
		{
			case DIR_EAST:
				action = 3;
				break;
			case DIR_WEST:
				action = 2;
				break;
			case DIR_NORTH:
				action = 0;
				break;
			case DIR_SOUTH:
				action = 1;
				break;
		}
		sprite.setAction( action, false );
	}

	private boolean isInBattleRow()
	{
		return MathUtil.indexOfInt( battlefield.getSlots(), posY ) != NONE - 1;
	}

	/** 得到当前朝向的动画帧数量 */
	private int getDirectionFrames(Direction dir)
	{
		int frameCount = 0;
		switch( dir )
		{
			case DIR_EAST:
				frameCount = eastFrames;
				break;
			case DIR_WEST:
				frameCount = westFrames;
				break;
			case DIR_NORTH:
				frameCount = northFrames;
				break;
			case DIR_SOUTH:
				frameCount = southFrames;
				break;
		}
		return frameCount;
	}

	private void drawSelection(Canvas g)
	{
		if( team.target == null || !selected || team.delayFrames > 0 )
			return;
		team.target.setPos( posX, posY );
		team.target.drawSprite( g );
	}

	/** 绘制人物血量 */
	private void drawHpBar(Canvas g)
	{
		// A 40×5 frame is drawn centred above the sprite. The inner fill spans 38 pixels at full
		// health, so 50 of 100 health fills 19.
		int barWidth = 40;
		int innerPadding = 1;
		int barHeight = 5;
		int y = sprite.getTop2();
		int y0 = y - barHeight;
		int x1 = (sprite.getLeft2() + sprite.getRight2() - barWidth) / 2;
		int x2 = x1 + barWidth;
		DrawUtil.drawRect( g, x1, y0, x2, y, 0x99FFFFFF, true );
		if( stats.getDisplayHealth() <= 0 )
			return;
		int x0 = x1 + innerPadding;
		int y1 = y0 + innerPadding;
		y -= innerPadding;
		x1 = x0 + (x2 - innerPadding - x0) * stats.getDisplayHealth()
				/ stats.getMaxHealth();
		int color = 0x99A42400;
		DrawUtil.drawRect( g, x0, y1, x1, y, color, true );
	}

	/** 绘制人物图像精灵 */
	private void drawSprite(Canvas g)
	{
		sprite.drawSprite( g );
		// The animation advances one frame per draw, not per update.
		sprite.nextFrame();
	}

	private void drawDamageTexts(Canvas g)
	{
		if( damageTexts == null )
			return;
		for( int i = 0;i < damageTexts.size();i++ )
		{
			FloatingText text = (FloatingText) damageTexts.elementAt( i );
			text.draw( g );
		}
	}

	/** 设置行为状态效果 */
	public void setBehavior(byte behavior)
	{
		this.behavior = behavior;
		switch( behavior )
		{
			case STATE_STILL:
			{
				// With a 0-frame facing the timer is set to 0, which flips the soldier straight to
				// STATE_ACTIVE.
				int frameCount = getDirectionFrames( facing );
				setAttackFrames( frameCount );
				setStateTimer( frameCount );
				break;
			}
			case STATE_ACTIVE:
				setStateTimer( 20 );
				break;
		}
	}

	public void skipTurn()
	{
	}

	/** 绘制 */
	public void draw(Canvas g)
	{
		if( stats.getDisplayHealth() > 0
				|| corpseFrames < 4 )
		{
			drawSprite( g );
			drawHpBar( g );
			if( stats.getDisplayHealth() <= 0 )
				corpseFrames++;
		}
		// The selection marker and damage numbers are drawn only while at least one number is
		// showing.
		if( damageTexts != null && damageTexts.size() > 0 )
		{
			drawSelection( g );
			drawDamageTexts( g );
		}
	}

	/** 更新 */
	public void update()
	{
		// Dead soldiers skip all logic, but their floating texts still advance and expire.
		if( getStats().getDisplayHealth() > 0 )
		{
			if( isTargetDefeated() ) // 目标死了，则狀态切换为寻敌状态
				setMode( MODE_IDLE );
			switch( mode )
			{
				case MODE_IDLE:
					// Idle soldiers retarget every tick, so they always head for the currently
					// nearest enemy.
					chooseTarget();
					updateMoving();
					applyMovement();
					break;
				case MODE_BUSY:
					updateAttacking();
					break;
			}
		}
		updateEffects();
	}

	/** 寻找敌方目标对象（寻找最近的敌方单位） */
	public void chooseTarget()
	{
		if( getHp() <= 0 )
		{
			setTarget( null );
			return;
		}
		Soldier2[] targets = enemyTeam.getAliveSoldiers();
		if( targets.length <= 0 )
		{
			setTarget( null );
			return;
		}
		int[] distance = new int[targets.length];
		int closestIndex = 0;
		for( int i = 0;i < targets.length;i++ )
			distance[i] = getOffsetWidth( targets[i] );
		for( int i = 0;i < distance.length;i++ )
		{
			// Only a strictly smaller distance replaces the best, so ties keep the earlier
			// soldier.
			if( distance[i] < distance[closestIndex] )
				closestIndex = i;
		}
		setTarget( targets[closestIndex] );
	}

	public void setSprite(Sprite sprite)
	{
		this.sprite = sprite;
	}

	public void setPosition(int x, int y)
	{
		setPosX( x );
		setPosY( y );
	}

	/** 更新状态 */
	public void setMode(byte mode)
	{
		this.mode = mode;
		if( mode == MODE_BUSY )
			updateFacing();
	}

	/** 受到伤害 */
	public void takeDamage(int damage, int x1, int x2)
	{
		stats.reduceHealth( damage );
		int duration;
		// A killing blow shows its number for 5 ticks with 0 as the last text parameter; otherwise
		// the duration is x1.
		if( stats.getDisplayHealth() <= 0 )
		{
			duration = 5;
			x2 = 0;
		}
		else
		{
			duration = x1;
		}
		FloatingText text = new FloatingText( String.valueOf( -damage ),
				sprite.getPosX(), sprite.getTop2(), 0, -3, critical, x1, x2,
				duration );
		damageTexts.add( text );
		critical = false;
		if( stats.getDisplayHealth() <= 0 )
		{
			enterDying();
			// After the dying pose is set, the scene's started flag is set from its isFinished
			// result.
			battlefield.setStarted( battlefield.isFinished() );
		}
	}

	// ------------
	// 状态切换与控制
	// ------------

	/** 计算移动速度 */
	public void initMoveSpeed(int level)
	{
		// Integer division happens before the float conversion: maxHp 100 at level 3 gives 33.0,
		// and level 0 throws ArithmeticException.
		moveSpeed = maxHp / level;
	}

	/** 设置移动步长(x,y) */
	public void setMoveDelta(int dx, int dy)
	{
		setMoveDx( dx );
		setMoveDy( dy );
	}

	public Sprite getSprite()
	{
		return sprite;
	}

	public void setPosX(int x)
	{
		posX = x;
		sprite.setPosX( x );

	}

	public void setPosY(int y)
	{
		posY = y;
		sprite.setPosY( y );

		// rowIndex changes only when y lands exactly on a slot, so between rows it keeps the last
		// row.
		int index = MathUtil.indexOfInt( battlefield.getSlots(), y );
		if( index >= 0 )
			setRowIndex( index );

	}

	public void setMoveDx(int dx)
	{
		// Each step change re-picks the sprite action, so setMoveDelta updates the animation
		// twice.
		moveDx = dx;
		updateAnimationState();
	}

	public void setMoveDy(int dy)
	{
		moveDy = dy;
		updateAnimationState();
	}

	public int getPosX()
	{
		return posX;
	}

	public int getPosY()
	{
		return posY;
	}

	public int getOffsetWidth(Soldier2 enemy)
	{
		return sprite.distance( enemy.getSprite() );
	}

	public void setRowIndex(int index)
	{
		rowIndex = index;
	}

	public int getRowIndex()
	{
		return rowIndex;
	}

	public void setAttackRange(int attackRange)
	{
		this.attackRange = attackRange;
	}

	public int getAttackRange()
	{
		return attackRange;
	}

	public void setTargetDist(int dist)
	{
		targetDist = dist;
	}

	public int getTargetDist()
	{
		return targetDist;
	}

	public void setTeam(Troop inst)
	{
		team = inst;
	}

	public Troop getTeam()
	{
		return team;
	}

	public void setEnemyTeam(Troop inst)
	{
		enemyTeam = inst;
	}

	public Troop getEnemyTeam()
	{
		return enemyTeam;
	}

	/** 锁定目标 */
	public void setTarget(Soldier2 target)
	{
		this.target = target;
		// Clearing the target sets the distance to Integer.MAX_VALUE, so no range test can pass.
		if( target == null )
			setTargetDist( 2147483647 );
	}

	public Soldier2 getTarget()
	{
		return target;
	}

	public int getDestX()
	{
		return destX;
	}

	public int getDestRow()
	{
		return destRow;
	}

	/** 设置方向 */
	public void setFacing(Direction dir)
	{
		facing = dir;
	}

	public int getWaitFrames()
	{
		return waitFrames;
	}

	public void setWaitFrames(int waitFrames)
	{
		this.waitFrames = waitFrames;
	}

	public byte getMode()
	{
		return mode;
	}

	public void setLastAttacker(Soldier2 attacker)
	{
		lastAttacker = attacker;
	}

	public byte getPhase()
	{
		return phase;
	}

	public void setPhase(byte phase)
	{
		this.phase = phase;
	}

	public byte getBehavior()
	{
		return behavior;
	}

	public int getStateTimer()
	{
		return stateTimer;
	}

	public void setStateTimer(int timer)
	{
		stateTimer = timer;
		// Reaching zero or below toggles between strike and gap, and setBehavior then reloads the
		// timer.
		if( timer <= 0 )
			resetStateAction();
	}

	public int getAttackFrames()
	{
		return attackFrames;
	}

	public void setAttackFrames(int frames)
	{
		attackFrames = frames;
	}

	public void setDestX(int destX)
	{
		this.destX = destX;
	}

	public void setDestRow(int destRow)
	{
		this.destRow = destRow;
	}

	public int getMoveDx()
	{
		return moveDx;
	}

	public int getMoveDy()
	{
		return moveDy;
	}

	public Direction getFacing()
	{
		return facing;
	}

	public int getAttackPower()
	{
		return attackPower;
	}

	public int getMaxHp()
	{
		return maxHp;
	}

	public Soldier2 getLastAttacker()
	{
		return lastAttacker;
	}

	public int getUnitIndex()
	{
		return unitIndex;
	}

	public void setUnitIndex(int unitIndex)
	{
		this.unitIndex = unitIndex;
	}

	public int getPauseFrames()
	{
		return pauseFrames;
	}

	public void setPauseFrames(int pauseFrames)
	{
		this.pauseFrames = pauseFrames;
	}

	public float getMoveSpeed()
	{
		return moveSpeed;
	}

	public int getHp()
	{
		return stats.getDisplayHealth();
	}

	public UnitType getType()
	{
		return type;
	}

	public void setType(UnitType type)
	{
		this.type = type;
	}

	public UnitHealth getStats()
	{
		return stats;
	}

	public void setStats(UnitHealth stats)
	{
		this.stats = stats;
	}

	/** 得到朝向目标的攻击单位 */
	public Soldier2[] getAttackers()
	{
		// These are live enemies whose current target is this soldier, in the order of the enemy
		// team's alive list.
		Vector list = new Vector( 4 );
		Soldier2[] candidates = enemyTeam.getAliveSoldiers();
		for( int i = 0;i < candidates.length;i++ )
		{
			if( candidates[i].getTarget() == this )
				list.add( candidates[i] );
		}
		return MathUtil.toElementArray( list );
	}

	public int getOffsetX(Soldier2 enemy)
	{
		return sprite.deltaX( enemy.getSprite() );
	}

	public int getOffsetY(Soldier2 enemy)
	{
		return sprite.deltaY( enemy.getSprite() );
	}
}
