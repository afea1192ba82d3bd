package unnamed;

import java.io.Serializable;

/**
 * 新增设备查询结果响应包体
 */
public class NewDeviceSearchItemData implements Serializable {

	/**
	 * 设备 id，为设备的唯一标识
	 */
	public String new_dev_id;

	/**
	 * 设备物理地址，用户无需理会
	 */
	public String dev_addr;

	/**
	 * 零火线模块物理地址，用户无需理会
	 */
	public int riu_id;

	/**
	 * 设备类型 ——标识设备类型的唯一字符串，方便程序生成面板
	 */
	public String dev_class_type;

	/**
	 * 设备类型名称，方便 app 显示。 该属性为空则取数据词典中名
	 */
	public String dev_class_name;

	/**
	 * 设备键值数量，与设备强相关，不会变化 键值对数量相同的设备视为相同类的设备
	 */
	public int dev_key;

	/**
	 * 设备组网地址
	 */
	public String dev_net_addr;

	/**
	 * 设备状态，对于可操作设备，则返回和上面描述 json 包体的 dev_state 字段相同的 json 键值对，如：dev_sate":"[{\"sw\":\"003000\"}]
	 */
	public String dev_state;

	/**
	 * 将要分配到的房间 id，用户可在前端进行选择，默认为公共区域
	 */
	public int alloc_room;

	/**
	 * 设备固件版本号
	 */
	public String dev_version = "";

	/**
	 * 设备是否被选中，true 为被选中
	 */
	public boolean isSelect = false;

	@Override
	public String toString() {
		// isSelect is a local selection flag and is not printed. dev_version starts as the empty
		// string, so it prints as '' unless something sets it to null.
		return "NewDeviceSearchItemData{" + "new_dev_id='" + new_dev_id + '\'' + ", dev_addr='" + dev_addr + '\''
				+ ", riu_id='" + riu_id + '\'' + ", dev_class_type='" + dev_class_type + '\'' + ", dev_class_name='"
				+ dev_class_name + '\'' + ", dev_key='" + dev_key + '\'' + ", dev_net_addr='" + dev_net_addr + '\''
				+ ", dev_state='" + dev_state + '\'' + ", alloc_room='" + alloc_room + '\'' + ", dev_version='" + dev_version
				+ '\'' + '}';
	}
}
