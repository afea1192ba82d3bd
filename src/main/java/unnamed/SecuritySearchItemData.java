/*
 * Describes one security control entry from a query: the target device's id, name and type, its
 * on/off state, its armed/disarmed mode and the command it runs. It also carries the room, device
 * and sensor names that a later request needs. It is the element type of SecuritySearchData's list
 * and does not extend BaseData. State and mode are ints with the 1/0 meanings given on the fields,
 * while the device id is a hex string.
 */
package unnamed;

import java.io.Serializable;

/**
 * 安保控制查询结果
 */
public class SecuritySearchItemData implements Serializable {

    /**
     * 受控目标设备ID,将二进制转换为16进制显示：ef2038a0
     */
    public String security_control_id;

    /**
     * 受控目标设备名称
     */
    public String security_control_name;

    /**
     * 安保状态:1-打开；0-关闭:
     */
    public int security_state;

    /**
     * 受控目标设备类型
     */
    public String security_control_type;

    /**
     * 安保状态:1-布防，0-撤防:
     */
    public int security_mode;

    /**
     * 功能执行命令
     */
    public String func_command;

    /**
     * 发送这个接口请求时需要这个参数
     */
    public String room_name;

    /**
     * 发送这个接口请求时需要这个参数
     */
    public String device_name;

    /**
     * 发送这个接口请求时需要这个参数
     */
    public String sensor_name;

    /**
     * The two ints are printed unquoted and every string in single quotes.
     */
    @Override
    public String toString() {
        return "SecuritySearchItemData{" +
                "security_control_id='" + security_control_id + '\'' +
                ", security_control_name='" + security_control_name + '\'' +
                ", security_state=" + security_state +
                ", security_control_type='" + security_control_type + '\'' +
                ", security_mode=" + security_mode +
                ", func_command='" + func_command + '\'' +
                ", room_name='" + room_name + '\'' +
                ", device_name='" + device_name + '\'' +
                ", sensor_name='" + sensor_name + '\'' +
                '}';
    }
}
