/*
 * Tracks a player's soldier count under "playerSoldiers"; setNumber dispatches the old and new
 * count, then stores it.
 */
package model.item.cn.x6game.business.soldier;

import com.dorrano.event.PropertyChangeEvent;
import com.dorrano.items.owned.OwnedItem;

public class PlayerSoldier extends OwnedItem
{
    protected int number = 0;          //拥有士兵的数量

    public PlayerSoldier(String itemTypeId)
    {
        super(itemTypeId);
        this.ownerProperty="playerSoldiers";
    }

    public int getNumber()
    {
        return number;
    }

    public void setNumber(int newNumber)
    {
        // Any int is accepted, negatives included.
        dispatchEvent(new PropertyChangeEvent("number", this.number, newNumber, this));
        this.number = newNumber;
    }
}
