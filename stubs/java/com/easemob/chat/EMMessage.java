/* Stand-in for the Easemob IM SDK's EMMessage (a chat service, not rebuilt): one chat message. */
package com.easemob.chat;

public class EMMessage {

    public enum Type {
        TXT, CMD
    }

    public enum ChatType {
        Chat, GroupChat
    }

    private final String msgId;
    private final String from;
    private final String to;
    private final Type type;
    private final ChatType chatType;
    private final Object body;

    public EMMessage(String msgId, String from, String to, ChatType chatType, Object body) {
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.chatType = chatType;
        this.body = body;
        this.type = body instanceof CmdMessageBody ? Type.CMD : Type.TXT;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public Object getBody() {
        return body;
    }
}
