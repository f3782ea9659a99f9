/*
 * Holds the state of one PVE fight as an owned item. It covers an NPC group id, the long values
 * begin, end and enterTime, hero and item tables as String arrays, counters such as shipTimes,
 * shipDeadTimes and usedItemTimes, the auto flags, and result fields such as win, exp, res and
 * resxy. Getters return fields exactly as stored. Every setter dispatches a PropertyChangeEvent
 * with the property name, old value and new value, then assigns the field. No setter reads or
 * updates any other field, so each call changes one property and produces one event.
 */
package model.item.cn.x6game.business.battlefield;

import com.dorrano.event.PropertyChangeEvent;
import com.dorrano.items.owned.OwnedItem;

public class FightPVE extends OwnedItem
{
    protected String npcGroupId;
    protected int typeId;
    protected long begin;
    /**
     * items and heros stay null until setItems or setHeros is called, so code that reads them
     * through the getters can receive null.
     */
    protected String[][] items;
    protected int status;
    protected boolean win;
    protected long end;
    protected String[][] heros;
    protected boolean haveLord;
    /**
     * shipTimes and shipDeadTimes are independent fields. Nothing here keeps one in step with the
     * other, and each needs its own setter call and fires its own event.
     */
    protected int shipTimes;
    protected int shipDeadTimes;
    protected int shipLevel;
    protected int targetShipLevel;
    protected boolean auto;
    protected long enterTime;
    protected int usedItemTimes;
    /**
     * Unlike heros, this is a one-dimensional array. It is also null until it is set.
     */
    protected String[] lastShipHeros;
    protected int selfFightStrength;
    protected String selfSkillItemId;
    protected String res;

    protected String resxy;

    protected boolean autoSoldier;

    protected boolean autoInjury;

    protected int exp;

    protected int npcEndSoldier;

    /**
     * Every field is reset to zero, false or null by direct assignment, so construction dispatches
     * no change events. ownerProperty is written last, after super(itemId), so "fightPVEs"
     * replaces whatever the superclass constructor left in it.
     */
    public FightPVE(String itemId)
    {
        super(itemId);

        this.npcGroupId = null;
        this.typeId = 0;
        this.begin = 0L;
        this.items = ((String[][])null);
        this.status = 0;
        this.win = false;
        this.end = 0L;
        this.heros = ((String[][])null);
        this.haveLord = false;
        this.shipTimes = 0;
        this.shipDeadTimes = 0;
        this.shipLevel = 0;
        this.targetShipLevel = 0;
        this.auto = false;
        this.enterTime = 0L;
        this.usedItemTimes = 0;
        this.lastShipHeros = null;
        this.selfFightStrength = 0;
        this.selfSkillItemId = null;
        this.res = null;

        this.resxy = null;

        this.autoSoldier = false;

        this.autoInjury = false;

        this.exp = 0;

        this.npcEndSoldier = 0;
        this.ownerProperty = "fightPVEs";
    }

    public boolean getAuto() {
        return this.auto;
    }

    public boolean getAutoInjury() {
        return this.autoInjury;
    }

    public boolean getAutoSoldier() {
        return this.autoSoldier;
    }

    public long getBegin() {
        return this.begin;
    }

    public long getEnd() {
        return this.end;
    }

    public long getEnterTime() {
        return this.enterTime;
    }

    public int getExp() {
        return this.exp;
    }

    public boolean getHaveLord() {
        return this.haveLord;
    }

    /**
     * Returns the stored array itself, not a copy. A caller that changes its cells alters this
     * item's state without any change event being dispatched.
     */
    public String[][] getHeros() {
        return this.heros;
    }

    public String[][] getItems() {
        return this.items;
    }

    public String[] getLastShipHeros() {
        return this.lastShipHeros;
    }

    public int getNpcEndSoldier() {
        return this.npcEndSoldier;
    }

    public String getNpcGroupId() {
        return this.npcGroupId;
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

    public int getShipDeadTimes() {
        return this.shipDeadTimes;
    }

    public int getShipLevel() {
        return this.shipLevel;
    }

    public int getShipTimes() {
        return this.shipTimes;
    }

    public int getStatus() {
        return this.status;
    }

    public int getTargetShipLevel() {
        return this.targetShipLevel;
    }

    public int getTypeId() {
        return this.typeId;
    }

    public int getUsedItemTimes() {
        return this.usedItemTimes;
    }

    public boolean getWin() {
        return this.win;
    }

    /**
     * The order matters: the event is dispatched before the assignment. If dispatchEvent throws,
     * auto keeps its old value.
     */
    public void setAuto(boolean value) {
        dispatchEvent(new PropertyChangeEvent(
          "auto", this.auto, value, this));

        this.auto = value;
    }

    public void setAutoInjury(boolean value) {
        dispatchEvent(new PropertyChangeEvent(
          "autoInjury", this.autoInjury, value, this));

        this.autoInjury = value;
    }

    public void setAutoSoldier(boolean value) {
        dispatchEvent(new PropertyChangeEvent(
          "autoSoldier", this.autoSoldier, value, this));

        this.autoSoldier = value;
    }

    /**
     * begin, end and enterTime are set independently. No setter checks one against another, so any
     * combination of long values is accepted.
     */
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

    public void setEnterTime(long value) {
        dispatchEvent(new PropertyChangeEvent(
          "enterTime", this.enterTime, value, this));

        this.enterTime = value;
    }

    public void setExp(int value) {
        dispatchEvent(new PropertyChangeEvent(
          "exp", this.exp, value, this));

        this.exp = value;
    }

    public void setHaveLord(boolean value) {
        dispatchEvent(new PropertyChangeEvent(
          "haveLord", this.haveLord, value, this));

        this.haveLord = value;
    }

    /**
     * The old array reference is sent as the old value, and the new reference is stored as passed
     * without a copy. Later changes the caller makes to that array appear in this item with no new
     * event.
     */
    public void setHeros(String[][] value) {
        dispatchEvent(new PropertyChangeEvent(
          "heros", this.heros, value, this));

        this.heros = value;
    }

    public void setItems(String[][] value) {
        dispatchEvent(new PropertyChangeEvent(
          "items", this.items, value, this));

        this.items = value;
    }

    /**
     * Works the same way as setHeros but for a one-dimensional array; the reference is stored as
     * given.
     */
    public void setLastShipHeros(String[] value) {
        dispatchEvent(new PropertyChangeEvent(
          "lastShipHeros", this.lastShipHeros, value, this));

        this.lastShipHeros = value;
    }

    public void setNpcEndSoldier(int value) {
        dispatchEvent(new PropertyChangeEvent(
          "npcEndSoldier", this.npcEndSoldier, value, this));

        this.npcEndSoldier = value;
    }

    public void setNpcGroupId(String value) {
        dispatchEvent(new PropertyChangeEvent(
          "npcGroupId", this.npcGroupId, value, this));

        this.npcGroupId = value;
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

    public void setShipDeadTimes(int value) {
        dispatchEvent(new PropertyChangeEvent(
          "shipDeadTimes", this.shipDeadTimes, value, this));

        this.shipDeadTimes = value;
    }

    public void setShipLevel(int value) {
        dispatchEvent(new PropertyChangeEvent(
          "shipLevel", this.shipLevel, value, this));

        this.shipLevel = value;
    }

    public void setShipTimes(int value) {
        dispatchEvent(new PropertyChangeEvent(
          "shipTimes", this.shipTimes, value, this));

        this.shipTimes = value;
    }

    /**
     * Any int is accepted, including negative values, and it is broadcast unchanged because status
     * has no range check.
     */
    public void setStatus(int value) {
        dispatchEvent(new PropertyChangeEvent(
          "status", this.status, value, this));

        this.status = value;
    }

    public void setTargetShipLevel(int value) {
        dispatchEvent(new PropertyChangeEvent(
          "targetShipLevel", this.targetShipLevel, value, this));

        this.targetShipLevel = value;
    }

    public void setTypeId(int value) {
        dispatchEvent(new PropertyChangeEvent(
          "typeId", this.typeId, value, this));

        this.typeId = value;
    }

    /**
     * The counter is replaced, not incremented. To add one, a caller passes getUsedItemTimes() +
     * 1, and the event then carries the old and the raised count.
     */
    public void setUsedItemTimes(int value) {
        dispatchEvent(new PropertyChangeEvent(
          "usedItemTimes", this.usedItemTimes, value, this));

        this.usedItemTimes = value;
    }

    /**
     * win is false from construction onward. It reads true only after setWin(true), and nothing in
     * this class derives it from exp, res or other fields.
     */
    public void setWin(boolean value) {
        dispatchEvent(new PropertyChangeEvent(
          "win", this.win, value, this));

        this.win = value;
    }
}
