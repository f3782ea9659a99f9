/*
 * Describes one building type as design data: its type id, the resource it outputs and a base
 * output value, multi-layer tower settings, and the wood, ore and level an upgrade needs. Unlike
 * the owned items, its setters only assign the field and dispatch no event. It declares no
 * constructor, so it is built through the implicit no-argument one.
 */
package model.item.itemspec.cn.x6game.gamedesign.building;

import com.dorrano.items.spec.ItemSpec;

public class Building extends ItemSpec
{
    /** 建筑类型ID */
    protected int buildingTypeId = 0;
    




    /** 建筑输出种类ID 
     *  用于判断建筑产出资源的种类
     *  1为粮食
     *  2为木材
     *  3为矿石
    */
    protected int outputTypeId = 0;
   
    
    /** 建筑产出原值 */
    protected int interval = 0;
    
    
    /** 是否有多层黄金圣塔 */
    protected boolean isMulti = false;
    
  
    
    
    
    
    
    /** 多层黄金圣塔中的 建筑间隙*/
    protected int hole = 0;
    
    
    /** 黄金圣塔 是否可以升级*/
    protected boolean canUpLevel = false;
    
    
    

    /** 升级所需木头 */
    protected int wood = 0;
    
    /** 升级所需矿石 */
    protected int mine = 0;
    
    
    /** LEVEL 升级所需等级 */
    protected int level = 0;

    public int getBuildingTypeId()
    {
        return buildingTypeId;
    }

    public boolean getCanUpLevel()
    {
        return canUpLevel;
    }



    /**
     * hole and canUpLevel are documented for the multi-layer tower, but nothing in this class ties
     * them to isMulti, so they keep their values whether or not it is set.
     */
    public int getHole()
    {
        return hole;
    }

    public int getInterval()
    {
        return interval;
    }

    public boolean getIsMulti()
    {
        return isMulti;
    }

    public int getLevel()
    {
        return level;
    }

    public int getMine()
    {
        return mine;
    }
    
    
    public int getOutputTypeId()
    {
        return outputTypeId;
    }

    public int getWood()
    {
        return wood;
    }

    public void setBuildingTypeId(int newBuildingTypeId)
    {
        this.buildingTypeId = newBuildingTypeId;
    }

    public void setCanUpLevel(boolean newCanUpLevel)
    {
        this.canUpLevel = newCanUpLevel;
    }



    public void setHole(int newHole)
    {
        this.hole = newHole;
    }

    public void setInterval(int newInterval)
    {
        this.interval = newInterval;
    }

    public void setIsMulti(boolean newIsMulti)
    {
        this.isMulti = newIsMulti;
    }

    public void setLevel(int newLevel)
    {
        this.level = newLevel;
    }

    public void setMine(int newMine)
    {
        this.mine = newMine;
    }
    
    
    /**
     * Any int is stored; values other than the three documented output kinds are not rejected
     * here.
     */
    public void setOutputTypeId(int newOutputTypeId)
    {
        this.outputTypeId = newOutputTypeId;
    }

    public void setWood(int newWood)
    {
        this.wood = newWood;
    }
}
