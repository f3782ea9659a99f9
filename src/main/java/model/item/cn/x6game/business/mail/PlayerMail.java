/*
 * Holds one mail message: title, content, sender id and name, a type number, a send time, and read
 * and push flags. Every setter dispatches a PropertyChangeEvent with the property name, current
 * value, new value and this mail, then stores the new value. The constructor sets ownerProperty to
 * "playerMails".
 */
package model.item.cn.x6game.business.mail;

import com.dorrano.event.PropertyChangeEvent;
import com.dorrano.items.owned.OwnedItem;

	public class PlayerMail extends OwnedItem
	{
		
		
		protected String title = null;
		
		
		protected String content = null;
		
		
		/**
		 * Both flags start false. Outside subclasses and this package, they change only through
		 * setHasRead and setHasPush.
		 */
		protected boolean hasRead = false;
		
		
		protected boolean hasPush = false;
		
		
		/**
		 * A long left at zero until set; it is stored as passed, with no clock or unit applied
		 * here.
		 */
		protected long sendTime = 0L;
		
		
		/**
		 * Sender id and sender name are separate fields with no link kept between them, so setting
		 * one does not change the other.
		 */
		protected String senderId = null;
		
		
		protected int typeId = 0;
		
		
		protected String senderName = null;
		
		
		public PlayerMail(String id)
		{
			super(id);
			
			ownerProperty = "playerMails";
		}
		
		//--------------------------------------------------------------------------
		//
		//  Setters / Getters
		//
		//--------------------------------------------------------------------------
		
		//----------------------------------
		//  content
		//----------------------------------
		
		public String getContent()
		{
			
			return content;
		}
		
		public void setContent(String value)
		{
			dispatchEvent(new PropertyChangeEvent("content", content, value, this));
			
			content = value;
		}
		
		//----------------------------------
		//  hasPush
		//----------------------------------
		
		public boolean getHasPush()
		{
			
			return hasPush;
		}
		
		public void setHasPush(boolean value)
		{
			dispatchEvent(new PropertyChangeEvent("hasPush", hasPush, value, this));
			
			hasPush = value;
		}
		
		//----------------------------------
		//  hasRead
		//----------------------------------
		
		public boolean getHasRead()
		{
			
			return hasRead;
		}
		
		public void setHasRead(boolean value)
		{
			// Nothing stops marking an already read mail as read again; the event is then
			// dispatched with equal old and new values.
			dispatchEvent(new PropertyChangeEvent("hasRead", hasRead, value, this));
			
			hasRead = value;
		}
		
		//----------------------------------
		//  sendTime
		//----------------------------------
		
		public long getSendTime()
		{
			
			return sendTime;
		}
		
		public void setSendTime(long value)
		{
			dispatchEvent(new PropertyChangeEvent("sendTime", sendTime, value, this));
			
			sendTime = value;
		}
		
		//----------------------------------
		//  senderId
		//----------------------------------
		
		public String getSenderId()
		{
			
			return senderId;
		}
		
		public void setSenderId(String value)
		{
			dispatchEvent(new PropertyChangeEvent("senderId", senderId, value, this));
			
			senderId = value;
		}
		
		//----------------------------------
		//  senderName
		//----------------------------------
		
		public String getSenderName()
		{
			
			return senderName;
		}
		
		public void setSenderName(String value)
		{
			dispatchEvent(new PropertyChangeEvent("senderName", senderName, value, this));
			
			senderName = value;
		}
		
		//----------------------------------
		//  title
		//----------------------------------
		
		public String getTitle()
		{
			
			return title;
		}
		
		public void setTitle(String value)
		{
			dispatchEvent(new PropertyChangeEvent("title", title, value, this));
			
			title = value;
		}
		
		//----------------------------------
		//  typeId
		//----------------------------------
		
		public int getTypeId()
		{
			
			return typeId;
		}
		
		public void setTypeId(int value)
		{
			// The type number is stored without checking it against any set of known types.
			dispatchEvent(new PropertyChangeEvent("typeId", typeId, value, this));
			
			typeId = value;
		}
	}
