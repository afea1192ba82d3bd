/*
 * Holds the settings of one security sensor on top of BaseData: name, alarm type code, wired or RF
 * sensor type, the riu id, name and class type, address, sleep delay, armed state, linked camera
 * and configured sound. It has the same fields as SensorSearchItemData, but here the delay and
 * armed state are strings rather than ints. toString prints riu_id unquoted and the rest quoted.
 */
package unnamed;

import java.io.Serializable;

/**
 * 安防传感器查询结果
 */
public class SensorDetailData extends BaseData implements Serializable {

	/**
	 * 传感器名称
	 */
	public String sensor_name;

	/**
	 * 报警类型:1-燃气检测;2-水浸检测;3-烟雾探测;4-紧急按钮:
	 */
	public String alarm_type;

	/**
	 * 传感器类型:1-有线传感器;2-RF无线传感器
	 */
	public String sensor_type;

	/**
	 * 零火线模块ID
	 */
	public int riu_id;

	/**
	 * 零火线模块名称
	 */
	public String riu_name;

	/**
	 * 零火线模块类型：PTK LMK SYS
	 */
	public String riu_class_type;

	/**
	 * 传感器地址
	 */
	public String sensor_addr;

	/**
	 * 休眠时间,秒为单位，默认20S
	 */
	public String alarm_delay;

	/**
	 * 安保状态:1-已布防;0-未布防:
	 */
	public String security_mode;

	/**
	 * 摄像头名称:当一个传感器配置了摄像头才有该字段
	 */
	public String camera_addr;

	/**
	 * 传感器已配置声音文件名
	 */
	public String alarm_sound;

	@Override
	public String toString() {
		return "SensorSearchItemData{" + "sensor_name='" + sensor_name + '\'' + ", alarm_type='" + alarm_type + '\''
				+ ", sensor_type='" + sensor_type + '\'' + ", riu_id=" + riu_id + ", riu_class_type='" + riu_class_type
				+ '\'' + ", riu_name='" + riu_name + '\'' + ", sensor_addr='" + sensor_addr + '\'' + ", alarm_sound='"
				+ alarm_sound + '\'' + ", alarm_delay='" + alarm_delay + '\'' + ", camera_addr='" + camera_addr + '\''
				+ ", security_mode='" + security_mode + '\'' + '}';
	}
}
