package model.item.itemspec.cn.x6game.gamedesign.question;

import com.dorrano.items.spec.ItemSpec;

/**
 * 问题模版 (groups Question and DragonDialog)
 * @see com.dorrano.items.spec.ItemSpec
 */
public class Question extends ItemSpec {
}
