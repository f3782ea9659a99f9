package cn.belranex.common.island;

/**
 * The currencies; the server knows each by its ordinal (moneyId).
 */
public enum MoneyType {
    Gold, Yuanbao, Coupon
}
