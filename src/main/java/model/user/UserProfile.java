/*
 * Holds one player's profile as plain fields plus eighteen ItemsCollection fields, on top of
 * AbstractUserProfile. Setters for the scalar, string and array properties first hand a
 * PropertyChangeEvent (property name, current value, new value) to dispatchEvent and only then
 * store the new value. The ItemsCollection properties are public fields, created by their
 * initializers and registered by name, together with a class-name string, in createItemCollection.
 * The constructor calls createItemCollection right after the superclass constructor returns.
 * Getters return fields exactly as stored, and the collection setters replace the reference
 * without any event.
 */
package model.user;

import com.dorrano.event.PropertyChangeEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.AbstractUserProfile;

/**
 * Every non-collection property follows one pattern: a protected field, a getter that returns it
 * unchanged, and a setter that dispatches and then assigns. Changing a property means changing all
 * three together, so that the name string in the setter's event still matches the field.
 */
public final class UserProfile extends AbstractUserProfile {
    /**
     * Defaults are zero, false or null, so a new profile reports 0 for numbers and null for
     * strings and arrays until something assigns them; readers of hole, tradeTarget, lastWarHeros
     * or resXY must handle null. Because the class is final, protected only opens these fields to
     * the model.user package, and a direct assignment there skips the change event the setter
     * would dispatch.
     */
    protected String name = null;
    protected int exp = 0;
    protected int power = 0;
    protected int polity = 0;
    protected int actionPower = 0;
    protected int honor = 0;
    /**
     * Nothing here checks the shape of this array, and Java allows rows of different lengths, so
     * code indexing hole[i][j] has to check each row's length itself.
     */
    protected String[][] hole = null;
    protected int gold = 0;
    protected int wood = 0;
    protected int mine = 0;
    protected int crop = 0;
    protected int people = 0;
    protected int goldMax = 0;
    protected int peopleMax = 0;
    protected int soldierMax = 0;
    protected int woodMax = 0;
    protected int mineMax = 0;
    protected int cropMax = 0;
    /**
     * These timestamps are stored as long and this class does no arithmetic on them, so their unit
     * is whatever the callers of the setters use.
     */
    protected long lastAddPeopleTime = 0;
    protected long lastAddGoldTime = 0;
    protected int tradeStatus = 0;
    protected String[] tradeTarget = null;
    protected long tradeFinishTime = 0;
    protected int tradeGoldPrize = 0;
    protected int coupon = 0;
    protected int yuanbao = 0;
    protected int attrPoint = 0;
    /**
     * runtimePower and runtimePolity are separate fields: setPower and setPolity leave them
     * unchanged, and the reverse is also true, so keeping them in step is up to callers.
     */
    protected int runtimePower = 0;
    protected int runtimePolity = 0;
    protected int islandProsperity = 0;
    protected int islandLevel = 0;
    protected int status = 0;
    protected String[] lastWarHeros = null;
    protected boolean gender = false;
    protected int shipLevel = 0;
    protected int tradeTimes = 0;
    protected String collectionsInfo = null;
    protected boolean isDef = false;
    protected long lastAddActionPowerTime = 0;
    protected long questionTime = 0;
    /**
     * Declared double, unlike the ...Time fields that are long (shipLevelTime is double too), so
     * moving a value from here into a long field needs an explicit cast, which drops the fraction:
     * 1.9 becomes 1.
     */
    protected double lastLoginTime = 0;
    protected long dailyPrizeTime = 0;
    protected String mac = null;
    protected int levelRanking = 0;
    protected int shipRanking = 0;
    protected int PVPRanking = 0;
    protected int PVPWinTimes = 0;
    protected int PVPAllTimes = 0;
    protected double shipLevelTime = 0;
    protected int activeLevel = 0;
    protected int activeNum = 0;
    protected long lastActiveTime = 0;
    protected int loginPrizeTimes = 0;
    protected int continueDays = 0;
    protected long registerTime = 0;
    protected int historyIslandLevel = 0;
    protected boolean isHistoryGuidOver = false;
    protected long fightNoticeTime = 0;
    protected int fightNoticeItem = 0;
    protected int fightNoticeTimes = 0;
    protected long fightSeizeTime = 0;
    protected int fightSeizeTimes = 0;
    protected int fightSeizeItem = 0;
    protected int fightMsgNum = 0;
    protected String XY = null;
    protected long platformValidate = 0;
    protected String platformUid = null;
    protected String platformSid = null;
    protected long randomIslandTime = 0;
    protected String[] resXY = null;
    protected int heartbeat = 0;
    protected boolean closedTask = false;
    protected boolean mailCheck = false;
    protected boolean msgCheck = false;
    protected boolean finishTask = false;
    protected String allianceUid = null;
    protected String allianceName = null;
    protected int sqq = 0;
    protected String channelId = null;

    /**
     * These collections are public, so callers can read or replace them without the getters and
     * setters. Java runs these initializers after super(populate) returns and before the
     * constructor body, so each field holds a fresh ItemsCollection by the time
     * createItemCollection runs. Replacing one, directly or through its setter, dispatches no
     * event.
     */
    public ItemsCollection playerBuildings = new ItemsCollection();
    public ItemsCollection playerIslands = new ItemsCollection();
    public ItemsCollection playerTasks = new ItemsCollection();
    public ItemsCollection playerItems = new ItemsCollection();
    public ItemsCollection playerHeros = new ItemsCollection();
    public ItemsCollection playerSoldiers = new ItemsCollection();
    public ItemsCollection tavernHeros = new ItemsCollection();
    public ItemsCollection playerMails = new ItemsCollection();
    public ItemsCollection playerBuffs = new ItemsCollection();
    public ItemsCollection fightPVEs = new ItemsCollection();
    public ItemsCollection fightPVPs = new ItemsCollection();
    public ItemsCollection friends = new ItemsCollection();
    public ItemsCollection playerMessages = new ItemsCollection();
    public ItemsCollection fightNotices = new ItemsCollection();
    public ItemsCollection platformFriends = new ItemsCollection();
    public ItemsCollection activityPrizes = new ItemsCollection();
    public ItemsCollection complTasks = new ItemsCollection();
    public ItemsCollection profiles = new ItemsCollection();

    /**
     * Takes a Boolean object rather than a boolean, so null is possible; it is passed unchanged to
     * AbstractUserProfile, which decides what populate controls.
     */
    public UserProfile(Boolean populate) {
        super(populate);
        // Registers the collections only after the base part is built. Calling
        // createItemCollection again later would repeat every addCollection call with the same
        // names, and how a repeated name is treated is decided by addCollection in the superclass.
        createItemCollection();
    }

    /**
     * Extends the superclass registration rather than replacing it. The base entries come first,
     * then one addCollection call for each public ItemsCollection field, pairing a name with a
     * fully qualified class-name string. The names here match the field names above letter for
     * letter, so a new collection field should get its own line here with the same spelling.
     */
    @Override
    protected void createItemCollection() {
        // Kept first so the superclass's own registrations happen before these; dropping this call
        // would leave only the eighteen entries below.
        super.createItemCollection();
        // The class names are plain strings, so the compiler does not check them; a typo or a
        // renamed class shows up only when the string is used, not at build time.
        this.addCollection("playerBuildings", "model.item.cn.x6game.business.building.PlayerBuilding");
        this.addCollection("playerIslands", "model.item.cn.x6game.business.island.PlayerIsland");
        this.addCollection("playerTasks", "model.item.cn.x6game.business.task.PlayerTask");
        this.addCollection("playerItems", "model.item.cn.x6game.business.item.PlayerItem");
        this.addCollection("playerHeros", "model.item.cn.x6game.business.hero.PlayerHero");
        this.addCollection("playerSoldiers", "model.item.cn.x6game.business.soldier.PlayerSoldier");
        this.addCollection("tavernHeros", "model.item.cn.x6game.business.hero.TavernHero");
        this.addCollection("playerMails", "model.item.cn.x6game.business.mail.PlayerMail");
        this.addCollection("playerBuffs", "model.item.cn.x6game.business.buff.PlayerBuff");
        this.addCollection("fightPVEs", "model.item.cn.x6game.business.battlefield.FightPVE");
        this.addCollection("fightPVPs", "model.item.cn.x6game.business.battlefield.FightPVP");
        this.addCollection("friends", "model.item.cn.x6game.business.friend.Friend");
        this.addCollection("playerMessages", "model.item.cn.x6game.business.message.PlayerMessage");
        this.addCollection("fightNotices", "model.item.cn.x6game.business.battlefield.FightNotice");
        this.addCollection("platformFriends", "model.item.cn.x6game.business.friend.PlatformFriend");
        this.addCollection("activityPrizes", "model.item.cn.x6game.business.activity.ActivityPrize");
        this.addCollection("complTasks", "model.item.cn.x6game.business.task.ComplTask");
        this.addCollection("profiles", "model.item.cn.x6game.business.player.Profile");
    }

    /**
     * Getters read fields directly and dispatch nothing, so they see the value last stored,
     * whether by a setter or by a direct assignment inside the package.
     */
    public int getActionPower() {
        return actionPower;
    }

    public int getActiveLevel() {
        return activeLevel;
    }

    public int getActiveNum() {
        return activeNum;
    }

    /**
     * Returns the live collection, not a copy, so items added through the returned reference
     * change this profile without going through any setter here.
     */
    public ItemsCollection getActivityPrizes() {
        return activityPrizes;
    }

    public String getAllianceName() {
        return allianceName;
    }

    public String getAllianceUid() {
        return allianceUid;
    }

    public int getAttrPoint() {
        return attrPoint;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean getClosedTask() {
        return closedTask;
    }

    public String getCollectionsInfo() {
        return collectionsInfo;
    }

    public ItemsCollection getComplTasks() {
        return complTasks;
    }

    public int getContinueDays() {
        return continueDays;
    }

    public int getCoupon() {
        return coupon;
    }

    public int getCrop() {
        return crop;
    }

    public int getCropMax() {
        return cropMax;
    }

    public long getDailyPrizeTime() {
        return dailyPrizeTime;
    }

    public int getExp() {
        return exp;
    }

    public int getFightMsgNum() {
        return fightMsgNum;
    }

    public int getFightNoticeItem() {
        return fightNoticeItem;
    }

    public long getFightNoticeTime() {
        return fightNoticeTime;
    }

    public int getFightNoticeTimes() {
        return fightNoticeTimes;
    }

    public ItemsCollection getFightNotices() {
        return fightNotices;
    }

    public ItemsCollection getFightPVEs() {
        return fightPVEs;
    }

    public ItemsCollection getFightPVPs() {
        return fightPVPs;
    }

    public int getFightSeizeItem() {
        return fightSeizeItem;
    }

    public long getFightSeizeTime() {
        return fightSeizeTime;
    }

    public int getFightSeizeTimes() {
        return fightSeizeTimes;
    }

    public boolean getFinishTask() {
        return finishTask;
    }

    public ItemsCollection getFriends() {
        return friends;
    }

    public boolean getGender() {
        return gender;
    }

    public int getGold() {
        return gold;
    }

    public int getGoldMax() {
        return goldMax;
    }

    public int getHeartbeat() {
        return heartbeat;
    }

    public int getHistoryIslandLevel() {
        return historyIslandLevel;
    }

    /**
     * Returns the stored array itself, so writing hole[0][1] through the result changes the
     * profile without calling setHole, and no change event is dispatched for that edit.
     */
    public String[][] getHole() {
        return hole;
    }

    public int getHonor() {
        return honor;
    }

    public boolean getIsDef() {
        return isDef;
    }

    public boolean getIsHistoryGuidOver() {
        return isHistoryGuidOver;
    }

    public int getIslandLevel() {
        return islandLevel;
    }

    public int getIslandProsperity() {
        return islandProsperity;
    }

    public long getLastActiveTime() {
        return lastActiveTime;
    }

    public long getLastAddActionPowerTime() {
        return lastAddActionPowerTime;
    }

    public long getLastAddGoldTime() {
        return lastAddGoldTime;
    }

    public long getLastAddPeopleTime() {
        return lastAddPeopleTime;
    }

    public double getLastLoginTime() {
        return lastLoginTime;
    }

    /**
     * As with getHole, the returned array is the stored one, and edits to it bypass
     * setLastWarHeros.
     */
    public String[] getLastWarHeros() {
        return lastWarHeros;
    }

    public int getLevelRanking() {
        return levelRanking;
    }

    public int getLoginPrizeTimes() {
        return loginPrizeTimes;
    }

    public String getMac() {
        return mac;
    }

    public boolean getMailCheck() {
        return mailCheck;
    }

    public int getMine() {
        return mine;
    }

    public int getMineMax() {
        return mineMax;
    }

    public boolean getMsgCheck() {
        return msgCheck;
    }

    public String getName() {
        return name;
    }

    public int getPVPAllTimes() {
        return PVPAllTimes;
    }

    public int getPVPRanking() {
        return PVPRanking;
    }

    public int getPVPWinTimes() {
        return PVPWinTimes;
    }

    public int getPeople() {
        return people;
    }

    public int getPeopleMax() {
        return peopleMax;
    }

    public ItemsCollection getPlatformFriends() {
        return platformFriends;
    }

    public String getPlatformSid() {
        return platformSid;
    }

    public String getPlatformUid() {
        return platformUid;
    }

    public long getPlatformValidate() {
        return platformValidate;
    }

    public ItemsCollection getPlayerBuffs() {
        return playerBuffs;
    }

    public ItemsCollection getPlayerBuildings() {
        return playerBuildings;
    }

    public ItemsCollection getPlayerHeros() {
        return playerHeros;
    }

    public ItemsCollection getPlayerIslands() {
        return playerIslands;
    }

    public ItemsCollection getPlayerItems() {
        return playerItems;
    }

    public ItemsCollection getPlayerMails() {
        return playerMails;
    }

    public ItemsCollection getPlayerMessages() {
        return playerMessages;
    }

    public ItemsCollection getPlayerSoldiers() {
        return playerSoldiers;
    }

    public ItemsCollection getPlayerTasks() {
        return playerTasks;
    }

    public int getPolity() {
        return polity;
    }

    public int getPower() {
        return power;
    }

    public ItemsCollection getProfiles() {
        return profiles;
    }

    public long getQuestionTime() {
        return questionTime;
    }

    public long getRandomIslandTime() {
        return randomIslandTime;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public String[] getResXY() {
        return resXY;
    }

    public int getRuntimePolity() {
        return runtimePolity;
    }

    public int getRuntimePower() {
        return runtimePower;
    }

    public int getShipLevel() {
        return shipLevel;
    }

    public double getShipLevelTime() {
        return shipLevelTime;
    }

    public int getShipRanking() {
        return shipRanking;
    }

    public int getSoldierMax() {
        return soldierMax;
    }

    public int getSqq() {
        return sqq;
    }

    public int getStatus() {
        return status;
    }

    public ItemsCollection getTavernHeros() {
        return tavernHeros;
    }

    public long getTradeFinishTime() {
        return tradeFinishTime;
    }

    public int getTradeGoldPrize() {
        return tradeGoldPrize;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public String[] getTradeTarget() {
        return tradeTarget;
    }

    public int getTradeTimes() {
        return tradeTimes;
    }

    public int getWood() {
        return wood;
    }

    public int getWoodMax() {
        return woodMax;
    }

    public String getXY() {
        return XY;
    }

    public int getYuanbao() {
        return yuanbao;
    }

    /**
     * Dispatches before assigning so the event is built while actionPower still holds the old
     * value. With actionPower at 3, setActionPower(5) gives an event with "actionPower", old 3 and
     * new 5, then stores 5; swapping the two lines would make old and new both 5. There is no
     * equality check, so setActionPower(3) while already 3 still dispatches an event with old and
     * new both 3.
     */
    public void setActionPower(int value) {
        // The name is a string literal, not derived from the field, so renaming a field leaves the
        // old name in its events until this literal is changed too. The fourth argument is null in
        // every setter here.
        this.dispatchEvent(new PropertyChangeEvent("actionPower", this.actionPower, value, null));
        // If dispatchEvent throws, this assignment is skipped and actionPower keeps its old value.
        this.actionPower = value;
    }

    public void setActiveLevel(int value) {
        this.dispatchEvent(new PropertyChangeEvent("activeLevel", this.activeLevel, value, null));
        this.activeLevel = value;
    }

    public void setActiveNum(int value) {
        this.dispatchEvent(new PropertyChangeEvent("activeNum", this.activeNum, value, null));
        this.activeNum = value;
    }

    /**
     * Collection setters only swap the reference: no event is dispatched and addCollection is not
     * called again for the new object. A null argument is stored as is, and getActivityPrizes then
     * returns null.
     */
    public void setActivityPrizes(ItemsCollection value) {
        this.activityPrizes = value;
    }

    public void setAllianceName(String value) {
        this.dispatchEvent(new PropertyChangeEvent("allianceName", this.allianceName, value, null));
        this.allianceName = value;
    }

    public void setAllianceUid(String value) {
        this.dispatchEvent(new PropertyChangeEvent("allianceUid", this.allianceUid, value, null));
        this.allianceUid = value;
    }

    public void setAttrPoint(int value) {
        this.dispatchEvent(new PropertyChangeEvent("attrPoint", this.attrPoint, value, null));
        this.attrPoint = value;
    }

    public void setChannelId(String value) {
        this.dispatchEvent(new PropertyChangeEvent("channelId", this.channelId, value, null));
        this.channelId = value;
    }

    public void setClosedTask(boolean value) {
        this.dispatchEvent(new PropertyChangeEvent("closedTask", this.closedTask, value, null));
        this.closedTask = value;
    }

    public void setCollectionsInfo(String value) {
        this.dispatchEvent(new PropertyChangeEvent("collectionsInfo", this.collectionsInfo, value, null));
        this.collectionsInfo = value;
    }

    public void setComplTasks(ItemsCollection value) {
        this.complTasks = value;
    }

    public void setContinueDays(int value) {
        this.dispatchEvent(new PropertyChangeEvent("continueDays", this.continueDays, value, null));
        this.continueDays = value;
    }

    public void setCoupon(int value) {
        this.dispatchEvent(new PropertyChangeEvent("coupon", this.coupon, value, null));
        this.coupon = value;
    }

    public void setCrop(int value) {
        this.dispatchEvent(new PropertyChangeEvent("crop", this.crop, value, null));
        this.crop = value;
    }

    public void setCropMax(int value) {
        this.dispatchEvent(new PropertyChangeEvent("cropMax", this.cropMax, value, null));
        this.cropMax = value;
    }

    public void setDailyPrizeTime(long value) {
        this.dispatchEvent(new PropertyChangeEvent("dailyPrizeTime", this.dailyPrizeTime, value, null));
        this.dailyPrizeTime = value;
    }

    public void setExp(int value) {
        this.dispatchEvent(new PropertyChangeEvent("exp", this.exp, value, null));
        this.exp = value;
    }

    public void setFightMsgNum(int value) {
        this.dispatchEvent(new PropertyChangeEvent("fightMsgNum", this.fightMsgNum, value, null));
        this.fightMsgNum = value;
    }

    public void setFightNoticeItem(int value) {
        this.dispatchEvent(new PropertyChangeEvent("fightNoticeItem", this.fightNoticeItem, value, null));
        this.fightNoticeItem = value;
    }

    public void setFightNoticeTime(long value) {
        this.dispatchEvent(new PropertyChangeEvent("fightNoticeTime", this.fightNoticeTime, value, null));
        this.fightNoticeTime = value;
    }

    public void setFightNoticeTimes(int value) {
        this.dispatchEvent(new PropertyChangeEvent("fightNoticeTimes", this.fightNoticeTimes, value, null));
        this.fightNoticeTimes = value;
    }

    public void setFightNotices(ItemsCollection value) {
        this.fightNotices = value;
    }

    public void setFightPVEs(ItemsCollection value) {
        this.fightPVEs = value;
    }

    public void setFightPVPs(ItemsCollection value) {
        this.fightPVPs = value;
    }

    public void setFightSeizeItem(int value) {
        this.dispatchEvent(new PropertyChangeEvent("fightSeizeItem", this.fightSeizeItem, value, null));
        this.fightSeizeItem = value;
    }

    public void setFightSeizeTime(long value) {
        this.dispatchEvent(new PropertyChangeEvent("fightSeizeTime", this.fightSeizeTime, value, null));
        this.fightSeizeTime = value;
    }

    public void setFightSeizeTimes(int value) {
        this.dispatchEvent(new PropertyChangeEvent("fightSeizeTimes", this.fightSeizeTimes, value, null));
        this.fightSeizeTimes = value;
    }

    public void setFinishTask(boolean value) {
        this.dispatchEvent(new PropertyChangeEvent("finishTask", this.finishTask, value, null));
        this.finishTask = value;
    }

    public void setFriends(ItemsCollection value) {
        this.friends = value;
    }

    public void setGender(boolean value) {
        this.dispatchEvent(new PropertyChangeEvent("gender", this.gender, value, null));
        this.gender = value;
    }

    /**
     * No bound is checked: setGold(-20) stores -20, and setGold(900) while goldMax is 500 stores
     * 900. Both dispatch an event from the previous gold value, and any clamping has to happen in
     * the caller.
     */
    public void setGold(int value) {
        this.dispatchEvent(new PropertyChangeEvent("gold", this.gold, value, null));
        this.gold = value;
    }

    public void setGoldMax(int value) {
        this.dispatchEvent(new PropertyChangeEvent("goldMax", this.goldMax, value, null));
        this.goldMax = value;
    }

    public void setHeartbeat(int value) {
        this.dispatchEvent(new PropertyChangeEvent("heartbeat", this.heartbeat, value, null));
        this.heartbeat = value;
    }

    public void setHistoryIslandLevel(int value) {
        this.dispatchEvent(new PropertyChangeEvent("historyIslandLevel", this.historyIslandLevel, value, null));
        this.historyIslandLevel = value;
    }

    /**
     * The event carries the array references themselves, not copies, so a listener that keeps the
     * old array later sees any edits made to it after this call. Passing the array that is already
     * stored gives an event whose old and new values are the same object.
     */
    public void setHole(String[][] value) {
        this.dispatchEvent(new PropertyChangeEvent("hole", this.hole, value, null));
        this.hole = value;
    }

    public void setHonor(int value) {
        this.dispatchEvent(new PropertyChangeEvent("honor", this.honor, value, null));
        this.honor = value;
    }

    public void setIsDef(boolean value) {
        this.dispatchEvent(new PropertyChangeEvent("isDef", this.isDef, value, null));
        this.isDef = value;
    }

    public void setIsHistoryGuidOver(boolean value) {
        this.dispatchEvent(new PropertyChangeEvent("isHistoryGuidOver", this.isHistoryGuidOver, value, null));
        this.isHistoryGuidOver = value;
    }

    public void setIslandLevel(int value) {
        this.dispatchEvent(new PropertyChangeEvent("islandLevel", this.islandLevel, value, null));
        this.islandLevel = value;
    }

    public void setIslandProsperity(int value) {
        this.dispatchEvent(new PropertyChangeEvent("islandProsperity", this.islandProsperity, value, null));
        this.islandProsperity = value;
    }

    public void setLastActiveTime(long value) {
        this.dispatchEvent(new PropertyChangeEvent("lastActiveTime", this.lastActiveTime, value, null));
        this.lastActiveTime = value;
    }

    public void setLastAddActionPowerTime(long value) {
        this.dispatchEvent(new PropertyChangeEvent("lastAddActionPowerTime", this.lastAddActionPowerTime, value, null));
        this.lastAddActionPowerTime = value;
    }

    public void setLastAddGoldTime(long value) {
        this.dispatchEvent(new PropertyChangeEvent("lastAddGoldTime", this.lastAddGoldTime, value, null));
        this.lastAddGoldTime = value;
    }

    public void setLastAddPeopleTime(long value) {
        this.dispatchEvent(new PropertyChangeEvent("lastAddPeopleTime", this.lastAddPeopleTime, value, null));
        this.lastAddPeopleTime = value;
    }

    public void setLastLoginTime(double value) {
        this.dispatchEvent(new PropertyChangeEvent("lastLoginTime", this.lastLoginTime, value, null));
        this.lastLoginTime = value;
    }

    /**
     * Stores the caller's array as given, so the caller keeps a handle that can change
     * lastWarHeros later without another event; pass a fresh array when that sharing is unwanted.
     */
    public void setLastWarHeros(String[] value) {
        this.dispatchEvent(new PropertyChangeEvent("lastWarHeros", this.lastWarHeros, value, null));
        this.lastWarHeros = value;
    }

    public void setLevelRanking(int value) {
        this.dispatchEvent(new PropertyChangeEvent("levelRanking", this.levelRanking, value, null));
        this.levelRanking = value;
    }

    public void setLoginPrizeTimes(int value) {
        this.dispatchEvent(new PropertyChangeEvent("loginPrizeTimes", this.loginPrizeTimes, value, null));
        this.loginPrizeTimes = value;
    }

    /**
     * null is accepted and stored: the event then has a null new value, and getMac returns null
     * afterwards.
     */
    public void setMac(String value) {
        this.dispatchEvent(new PropertyChangeEvent("mac", this.mac, value, null));
        this.mac = value;
    }

    public void setMailCheck(boolean value) {
        this.dispatchEvent(new PropertyChangeEvent("mailCheck", this.mailCheck, value, null));
        this.mailCheck = value;
    }

    public void setMine(int value) {
        this.dispatchEvent(new PropertyChangeEvent("mine", this.mine, value, null));
        this.mine = value;
    }

    public void setMineMax(int value) {
        this.dispatchEvent(new PropertyChangeEvent("mineMax", this.mineMax, value, null));
        this.mineMax = value;
    }

    public void setMsgCheck(boolean value) {
        this.dispatchEvent(new PropertyChangeEvent("msgCheck", this.msgCheck, value, null));
        this.msgCheck = value;
    }

    public void setName(String value) {
        this.dispatchEvent(new PropertyChangeEvent("name", this.name, value, null));
        this.name = value;
    }

    /**
     * The event name keeps the field's capitalisation, "PVPAllTimes", so code that matches on
     * event names must use that exact case; the same holds for PVPRanking and PVPWinTimes.
     */
    public void setPVPAllTimes(int value) {
        this .dispatchEvent(new PropertyChangeEvent("PVPAllTimes", this .PVPAllTimes, value, null));
        this.PVPAllTimes = value;
    }

    public void setPVPRanking(int value) {
		this.dispatchEvent(new PropertyChangeEvent("PVPRanking", this.PVPRanking, value, null));
        this.PVPRanking = value;
    }

    public void setPVPWinTimes(int value) {
		this.dispatchEvent(new PropertyChangeEvent("PVPWinTimes", this.PVPWinTimes, value, null));
        this.PVPWinTimes = value;
    }

    public void setPeople(int value) {
        this.dispatchEvent(new PropertyChangeEvent("people", this.people, value, null));
        this.people = value;
    }

    public void setPeopleMax(int value) {
        this.dispatchEvent(new PropertyChangeEvent("peopleMax", this.peopleMax, value, null));
        this.peopleMax = value;
    }

    public void setPlatformFriends(ItemsCollection value) {
        this.platformFriends = value;
    }

    public void setPlatformSid(String value) {
        this.dispatchEvent(new PropertyChangeEvent("platformSid", this.platformSid, value, null));
        this.platformSid = value;
    }

    public void setPlatformUid(String value) {
        this.dispatchEvent(new PropertyChangeEvent("platformUid", this.platformUid, value, null));
        this.platformUid = value;
    }

    public void setPlatformValidate(long value) {
        this.dispatchEvent(new PropertyChangeEvent("platformValidate", this.platformValidate, value, null));
        this.platformValidate = value;
    }

    public void setPlayerBuffs(ItemsCollection value) {
        this.playerBuffs = value;
    }

    public void setPlayerBuildings(ItemsCollection value) {
        this.playerBuildings = value;
    }

    public void setPlayerHeros(ItemsCollection value) {
        this.playerHeros = value;
    }

    public void setPlayerIslands(ItemsCollection value) {
        this.playerIslands = value;
    }

    public void setPlayerItems(ItemsCollection value) {
        this.playerItems = value;
    }

    public void setPlayerMails(ItemsCollection value) {
        this.playerMails = value;
    }

    public void setPlayerMessages(ItemsCollection value) {
        this.playerMessages = value;
    }

    public void setPlayerSoldiers(ItemsCollection value) {
        this.playerSoldiers = value;
    }

    public void setPlayerTasks(ItemsCollection value) {
        this.playerTasks = value;
    }

    public void setPolity(int value) {
        this.dispatchEvent(new PropertyChangeEvent("polity", this.polity, value, null));
        this.polity = value;
    }

    public void setPower(int value) {
        this.dispatchEvent(new PropertyChangeEvent("power", this.power, value, null));
        this.power = value;
    }

    public void setProfiles(ItemsCollection value) {
        this.profiles = value;
    }

    public void setQuestionTime(long value) {
        this.dispatchEvent(new PropertyChangeEvent("questionTime", this.questionTime, value, null));
        this.questionTime = value;
    }

    public void setRandomIslandTime(long value) {
        this.dispatchEvent(new PropertyChangeEvent("randomIslandTime", this.randomIslandTime, value, null));
        this.randomIslandTime = value;
    }

    public void setRegisterTime(long value) {
        this.dispatchEvent(new PropertyChangeEvent("registerTime", this.registerTime, value, null));
        this.registerTime = value;
    }

    public void setResXY(String[] value) {
        this.dispatchEvent(new PropertyChangeEvent("resXY", this.resXY, value, null));
        this.resXY = value;
    }

    public void setRuntimePolity(int value) {
        this.dispatchEvent(new PropertyChangeEvent("runtimePolity", this.runtimePolity, value, null));
        this.runtimePolity = value;
    }

    public void setRuntimePower(int value) {
        this.dispatchEvent(new PropertyChangeEvent("runtimePower", this.runtimePower, value, null));
        this.runtimePower = value;
    }

    public void setShipLevel(int value) {
        this.dispatchEvent(new PropertyChangeEvent("shipLevel", this.shipLevel, value, null));
        this.shipLevel = value;
    }

    public void setShipLevelTime(double value) {
        this.dispatchEvent(new PropertyChangeEvent("shipLevelTime", this.shipLevelTime, value, null));
        this.shipLevelTime = value;
    }

    public void setShipRanking(int value) {
        this.dispatchEvent(new PropertyChangeEvent("shipRanking", this.shipRanking, value, null));
        this.shipRanking = value;
    }

    public void setSoldierMax(int value) {
        this.dispatchEvent(new PropertyChangeEvent("soldierMax", this.soldierMax, value, null));
        this.soldierMax = value;
    }

    public void setSqq(int value) {
        this.dispatchEvent(new PropertyChangeEvent("sqq", this.sqq, value, null));
        this.sqq = value;
    }

    /**
     * Any int is stored, with no range or set of allowed values enforced here, so code reading
     * status must cope with values it does not expect; tradeStatus is handled the same way.
     */
    public void setStatus(int value) {
        this.dispatchEvent(new PropertyChangeEvent("status", this.status, value, null));
        this.status = value;
    }

    /**
     * As with the other collection setters, passing null makes getTavernHeros return null, so code
     * that iterates the result needs a null check once such a call is possible.
     */
    public void setTavernHeros(ItemsCollection value) {
        this.tavernHeros = value;
    }

    public void setTradeFinishTime(long value) {
        this.dispatchEvent(new PropertyChangeEvent("tradeFinishTime", this.tradeFinishTime, value, null));
        this.tradeFinishTime = value;
    }

    public void setTradeGoldPrize(int value) {
        this.dispatchEvent(new PropertyChangeEvent("tradeGoldPrize", this.tradeGoldPrize, value, null));
        this.tradeGoldPrize = value;
    }

    public void setTradeStatus(int value) {
        this.dispatchEvent(new PropertyChangeEvent("tradeStatus", this.tradeStatus, value, null));
        this.tradeStatus = value;
    }

    public void setTradeTarget(String[] value) {
        this.dispatchEvent(new PropertyChangeEvent("tradeTarget", this.tradeTarget, value, null));
        this.tradeTarget = value;
    }

    public void setTradeTimes(int value) {
        this.dispatchEvent(new PropertyChangeEvent("tradeTimes", this.tradeTimes, value, null));
        this.tradeTimes = value;
    }

    public void setWood(int value) {
        this.dispatchEvent(new PropertyChangeEvent("wood", this.wood, value, null));
        this.wood = value;
    }

    public void setWoodMax(int value) {
        this.dispatchEvent(new PropertyChangeEvent("woodMax", this.woodMax, value, null));
        this.woodMax = value;
    }

    /**
     * The event name is the upper-case "XY", matching the field rather than a lower-cased
     * bean-style name such as "xY".
     */
    public void setXY(String value) {
        this.dispatchEvent(new PropertyChangeEvent("XY", this.XY, value, null));
        this.XY = value;
    }

    /**
     * Nothing here synchronizes reading the old value, dispatching and storing. Callers that
     * update one profile from more than one thread must serialize the setter calls themselves if
     * the old and new values in events are to follow the order of the final stored values.
     */
    public void setYuanbao(int value) {
        this.dispatchEvent(new PropertyChangeEvent("yuanbao", this.yuanbao, value, null));
        this.yuanbao = value;
    }
}
