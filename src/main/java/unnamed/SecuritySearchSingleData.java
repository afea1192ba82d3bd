/*
 * Returns the full detail of one security control, on top of BaseData. It holds the target
 * device's id, name and type, its state and armed mode, and the sensor that triggers it with that
 * trigger's numeric id. It also holds a start and stop time, plus the room, device, command and
 * value needed when the control is sent back in a request. Compared with SecuritySearchItemData it
 * adds the time window, the trigger object id and the command value. toString quotes every value,
 * numbers included, and omits the inherited fields.
 */
package unnamed;

import java.io.Serializable;

/**
 * 单个安保控制查询返回
 */
public class SecuritySearchSingleData extends BaseData implements Serializable{

    /**
     * 受控目标设备ID，将二进制转换为16进制显示：ef2038a0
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
     * 触发对象，根据这个判断是传感器还是红外对射触发
     */
    public String sensor_name;

    /**
     * 安保状态:1-布防，0-撤防:
     */
    public int security_mode;

    /**
     * 受控触发开始时间
     */
    public int start_time;

    /**
     * 受控触发终止时间
     */
    public int stop_time;

    /**
     * 受控目标设备类型：PTK DM K
     */
    public String security_control_type;

    /**
     * 触发对象ID
     */
    public int object_id;

    /**
     * 发送这个接口请求时需要这个参数
     */
    public String room_name;

    /**
     * 发送这个接口请求时需要这个参数
     */
    public String dev_name;

    /**
     * 发送这个接口请求时需要这个参数
     */
    public String func_command;

    /**
     * 发送这个接口请求时需要这个参数
     */
    public String func_value;

    @Override
    public String toString() {
        return "SecuritySearchSingleData{" +
                "security_control_id='" + security_control_id + '\'' +
                ", security_control_name='" + security_control_name + '\'' +
                ", security_state='" + security_state + '\'' +
                ", sensor_name='" + sensor_name + '\'' +
                ", security_mode='" + security_mode + '\'' +
                ", start_time='" + start_time + '\'' +
                ", stop_time='" + stop_time + '\'' +
                ", security_control_type='" + security_control_type + '\'' +
                ", object_id='" + object_id + '\'' +
                ", room_name='" + room_name + '\'' +
                ", dev_name='" + dev_name + '\'' +
                ", func_command='" + func_command + '\'' +
                ", func_value='" + func_value + '\'' +
                '}';
    }
}
