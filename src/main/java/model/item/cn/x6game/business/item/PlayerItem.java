/*
 * Holds one item entry: an array of strings, four runtime stat values, a count and a tips flag.
 * Each setter dispatches a PropertyChangeEvent naming the property, with its old and new value and
 * this item as the source, then assigns the field, so listeners hear of every change made through
 * the setters. The constructor sets ownerProperty to "playerItems".
 */
package model.item.cn.x6game.business.item;

import com.dorrano.event.PropertyChangeEvent;
import com.dorrano.items.owned.OwnedItem;

	public class PlayerItem extends OwnedItem
	{
		
		
		/**
		 * Starts as null. getItems hands back the same array reference that setItems stored, so
		 * writes to its elements go unreported.
		 */
		protected String[] items = null;
		
		
		protected int runtimeAtk = 0;
		
		
		protected int runtimeDef = 0;
		
		
		protected int runtimeForce = 0;
		
		
		/**
		 * The getter, the setter and the event name all use the spelling runtimeAlige, so
		 * listeners must match that string.
		 */
		protected int runtimeAlige = 0;
		
		
		/**
		 * There is no range check: zero and negative values are stored and reported like any
		 * other.
		 */
		protected int number = 0;
		
		
		protected boolean showTips = false;
		
		
		public PlayerItem(String id)
		{
			super(id);
			
			ownerProperty = "playerItems";
		}
		
		//--------------------------------------------------------------------------
		//
		//  Setters / Getters
		//
		//--------------------------------------------------------------------------
		
		//----------------------------------
		//  items
		//----------------------------------
		
		public String[] getItems()
		{
			
			return items;
		}
		
		public void setItems(String[] value)
		{
			// Old and new may be the same array object, and the event is dispatched even then,
			// since no comparison is made.
			dispatchEvent(new PropertyChangeEvent("items", items, value, this));
			
			items = value;
		}
		
		//----------------------------------
		//  number
		//----------------------------------
		
		public int getNumber()
		{
			
			return number;
		}
		
		public void setNumber(int value)
		{
			dispatchEvent(new PropertyChangeEvent("number", number, value, this));
			
			number = value;
		}
		
		//----------------------------------
		//  runtimeAlige
		//----------------------------------
		
		public int getRuntimeAlige()
		{
			
			return runtimeAlige;
		}
		
		public void setRuntimeAlige(int value)
		{
			dispatchEvent(new PropertyChangeEvent("runtimeAlige", runtimeAlige, value, this));
			
			runtimeAlige = value;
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
		//  showTips
		//----------------------------------
		
		public boolean getShowTips()
		{
			
			return showTips;
		}
		
		public void setShowTips(boolean value)
		{
			// The event comes first and the assignment second, so if dispatchEvent throws,
			// showTips keeps its previous value.
			dispatchEvent(new PropertyChangeEvent("showTips", showTips, value, this));
			
			showTips = value;
		}
	}
