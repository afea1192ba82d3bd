/*
 * Returns the full detail of one timer control on top of BaseData. It holds the timer's id, name
 * and enabled state, the run time as seconds after midnight, the interval in seconds, a weekly
 * value, its type and the target object id. It also holds an action count and the room, device,
 * command and value it applies. Example: a timer_time_exe of 27000 is 27000 / 3600 = 7.5 hours
 * after 0:00, that is 07:30:00. TimerControlItemData carries only the first three of these fields.
 * toString quotes every value, numbers included.
 */
package unnamed;

import java.io.Serializable;

/**
 * 单个定时控制查询返回
 */
public class TimerControlDetailData extends BaseData implements Serializable{

    /**
     * 定时器ID
     */
    public int timer_control_id;

    /**
     * 定时器名称
     */
    public String timer_control_name;

    /**
     * 定时器执行状态:1-启用；0-禁用:
     */
    public int timer_state;

    /**
     * 执行时间 ：偏移时间，距离0：0:00的时间，单位（秒）
     */
    public int timer_time_exe;

    /**
     * 执行间隔时间：单位（秒）
     */
    public int timer_inter;

    /**
     * 预设周期
     */
    public int timer_week;

    /**
     * 定时器类型:普通定时器1，场景布防布防0，场景布防撤防1， Binder模式 0）设置2：执行4： 安防 0）设置124）执行125）延时126）定时器状态检查127
     */
    public String timer_control_type;

    /**
     * 收控设备ID:二进制转十六进制显示：2039
     */
    public int object_id;

    /**
     * 执行次数:无效字段：4
     */
    public int action_times;

    /**
     * 设备所在房间
     */
    public String room_name;

    /**
     * 设备名称
     */
    public String dev_name;

    /**
     * 设备功能
     */
    public String func_command;

    /**
     * 设备执行命令：005800
     */
    public String func_value;

    @Override
    public String toString() {
        return "TimerSearchItemData{" +
                "timer_control_id='" + timer_control_id + '\'' +
                ", timer_control_name='" + timer_control_name + '\'' +
                ", timer_state='" + timer_state + '\'' +
                ", timer_time_exe='" + timer_time_exe + '\'' +
                ", timer_inter='" + timer_inter + '\'' +
                ", timer_week='" + timer_week + '\'' +
                ", timer_control_type='" + timer_control_type + '\'' +
                ", object_id='" + object_id + '\'' +
                ", action_times='" + action_times + '\'' +
                ", room_name='" + room_name + '\'' +
                ", dev_name='" + dev_name + '\'' +
                ", func_command='" + func_command + '\'' +
                ", func_value='" + func_value + '\'' +
                '}';
    }
}
