/*
 * Stores one platform-side friend profile on an owned item that is filed under the owner property
 * "platformFriends". Each setter dispatches a PropertyChangeEvent with the field's name, its
 * current value and the new value, and then assigns. Until its setter is first called, a field
 * holds its Java default, so the first event for a field carries null, 0 or false as its old
 * value. Getters return the stored fields unchanged.
 */
package model.item.cn.x6game.business.friend;

import com.dorrano.event.PropertyChangeEvent;
import com.dorrano.items.owned.OwnedItem;

public class PlatformFriend extends OwnedItem 
{

    protected String platformUid = null;
    protected String nickName = null;
    /**
     * gender is an int here, unlike the boolean in Friend.
     */
    protected int gender = 0;
    protected String city = null;
    protected String signature = null;
    protected int faceID = 0;
    protected int age = 0;
    protected String constellation = null;
    /**
     * The field name begins with capitals, and the event property name at setSQQLevel is
     * "SQQLevel" with the same case.
     */
    protected int SQQLevel = 0;
    protected String faceUrl = null;
    protected boolean helpTips = false;
    /**
     * friendId is kept in its own field, apart from platformUid. Each of the two has its own
     * setter and its own event.
     */
    protected String friendId = null;
    
    protected boolean stealTips = false;
    protected boolean tips = false;

    public PlatformFriend(String itemid) 
    {
        super(itemid);
        // This is assigned after super(itemid), so the base constructor's value is replaced.
        ownerProperty = "platformFriends";
    }

    public int getAge() 
    {
        return age;
    }

    public String getCity() 
    {
        return city;
    }

    public String getConstellation() 
    {
        return constellation;
    }

    public int getFaceID() 
    {
        return faceID;
    }

    public String getFaceUrl() 
    {
        return faceUrl;
    }

    public String getFriendId() 
    {
        return friendId;
    }

    public int getGender() 
    {
        return gender;
    }

    public boolean getHelpTips() 
    {
        return helpTips;
    }

    public String getNickName() 
    {
        return nickName;
    }

    public String getPlatformUid() 
    {
        return platformUid;
    }

    public int getSQQLevel() 
    {
        return SQQLevel;
    }

    public String getSignature() 
    {
        return signature;
    }

    public boolean getStealTips() 
    {
        return stealTips;
    }

    public boolean getTips() 
    {
        return tips;
    }

    public void setAge(int v) 
    {
        // The event is dispatched before the assignment, so age still holds the previous value
        // while listeners run.
        dispatchEvent(new PropertyChangeEvent("age", age, v, this));
        age = v;
    }

    public void setCity(String v) 
    {
        dispatchEvent(new PropertyChangeEvent("city", city, v, this));
        city = v;
    }

    public void setConstellation(String v) 
    {
        dispatchEvent(new PropertyChangeEvent("constellation", constellation, v, this));
        constellation = v;
    }

    public void setFaceID(int v) 
    {
        dispatchEvent(new PropertyChangeEvent("faceID", faceID, v, this));
        faceID = v;
    }

    public void setFaceUrl(String v) 
    {
        dispatchEvent(new PropertyChangeEvent("faceUrl", faceUrl, v, this));
        faceUrl = v;
    }

    public void setFriendId(String v) 
    {
        dispatchEvent(new PropertyChangeEvent("friendId", friendId, v, this));
        friendId = v;
    }

    public void setGender(int v) 
    {
        dispatchEvent(new PropertyChangeEvent("gender", gender, v, this));
        gender = v;
    }

    public void setHelpTips(boolean v) 
    {
        dispatchEvent(new PropertyChangeEvent("helpTips", helpTips, v, this));
        helpTips = v;
    }

    public void setNickName(String v) 
    {
        dispatchEvent(new PropertyChangeEvent("nickName", nickName, v, this));
        nickName = v;
    }

    public void setPlatformUid(String v) 
    {
        dispatchEvent(new PropertyChangeEvent("platformUid", platformUid, v, this));
        platformUid = v;
    }

    public void setSQQLevel(int v) 
    {
        // The property name string matches the field's exact spelling. A listener that uses
        // lowercase "sqqLevel" will not see this change.
        dispatchEvent(new PropertyChangeEvent("SQQLevel", SQQLevel, v, this));
        SQQLevel = v;
    }

    public void setSignature(String v) 
    {
        dispatchEvent(new PropertyChangeEvent("signature", signature, v, this));
        signature = v;
    }

    public void setStealTips(boolean v) 
    {
        dispatchEvent(new PropertyChangeEvent("stealTips", stealTips, v, this));
        stealTips = v;
    }

    public void setTips(boolean v) 
    {
        dispatchEvent(new PropertyChangeEvent("tips", tips, v, this));
        // There is no equality check, so the event fires even when v equals tips. If dispatchEvent
        // throws, tips keeps its old value because the assignment comes after it.
        tips = v;
    }
}
