/*
 * Registration-success listener tied to one GameLoop; only performEvent does work, and the message
 * text is passed through TextUtil.translateCode as a one-element array before GameDialogs shows it
 * on the canvas from GameLoop.getCanvas().
 */
package gameEngine;

import app.common.TextUtil;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

/**
 * 游戏注册成功
 */

class RegisterSuccessListener implements IEventListener
{
    final GameLoop owner;

    RegisterSuccessListener(GameLoop owner)
    {
        this.owner = owner;
    }

    /**
     * Shows a message, then clears registerWaiting and loginWaiting on the owning GameLoop.
     */
    public void performEvent(DorraNoEvent event)
    {
        GameDialogs.showMessage2(GameLoop.getCanvas(), TextUtil.translateCode(new String[]{
            "\u6CE8\u518C\u6210\u529F"
        }));
        owner.registerWaiting = false;
        owner.loginWaiting = false;
    }

    public void prePerformEvent(DorraNoEvent xingcloudevent)
    {
    }

    public void postPerformEvent(DorraNoEvent xingcloudevent)
    {
    }
}
