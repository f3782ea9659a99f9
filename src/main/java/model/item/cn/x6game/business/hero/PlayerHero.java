/*
 * Holds one hero's stats, training state and equipment as a property bag in which every setter
 * reports the change before storing it. Each setter builds a PropertyChangeEvent from four parts:
 * the property name as a string, the current field value as the old value, the argument as the new
 * value, and the hero as the source. It hands the event to the inherited dispatchEvent and only
 * then assigns the field. Getters return fields exactly as stored, with no computation, so base
 * and runtime stats never affect one another here. The constructor ties the object to the owner's
 * "playerHeros" property.
 */
package model.item.cn.x6game.business.hero;

import com.dorrano.event.PropertyChangeEvent;
import com.dorrano.items.owned.OwnedItem;

	/**
	 * Fields are protected, so a subclass or a class in this package can write them directly; such
	 * writes skip dispatchEvent and produce no change event.
	 */
	public class PlayerHero extends OwnedItem
	{
		
		
		protected int growth = 0;
		
		
		protected int health = 0;
		
		
		protected int status = 0;
		
		
		protected int exp = 0;
		
		
		protected int level = 0;
		
		
		/**
		 * Base stats and the runtime stats below are separate fields, and nothing in this class
		 * copies or derives one from the other. A caller that changes a base value must also set
		 * the matching runtime value if the two are meant to agree.
		 */
		protected int baseAtk = 0;
		
		
		protected int baseDef = 0;
		
		
		protected int baseForce = 0;
		
		
		protected int baseAgile = 0;
		
		
		protected int runtimeAtk = 0;
		
		
		protected int runtimeDef = 0;
		
		
		protected int runtimeForce = 0;
		
		
		protected int runtimeAgile = 0;
		
		
		protected int soldierNum = 0;
		
		
		/**
		 * A long that stays at zero until set; no unit or clock is applied here, and the value is
		 * kept exactly as passed in.
		 */
		protected long trainFinishTime = 0L;
		
		
		protected int trainExp = 0;
		
		
		/**
		 * Starts as null, so getEquips returns null until setEquips is called; callers must check
		 * before indexing.
		 */
		protected String[] equips = null;
		
		
		protected int growthUpTimes = 0;
		
		
		protected int strengthTimes = 0;
		
		
		protected int upgradeTimes = 0;
		
		
		protected boolean isDef = false;
		
		
		/**
		 * A float, so the setter's event carries float old and new values rather than int ones.
		 */
		protected float trainHour = 0.0F;
		
		
		protected String name = null;
		
		
		protected String fightUid = null;
		
		
		public PlayerHero(String id)
		{
			// The superclass constructor runs first with the id, and ownerProperty is assigned
			// afterwards, so this name replaces anything the superclass put there.
			super(id);
			
			// Each item class here sets the inherited ownerProperty to its own string; this one
			// uses "playerHeros".
			ownerProperty = "playerHeros";
		}
		
		//--------------------------------------------------------------------------
		//
		//  Setters / Getters
		//
		//--------------------------------------------------------------------------
		
		//----------------------------------
		//  baseAgile
		//----------------------------------
		
		public int getBaseAgile()
		{
			
			return baseAgile;
		}
		
		public void setBaseAgile(int value)
		{
			// The event is built while baseAgile still holds the old value, so it records old and
			// new correctly; swapping these two lines would make both values equal. No equality
			// check is made, so setting the same value again still dispatches an event.
			dispatchEvent(new PropertyChangeEvent("baseAgile", baseAgile, value, this));
			
			baseAgile = value;
		}
		
		//----------------------------------
		//  baseAtk
		//----------------------------------
		
		public int getBaseAtk()
		{
			
			return baseAtk;
		}
		
		public void setBaseAtk(int value)
		{
			dispatchEvent(new PropertyChangeEvent("baseAtk", baseAtk, value, this));
			
			// If dispatchEvent throws, this assignment never runs and baseAtk keeps its old value.
			baseAtk = value;
		}
		
		//----------------------------------
		//  baseDef
		//----------------------------------
		
		public int getBaseDef()
		{
			
			return baseDef;
		}
		
		public void setBaseDef(int value)
		{
			dispatchEvent(new PropertyChangeEvent("baseDef", baseDef, value, this));
			
			baseDef = value;
		}
		
		//----------------------------------
		//  baseForce
		//----------------------------------
		
		public int getBaseForce()
		{
			
			return baseForce;
		}
		
		public void setBaseForce(int value)
		{
			dispatchEvent(new PropertyChangeEvent("baseForce", baseForce, value, this));
			
			baseForce = value;
		}
		
		//----------------------------------
		//  equips
		//----------------------------------
		
		public String[] getEquips()
		{
			
			return equips;
		}
		
		public void setEquips(String[] value)
		{
			// Only the array reference is stored and reported. Writing into an element of the
			// passed or returned array changes the hero's equipment without any event.
			dispatchEvent(new PropertyChangeEvent("equips", equips, value, this));
			
			equips = value;
		}
		
		//----------------------------------
		//  exp
		//----------------------------------
		
		public int getExp()
		{
			
			return exp;
		}
		
		public void setExp(int value)
		{
			dispatchEvent(new PropertyChangeEvent("exp", exp, value, this));
			
			exp = value;
		}
		
		//----------------------------------
		//  fightUid
		//----------------------------------
		
		public String getFightUid()
		{
			
			return fightUid;
		}
		
		public void setFightUid(String value)
		{
			// No null check is made; a null argument goes into the event and is stored as is.
			dispatchEvent(new PropertyChangeEvent("fightUid", fightUid, value, this));
			
			fightUid = value;
		}
		
		//----------------------------------
		//  growth
		//----------------------------------
		
		public int getGrowth()
		{
			
			return growth;
		}
		
		public void setGrowth(int value)
		{
			dispatchEvent(new PropertyChangeEvent("growth", growth, value, this));
			
			growth = value;
		}
		
		//----------------------------------
		//  growthUpTimes
		//----------------------------------
		
		public int getGrowthUpTimes()
		{
			
			return growthUpTimes;
		}
		
		public void setGrowthUpTimes(int value)
		{
			dispatchEvent(new PropertyChangeEvent("growthUpTimes", growthUpTimes, value, this));
			
			growthUpTimes = value;
		}
		
		//----------------------------------
		//  health
		//----------------------------------
		
		public int getHealth()
		{
			
			return health;
		}
		
		public void setHealth(int value)
		{
			dispatchEvent(new PropertyChangeEvent("health", health, value, this));
			
			health = value;
		}
		
		//----------------------------------
		//  isDef
		//----------------------------------
		
		public boolean getIsDef()
		{
			
			return isDef;
		}
		
		public void setIsDef(boolean value)
		{
			// The event name is the exact field name "isDef", and any listener keyed on names must
			// use that string; the same holds for every setter here.
			dispatchEvent(new PropertyChangeEvent("isDef", isDef, value, this));
			
			isDef = value;
		}
		
		//----------------------------------
		//  level
		//----------------------------------
		
		public int getLevel()
		{
			
			return level;
		}
		
		public void setLevel(int value)
		{
			dispatchEvent(new PropertyChangeEvent("level", level, value, this));
			
			level = value;
		}
		
		//----------------------------------
		//  name
		//----------------------------------
		
		public String getName()
		{
			
			return name;
		}
		
		public void setName(String value)
		{
			dispatchEvent(new PropertyChangeEvent("name", name, value, this));
			
			name = value;
		}
		
		//----------------------------------
		//  runtimeAgile
		//----------------------------------
		
		public int getRuntimeAgile()
		{
			
			return runtimeAgile;
		}
		
		public void setRuntimeAgile(int value)
		{
			dispatchEvent(new PropertyChangeEvent("runtimeAgile", runtimeAgile, value, this));
			
			runtimeAgile = value;
		}
		
		//----------------------------------
		//  runtimeAtk
		//----------------------------------
		
		public int getRuntimeAtk()
		{
			
			return runtimeAtk;
		}
		
		public void setRuntimeAtk(int value)
		{
			dispatchEvent(new PropertyChangeEvent("runtimeAtk", runtimeAtk, value, this));
			
			runtimeAtk = value;
		}
		
		//----------------------------------
		//  runtimeDef
		//----------------------------------
		
		public int getRuntimeDef()
		{
			
			return runtimeDef;
		}
		
		public void setRuntimeDef(int value)
		{
			dispatchEvent(new PropertyChangeEvent("runtimeDef", runtimeDef, value, this));
			
			runtimeDef = value;
		}
		
		//----------------------------------
		//  runtimeForce
		//----------------------------------
		
		public int getRuntimeForce()
		{
			
			return runtimeForce;
		}
		
		public void setRuntimeForce(int value)
		{
			dispatchEvent(new PropertyChangeEvent("runtimeForce", runtimeForce, value, this));
			
			runtimeForce = value;
		}
		
		//----------------------------------
		//  soldierNum
		//----------------------------------
		
		public int getSoldierNum()
		{
			
			return soldierNum;
		}
		
		public void setSoldierNum(int value)
		{
			dispatchEvent(new PropertyChangeEvent("soldierNum", soldierNum, value, this));
			
			soldierNum = value;
		}
		
		//----------------------------------
		//  status
		//----------------------------------
		
		public int getStatus()
		{
			
			return status;
		}
		
		public void setStatus(int value)
		{
			dispatchEvent(new PropertyChangeEvent("status", status, value, this));
			
			status = value;
		}
		
		//----------------------------------
		//  strengthTimes
		//----------------------------------
		
		public int getStrengthTimes()
		{
			
			return strengthTimes;
		}
		
		public void setStrengthTimes(int value)
		{
			dispatchEvent(new PropertyChangeEvent("strengthTimes", strengthTimes, value, this));
			
			strengthTimes = value;
		}
		
		//----------------------------------
		//  trainExp
		//----------------------------------
		
		public int getTrainExp()
		{
			
			return trainExp;
		}
		
		public void setTrainExp(int value)
		{
			dispatchEvent(new PropertyChangeEvent("trainExp", trainExp, value, this));
			
			trainExp = value;
		}
		
		//----------------------------------
		//  trainFinishTime
		//----------------------------------
		
		public long getTrainFinishTime()
		{
			
			return trainFinishTime;
		}
		
		public void setTrainFinishTime(long value)
		{
			dispatchEvent(new PropertyChangeEvent("trainFinishTime", trainFinishTime, value, this));
			
			trainFinishTime = value;
		}
		
		//----------------------------------
		//  trainHour
		//----------------------------------
		
		public float getTrainHour()
		{
			
			return trainHour;
		}
		
		public void setTrainHour(float value)
		{
			dispatchEvent(new PropertyChangeEvent("trainHour", trainHour, value, this));
			
			trainHour = value;
		}
		
		//----------------------------------
		//  upgradeTimes
		//----------------------------------
		
		public int getUpgradeTimes()
		{
			
			return upgradeTimes;
		}
		
		public void setUpgradeTimes(int value)
		{
			dispatchEvent(new PropertyChangeEvent("upgradeTimes", upgradeTimes, value, this));
			
			upgradeTimes = value;
		}
	}
