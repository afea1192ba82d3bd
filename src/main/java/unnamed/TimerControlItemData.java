/*
 * Holds a timer's id, name and enabled state (1 enabled, 0 disabled) as one entry of
 * TimerSearchData's list. The full detail of the same timer comes as TimerControlDetailData.
 */
package unnamed;

import java.io.Serializable;

/**
 * 全部定时控制查询返回
 */
public class TimerControlItemData implements Serializable{

    /**
     * 定时器ID,将二进制转换为16进制显示: 2038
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

    @Override
    public String toString() {
        return "TimerSearchItemData{" +
                "timer_control_id=" + timer_control_id +
                ", timer_control_name='" + timer_control_name + '\'' +
                ", timer_state=" + timer_state +
                '}';
    }
}
