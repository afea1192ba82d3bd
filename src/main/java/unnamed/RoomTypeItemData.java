/*
 * Pairs a room type's display name with its numeric type code, as one entry of a type list.
 */
package unnamed;

import java.io.Serializable;

/**
 * 房间类型查询结果中的单个类型
 */
public class RoomTypeItemData implements Serializable {

	public String room_class_name;
	public int    room_class_type;

	@Override
	public String toString() {
		return "HouseTypeItemData{room_class_name='" + room_class_name + '\'' + ", room_class_type='" + room_class_type
				+ '\'' + '}';
	}
}
