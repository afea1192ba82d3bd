package com.jalnovia.tatacommunity;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.tatacommunity.activity.TimelyUpdateReceive;
import com.jalnovia.tatacommunity.newwill.GestureLockActivity;
import com.jalnovia.tatacommunity.newwill.WillHostManagerActivity;
import com.jalnovia.tatacommunity.newwill.WillMainActivity;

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
public class SmartHomeGatewayTest extends SmartHomeTest {

    @Test
    public void connectsToTheGatewayFoundWithTheDrawnPatternAndSwitchesZigbeeJoin() throws Exception {
        WillMainActivity main = Host.launch(WillMainActivity.class, new Intent());
        Host.click(main, "搜索主机");
        WillHostManagerActivity hosts = Host.follow(main, WillHostManagerActivity.class);
        awaitText(hosts, gateway.displayName);
        Host.click(hosts, gateway.displayName);

        GestureLockActivity lock = Host.follow(hosts, GestureLockActivity.class);
        draw(lock.findViewById(R.id.fragment_gesture), 1, 2, 3, 5, 7, 8, 9);
        assertTrue(lock.isFinishing());
        Host.returnResult(hosts, lock);
        assertTrue(awaitConnected(3));
        Host.settle();
        assertEquals(gateway.displayName, ((TextView) main.findViewById(R.id.will_main_host_name)).getText().toString());

        main.findViewById(R.id.will_main_network_state).performClick();
        until(() -> gateway.permitJoin);
        assertTrue(gateway.permitJoin);
    }

    @Test
    public void openedAgainItReconnectsToTheSavedGatewayWithItsPattern() throws Exception {
        connected();
        SocketServer.disconnect();
        states.clear();
        Host.launch(WillMainActivity.class, new Intent());
        assertTrue(awaitConnected(3));
    }

    @Test
    public void aWrongPatternIsRefused() throws Exception {
        AtomicReference<JSONObject> found = new AtomicReference<>();
        SocketServer.setSearchCallback(found::set);
        SocketServer.startSearch();
        JSONObject host = await(found);
        Thread.sleep(200); // a user's tap comes after the search has settled
        SocketServer.connectLocal(host.getString("server_ip"), host.getInt("server_port"), "0147");
        assertFalse(awaitConnected(3));
        assertTrue(actions.contains(SdkContext.actionPasswordError));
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
}
