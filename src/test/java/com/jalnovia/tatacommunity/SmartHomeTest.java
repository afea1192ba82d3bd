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
import java.util.concurrent.Callable;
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

/** Smart-home tests: a fresh gateway stand-in, the SDK started, and the connection state the screens see. */
public abstract class SmartHomeTest extends SignedInTest {

    /** The gateway's pattern: cells 1, 2, 3, 5, 7, 8, 9 of the pad. */
    protected static final String PATTERN = "0124678";
    protected Gateway gateway;
    protected final List<Message> states = new ArrayList<>();
    protected final List<String> actions = new ArrayList<>();

    @Before
    public void gatewayAndScreenReceivers() throws Exception {
        gateway = Gateway.start(PATTERN);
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
        actions.clear();
    }

    @After
    public void stopGateway() throws Exception {
        gateway.stop();
    }

    /** Connects to the gateway found on the LAN with its pattern, as the host screen does. */
    protected void connected() throws Exception {
        AtomicReference<JSONObject> found = new AtomicReference<>();
        SocketServer.setSearchCallback(found::set);
        SocketServer.startSearch();
        JSONObject host = await(found);
        Thread.sleep(200); // a user's tap comes after the search has settled
        SocketServer.connectLocal(host.getString("server_ip"), host.getInt("server_port"), PATTERN);
        assertTrue(awaitConnected(3));
        MainControlData main = new Gson().fromJson(host.toString(), MainControlData.class);
        main.password = PATTERN;
        DeviceApi.saveMainControl(main, "c102", "1001", RuntimeEnvironment.getApplication());
    }

    protected static void until(Callable<Boolean> done) throws Exception {
        Host.waitFor(500, done);
    }

    protected static <T> T await(AtomicReference<T> ref) throws Exception {
        Host.waitFor(1000, () -> ref.get() != null);
        return ref.get();
    }

    /** Waits until the screen's list field (filled from the gateway's answer) has entries. */
    protected static void awaitList(Object screen, String field) throws Exception {
        java.lang.reflect.Field list = screen.getClass().getDeclaredField(field);
        list.setAccessible(true);
        until(() -> list.get(screen) != null && !((List<?>) list.get(screen)).isEmpty());
    }

    /** A device of the room 客厅 that the gateway keeps, with its power and value. */
    protected JSONObject device(int id, String name, String classType, String power, int value) throws Exception {
        JSONObject device = new JSONObject().put("dev_id", id).put("dev_name", name).put("room_name", "客厅")
                .put("riu_id", 1).put("dev_class_type", classType).put("dev_addr", "00:12:4b:00000" + id)
                .put("dev_scene", "00000000000000000000").put("dev_scene_state", "")
                .put("dev_state", new JSONObject().put("power", power).put("value", value).toString());
        gateway.devices.put(device);
        return device;
    }

    /** The device's power and value, e.g. "on 100". */
    protected static String state(JSONObject device) throws Exception {
        JSONObject state = new JSONObject(device.getString("dev_state"));
        return state.getString("power") + " " + state.getInt("value");
    }

    /** Whether the gateway (3) or the cloud (4) reports a connection before a wrong pattern does. */
    protected boolean awaitConnected(int what) throws InterruptedException {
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

    /** Draws through the cells (1 to 9, row by row) of the gesture pad, as a finger would. */
    protected static void draw(View pad, int... cells) {
        float size = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        assertTrue("the pad is laid out", size > 0);
        for (int k = 0; k < cells.length; k++) {
            int cell = cells[k] - 1;
            int action = k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(0, k, action, (cell % 3 + 0.5f) * size, (cell / 3 + 0.5f) * size, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(0, cells.length, MotionEvent.ACTION_UP, 0, 0, 0));
        Host.settle();
    }

    protected static void awaitText(Activity activity, String text) throws Exception {
        Host.waitFor(1000, () -> Host.visibleText(activity).contains(text));
        assertTrue(Host.visibleText(activity), Host.visibleText(activity).contains(text));
    }

    protected static LocalCallback replyTo(final AtomicReference<String> reply) {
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
