/*
 * Reply holding five integer alarm settings on top of the common BaseData fields; all public, with
 * no checks on their ranges.
 */
package unnamed;

import java.io.Serializable;

/**
 * 查询报警参数返回数据
 */
public class AlarmParamsData extends BaseData implements Serializable {

    public int set_security_delay;
    public int alarm_between;
    public int rm_security_delay;
    public int alarm_volume;
    public int alarm_duration;

    @Override
    public String toString() {
        // Each int is wrapped in single quotes as if it were text, and the inherited BaseData
        // fields are left out.
        return "AlarmParamsData{" +
                "set_security_delay='" + set_security_delay + '\'' +
                ", alarm_between='" + alarm_between + '\'' +
                ", rm_security_delay='" + rm_security_delay + '\'' +
                ", alarm_volume='" + alarm_volume + '\'' +
                ", alarm_duration='" + alarm_duration + '\'' +
                '}';
    }
}
