/*
 * Wraps the result of a single-timer query as a list of TimerControlDetailData, on top of
 * BaseData. toString prints only the list.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 单个定时控制查询返回
 */
public class TimerSingleSearchResponse extends BaseData implements Serializable{

    /**
     * 一组定时控制设备的数据
     */
    public List<TimerControlDetailData> controls;

    @Override
    public String toString() {
        return "TimerSearchSingleDataResponse{" +
                "controls=" + controls +
                '}';
    }
}
