/*
 * Carries a single func_command string on top of BaseData for a Zigbee network state request.
 * toString appends the output of BaseData.dataToString after it.
 */
package unnamed;

import java.io.Serializable;

/**
 * 拉去服务器zigbee网状态信息
 */
public class ZigbeeNetStateData extends BaseData implements Serializable {

	public String func_command;

	public String getFunc_command() {
		return func_command;
	}

	public void setFunc_command(String func_command) {
		this.func_command = func_command;
	}

	@Override
	public String toString() {
		return "ZigbeeNetStateData{" + "func_command='" + func_command + '\'' +
				dataToString() + '}';
	}
}
