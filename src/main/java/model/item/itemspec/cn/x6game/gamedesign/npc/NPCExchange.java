/*
 * Keeps an icon string and a raw list of suits; setters store the references as given and getters
 * return them uncopied.
 */
package model.item.itemspec.cn.x6game.gamedesign.npc;

import com.dorrano.items.spec.ItemSpec;

import java.util.ArrayList;
import java.util.List;

public class NPCExchange extends ItemSpec
{
	protected List suits = new ArrayList();

	/**
	 * icon图标
	 */
	protected String icon = null;

	/**
	 * 获取icon图标
	 * 
	 * @return icon图标
	 */
	public String getIcon()
	{
		return icon;
	}

	public List getSuits()
	{
		return suits;
	}

	public void setIcon(String icon)
	{
		this.icon = icon;
	}

	public void setSuits(List suits)
	{
		this.suits = suits;
	}
}
