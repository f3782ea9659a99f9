/*
 * Event name strings kept as public non-final statics, so any code can reassign them at run time;
 * allianceApplyEvent has the same text as Protocol.allianceApply.
 */
package cn.belranex.common.events;

public class EventNames {

    //军团申请加入的事件名称
    public static String allianceApplyEvent="allianceApply" ;
    public static String allianceQuitEvent="allianceQuit" ;
    //公用事件名字
    //充值返点金币
    public static String chargeReturnMoneyEvent="chargeReturnMoney";
    //充值返点道具
    public static String chargeReturnItemEvent="chargeReturnItem";
    public static String heroItemMaxEvent="heroItemMax";//宝珠达到峰值事件
    public static String normalNPCEvent ="normalNPC";
}
