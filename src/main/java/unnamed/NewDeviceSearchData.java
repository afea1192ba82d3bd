/*
 * Wraps the list of found devices in a BaseData response. The getter and setter expose the same
 * public list, and toString prints each element through its own toString.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 新增设备查询结果响应包体
 */
public class NewDeviceSearchData extends BaseData implements Serializable {

	/**
	 * 返回没有被分配到房间的设备列表
	 */
	public List<NewDeviceSearchItemData> devices;

	public List<NewDeviceSearchItemData> getDevices() {
		return devices;
	}

	public void setDevices(List<NewDeviceSearchItemData> devices) {
		this.devices = devices;
	}

	@Override
	public String toString() {
		return "NewDeviceSearchData{" + "devices=" + devices + '}';
	}
}
