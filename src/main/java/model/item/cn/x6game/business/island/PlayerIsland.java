/*
 * Holds one island with a single position string. setPosition dispatches a PropertyChangeEvent
 * with the old and new value before storing it, and the constructor sets ownerProperty to
 * "playerIslands".
 */
package model.item.cn.x6game.business.island;

import com.dorrano.event.PropertyChangeEvent;
import com.dorrano.items.owned.OwnedItem;

	public class PlayerIsland extends OwnedItem
	{
		
		
		protected String position = null;
		
		
		public PlayerIsland(String id)
		{
			super(id);
			
			ownerProperty = "playerIslands";
		}
		
		//--------------------------------------------------------------------------
		//
		//  Setters / Getters
		//
		//--------------------------------------------------------------------------
		
		//----------------------------------
		//  position
		//----------------------------------
		
		public String getPosition()
		{
			
			return position;
		}
		
		public void setPosition(String value)
		{
			// The position string is kept exactly as given, with no parsing or check.
			dispatchEvent(new PropertyChangeEvent("position", position, value, this));
			
			position = value;
		}
	}
