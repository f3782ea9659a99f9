/*
 * Holds a hero with a single set of stats (atk, def, force and agile) plus growth, status and
 * name. Every setter sends a PropertyChangeEvent carrying the property name, the old field value,
 * the new value and this object through dispatchEvent, then stores the value. The constructor sets
 * ownerProperty to "tavernHeros".
 */
package model.item.cn.x6game.business.hero;

import com.dorrano.event.PropertyChangeEvent;
import com.dorrano.items.owned.OwnedItem;

	public class TavernHero extends OwnedItem
	{
		
		
		protected int growth = 0;
		
		
		/**
		 * Unlike PlayerHero, there is one value per stat, with no base and runtime split and no
		 * training or equipment fields.
		 */
		protected int atk = 0;
		
		
		protected int def = 0;
		
		
		protected int force = 0;
		
		
		protected int agile = 0;
		
		
		protected int status = 0;
		
		
		protected String name = null;
		
		
		public TavernHero(String id)
		{
			super(id);
			
			// Assigned after super(id), so it overrides any value the superclass constructor set.
			ownerProperty = "tavernHeros";
		}
		
		//--------------------------------------------------------------------------
		//
		//  Setters / Getters
		//
		//--------------------------------------------------------------------------
		
		//----------------------------------
		//  agile
		//----------------------------------
		
		public int getAgile()
		{
			
			return agile;
		}
		
		public void setAgile(int value)
		{
			// Dispatched before the assignment, so the event's old value is the current agile; the
			// event fires even when value equals agile.
			dispatchEvent(new PropertyChangeEvent("agile", agile, value, this));
			
			agile = value;
		}
		
		//----------------------------------
		//  atk
		//----------------------------------
		
		public int getAtk()
		{
			
			return atk;
		}
		
		public void setAtk(int value)
		{
			dispatchEvent(new PropertyChangeEvent("atk", atk, value, this));
			
			atk = value;
		}
		
		//----------------------------------
		//  def
		//----------------------------------
		
		public int getDef()
		{
			
			return def;
		}
		
		public void setDef(int value)
		{
			dispatchEvent(new PropertyChangeEvent("def", def, value, this));
			
			def = value;
		}
		
		//----------------------------------
		//  force
		//----------------------------------
		
		public int getForce()
		{
			
			return force;
		}
		
		public void setForce(int value)
		{
			dispatchEvent(new PropertyChangeEvent("force", force, value, this));
			
			force = value;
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
		//  name
		//----------------------------------
		
		public String getName()
		{
			
			return name;
		}
		
		public void setName(String value)
		{
			// The name is stored without any null or empty check.
			dispatchEvent(new PropertyChangeEvent("name", name, value, this));
			
			name = value;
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
	}
