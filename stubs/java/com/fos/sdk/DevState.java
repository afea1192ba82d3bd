/* Stand-in for the Foscam SDK's device state (com.fos.sdk; a device SDK, not rebuilt). */
package com.fos.sdk;

public class DevState {
    /** 0 while the infrared light is on, 1 while it is off (as VideoSettingActivity reads it). */
    public int infraLedState;
}
