/*
 * Holds the sensor list returned by a search together with a sensor name, on top of BaseData. The
 * list getter and setter only read and write the public field, and toString prints both values.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 安防传感器查询结果
 */
public class SensorSearchData extends BaseData implements Serializable {

  public List<SensorSearchItemData> sensors;

  /**
   * 搜索到的传感器名称
   */
  public String sensor_name;

  public List<SensorSearchItemData> getSensors() {
    return sensors;
  }

  public void setSensors(List<SensorSearchItemData> sensors) {
    this.sensors = sensors;
  }

  @Override
  public String toString() {
    return "SensorSearchData{" +
        "sensors=" + sensors +
        ", sensor_name='" + sensor_name + '\'' +
        '}';
  }
}
