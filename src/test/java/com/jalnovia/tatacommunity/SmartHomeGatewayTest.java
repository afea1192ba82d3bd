package com.jalnovia.tatacommunity;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalnovia.tatacommunity.activity.TimelyUpdateReceive;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.Gateway;
import unnamed.DeviceApi;
import unnamed.LocalCallback;
import unnamed.MainControlData;
import unnamed.UsersData;
import unnamed.SdkContext;
import xhc.smarthome.opensdk.service.SocketServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The phone's side of the gateway protocol: discovery, login with the drawn pattern, the zigbee join switch. */
public class SmartHomeGatewayTest extends SignedInTest {

    private Gateway gateway;
    private final List<Message> states = new ArrayList<>();
    private final List<String> actions = new ArrayList<>();

    @Before
    public void gatewayAndScreenReceivers() throws Exception {
        gateway = Gateway.start("1235789");
        Application app = RuntimeEnvironment.getApplication();
        // What the smart-home screens register: the connection state as handler messages.
        IntentFilter filter = new IntentFilter("com.newwill.connect.USERROLE");
        filter.addAction("com.newwill.remote.connect.USERROLE");
        app.registerReceiver(new TimelyUpdateReceive(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                states.add(Message.obtain(msg));
            }
        }), filter);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        }, new IntentFilter(SdkContext.actionPasswordError));
        assertNull(DeviceApi.loadMainControl(app, "1001", "c102"));
        Host.settle();
    }

    @After
    public void stopGateway() throws Exception {
        gateway.stop();
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 1000 && ref.get() == null; i++) {
            Host.settle(); // replies may start the next request
            Thread.sleep(10);
        }
        return ref.get();
    }

    /** Whether the gateway (3) or the cloud (4) reports a connection before a wrong pattern does. */
    private boolean awaitConnected(int what) throws InterruptedException {
        AtomicReference<Boolean> state = new AtomicReference<>();
        for (int i = 0; i < 1000 && state.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            if (actions.contains(SdkContext.actionPasswordError)) {
                return false;
            }
            for (Message msg : states) {
                if (msg.what == what && Boolean.TRUE.equals(msg.obj)) {
                    state.set(true);
                }
            }
            Thread.sleep(10);
        }
        return Boolean.TRUE.equals(state.get());
    }

    @Test
    public void findsTheGatewayAndSignsInOnlyWithItsPattern() throws Exception {
        AtomicReference<JSONObject> found = new AtomicReference<>();
        SocketServer.setSearchCallback(found::set);
        SocketServer.startSearch();
        JSONObject host = await(found);
        assertEquals(gateway.displayName, host.getString("displayname"));

        SocketServer.connectLocal(host.getString("server_ip"), host.getInt("server_port"), "1478");
        assertFalse(awaitConnected(3));

        actions.clear();
        SocketServer.connectLocal(host.getString("server_ip"), host.getInt("server_port"), "1235789");
        assertTrue(awaitConnected(3));
        assertEquals("1235789", RuntimeEnvironment.getApplication()
                .getSharedPreferences("config", Context.MODE_PRIVATE).getString("meguan_password", null));

        AtomicReference<String> reply = new AtomicReference<>();
        DeviceApi.controlZigbeeNetwork(replyTo(reply), true);
        Host.settle();
        assertTrue(await(reply).contains("\"result\":\"success\""));
        assertTrue(gateway.permitJoin);

        reply.set(null);
        DeviceApi.queryZigbeeNetwork(replyTo(reply));
        Host.settle();
        assertEquals("on", new JSONObject(await(reply)).getString("func_command"));
    }

    @Test
    public void reachesAGatewayOfItsFriendListThroughTheCloud() throws Exception {
        SocketServer.connectRemote();
        assertTrue(awaitConnected(4));
        AtomicReference<UsersData> friends = new AtomicReference<>();
        DeviceApi.loginRemote((code, id, signedIn) -> {
            SocketServer.setSessionActive(true);
            SocketServer.setFromUsername(DeviceApi.getAccount());
            DeviceApi.queryRecords((c, i, text) -> {
                UsersData data = new Gson().fromJson(text, UsersData.class);
                if ("1032".equals(data.cmd)) {
                    friends.set(data);
                }
            }, 100, 0);
        });
        Host.settle();
        MainControlData friend = await(friends).friendlist.get(0);
        assertEquals(gateway.account, friend.friendname);
        assertEquals("0", friend.online);

        SocketServer.setToUsername(friend.friendname);
        gateway.permitJoin = true;
        AtomicReference<String> reply = new AtomicReference<>();
        DeviceApi.controlZigbeeNetwork(replyTo(reply), false);
        Host.settle();
        assertEquals("off", new JSONObject(await(reply)).getString("func_command"));
        assertFalse(gateway.permitJoin);
    }

    private static LocalCallback replyTo(final AtomicReference<String> reply) {
        return new LocalCallback() {
            @Override
            public void onReply(String result, String json) {
                reply.set("refused " + json);
            }

            @Override
            public void onReplyDetailed(String msgType, String command, String json) {
                reply.set(json);
            }
        };
    }
}
