/*
 * Describes one room in a query result: its name, thumbnail image name, numeric type and a type
 * name for display. The only constructor takes all four values, so the class has no no-argument
 * constructor.
 */
package unnamed;

import java.io.Serializable;

/**
 * 房间查询结果中的单个房间
 */
public class RoomSearchItemData implements Serializable {

	/**
	 * 房间名称
	 */
	public String room_name;

	/**
	 * 房间缩略图图片名
	 */
	public String room_backgroup;
	/**
	 * 房间类型
	 */
	public int room_class_type;
	/**
	 * 房间类型名称，方便本地ui显示
	 */
	public String room_type_name;

	public RoomSearchItemData(String room_name, String room_backgroup, int room_class_type, String room_type_name) {
		this.room_name = room_name;
		this.room_backgroup = room_backgroup;
		this.room_class_type = room_class_type;
		this.room_type_name = room_type_name;
	}

	@Override
	public String toString() {
		return "HouseSearchItemData{" + "room_name='" + room_name + '\'' + ", room_backgroup='" + room_backgroup
				+ '\'' + ", room_class_type='" + room_class_type + '\'' + ", room_type_name='" + room_type_name + '\''
				+ '}';
	}
}
