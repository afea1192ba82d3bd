package unnamed;

/**
 * The linkage requests of the linkage lists: query (an id, or -1 for all), start and delete, in the
 * gateway protocol of DeviceApi.
 */
public class RemoteMessages {

    public static void queryCombinationControl(LocalCallback callback) {
        DeviceApi.queryCombinationControl(callback);
    }

    public static void startCombinationControl(LocalCallback callback, int id) {
        DeviceApi.send(callback, "combination_control_manager", "start", "comb_control_id", id);
    }

    public static void deleteCombinationControl(LocalCallback callback, int id) {
        DeviceApi.send(callback, "combination_control_manager", "delete", "comb_control_id", id);
    }

    public static void querySecurityControl(LocalCallback callback, int id) {
        DeviceApi.send(callback, "security_control_manager", "query", "security_control_id", id);
    }

    public static void startSecurityControl(LocalCallback callback, String id) {
        DeviceApi.send(callback, "security_control_manager", "start", "security_control_id", id);
    }

    public static void deleteSecurityControl(LocalCallback callback, String id) {
        DeviceApi.send(callback, "security_control_manager", "delete", "security_control_id", id);
    }

    public static void queryEnvironmentControl(LocalCallback callback, int id) {
        DeviceApi.send(callback, "environment_control_manager", "query", "envir_control_id", id);
    }

    public static void startEnvironmentControl(LocalCallback callback, int id) {
        DeviceApi.send(callback, "environment_control_manager", "start", "envir_control_id", id);
    }

    public static void deleteEnvironmentControl(LocalCallback callback, int id) {
        DeviceApi.send(callback, "environment_control_manager", "delete", "envir_control_id", id);
    }

    public static void queryTimerControl(LocalCallback callback, int id) {
        DeviceApi.send(callback, "timer_control_manager", "query", "timer_control_id", id);
    }

    public static void startTimerControl(LocalCallback callback, int id) {
        DeviceApi.send(callback, "timer_control_manager", "start", "timer_control_id", id);
    }

    public static void deleteTimerControl(LocalCallback callback, int id) {
        DeviceApi.send(callback, "timer_control_manager", "delete", "timer_control_id", id);
    }
}
