package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

import com.easemob.chat.EMMessage;

/** Tells the user of new chat messages: a notification that opens the chat, and a vibration when set. */
public abstract class MessageNotifier {

    /** What a notification of a message says and opens. */
    public interface NotificationFormatter {
        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        android.content.Intent getLaunchIntent(EMMessage message);
    }

    private static final String CHANNEL = "chat";

    protected Context context;
    protected NotificationFormatter formatter;
    protected ChatConfig config;

    void init(Context context, NotificationFormatter formatter, ChatConfig config) {
        this.context = context;
        this.formatter = formatter;
        this.config = config;
    }

    public abstract void notifyNewMessage(EMMessage message);

    /** Shows the message in the notification area; in the foreground only as a ticker line. */
    public void sendNotification(EMMessage message, boolean foreground) {
        if (!config.isNotifyEnabled()) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        String title = formatter.getTitle(message);
        int icon = formatter.getSmallIcon(message);
        Notification.Builder builder = (Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, CHANNEL)
                : new Notification.Builder(context))
                .setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                        : android.R.drawable.stat_notify_chat)
                .setContentTitle(title != null ? title : context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(formatter.getDisplayedText(message))
                .setTicker(formatter.getDisplayedText(message))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, message.getMsgId().hashCode(),
                        formatter.getLaunchIntent(message), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        int id = foreground ? message.getMsgId().hashCode() : message.getFrom().hashCode();
        manager.notify(id, builder.build());
        if (foreground) {
            manager.cancel(id);
        }
    }

    /** Vibrates for a new message when the settings allow it. */
    public void alertNewMessage(EMMessage message) {
        if (config.isVibrateEnabled()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200);
        }
    }
}
