package unnamed;

import java.io.Serializable;

/**
 * 报警声查询结果
 */
public class SensorAlarmTypeItemData implements Serializable {

	/**
	 * 报警声音名称
	 */
	public String voice_name;

	/**
	 * 报警 声 音 文 件 名 ，下 载 时 使 用
	 */
	public String voice_file;

	@Override
	public String toString() {
		// Use voice_file, not voice_name, when downloading the sound.
		return "SensorAlarmTypeItemData{" + "voice_name='" + voice_name + '\'' + ", voice_file='" + voice_file + '\'' + '}';
	}
}
