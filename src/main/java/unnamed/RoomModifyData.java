/*
 * Carries a room edit: the name before the change, the new name, the thumbnail image name and the
 * room type as a string, on top of the BaseData fields. The getters and setters only read and
 * write the public fields. toString lists these four fields and then appends whatever
 * BaseData.dataToString returns.
 */
package unnamed;

import java.io.Serializable;

public class RoomModifyData extends BaseData implements Serializable {

	/**
	 * 房间原来的名称，一般对应修改前的值
	 */
	public String old_room_name;
	/**
	 * 房间名称，对应修改后的值
	 */
	public String room_name;
	/**
	 * 房间缩略图图片名
	 */
	public String room_backgroup;
	/**
	 * 房间类型
	 */
	public String room_class_type;

	public String getOld_room_name() {
		return old_room_name;
	}

	public void setOld_room_name(String old_room_name) {
		this.old_room_name = old_room_name;
	}

	public String getRoom_name() {
		return room_name;
	}

	public void setRoom_name(String room_name) {
		this.room_name = room_name;
	}

	public String getRoom_backgroup() {
		return room_backgroup;
	}

	public void setRoom_backgroup(String room_backgroup) {
		this.room_backgroup = room_backgroup;
	}

	public String getRoom_class_type() {
		return room_class_type;
	}

	public void setRoom_class_type(String room_class_type) {
		this.room_class_type = room_class_type;
	}

	@Override
	public String toString() {
		// The four quoted fields are followed directly by the output of dataToString, with no
		// separator added here.
		return "HouseModifyData{" + "old_room_name='" + old_room_name + '\'' + ", room_name='" + room_name + '\''
				+ ", room_backgroup='" + room_backgroup + '\'' + ", room_class_type='" + room_class_type + '\'' + dataToString()
				+  '}';
	}
}
