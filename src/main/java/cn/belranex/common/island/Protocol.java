/*
 * Names of protocol operations as string constants, each value spelled the same as its field name,
 * loosely grouped: alliance actions, login and registration, reputation, resources, heroes, items,
 * buildings, islands, money and charging, shop and alliance honors. Every field is static final
 * with a literal value, so its text is inlined into each class that reads it; changing a value
 * changes what every reader compares against, and those readers must be recompiled.
 */
package cn.belranex.common.island;

public class Protocol {
    public static final String allianceCreate = "allianceCreate";
    public static final String allianceJoin = "allianceJoin";
    /**
     * Same text as EventNames.allianceApplyEvent, but the two are separate fields: the EventNames
     * copy is non-final and can be reassigned, this one cannot.
     */
    public static final String allianceApply = "allianceApply";
    public static final String allianceReject = "allianceReject";
    //军团领取资源
    public static final String allianceReceGold = "allianceReceGold";

    //军团战结束
    public static final String allianceFightEnd = "allianceFightEnd";
    //军团战开始
    public static final String allianceFightBegin = "allianceFightBegin";
    //解散军团
    public static final String allianceDissolve = "allianceDissolve";
    //离开军团
    public static final String allianceLeave = "allianceLeave";



    public static final String checkLoginYuanbao = "checkLoginYuanbao";
	public static final String login = "login";
	public static final String register = "register";
    public static final String qqHallLogin = "qqHallLogin";//手机qq游戏大厅登录
    public static final String qqHallCharge ="qqHallCharge";

    /**
     * Paired with addShengwang below, as subRes/addRes, subMoney/addMoney and
     * islandSubExp/islandAddExp are paired; because each value equals its unique field name, no
     * two constants here share a text, which any comparison against them relies on.
     */
    public static final String subShengwang = "subShengwang"; //减少声望

    public static final String addShengwang = "addShengwang"; //增加声望

    public static final String equEnchanting ="equEnchanting"; //装备机器人强化

    public static final String equEnchantingSave ="equEnchantingSave";//强化截图保存


    public static final String newPlayerPrize = "newPlayerPrize";

    public static final String addRes = "addRes";

    public static final String subRes = "subRes";

    public static final String online = "online";

	public static final String heartbeat = "heartbeat";

	public static final String heroEquip = "heroEquip";

	public static final String heroUnequip = "heroUnequip";

	public static final String incLeadership = "incLeadership";

	public static final String itemRemove = "itemRemove";
    //存在主题
    public static final String sqqTheme = "sqqTheme";

	public static final String randNpc = "randNpc";

	public static final String battleShip = "battleShip";

	public static final String itemAdd = "itemAdd";

	public static final String lordExp = "lordExp";

	public static final String heroExp = "heroExp";

	public static final String heroGrowthUp = "heroGrowthUp";

	public static final String heroStrength = "heroStrength";

	public static final String heroUpgrade = "heroUpgrade";

	public static final String heroRemove = "heroRemove";

    public static final String heroRecruit = "heroRecruit";

    public static final String heroInheritance = "heroInheritance";

    public static final String heroTSpeedUp = "heroTSpeedUp";

    public static final String buildingBuild = "buildingBuild";

    public static final String buildingUpLevel = "buildingUpLevel";

    public static final String buildingRemove = "buildingRemove";

	public static final String islandAdd = "islandAdd";
    public static final String islandAddExp = "islandAddExp";
    public static final String islandSubExp ="islandSubExp";

    //减少点卷
	public static final String subMoney = "subMoney";

    //添加点卷
	public static final String addMoney = "addMoney";

    //增加属性点


    public static final String attrPoint = "attrPoint" ;

    //增加qq黄钻
    public static final String chargeSQQType  ="chargeSQQType";

    public static final String chargeMQQType = "chargeMQQType";

    public static final String chargeMoney = "chargeMoney";

    public static final String buyShopItem = "buyShopItem";

    //刷新朝拜次数

    public static final String allianceHoner="allianceHoner";

    public static final String allianceSingIn ="allianceSingIn" ;


    }
