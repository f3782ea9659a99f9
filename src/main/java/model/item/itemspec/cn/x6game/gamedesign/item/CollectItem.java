package model.item.itemspec.cn.x6game.gamedesign.item;

/**
 * 收集物品模版 (the items a CollectSuit asks for)
 * @see model.item.itemspec.cn.x6game.gamedesign.item.Item
 */
public class CollectItem extends Item {
}
