/*
 * Stand-in for the Miaodou Bluetooth door-lock SDK (a device, not rebuilt). There is no lock in
 * range: opening a door scans and finds no device, which the SDK reports as error -2009, unless
 * a lock was placed in range with the key's lock name (LOCKS_IN_RANGE); that lock opens
 * (onComplete 1008) when the key's code is the one it was placed with.
 */
package com.hzblzx.miaodou.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hzblzx.miaodou.sdk.core.bluetooth.MDActionListener;
import com.hzblzx.miaodou.sdk.core.model.MDVirtualKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MiaodouKeyAgent {

    /** The locks in Bluetooth range: lock name to the key code it opens with. */
    public static final Map<String, String> LOCKS_IN_RANGE = new HashMap<>();

    public static List<MDVirtualKey> keyList;

    private static MDActionListener listener;

    private MiaodouKeyAgent() {
    }

    public static void init(Context context) {
    }

    public static void registerBluetooth(Context context) {
    }

    public static void setNeedSensor(boolean needSensor) {
    }

    public static void setMDActionListener(MDActionListener actionListener) {
        listener = actionListener;
    }

    public static void unregisterMiaodouAgent() {
        listener = null;
    }

    public static MDVirtualKey makeVirtualKey(Context context, String userId, String lockName, String community, String keyCode) {
        MDVirtualKey key = new MDVirtualKey();
        key.userId = userId;
        key.name = lockName;
        key.community = community;
        key.keyCode = keyCode;
        return key;
    }

    public static void openDoor(Context context, String userId, String lockName, String community, String keyCode) {
        openDoor(makeVirtualKey(context, userId, lockName, community, keyCode));
    }

    public static void openDoor(final MDVirtualKey key) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                String code = LOCKS_IN_RANGE.get(key.name);
                if (code == null) {
                    listener.onError(0, -2009, key);
                } else if (code.equals(key.keyCode)) {
                    listener.onComplete(1008, key);
                } else {
                    listener.onError(0, -2003, key);
                }
            }
        });
    }
}
