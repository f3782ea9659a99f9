/*
 * Holds one chat message owned by a player: channel, sender id and name, text, send time and two
 * int sender attributes. Each setter dispatches a PropertyChangeEvent that carries the property
 * name, the value still in the field and the new value. Only then does it store the new value, so
 * listeners get the before-and-after pair.
 */
package model.item.cn.x6game.business.message;

import com.dorrano.event.PropertyChangeEvent;
import com.dorrano.items.owned.OwnedItem;

public class PlayerMessage extends OwnedItem
{
    protected int channelId = 0;       //频道id
    protected String senderId = null;  //消息发送者id
    protected String msg = null;       //消息内容
    protected long sendTime = 0;       //消息发送时间
    protected String senderName = null;//消息发送者姓名
    protected int typeId = 0;          //消息发送者种族
    protected int sqq = 0;             //消息发送者qq


    public PlayerMessage(String itemTypeId)
    {
        super(itemTypeId);
        // Every instance reports "playerMessages" as its ownerProperty; each owned-item class here
        // sets its own string after super has run.
        this.ownerProperty="playerMessages";
    }

    public int getChannelId()
    {
        return channelId;
    }

    public String getMsg()
    {
        return msg;
    }

    public long getSendTime()
    {
        return sendTime;
    }

    public String getSenderId()
    {
        return senderId;
    }

    public String getSenderName()
    {
        return senderName;
    }

    public int getSqq()
    {
        return sqq;
    }

    public int getTypeId()
    {
        return typeId;
    }

    public void setChannelId(int newChannelId)
    {
        // The old value is read from the field while the event is built, so the assignment must
        // come second; swapping the lines would make old and new equal. There is no equality
        // check, so setting the same value still dispatches an event.
        dispatchEvent(new PropertyChangeEvent("channelId", this.channelId, newChannelId, this));
        this.channelId = newChannelId;
    }

    public void setMsg(String newMsg)
    {
        dispatchEvent(new PropertyChangeEvent("msg", this.msg, newMsg, this));
        this.msg = newMsg;
    }

    public void setSendTime(long newSendTime)
    {
        dispatchEvent(new PropertyChangeEvent("sendTime", this.sendTime, newSendTime, this));
        this.sendTime = newSendTime;
    }

    public void setSenderId(String newSenderId)
    {
        dispatchEvent(new PropertyChangeEvent("senderId", this.senderId, newSenderId, this));
        this.senderId = newSenderId;
    }

    public void setSenderName(String newSenderName)
    {
        dispatchEvent(new PropertyChangeEvent("senderName", this.senderName, newSenderName, this));
        this.senderName = newSenderName;
    }

    public void setSqq(int newSqq)
    {
        dispatchEvent(new PropertyChangeEvent("sqq", this.sqq, newSqq, this));
        this.sqq = newSqq;
    }

    public void setTypeId(int newTypeId)
    {
        dispatchEvent(new PropertyChangeEvent("typeId", this.typeId, newTypeId, this));
        this.typeId = newTypeId;
    }
}
