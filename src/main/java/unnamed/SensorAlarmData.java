/*
 * Carries a pushed request to play alarm sounds. It holds the message type, command, sender role
 * and sender phone number, then the repeat interval in seconds, the playback volume and the
 * playback duration, and the list of sensors whose alarms are pushed. The interval, volume and
 * duration are all strings; per the field comment, a duration of -1 plays the whole sound. The
 * class does not extend BaseData. Every field except sensors has a getter and setter, so the list
 * is reached only through the public field, and toString leaves the sensor list out.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 推送报警声音信息
 */
public class SensorAlarmData implements Serializable {
	/**
	 * 消息类型：CMD_ASSISTANT_PUSH
	 */
	public String msg_type;

	/**
	 * 标识消息命令：控制命令: SENSOR_ALARM_VOICE_PUSH
	 */
	public String command;

	/**
	 * 消息发起者角色: ASSISTANT
	 */
	public String from_role;

	/**
	 * 发起手机号
	 */
	public String from_account;

	/**
	 * 间隔时间，上一次推送声音到下一次推送间隔时间，单位是s
	 */
	public String alarm_between;
	
	/**
	 * 声音播放时对应音量的大小
	 */
	public String alarm_volume;
	
	/**
	 * 播放时间，在当前声音播放的时间，如果设为-1，播放完整的语音
	 */
	public String alarm_duration;
	
	/**
	 * 要推送的所有报警类型
	 */
	public List<SensorAlarmItemData> sensors;

	public String getMsg_type() {
		return msg_type;
	}

	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getFrom_role() {
		return from_role;
	}

	public void setFrom_role(String from_role) {
		this.from_role = from_role;
	}

	public String getFrom_account() {
		return from_account;
	}

	public void setFrom_account(String from_account) {
		this.from_account = from_account;
	}

	public String getAlarm_between() {
		return alarm_between;
	}

	public void setAlarm_between(String alarm_between) {
		this.alarm_between = alarm_between;
	}

	public String getAlarm_volume() {
		return alarm_volume;
	}

	public void setAlarm_volume(String alarm_volume) {
		this.alarm_volume = alarm_volume;
	}

	public String getAlarm_duration() {
		return alarm_duration;
	}

	public void setAlarm_duration(String alarm_duration) {
		this.alarm_duration = alarm_duration;
	}

	@Override
	public String toString() {
		return "SensorAlarmData{" + "msg_type='" + msg_type + '\'' + ", command='" + command + '\'' + ", from_role='"
				+ from_role + '\'' + ", from_account='" + from_account + '\'' + ", alarm_between='" + alarm_between + '\''
				+ ", alarm_volume='" + alarm_volume + '\'' + ", alarm_duration='" + alarm_duration + '\'' + '}';
	}


}
