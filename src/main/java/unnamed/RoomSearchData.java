/*
 * Holds the list of rooms returned by a room query, on top of BaseData. toString prints only the
 * list, not the inherited fields.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 房间查询结果响应包体
 */
public class RoomSearchData extends BaseData implements Serializable {

	/**
	 * 房间数据列表
	 */
	public List<RoomSearchItemData> rooms;

	public List<RoomSearchItemData> getRooms() {
		return rooms;
	}

	public void setRooms(List<RoomSearchItemData> rooms) {
		this.rooms = rooms;
	}

	@Override
	public String toString() {
		return "HouseSearchData{" + "rooms=" + rooms + '}';
	}
}
