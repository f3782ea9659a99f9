/*
 * Defines a hero template as design data: a starting career id, min-max ranges for four
 * attributes, initial and maximum growth, a total and an icon string. Every value is set through a
 * setter that only assigns, with no change event and no check. The class only stores these values;
 * nothing here picks a number from a range or applies growth.
 */
package model.item.itemspec.cn.x6game.gamedesign.hero;

import com.dorrano.items.spec.ItemSpec;

/** 英雄 */
public class Hero extends ItemSpec
{
    /** 初始职业 */
    protected int careerId = 0;


    /**
     * Each attribute is a Min/Max pair, and nothing here makes sure the min is not above the max,
     * so a swapped pair is stored as given.
     */
    protected int atkMin = 0;//锻体最小值
    
    
    protected int atkMax = 0;//锻体最大值
    
    
    protected int forceMin = 0;//强化最小值

    
    protected int forceMax = 0;//强化最大值

    
    /**
     * initGrowth and maxGrowth are likewise not checked against each other.
     */
    protected int initGrowth = 0;//初始成长
    
    
    
    protected int maxGrowth = 0;//最大成长
    
    
    protected int total = 0;//总5

    
    
    protected int defMin = 0;//防御
    protected int defMax = 0;
    
    protected int agileMin = 0;//敏捷
    protected int agileMax = 0;

    protected String icon = null;//icon


    public Hero()
    {
    }

    public int getAgileMax()
    {
        return agileMax;
    }

    public int getAgileMin()
    {
        return agileMin;
    }

    public int getAtkMax()
    {
        return atkMax;
    }

    public int getAtkMin()
    {
        return atkMin;
    }

    public int getCareerId()
    {
        return careerId;
    }

    public int getDefMax()
    {
        return defMax;
    }

    public int getDefMin()
    {
        return defMin;
    }

    public int getForceMax()
    {
        return forceMax;
    }

    public int getForceMin()
    {
        return forceMin;
    }

    public String getIcon()
    {
        return icon;
    }

    public int getInitGrowth()
    {
        return initGrowth;
    }

    public int getMaxGrowth()
    {
        return maxGrowth;
    }

    public int getTotal()
    {
        return total;
    }

    /**
     * The setters for a pair are independent, so changing a range takes two calls, and between
     * them the pair holds one old and one new bound.
     */
    public void setAgileMax(int newAgileMax)
    {
        this.agileMax = newAgileMax;
    }

    public void setAgileMin(int newAgileMin)
    {
        this.agileMin = newAgileMin;
    }

    public void setAtkMax(int newAtkMax)
    {
        this.atkMax = newAtkMax;
    }

    public void setAtkMin(int newAtkMin)
    {
        this.atkMin = newAtkMin;
    }

    public void setCareerId(int newCareerId)
    {
        this.careerId = newCareerId;
    }

    public void setDefMax(int newDefMax)
    {
        this.defMax = newDefMax;
    }

    public void setDefMin(int newDefMin)
    {
        this.defMin = newDefMin;
    }

    public void setForceMax(int newForceMax)
    {
        this.forceMax = newForceMax;
    }

    public void setForceMin(int newForceMin)
    {
        this.forceMin = newForceMin;
    }

    public void setIcon(String newIcon)
    {
        this.icon = newIcon;
    }

    public void setInitGrowth(int newInitGrowth)
    {
        this.initGrowth = newInitGrowth;
    }

    public void setMaxGrowth(int newMaxGrowth)
    {
        this.maxGrowth = newMaxGrowth;
    }

    public void setTotal(int newTotal)
    {
        this.total = newTotal;
    }
}
