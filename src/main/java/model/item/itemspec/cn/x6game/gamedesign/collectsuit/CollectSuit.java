/*
 * Describes a collection recipe as design data: a 2-D string array of required items, a 2-D array
 * of rewards and an int quality.
 */
package model.item.itemspec.cn.x6game.gamedesign.collectsuit;

import com.dorrano.items.spec.ItemSpec;

public class CollectSuit extends ItemSpec
{
    protected String[][] collect = null;  //收集配方
    protected String[][] prize = null;    //收集奖励
    protected int quality = 0;            //配方品阶

    public CollectSuit()
    {
    }

    public String[][] getCollect()
    {
        return collect;
    }

    public String[][] getPrize()
    {
        return prize;
    }

    public int getQuality()
    {
        return quality;
    }

    /**
     * The array reference is stored as passed, so later edits by the caller show up here.
     */
    public void setCollect(String[][] newCollect)
    {
        this.collect = newCollect;
    }

    public void setPrize(String[][] newPrize)
    {
        this.prize = newPrize;
    }

    public void setQuality(int newQuality)
    {
        this.quality = newQuality;
    }
}
