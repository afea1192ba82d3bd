/*
 * Serializable record of one alarm log entry: log_id, start and stop times held as longs,
 * alarm_rm_from, riu_name, an integer logs_state and a sensor name.
 */
package unnamed;

import java.io.Serializable;

/**
 * 报警日志查询返回条目数据
 */
public class AlarmLogItem implements Serializable {
    public int log_id;
    public long alarm_start_time;
    public long alarm_stop_time;
    public String alarm_rm_from;
    public String riu_name;
    public int logs_state;
    public String sensor_name;

    @Override
    public String toString() {
        // The label printed is AlarmLogsSearchItemData rather than the class name, so searches
        // through printed output need that label.
        return "AlarmLogsSearchItemData{" +
                "log_id=" + log_id +
                ", alarm_start_time=" + alarm_start_time +
                ", alarm_stop_time=" + alarm_stop_time +
                ", alarm_rm_from='" + alarm_rm_from + '\'' +
                ", riu_name='" + riu_name + '\'' +
                ", logs_state=" + logs_state +
                ", sensor_name='" + sensor_name + '\'' +
                '}';
    }
}
