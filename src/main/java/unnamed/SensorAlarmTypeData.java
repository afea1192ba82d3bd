/*
 * Holds the alarm voice list returned by a query, on top of BaseData. toString prints only the
 * list.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 报警声查询结果
 */
public class SensorAlarmTypeData extends BaseData implements Serializable {

	public List<SensorAlarmTypeItemData> voices;

	@Override
	public String toString() {
		return "SensorAlarmTypeData{" + "voices=" + voices + '}';
	}
}
