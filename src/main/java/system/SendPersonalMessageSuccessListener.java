/*
 * Success callback for SendPersonalMessageAction: it marks the loading state successful, then
 * builds two eight-field chat records from the sender's profile, the last target fields in
 * GameState and the action's static tmpContent, and stamps lastSendSingleTime_me. The first record
 * goes to listF, with byte 3 added to listB; the second, which carries a translated prefix, goes
 * to listC.
 */
package system;

import com.dorrano.event.IEventListener;

import app.common.TextUtil;

class SendPersonalMessageSuccessListener implements IEventListener
{

    SendPersonalMessageSuccessListener(final SendPersonalMessageAction action)
    {

        this.action = action;

    }

    final SendPersonalMessageAction action;

    @Override
    public void performEvent(final com.dorrano.event.DorraNoEvent event)
    {

        System.out.println(getClass().getName() + "成功");

        gameEngine.GameDialogs.loadingSucceeded = true;
        gameEngine.GameDialogs.loadingActive = false;

        // Slot 0 holds the prefix (empty here), 1 getSqq as text, 2 the sender name, 3 a
        // translated connector, 4 and 5 lastSingleValue and lastSingleName, 6 the content and 7
        // lastSingleTag.
        final String[] s = new String[8];
        s[0] = "";
        s[1] = "" + gameEngine.FightReportUtil.instance.profile.getSqq();
        s[2] = gameEngine.FightReportUtil.instance.profile.getName();
        s[3] = TextUtil.translateCode(new String[]
        { "对" });
        s[4] = gameEngine.GameState.lastSingleValue;
        s[5] = gameEngine.GameState.lastSingleName;
        // Under English the content follows ": ", so content hi becomes ": hi"; any other language
        // puts the Chinese prefix before it instead.
        if (TextUtil.currentLanguage == "en")
        {
            s[6] = ": " + SendPersonalMessageAction.tmpContent;
        }
        else
        {
            s[6] = ("说："+SendPersonalMessageAction.tmpContent);
        }
        s[7] = gameEngine.GameState.lastSingleTag;
        SendPersonalMessageAction.lastSendSingleTime_me = System.currentTimeMillis();
        // listB and listF are appended together here, so their entries stay index-aligned as long
        // as every writer appends to both.
        gameEngine.GameState.listB.add( (byte) 3);
        gameEngine.GameState.listF.add(s);
        // 私聊频道的记录
        final String[] s1 = new String[8];
        s1[0] = "["+TextUtil.translateCode(new String[]
        { "私聊" })+"]";
      
        s1[1] = "" + gameEngine.FightReportUtil.instance.profile.getSqq();
        s1[2] = gameEngine.FightReportUtil.instance.profile.getName();
        s1[3] = TextUtil.translateCode(new String[]
        { "对" });
        s1[4] = gameEngine.GameState.lastSingleValue;
        s1[5] = gameEngine.GameState.lastSingleName;
        if (TextUtil.currentLanguage == "en")
        {
            s1[6] = ": " + SendPersonalMessageAction.tmpContent;
        }
        else
        {
            s1[6] = ("说："+SendPersonalMessageAction.tmpContent);
        }
        s1[7] = gameEngine.GameState.lastSingleTag;
        gameEngine.GameState.listC.add(s1);

    }

    @Override
    public void postPerformEvent(final com.dorrano.event.DorraNoEvent event)
    {

    }

    @Override
    public void prePerformEvent(final com.dorrano.event.DorraNoEvent event)
    {

    }
}
