/*
 * Posts a status-bar notification that vibrates and, when tapped, brings GameActivity back to the
 * front; nothing is posted when GameActivity.instance.showNotifications is false. The manager is
 * fetched once, in a static initializer, from GameActivity.instance, so that activity must exist
 * before this class is first used.
 */
package app.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.belranex.dragonkingdomEn.R;

import gameEngine.GameActivity;

/**
 * 发通知到通知栏
 */
public class NotificationHelper {

    /**
     * Id passed to notify; posting again with the same id replaces the earlier notification
     * instead of adding a second one.
     */
    public static int notificationId = 0;

    final static NotificationManager notificationManager = (NotificationManager) GameActivity.instance.getSystemService(Context.NOTIFICATION_SERVICE);

    public static void showNotification(String tickerText, String title, String text) {

        if (!GameActivity.instance.showNotifications) {
            return;
        }

        if (notificationManager != null) {
            // 创建一个Notification
            Notification notification = new Notification();
            // 设置显示在手机最上边的状态栏的图标
            notification.icon = R.drawable.icon;
            // 当当前的notification被放到状态栏上的时候，提示内容
            notification.tickerText = tickerText;

            notification.defaults = Notification.DEFAULT_VIBRATE;
            Intent intent = new Intent(GameActivity.instance, GameActivity.class);

            // MAIN and LAUNCHER with NEW_TASK and RESET_TASK_IF_NEEDED make a tap act like a
            // launcher tap, returning to the existing task rather than stacking another activity.
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            PendingIntent pendingIntent = PendingIntent.getActivity(GameActivity.instance, 0, intent, 0);

            notification.setLatestEventInfo(GameActivity.instance, title, text, pendingIntent); // 这里为自己定义的标题，文本内容

            // 用NotificationManager的notify方法通知用户生成标题栏消息通知
            notificationManager.notify(notificationId, notification);
        }
    }
}
