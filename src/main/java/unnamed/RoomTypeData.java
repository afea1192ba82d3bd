/*
 * Holds the list of room types from a type query, on top of BaseData. toString prints the list
 * followed by the output of BaseData.dataToString.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 房间类型查询结果响应包体
 */
public class RoomTypeData extends BaseData implements Serializable {

	/**
	 * 房间类型列表
	 */
	public List<RoomTypeItemData> room_class;

	public List<RoomTypeItemData> getRoom_class() {
		return room_class;
	}

	public void setRoom_class(List<RoomTypeItemData> room_class) {
		this.room_class = room_class;
	}

	@Override
	public String toString() {
		return "HouseTypeData{" + "room_class=" + room_class + dataToString()
				+ '}';
	}
}
