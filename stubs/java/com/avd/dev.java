/*
 * Stand-in for the native camera-discovery library (com.avd; a device SDK, not rebuilt): lists the
 * cameras found on the local network, as text; there are none here.
 */
package com.avd;

public final class dev {
    private dev() {
    }

    public static String GetDevList() {
        return "";
    }
}
