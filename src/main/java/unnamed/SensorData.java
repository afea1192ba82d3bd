/*
 * Carries a pushed command that stops sensor alarm pushes. It holds the message type, command,
 * sender role and phone number, then the riu id, name and class type, and the sensor address. Per
 * the field comments, a riu id of 0 stops all alarm pushes and any other value stops only the
 * given sensor's push. The class does not extend BaseData, and toString prints all eight fields.
 */
package unnamed;

import java.io.Serializable;

/**
 * 传感器查询
 */
public class SensorData implements Serializable {
	/**
	 * 消息类型：CMD_ASSISTANT_PUSH
	 */
	public String msg_type;

	/**
	 * 标识消息命令：控制命令:SENSOR_ALARM_STOP_PUSH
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
	 * 零火线模块Id: 控制命令:0表示停止所有的报警推送；非0表示停止指定的传感器推送
	 */
	public int riu_id;

	/**
	 * 零火线模块名: 控制命令:0表示停止所有的报警推送；非0表示停止指定的传感器推送
	 */
	public String riu_name;

	/**
	 * 零火线模块类型: 控制命令:0表示停止所有的报警推送；非0表示停止指定的传感器推送
	 */
	public String riu_class_type;

	/**
	 * 传感器地址: 控制命令:0表示停止所有的报警推送；非0表示停止指定的传感器推送，传入传感器地址
	 */
	public String sensor_addr;

	@Override
	public String toString() {
		return "SensorData{" + "msg_type='" + msg_type + '\'' + ", command='" + command + '\'' + ", from_role='"
				+ from_role + '\'' + ", from_account='" + from_account + '\'' + ", riu_id='" + riu_id + '\'' + ", riu_name='" + riu_name + '\''
				+ ", riu_class_type='" + riu_class_type + '\'' + ", sensor_addr='" + sensor_addr + '\'' + '}';
	}


}
