/*
 * Describes one sensor in an alarm sound push: its name, the riu module name, the sleep delay in
 * seconds, the address that singles it out, the alarm type code and the configured sound file
 * name. Every field is a String, including the delay and the type code (1 to 4 as listed on the
 * field). This differs from SensorSearchItemData, where the delay is an int. Each field has a
 * getter and setter that only read or write it, and toString prints all six.
 */
package unnamed;

import java.io.Serializable;

/**
 * 推送报警声音信息
 */
public class SensorAlarmItemData implements Serializable {

	/**
	 * 传感器名称
	 */
	public String sensor_name;

	/**
	 * 零火线模块名
	 */
	public String riu_name;

	/**
	 * 休眠时间,秒为单位
	 */
	public String alarm_delay;

	/**
	 * 传感器地址:该字段用于唯一识别具体的传感器
	 */
	public String sensor_addr;

	/**
	 * 报警类型:1-燃气检测;2-水浸检测;3-烟雾探测;4-紧急按钮
	 */
	public String alarm_type;

	/**
	 * 传感器配置的声音文件名
	 */
	public String alarm_sound;

	public String getSensor_name() {
		return sensor_name;
	}

	public void setSensor_name(String sensor_name) {
		this.sensor_name = sensor_name;
	}

	public String getRiu_name() {
		return riu_name;
	}

	public void setRiu_name(String riu_name) {
		this.riu_name = riu_name;
	}

	public String getAlarm_delay() {
		return alarm_delay;
	}

	public void setAlarm_delay(String alarm_delay) {
		this.alarm_delay = alarm_delay;
	}

	public String getSensor_addr() {
		return sensor_addr;
	}

	public void setSensor_addr(String sensor_addr) {
		this.sensor_addr = sensor_addr;
	}

	public String getAlarm_type() {
		return alarm_type;
	}

	public void setAlarm_type(String alarm_type) {
		this.alarm_type = alarm_type;
	}

	public String getAlarm_sound() {
		return alarm_sound;
	}

	public void setAlarm_sound(String alarm_sound) {
		this.alarm_sound = alarm_sound;
	}

	@Override
	public String toString() {
		return "SensorAlarmItemData{" + "sensor_name='" + sensor_name + '\'' + ", riu_name='" + riu_name + '\''
				+ ", alarm_delay='" + alarm_delay + '\'' + ", sensor_addr='" + sensor_addr + '\'' + ", alarm_type='"
				+ alarm_type + '\'' + ", alarm_sound='" + alarm_sound + '\'' + '}';
	}

}
