/*
 * Defines a game task: its text, level and action power requirements, a time window as begin and
 * end strings, completion conditions and prizes as string tables, follow-up tasks, exp, gold and
 * point rewards, and sharing data. Each value sits in its own field with a plain getter and
 * setter; nothing is computed, checked or copied, so callers see exactly the references and
 * numbers last stored. The two boolean flags are read through getCanShare and getIsForever rather
 * than is-prefixed names.
 */
package model.item.itemspec.cn.x6game.gamedesign.task;

import com.dorrano.items.spec.ItemSpec;

import java.util.ArrayList;
import java.util.List;

public class Task extends ItemSpec
{

	/**
	 * Free text; null until setTaskInfo is called.
	 */
	protected String taskInfo = null;

	/**
	 * Starts as an empty raw list, so getNextTasks yields null only if setNextTasks stored null;
	 * the getter returns this live list.
	 */
	protected List nextTasks = new ArrayList();

	/**
	 * Experience and gold rewards are plain ints; no bound or sign check is applied when they are
	 * set.
	 */
	protected int taskExp = 0;

	protected int taskGold = 0;

	/**
	 * 任务类型ID
	 */
	protected int taskTypeId = 0;

	/**
	 * Null until setComplete runs; the table is stored by reference, so later edits to the
	 * caller's array show through getComplete.
	 */
	protected String[][] complete = (String[][]) null;

	/**
	 * Same handling as complete: a raw string table, null by default, stored and returned
	 * uncopied.
	 */
	protected String[][] prize = (String[][]) null;

	/**
	 * Zero unless set; no unit or range is applied in this class.
	 */
	protected int spendTime = 0;

	/**
	 * Plain int with default zero; nothing in this class reads it beyond getTemp.
	 */
	protected int temp = 0;

	/**
	 * Requirements are only stored here; this class compares them with nothing.
	 */
	protected int needLevel = 0;

	protected int needActionPower = 0;

	/**
	 * Begin and end are kept as raw strings with no date parsing, so their format is whatever
	 * setBegin and setEnd receive.
	 */
	protected String begin = null;

	protected String end = null;

	/*
	 * 是否永久任务
	 */
	protected boolean isForever = false;

	/**
	 * 提交任务可以获得的积分点
	 */
	protected int taskCoupon = 0;

	/**
	 * 特殊任务的显示顺序
	 */
	protected int showOrder = 0;

	/*
	 * 任务是否可以分享
	 */
	protected boolean canShare = false;

	/**
	 * 分享显示的content内容
	 */
	protected String shareContent = null;

	/**
	 * 分享所得的积分点
	 */
	protected int shareCoupon = 0;

	/**
	 * ICON图标
	 */
	protected String icon = null;

	/**
	 * url分享链接
	 */
	protected String sharURL = null;

	/**
	 * 图片分享链接
	 */
	protected String sharImage = null;

	/**
	 * 获取任务的开始时间
	 * 
	 * @return 任务的开始时间
	 */
	public String getBegin()
	{
		return begin;
	}

	/**
	 * 获取任务是否可以分享，true可以分享，false不可以分享
	 * 
	 * @return 任务是否可以分享，true可以分享，false不可以分享
	 */
	public boolean getCanShare()
	{
		return canShare;
	}

	/**
	 * 获取任务要完成的具体事项
	 * 
	 * @return 任务要完成的具体事项
	 */
	public String[][] getComplete()
	{
		return complete;
	}

	/**
	 * 获取任务的结束时间
	 * 
	 * @return 任务的结束时间
	 */
	public String getEnd()
	{
		return end;
	}

	/**
	 * 获取ICON图标
	 * 
	 * @return ICON图标
	 */
	public String getIcon()
	{
		return icon;
	}

	/**
	 * 是否永久任务
	 * 
	 * @return 是否永久任务
	 */
	public boolean getIsForever()
	{
		return isForever;
	}

	/**
	 * 获取要求行动力
	 * 
	 * @return 要求行动力
	 */
	public int getNeedActionPower()
	{
		return needActionPower;
	}

	/**
	 * 获取要求等级
	 * 
	 * @return 要求等级
	 */
	public int getNeedLevel()
	{
		return needLevel;
	}

	/**
	 * 获取后续任务的ID
	 * 
	 * @return 后续任务的ID
	 */
	public List getNextTasks()
	{
		return nextTasks;
	}

	/**
	 * 获取任务奖品
	 * 
	 * @return 任务奖品
	 */
	public String[][] getPrize()
	{
		return prize;
	}

	/**
	 * 获取图片分享链接
	 * 
	 * @return 图片分享链接
	 */
	public String getSharImage()
	{
		return sharImage;
	}

	/**
	 * 获取url分享链接
	 * 
	 * @return url分享链接
	 */
	public String getSharURL()
	{
		return sharURL;
	}

	/**
	 * 获取分享显示的content内容
	 * 
	 * @return 分享显示的content内容
	 */
	public String getShareContent()
	{
		return shareContent;
	}

	public int getShareCoupon()
	{
		return shareCoupon;
	}

	/**
	 * 获取特殊任务的显示顺序
	 * 
	 * @return 特殊任务的显示顺序
	 */
	public int getShowOrder()
	{
		return showOrder;
	}

	/**
	 * 获取任务所需要的时间
	 * 
	 * @return 任务所需要的时间
	 */
	public int getSpendTime()
	{
		return spendTime;
	}

	/**
	 * 获取提交任务可以获得的积分点
	 * 
	 * @return 提交任务可以获得的积分点
	 */
	public int getTaskCoupon()
	{
		return taskCoupon;
	}

	/**
	 * 获取完成任务获得经验
	 * 
	 * @return 完成任务获得经验
	 */
	public int getTaskExp()
	{
		return taskExp;
	}

	public int getTaskGold()
	{
		return taskGold;
	}

	/**
	 * 获取游戏任务信息
	 * 
	 * @return 游戏任务信息
	 */
	public String getTaskInfo()
	{
		return taskInfo;
	}

	/**
	 * 获取任务类型ID
	 * 
	 * @return 任务类型ID
	 */
	public int getTaskTypeId()
	{
		// Type ids are ints, zero until setTaskTypeId runs.
		return taskTypeId;
	}

	/**
	 * 获取临时
	 * 
	 * @return 临时
	 */
	public int getTemp()
	{
		return temp;
	}

	public void setBegin(String begin)
	{
		this.begin = begin;
	}

	public void setCanShare(boolean canShare)
	{
		this.canShare = canShare;
	}

	public void setComplete(String[][] complete)
	{
		this.complete = complete;
	}

	public void setEnd(String end)
	{
		this.end = end;
	}

	public void setIcon(String icon)
	{
		this.icon = icon;
	}

	public void setIsForever(boolean isForever)
	{
		this.isForever = isForever;
	}

	public void setNeedActionPower(int needActionPower)
	{
		this.needActionPower = needActionPower;
	}

	public void setNeedLevel(int needLevel)
	{
		this.needLevel = needLevel;
	}

	public void setNextTasks(List nextTasks)
	{
		this.nextTasks = nextTasks;
	}

	public void setPrize(String[][] prize)
	{
		this.prize = prize;
	}

	public void setSharImage(String sharImage)
	{
		this.sharImage = sharImage;
	}

	public void setSharURL(String sharURL)
	{
		this.sharURL = sharURL;
	}

	public void setShareContent(String shareContent)
	{
		this.shareContent = shareContent;
	}

	public void setShareCoupon(int shareCoupon)
	{
		this.shareCoupon = shareCoupon;
	}

	public void setShowOrder(int showOrder)
	{
		this.showOrder = showOrder;
	}

	public void setSpendTime(int spendTime)
	{
		this.spendTime = spendTime;
	}

	public void setTaskCoupon(int taskCoupon)
	{
		this.taskCoupon = taskCoupon;
	}

	public void setTaskExp(int taskExp)
	{
		this.taskExp = taskExp;
	}

	public void setTaskGold(int taskGold)
	{
		this.taskGold = taskGold;
	}

	public void setTaskInfo(String taskInfo)
	{
		this.taskInfo = taskInfo;
	}

	public void setTaskTypeId(int taskTypeId)
	{
		this.taskTypeId = taskTypeId;
	}

	public void setTemp(int temp)
	{
		this.temp = temp;
	}
}
