/*
 * Device state reply whose devices list is typed as Object, so callers must cast or inspect each
 * element.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 查询设备状态返回json类
 */
public class DeviceStateData extends BaseData implements Serializable {

    public List<Object> devices;

    @Override
    public String toString() {
        return "DeviceStateData{" +
                "devices=" + devices +
                '}';
    }
}
