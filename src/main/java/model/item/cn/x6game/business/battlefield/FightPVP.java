/*
 * Holds one PVP fight as an owned item. It pairs the owner's side (heros, selfFightStrength,
 * selfSkillItemId) with the target's side (targetUserId, targetItemId, targetFightId, targetName,
 * showTargetHeros, targetFightStrength, targetSkillItemId), plus begin and end longs, status,
 * typeId and result fields. Each setter dispatches a PropertyChangeEvent with the property name,
 * the current value and the new value, then assigns the field, and getters return the stored
 * values unchanged. The self and target values are separate properties, so updating both sides
 * takes separate calls and fires separate events.
 */
package model.item.cn.x6game.business.battlefield;

import com.dorrano.event.PropertyChangeEvent;
import com.dorrano.items.owned.OwnedItem;

public class FightPVP extends OwnedItem
{
    protected String targetUserId;
    protected String targetItemId;
    protected int status;
    protected long begin;
    protected long end;
    protected int typeId;
    protected boolean isSponsor;
    /**
     * heros and showTargetHeros are two distinct tables. Both start null and stay null until their
     * setters are called.
     */
    protected String[][] heros;
    protected String targetFightId;
    protected boolean haveLord;
    protected boolean win;
    protected String targetName;
    protected String[][] showTargetHeros;
    protected String res;
    protected int selfFightStrength;
    protected int targetFightStrength;
    protected String selfSkillItemId;
    protected String targetSkillItemId;

    protected String resxy;

    /**
     * Fields are initialised directly, so no events fire. ownerProperty is set to "fightPVPs"
     * after super(itemId), which overrides any value the superclass constructor wrote.
     */
    public FightPVP(String itemId)
    {
        super(itemId);

        this.targetUserId = null;
        this.targetItemId = null;
        this.status = 0;
        this.begin = 0L;
        this.end = 0L;
        this.typeId = 0;
        this.isSponsor = false;
        this.heros = ((String[][])null);
        this.targetFightId = null;
        this.haveLord = false;
        this.win = false;
        this.targetName = null;
        this.showTargetHeros = ((String[][])null);
        this.res = null;
        this.selfFightStrength = 0;
        this.targetFightStrength = 0;
        this.selfSkillItemId = null;
        this.targetSkillItemId = null;

        this.resxy = null;
        this.ownerProperty = "fightPVPs";
    }

    public long getBegin() {
        return this.begin;
    }

    public long getEnd() {
        return this.end;
    }

    public boolean getHaveLord() {
        return this.haveLord;
    }

    /**
     * The array reference itself is returned, so editing its cells changes this item without
     * dispatching any event.
     */
    public String[][] getHeros() {
        return this.heros;
    }

    public boolean getIsSponsor() {
        return this.isSponsor;
    }

    public String getRes() {
        return this.res;
    }

    public String getResxy() {
        return this.resxy;
    }

    public int getSelfFightStrength() {
        return this.selfFightStrength;
    }

    public String getSelfSkillItemId() {
        return this.selfSkillItemId;
    }

    public String[][] getShowTargetHeros() {
        return this.showTargetHeros;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTargetFightId() {
        return this.targetFightId;
    }

    public int getTargetFightStrength() {
        return this.targetFightStrength;
    }

    public String getTargetItemId() {
        return this.targetItemId;
    }

    public String getTargetName() {
        return this.targetName;
    }

    public String getTargetSkillItemId() {
        return this.targetSkillItemId;
    }

    public String getTargetUserId() {
        return this.targetUserId;
    }

    public int getTypeId() {
        return this.typeId;
    }

    public boolean getWin() {
        return this.win;
    }

    public void setBegin(long value) {
        dispatchEvent(new PropertyChangeEvent(
          "begin", this.begin, value, this));

        this.begin = value;
    }

    public void setEnd(long value) {
        dispatchEvent(new PropertyChangeEvent(
          "end", this.end, value, this));

        this.end = value;
    }

    public void setHaveLord(boolean value) {
        dispatchEvent(new PropertyChangeEvent(
          "haveLord", this.haveLord, value, this));

        this.haveLord = value;
    }

    /**
     * The new array is stored by reference, and the previous reference is reported as the old
     * value. Edits the caller makes to the array afterwards are not reported.
     */
    public void setHeros(String[][] value) {
        dispatchEvent(new PropertyChangeEvent(
          "heros", this.heros, value, this));

        this.heros = value;
    }

    /**
     * There is no equality check, so setting isSponsor to its current value still dispatches an
     * event.
     */
    public void setIsSponsor(boolean value) {
        dispatchEvent(new PropertyChangeEvent(
          "isSponsor", this.isSponsor, value, this));

        this.isSponsor = value;
    }

    public void setRes(String value) {
        dispatchEvent(new PropertyChangeEvent(
          "res", this.res, value, this));

        this.res = value;
    }

    public void setResxy(String value) {
        dispatchEvent(new PropertyChangeEvent(
          "resxy", this.resxy, value, this));

        this.resxy = value;
    }

    public void setSelfFightStrength(int value) {
        dispatchEvent(new PropertyChangeEvent(
          "selfFightStrength", this.selfFightStrength, value, this));

        this.selfFightStrength = value;
    }

    public void setSelfSkillItemId(String value) {
        dispatchEvent(new PropertyChangeEvent(
          "selfSkillItemId", this.selfSkillItemId, value, this));

        this.selfSkillItemId = value;
    }

    public void setShowTargetHeros(String[][] value) {
        dispatchEvent(new PropertyChangeEvent(
          "showTargetHeros", this.showTargetHeros, value, this));

        this.showTargetHeros = value;
    }

    /**
     * status accepts any int with no range check, and the event carries exactly the value given.
     */
    public void setStatus(int value) {
        dispatchEvent(new PropertyChangeEvent(
          "status", this.status, value, this));

        this.status = value;
    }

    public void setTargetFightId(String value) {
        dispatchEvent(new PropertyChangeEvent(
          "targetFightId", this.targetFightId, value, this));

        this.targetFightId = value;
    }

    /**
     * targetFightStrength and selfFightStrength are never compared here. Any outcome based on them
     * has to be written separately through setWin.
     */
    public void setTargetFightStrength(int value) {
        dispatchEvent(new PropertyChangeEvent(
          "targetFightStrength", this.targetFightStrength, value, this));

        this.targetFightStrength = value;
    }

    public void setTargetItemId(String value) {
        dispatchEvent(new PropertyChangeEvent(
          "targetItemId", this.targetItemId, value, this));

        this.targetItemId = value;
    }

    public void setTargetName(String value) {
        dispatchEvent(new PropertyChangeEvent(
          "targetName", this.targetName, value, this));

        this.targetName = value;
    }

    public void setTargetSkillItemId(String value) {
        dispatchEvent(new PropertyChangeEvent(
          "targetSkillItemId", this.targetSkillItemId, value, this));

        this.targetSkillItemId = value;
    }

    public void setTargetUserId(String value) {
        dispatchEvent(new PropertyChangeEvent(
          "targetUserId", this.targetUserId, value, this));

        this.targetUserId = value;
    }

    /**
     * If dispatchEvent throws, typeId is left unchanged because the assignment comes after the
     * dispatch.
     */
    public void setTypeId(int value) {
        dispatchEvent(new PropertyChangeEvent(
          "typeId", this.typeId, value, this));

        this.typeId = value;
    }

    /**
     * setWin stores whatever it is given. Nothing in this class derives win from the strengths,
     * res or resxy.
     */
    public void setWin(boolean value) {
        dispatchEvent(new PropertyChangeEvent(
          "win", this.win, value, this));

        this.win = value;
    }
}
