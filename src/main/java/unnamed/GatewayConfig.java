/*
 * Reads the gateway config file as JSON on every call and returns one integer field.
 */
package unnamed;

import org.json.JSONObject;

public class GatewayConfig {

    /**
     * 判断控制面板/虚拟面板
     */
    public static int getControlDevType() {
        // Stays 0 if the file is missing or the JSON or key is bad; errors are printed, not
        // thrown.
        int v = 0;
        try {
            String result = FileUtils.readTextFile("/mnt/sdcard/config/gatewayconfig.congif");
            if (result != null) {
                JSONObject jsonObject = new JSONObject(result);
                v = jsonObject.getInt("control_dev_type");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    public static int getHostWorkMode() {
        // Defaults to -1 here, not 0, on the same failures.
        int v = -1;
        try {
            String result = FileUtils.readTextFile("/mnt/sdcard/config/gatewayconfig.congif");
            if (result != null) {
                JSONObject jsonObject = new JSONObject(result);
                v = jsonObject.getInt("host_work_mode");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }
}
