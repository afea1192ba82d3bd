package com.jalnovia.easemob.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.chat.ChatOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat: with one user ("userId", chatType 1) or in a group ("groupId", chatType 2). It shows the
 * conversation's text messages, received and sent, and sends what is typed; the title's right
 * button opens the order the chat is about ("templetId").
 */
public class ChatActivity extends RequestActivity implements EMEventListener {

    private final List<String> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText input;
    private String peer;
    private boolean group;

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        group = getIntent().getIntExtra("chatType", 1) == 2;
        peer = getIntent().getStringExtra(group ? "groupId" : "userId");
        ((TextView) findViewById(R.id.title_text)).setText(peer);
        showTitleButton("订单");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages);
        ((ListView) findViewById(R.id.title_list)).setAdapter(adapter);
        input = (EditText) findViewById(R.id.chat_input);
        findViewById(R.id.chat_send).setOnClickListener(this);
        EMChatManager.getInstance().registerEventListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chat_send) {
            final String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                return;
            }
            EMMessage message = new EMMessage(String.valueOf(System.currentTimeMillis()), EMChatManager.getInstance().getCurrentUser(),
                    peer, group ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat, new TextMessageBody(text));
            EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            show("我：" + text);
                            input.setText("");
                        }
                    });
                }

                @Override
                public void onError(int code, String error) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ChatActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        } else if (v.getId() == R.id.btn_title_right) {
            startActivity(new Intent(this, ChatOrderDetailActivity.class).putExtra("info", getIntent().getStringExtra("templetId")));
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        if (event.getEvent() != EMNotifierEvent.Event.EventNewMessage) {
            return;
        }
        final EMMessage message = (EMMessage) event.getData();
        String from = group ? message.getTo() : message.getFrom();
        if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage && peer.equals(from)
                && message.getBody() instanceof TextMessageBody) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    show(message.getFrom() + "：" + ((TextMessageBody) message.getBody()).getMessage());
                }
            });
        }
    }

    private void show(String line) {
        messages.add(line);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        EMChatManager.getInstance().unregisterEventListener(this);
        super.onDestroy();
    }
}
