/*
 * Program-wide settings held as public static, non-final fields: switches for debugging, login,
 * registration, payment, shop, map and alliance features, client version numbers and addresses,
 * server identity, starting and capped amounts, timing values, game-balance coefficients and
 * reward texts. The class has no methods, so any class can read or reassign these fields at run
 * time; the values written here are only the starting defaults. The reward, activity and identity
 * texts all start as empty strings.
 */
package cn.belranex.common.util;

public class Sys {
	//调试模式
	public static boolean debug = true;
	public static boolean loadedSuccess = false;
	public static boolean connServerList = true;
	public static boolean openMap = true;

	//打开商城
	public static boolean openShop = false;
	
	public static boolean canPay = true;
	public static boolean canYibaoPay = true;
	public static boolean canLogin = true;
	public static boolean canRegister = true;
	public static boolean outGame = false;
	//服务状态
	public static int serverStatus = 1;
	
	public static boolean checkMultiLogin = false;
	//军团战是否开启
	public static  boolean allianceFight = true;
	//是否可以创建军团
	public static boolean createAlliance = false;
	//延迟
	public static  int delayTime = 0;
	//最低版本号
	public static int lowestClientVersion = 1;
	//当前版本号
	public static  int curClientVersion = 1;
	//当前版本地址
	public static  String curClientAddress="http://192.168.0.22";

	public static  String curClientPage="http://192.168.0.22";
	/**
	 * latestClientVersion is separate from curClientVersion and lowestClientVersion; all three
	 * start at 1 and nothing here keeps them in order, so whoever changes one must keep the others
	 * consistent.
	 */
	public static  int latestClientVersion = 1;
	public static  String latestClientVersionAddress = "http://203.0.113.1:19588/DragonKingdom.apk";
	public static  String serverListAddr = "http://192.168.0.22:9090/ServerList/GameConnect";
	//服务器唯一平台ID
	public static String serverId = "";
    //服务器名称
    public static String serverName = "";
	//用户所在区域ID
	public static int areaId = 0;
	public static String areaName = "";
	//服务器地址
	public static String localServerAddr = "http://192.168.0.22:8080/GameServer/back";
	//是不是新服
	public static boolean isnew = false;

    //平台是否支持推送
    public static boolean push  = false;
	//爱米统计appid
	public static String backStatisticAppId = "";

	//资源
	public static int initRes = 50000;
	//金币
	public static int initGold = 50000;
	
	//最大上限
	public static int maxGoldVar= 50000;
	/**
	 * maxResVar starts at 10000, a fifth of initRes's 50000, while maxGoldVar equals initGold at
	 * 50000.
	 */
	public static int maxResVar= 10000;

	public static int autoToLimitPeopleTime = 360;

	public static int autoTolimitPeopleNumber = 200;
	
	//金币增加时间
	public static int autoGoldAddTime = 3600;
	//金币增加量
	public static float autoGoldAddVar = 0.13f;

	//商业街get到金币数量
	public static int tradeGold = 300;
	//商业街get到金币几率
	public static int tradeTimes = 4;
	//训练英雄每级基础费用
	public static float heroTrainInitGold = 0.1f;
	//训练英雄浮动金币
	public static float heroTrainGoldVar = 0.002f;
	//英雄恢复挫伤消耗金币
	public static int heroRecoverInjureGold = 2;
	//英雄强化每级基础费用
	public static float heroStrength = 0.1f;
	//每天强化英雄次数
	public static int heroStrengthMax = 5;
	//每天英雄成长提升值范围
	public static int heroGrowthUpMin = 1;
	/**
	 * heroGrowthUpMin and heroGrowthUpMax bound one range, 1 to 3 by default, so Min should not be
	 * set above Max.
	 */
	public static int heroGrowthUpMax = 3;
	/**
	 * Rows follow the knight, archer and musketeer comments and columns the attack, agility,
	 * force, defense order named below; each row holds the same numbers as the matching career
	 * fields, e.g. heroVars[1][1] and careerArcherValAgile are both 2.0, but they are separate
	 * copies, so changing one does not change the other.
	 */
	public static float[][] heroVars = {
		{1.0f,0.5f,0.5f,2.0f},//骑士
		{1.5f,2.0f,0.5f,1.0f},//弓箭手
		{2.0f,1.5f,1.0f,0.5f}//火枪手
	};
	//攻，敏，力，防
	//骑士的职业加成系数
	public static float careerKnightValAtk = 1.0f;
	public static float careerKnightValAgile = 0.5f;
	public static float careerKnightValForce = 0.5f;
	public static float careerKnightValDef = 2.0f;
	//弓箭手的职业加成系数
	public static float careerArcherValAtk = 1.5f;
	public static float careerArcherValAgile = 2.0f;
	public static float careerArcherValForce = 0.5f;
	public static float careerArcherValDef = 1.0f;
	//火枪手的职业加成系数
	public static float careerMusketeerValAtk = 2.0f;
	public static float careerMusketeerValAgile = 1.5f;
	public static float careerMusketeerValForce = 1.0f;
	public static float careerMusketeerValDef = 0.5f;
	//冲锋值
	public static int battleConvs = 5000;
	//攻防值差异
	public static float battleAddition = 0.5f;
	//领主攻防值差值加成
	public static float battleLordAddition = 0.01f;
	//佣兵团(佣兵)加成
	public static float battleFormationAddition = 0.3f;
	//佣兵团(佣兵加成总和最大为)
	public static float battleFormationAdditionMax = 0.3f;
	//每个副本每天可以最多挑战的次数
	public static int shipTimes = 2;
	//政治升级建筑经验加成
	public static float polityEffectBuildingUp = 0.01f;
	//政治生产建筑生产加成
	public static float polityEffectBuildingGetOutput = 0.01f;
	//锻造屋产出间隔
	public static int forginghouseInterval = 900;
	//副本战斗英雄恢复比例
	public static float soldierRecoverShipFight = 0.8f;
	//pvp战斗英雄恢复比例
	public static float soldierRecoverPVP = 0.4f;
	//挑战副本道具单次最多使用次数
	public static int shipUseItemTimes = 1;
	//挑战副本最大死亡次数
	public static int shipDeadTimes = 3;
	//pvp战斗失败玩家提供资源
	public static  float pvpFightGetRes = 0.1f;

	public static  float pvpFightItemGetRes = 0.02f;
	//主城防御，塔防防御加成
	public static float battleTowerAddition = 0.02f;
	//每日答题次数
	public static int questionTimes = 3;
	//答题出现的题目数量
	public static int questionNumber = 5;
	//通过id卡加成的英雄提升次数
	public static int heroMaxGrowthOnPlayer = 40;
	//连续签到奖励显示次数
	public static int continueLoginPrizeTimes = 3;
	//连续签到天数
	public static int loginDayMax = 3;

	//伐木场自动增加次数
	public static int sawmillTimesAdd = 0;
	//政治训练英雄经验加成
	public static float trainHeroExpMult = 1.0f;
	//挑战副本经验加成
	public static float fightShipExpMult = 1.0f;
	//挑战暗魔经验加成
	public static float fightOgreExpMult = 1.0f;
	//挑战远古巨龙经验加成
	public static float fightDragonExpMult = 1.0f;
    //主城建筑最大升级
    public static int buildingUpMax = 3;
    //攻击提示次数
    public static int fightNoticeTimes =5 ;
    //多少次攻击夺庄
    public static int fightSeizeTimes = 10;
	//等级奖励
	public static String levelPrize ="";
	//登录在线时间奖励
    public static String loginTimePrize5="";
    public static String loginTimePrize15="";
    public static String loginTimePrize30="";
    //充值返利配置
    public static float chargeReturnMoney=0f;
    //充值返利道具
    public static String chargeReturnItem="";
    //注册奖励
    public static String registerPrize="";

    //赠送卡牌
    public static String activityCollectSuit="";
    //兑换卡牌
    public static String activityNPCExchange="";

    /**
     * Both sqq rates start at 0.1, half of mqqChargeReturnMoney's 0.2, and are separate from
     * chargeReturnMoney, which starts at 0.
     */
    public static  float sqq1ChargeReturnMoney = 0.1f;
    public static  float sqq2ChargeReturnMoney = 0.1f;

    //qq授权登陆赠送的物品
    public static String sqqDailyPrize="";
    //开放qq登陆的充值返利
    public static float mqqChargeReturnMoney=0.2f;
    public static String mqqDailyPrize ="";

    public static String mqqRegisterPrize="";//qq开放资格的注册奖励
    public static  String sqqRegisterPrize="";//私有qq的注册奖励

    //单笔充值返利
	public static  String singleSpendReturnItem="";
	public static int activityHeroRate = 0;
    public static  String normalWorldDrop="";
    public static  String normalNPC="";
}
