/*
 * Shows transfer progress as one system notification rebuilt from a single shared
 * Notification.Builder. The constructor fixes icons, time, title and non-cancelling behaviour, and
 * start records the total and a tap target. updateProgress reposts the current count, and complete
 * replaces the bar with a final message. Every post uses the same id, so each call replaces the
 * previous notification instead of adding one, and start must run before updateProgress for the
 * total to be known.
 */
package jp.co.welrirel.android.quickagent;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

/**
 * Progress表示クラス
 *
 */
public class ProgressNotification {
    final String tag = "ProgressNotification";
    /**
     * Context
     */
    Context context;
    /**
     * Builder
     */
    private Notification.Builder builder = null;
    /**
     * 通知マネージャ
     */
    private NotificationManager notificationManager = null;
    /**
     * 進捗の最大値
     */
    private int maxProgress = 0;

    /**
     * コンストラクタ
     *
     * @param context context
     */
    public ProgressNotification(Context context) {
        super();
        Logger.logDebug(tag, "ProgressNotification");
        this.context = context;
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new Notification.Builder(this.context);
        Resources res = context.getResources();
        builder.setLargeIcon(BitmapFactory.decodeResource(res, R.drawable.qa_photo_icon));
        builder.setSmallIcon(R.drawable.qa_photo_notify_icon);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(this.context.getString(R.string.ProgressNotificationTitle));
        // The notification stays until complete switches auto-cancel on, so tapping it while in
        // progress does not remove it.
        builder.setAutoCancel(false);

    }

    /**
     * 通知開始
     *
     * @param maxClip Maxクリップ数
     */
    public void start(int maxClip) {
        Logger.logDebug(tag, "ProgressNotificationStart: " + maxClip);
        maxProgress = maxClip;
        String tickerText = String.format(context.getString(R.string.StartProgressNotificationTicker), maxProgress);
        builder.setTicker(tickerText);

        // 実行されるIntentを作成
        Intent buttonIntent = new Intent();
        buttonIntent.setAction(Intent.ACTION_VIEW);
        buttonIntent.setClass(context, QuickAgentPhote.class);
        // FLAG_CANCEL_CURRENT cancels any earlier pending intent with request code 0 before
        // creating this one, so each start gets a fresh one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, buttonIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);
        // Posts the first state right away, with count 0 against maxProgress, so the notification
        // appears as soon as start runs.
        updateProgress(0);
    }

    /**
     * 進捗状況更新
     *
     * @param clipNum クリップ数
     */
    public void updateProgress(int clipNum) {
        Logger.logDebug(tag, "ProgressNotificationUpdate: " + clipNum);
        String contentText = String.format(context.getString(R.string.UpdateProgressNotificationMessage), clipNum, maxProgress);
        builder.setContentText(contentText);
        // This is a determinate bar ending at maxProgress; for example, updateProgress(3) after
        // start(5) fills three fifths.
        builder.setProgress(maxProgress, clipNum, false);
        notificationManager.notify(R.string.app_name, builder.getNotification());
    }

    /**
     * 完了
     *
     * @param numClip 送信クリップ数
     */
    public void complete(int numClip) {
        Logger.logDebug(tag, "ProgressNotificationUpdate: " + numClip);
        String tickerText = String.format(context.getString(R.string.CompProgressNotificationTicker), numClip);
        builder.setTicker(tickerText);
        String contentText = String.format(context.getString(R.string.CompProgressNotificationMessage), numClip);
        builder.setContentText(contentText);
        builder.setAutoCancel(true);
        // A zero maximum and value removes the bar, leaving only the completion text.
        builder.setProgress(0, 0, false);

        notificationManager.notify(R.string.app_name, builder.getNotification());
    }
}
