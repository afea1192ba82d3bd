/*
 * Singleton chat helper built on BaseChatHelper that connects the chat SDK to the app.
 * registerReceivers registers an incoming-call receiver and then an SDK event listener. New
 * messages set a shared-preferences flag and call newMessageListener unless ChatActivity is on
 * top, and they go to the notifier when no tracked activity remains. Command messages are shown as
 * a toast through a one-shot broadcast. The helper also supplies the notification formatter, a
 * DemoConfig, a notifier that skips silent and disabled conversations, and a login wrapper that
 * clears extras and resets config state before the caller's onSuccess.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import com.jalnovia.easemob.chat.ChatActivity;
import com.jalnovia.easemob.chat.R;
import com.jalnovia.easemob.chat.receiver.CallReceiver;
import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;
import com.easemob.util.EasyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatHelper extends BaseChatHelper {

    private Map<String, Object> extras;

    protected EMEventListener eventListener = null;

    /**
     * Tracked activities, newest first; within this class only its size decides whether a new
     * message goes to the notifier.
     */
    private List<Activity> activityStack = new ArrayList<Activity>();
    private static ChatHelper instance = null;

    private CallReceiver callReceiver;

    private ChatHelper() {

    }

    /**
     * Created on the first call; every later call returns that same object.
     */
    public static ChatHelper getInstance() {
        if (instance == null) {
            instance = new ChatHelper();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // An activity already tracked is not added twice; new ones go to index 0.
        if (!activityStack.contains(activity)) {
            activityStack.add(0, activity);
        }
    }

    public void removeActivity(Activity activity) {
        // Removes the activity if present; an activity that is not tracked is ignored.
        activityStack.remove(activity);
    }

    /**
     * SDK初始化
     */
    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        // 注册语音电话的接收者
        IntentFilter callFilter = new IntentFilter(
                EMChatManager.getInstance().getIncomingCallBroadcastAction());
        // The receiver is created once and reused, so later calls register the same object again.
        if (callReceiver == null) {
            callReceiver = new CallReceiver();
        }
        appContext.registerReceiver(callReceiver, callFilter);

        // Runs after the call receiver is registered, and each call replaces eventListener with a
        // new listener.
        registerEventListener2();
    }

    protected void registerEventListener2() {
        eventListener = new EMEventListener() {

            @Override
            public void onEvent(EMNotifierEvent event) {

                switch (event.getEvent()) {
                    case EventNewMessage: {
                        final EMMessage message = (EMMessage) event.getData();
                        EMLog.d("DemoHXSDKHelper",
                                "receive the event : " + event.getEvent()
                                        + ",id : " + message.getMsgId());
                        // Compared by class name: only when ChatActivity is not on top does the
                        // message set the flag and reach newMessageListener.
                        String topActivityName = EasyUtils.getTopActivityName(appContext);
                        if (!topActivityName.equals(ChatActivity.class.getName())) {
                            // 把通知信息存到SharedPreferen集合中
                            appContext.getSharedPreferences(
                                    "notifaction_massge", Context.MODE_PRIVATE)
                                    .edit().putBoolean("isHXMessage", true).commit();
                            if (newMessageListener != null) {
                                newMessageListener.onNewMessage();
                            }
                        }
                        // no activity is tracked, so let the notifier handle the message
                        if (activityStack.size() <= 0) {
                            // Reached independently of the check above, so one message can both
                            // set the flag and be notified.
                            ChatHelper.getInstance().getNotifier().notifyNewMessage(message);
                        }
                        break;
                    }
                    case EventNewCMDMessage: {
                        EMMessage message = (EMMessage) event.getData();
                        EMLog.d("DemoHXSDKHelper",
                                "receive the event : " + event.getEvent()
                                        + ",id : " + message.getMsgId());
                        EMLog.d("DemoHXSDKHelper", "收到透传消息");

                        // 获取消息body
                        CmdMessageBody cmdMsgBody = (CmdMessageBody) message
                                .getBody();
                        String action = cmdMsgBody.action;
                        EMLog.d("DemoHXSDKHelper", String
                                .format("透传消息：action:%s,message:%s", action,
                                        message.toString()));
                        // The toast text is the resource string followed directly by the command's
                        // action.
                        String text = appContext.getString(R.string.receive_the_passthrough);
                        final String ACTION_TOAST = "easemob.demo.cmd.toast";
                        IntentFilter cmdFilter = new IntentFilter(ACTION_TOAST);

                        // A fresh receiver per command message, registered just before the
                        // broadcast below and unregistered on first delivery, so each one shows a
                        // single toast.
                        BroadcastReceiver cmdReceiver = new BroadcastReceiver() {

                            @Override
                            public void onReceive(Context context, Intent intent) {
                                appContext.unregisterReceiver(this);
                                Toast.makeText(
                                        appContext,
                                        intent.getStringExtra("cmd_value"),
                                        Toast.LENGTH_SHORT).show();
                            }
                        };
                        appContext.registerReceiver(cmdReceiver, cmdFilter);
                        Intent broadcastIntent = new Intent(ACTION_TOAST);
                        broadcastIntent.putExtra("cmd_value", text + action);
                        appContext.sendBroadcast(broadcastIntent, null);
                        break;
                    }
                    default:
                        break;
                }

            }
        };

        // Registering with the SDK is what makes onEvent fire; building the listener alone does
        // nothing.
        EMChatManager.getInstance().registerEventListener(eventListener);

    }

    @Override
    protected MessageNotifier.NotificationFormatter createNotificationFormatter() {
        return new MessageNotifier.NotificationFormatter() {

            @Override
            public String getTitle(EMMessage message) {
                // Title, small icon and latest text are returned as null or 0 here.
                return null;
            }

            @Override
            public int getSmallIcon(EMMessage message) {
                return 0;
            }

            @Override
            public String getDisplayedText(EMMessage message) {
                String from = message.getFrom();
                String messageStr = MessageTextUtils.getMessageText(message, ChatHelper.this.appContext);
                if (message.getType() == EMMessage.Type.TXT) {
                    // Any bracketed run of 2 or 3 chars, such as "[ab]", becomes the fixed
                    // placeholder, while "[abcd]" is left alone. Other message types keep their
                    // text, and the result reads "sender: text".
                    messageStr = messageStr.replaceAll("\\[.{2,3}\\]", "[表情]");
                }
                return from + ": " + messageStr;
            }

            @Override
            public String getLatestText(EMMessage message, int fromUsersNum,
                            int messageNum) {
                return null;

            }

            @Override
            public Intent getLaunchIntent(EMMessage message) {
                Intent intent = new Intent(ChatHelper.this.appContext, ChatActivity.class);
                // A single chat opens on the sender with chatType 1 and the notification flag; any
                // other chat type opens on the group id from getTo with chatType 2 and no flag.
                if (message.getChatType() == EMMessage.ChatType.Chat) { // 单聊信息
                    intent.putExtra("userId", message.getFrom());
                    intent.putExtra("chatType", 1);
                    intent.putExtra("imNotifacation", true);
                } else { // 群聊信息
                    // message.getTo()为群聊id
                    intent.putExtra("groupId", message.getTo());
                    intent.putExtra("chatType", 2);
                }
                return intent;
            }
        };
    }

    @Override
    protected void onBeforeStart() {

    }

    @Override
    protected void onAfterStart() {
    }

    @Override
    protected ChatConfig createConfig() {
        // This is the config returned by getConfig and getHelper; getConfig's cast relies on it
        // being a DemoConfig.
        return new DemoConfig(appContext);
    }

    @Override
    public ChatConfig getHelper() {
        // Despite the name, returns the same DemoConfig as getConfig, typed as ChatConfig.
        return getConfig();
    }

    @Override
    public MessageNotifier createMessageNotifier() {
        return new MessageNotifier() {
            // synchronized, so concurrent notifications through this notifier run one at a time.
            @Override
            public synchronized void notifyNewMessage(EMMessage message) {
                if (EMChatManager.getInstance().isSlientMessage(message)) {
                    return;
                }
                boolean isFilter = false;
                String filterName = null;
                List<String> filterList = null;
                // Single chats are filtered by sender against disabled users, and other chats by
                // recipient (the group id) against disabled groups; a null list filters nothing.
                if (message.getChatType() == EMMessage.ChatType.Chat) {
                    filterName = message.getFrom();
                    filterList = getConfig().getDisabledUsers();
                } else {
                    filterName = message.getTo();
                    filterList = getConfig().getDisabledGroups();

                }
                if (filterList != null)
                    isFilter = filterList.contains(filterName);

                if (!isFilter) {
                    // sendNotification gets false when the app is in the background and true in
                    // the foreground; alertNewMessage runs in either case.
                    if (!EasyUtils.isAppRunningForeground(context)) {
                        EMLog.d("DemoHXSDKHelper", "app is running in backgroud");
                        sendNotification(message, false);
                    } else {
                        sendNotification(message, true);
                    }
                    alertNewMessage(message);
                }
            }
        };
    }

    public DemoConfig getConfig() {
        return (DemoConfig) config;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    @Override
    public void login(final EMCallBack callback) {
        // Wraps the caller's callback so that a successful login first clears extras and resets
        // DemoConfig state; a null callback is tolerated in every branch.
        super.login(new EMCallBack() {

            @Override
            public void onSuccess() {
                ChatHelper.this.setExtras(null);
                getConfig().resetState();

                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    public interface NewMessageListener {
        /**
         * 有新消息时调用
         */
        void onNewMessage();
    }

    /**
     * Holds a single listener: setting it replaces any previous one, and null turns the callback
     * off.
     */
    private NewMessageListener newMessageListener;

    public void setNewMessageListener(NewMessageListener newMessageListener) {
        this.newMessageListener = newMessageListener;
    }

}
