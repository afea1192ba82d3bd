/*
 * Holds the list of timer summaries from a query over all timers, on top of BaseData. toString
 * prints only the list.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 全部定时控制查询返回
 */
public class TimerSearchData extends BaseData implements Serializable{

    /**
     * 一组定时控制设备的数据
     */
    public List<TimerControlItemData> controls;

    @Override
    public String toString() {
        return "TimerSearchData{" +
                "controls=" + controls +
                '}';
    }
}
