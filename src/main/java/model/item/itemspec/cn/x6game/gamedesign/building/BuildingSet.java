/*
 * Holds numeric design values for a building set: wood and ore costs, upgrade time, prosperity, an
 * output value, an extension string and two further ints, exp and temp. Fields start at zero or
 * null and are filled through plain setters that only assign and dispatch no event. The explicit
 * empty constructor leaves every field at those defaults.
 */
package model.item.itemspec.cn.x6game.gamedesign.building;

import com.dorrano.items.spec.ItemSpec;

/** 建筑类型ID-建筑名称 */
public class BuildingSet extends ItemSpec
{
    protected int wood = 0;//木材
    protected int mine = 0;//矿石
    protected int upLevelTime = 0;//升级时间
    protected int prosperity = 0;//繁荣度

    
    
    
    protected int outputValue = 0;//间隔输出
    protected String ext = null;//建筑类型扩展
    protected int temp = 0;
    protected int exp = 0;
    public BuildingSet()
    {
    }

    public int getExp()
    {
        return exp;
    }

    public String getExt()
    {
        return ext;
    }

    public int getMine()
    {
        return mine;
    }

    public int getOutputValue()
    {
        return outputValue;
    }

    public int getProsperity()
    {
        return prosperity;
    }

    public int getTemp()
    {
        return temp;
    }
    public int getUpLevelTime()
    {
        return upLevelTime;
    }

    public int getWood()
    {
        return wood;
    }
  



    public void setExp(int newExp)
    {
        this.exp = newExp;
    }

    /**
     * ext is kept as the raw string passed in; this class does not parse or check it.
     */
    public void setExt(String newExt)
    {
        this.ext = newExt;
    }

    public void setMine(int newMine)
    {
        this.mine = newMine;
    }

    public void setOutputValue(int newOutputValue)
    {
        this.outputValue = newOutputValue;
    }

    public void setProsperity(int newProsperity)
    {
        this.prosperity = newProsperity;
    }

    public void setTemp(int newTemp)
    {
        this.temp = newTemp;
    }

    public void setUpLevelTime(int newUpLevelTime)
    {
        this.upLevelTime = newUpLevelTime;
    }

    public void setWood(int newWood)
    {
        this.wood = newWood;
    }
}
