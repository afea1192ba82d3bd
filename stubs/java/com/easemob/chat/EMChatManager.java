/*
 * Stand-in for the Easemob IM SDK's EMChatManager (a chat service, not rebuilt). Signing in
 * succeeds for any user with a non-empty name; a message that reaches this device (receive) is
 * handed to the registered listeners, as the service would push it; a message sent is kept in
 * sentMessages and reported sent.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.ArrayList;
import java.util.List;

public class EMChatManager {

    private static final EMChatManager instance = new EMChatManager();

    private final List<EMEventListener> listeners = new ArrayList<>();
    private String currentUser;
    /** The messages this device has sent, oldest first. */
    public final List<EMMessage> sentMessages = new ArrayList<>();

    public static EMChatManager getInstance() {
        return instance;
    }

    public String getIncomingCallBroadcastAction() {
        return "easemob.call.incoming";
    }

    public synchronized void registerEventListener(EMEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        listeners.remove(listener);
    }

    public void sendMessage(EMMessage message, EMCallBack callback) {
        synchronized (this) {
            sentMessages.add(message);
        }
        callback.onSuccess();
    }

    public void login(String user, String password, EMCallBack callback) {
        if (user == null || user.isEmpty()) {
            callback.onError(-1, "用户名不能为空");
            return;
        }
        currentUser = user;
        callback.onSuccess();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isSlientMessage(EMMessage message) {
        return false;
    }

    /** A message pushed to this device by the chat service. */
    public void receive(EMMessage message) {
        EMNotifierEvent event = new EMNotifierEvent(message.getType() == EMMessage.Type.CMD
                ? EMNotifierEvent.Event.EventNewCMDMessage : EMNotifierEvent.Event.EventNewMessage, message);
        List<EMEventListener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (EMEventListener listener : current) {
            listener.onEvent(event);
        }
    }
}
