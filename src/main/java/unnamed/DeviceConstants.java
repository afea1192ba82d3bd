package unnamed;

/** The handle of the camera the Foscam SDK talks to; the commit sets it nowhere, so it stays 0. */
public final class DeviceConstants {
    public static int deviceHandle;

    private DeviceConstants() {
    }
}
