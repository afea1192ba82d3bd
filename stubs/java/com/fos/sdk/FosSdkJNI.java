/*
 * Stand-in for the Foscam camera SDK (com.fos.sdk; a device, not rebuilt): one camera whose status
 * LED, volume and infrared light follow the calls, which answer 0 (done). A value asked for through
 * a java.lang.Integer can't be handed back, as an Integer can't be changed; the DevState is filled.
 */
package com.fos.sdk;

public final class FosSdkJNI {
    private static int infraLedOn;

    private FosSdkJNI() {
    }

    public static int SetLedEnableState(int handle, int timeout, int enabled) {
        return 0;
    }

    public static int GetLedEnableState(int handle, int timeout, Integer enabled) {
        return 0;
    }

    public static int SetAudioVolume(int handle, int timeout, int value) {
        return 0;
    }

    public static int GetAudioVolume(int handle, int timeout, Integer value) {
        return 0;
    }

    public static int GetInfraLedConfig(int handle, int timeout, Integer config) {
        return 0;
    }

    public static int SetInfraLedConfig(int handle, int timeout, int config) {
        return 0;
    }

    public static synchronized int OpenInfraLed(int handle, int timeout, int channel) {
        infraLedOn = 1;
        return 0;
    }

    public static synchronized int CloseInfraLed(int handle, int timeout, int channel) {
        infraLedOn = 0;
        return 0;
    }

    public static synchronized int GetDevState(int handle, int timeout, DevState state) {
        state.infraLedState = infraLedOn;
        return 0;
    }

    /** Pan and tilt commands: the camera's head moves; nothing here shows it. */
    public static int PtzCmd(int handle, int command, int timeout) {
        return 0;
    }
}
