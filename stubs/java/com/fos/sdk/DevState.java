/* Stand-in for the Foscam SDK's device state (com.fos.sdk; a device SDK, not rebuilt). */
package com.fos.sdk;

public class DevState {
    /** 1 while the infrared light is on. */
    public int infraLedState;
}
