/*
 * Adds a page of alarm log results to the common BaseData reply fields: a list of AlarmLogItem
 * entries plus the offset, count and log_total integers.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 报警日志查询返回数据
 */
public class AlarmLogsSearchData extends BaseData implements Serializable {

    public List<AlarmLogItem> logs;
    public int offset;
    public int count;
    public int log_total;

    @Override
    public String toString() {
        // The inherited BaseData fields are left out here; dataToString prints those.
        return "AlarmLogsSearchData{" +
                "logs=" + logs +
                ", offset=" + offset +
                ", count=" + count +
                ", log_total=" + log_total +
                '}';
    }
}
