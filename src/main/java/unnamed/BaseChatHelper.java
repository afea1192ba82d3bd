package unnamed;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

/**
 * The app's chat: started once with the app's context, it makes its settings and notifier,
 * listens for messages and signs the user in to the chat service.
 */
public abstract class BaseChatHelper {

    protected Context appContext;
    protected ChatConfig config;
    private MessageNotifier notifier;
    private boolean started;

    /** Starts chat for the app, once. */
    public synchronized void start(Context context) {
        if (started && appContext == context.getApplicationContext()) {
            return;
        }
        appContext = context.getApplicationContext();
        onBeforeStart();
        init();
        onAfterStart();
        started = true;
    }

    protected void init() {
        config = createConfig();
        notifier = createMessageNotifier();
        notifier.init(appContext, createNotificationFormatter(), config);
        registerReceivers();
    }

    protected void registerReceivers() {
    }

    protected abstract MessageNotifier.NotificationFormatter createNotificationFormatter();

    protected void onBeforeStart() {
    }

    protected void onAfterStart() {
    }

    protected abstract ChatConfig createConfig();

    public ChatConfig getHelper() {
        return config;
    }

    public abstract MessageNotifier createMessageNotifier();

    public MessageNotifier getNotifier() {
        return notifier;
    }

    /** Signs the app's user in to the chat service. */
    public void login(EMCallBack callback) {
        EMChatManager.getInstance().login(AppUtils.getUserId(appContext), AppUtils.getUserToken(appContext), callback);
    }
}
