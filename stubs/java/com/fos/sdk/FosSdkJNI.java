/*
 * Stand-in for the Foscam camera SDK (com.fos.sdk; a device, not rebuilt): each camera (by handle)
 * keeps its status LED, volume, infrared mode and light as they are set, and the Get calls give
 * them back. As the SDK's native code does, a value asked for is written into the Integer handed
 * in; every call answers 0 (done).
 */
package com.fos.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class FosSdkJNI {
    private static final int LED = 0, VOLUME = 1, INFRA_CONFIG = 2, INFRA_STATE = 3;
    private static final Map<Integer, int[]> cameras = new HashMap<>();
    /** Writes an Integer's value in place, as the native code does; looked up once. */
    private static final sun.misc.Unsafe unsafe;
    private static final long integerValue;

    static {
        try {
            Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            unsafe = (sun.misc.Unsafe) field.get(null);
            integerValue = unsafe.objectFieldOffset(Integer.class.getDeclaredField("value"));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private FosSdkJNI() {
    }

    private static synchronized int set(int handle, int what, int value) {
        camera(handle)[what] = value;
        return 0;
    }

    private static synchronized int get(int handle, int what, Integer out) {
        unsafe.putInt(out, integerValue, camera(handle)[what]);
        return 0;
    }

    private static int[] camera(int handle) {
        int[] camera = cameras.get(handle);
        if (camera == null) {
            camera = new int[4];
            cameras.put(handle, camera);
        }
        return camera;
    }

    public static int SetLedEnableState(int handle, int timeout, int enabled) {
        return set(handle, LED, enabled);
    }

    public static int GetLedEnableState(int handle, int timeout, Integer enabled) {
        return get(handle, LED, enabled);
    }

    public static int SetAudioVolume(int handle, int timeout, int value) {
        return set(handle, VOLUME, value);
    }

    public static int GetAudioVolume(int handle, int timeout, Integer value) {
        return get(handle, VOLUME, value);
    }

    public static int GetInfraLedConfig(int handle, int timeout, Integer config) {
        return get(handle, INFRA_CONFIG, config);
    }

    public static int SetInfraLedConfig(int handle, int timeout, int config) {
        return set(handle, INFRA_CONFIG, config);
    }

    public static int OpenInfraLed(int handle, int timeout, int channel) {
        return set(handle, INFRA_STATE, 0);
    }

    public static int CloseInfraLed(int handle, int timeout, int channel) {
        return set(handle, INFRA_STATE, 1);
    }

    public static synchronized int GetDevState(int handle, int timeout, DevState state) {
        state.infraLedState = camera(handle)[INFRA_STATE];
        return 0;
    }

    /** Pan and tilt commands: the camera's head moves; nothing here shows it. */
    public static int PtzCmd(int handle, int command, int timeout) {
        return 0;
    }
}
