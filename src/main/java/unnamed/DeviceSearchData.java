/*
 * Reply for a device query: a list of DeviceSearchItemData in devices, a query_all string, and the
 * BaseData header. Only devices has a getter and setter; query_all is reached through its public
 * field.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 查询设备状态返回json json数组类
 */
public class DeviceSearchData extends BaseData implements Serializable {

    public List<DeviceSearchItemData> devices;
    public String query_all;

    public List<DeviceSearchItemData> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceSearchItemData> devices) {
        this.devices = devices;
    }

    @Override
    public String toString() {
        return "DeviceSearchData{" +
                "devices=" + devices +
                "query_all=" + query_all +
                '}';
    }
}
