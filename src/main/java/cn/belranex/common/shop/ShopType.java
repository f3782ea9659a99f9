package cn.belranex.common.shop;

/**
 * The shops; the server knows each by its ordinal (shopId).
 */
public enum ShopType {
    RMBShop
}
