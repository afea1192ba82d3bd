/*
 * Full description of one device in a device search reply, held entirely in public fields: integer
 * dev_id and riu_id, plus strings for the name, room, class type, address, scene, scene state,
 * state, brand logo, additional data and version.
 */
package unnamed;

import java.io.Serializable;

/**
 * 设备信息返回json json数组的子元素类
 */
public class DeviceSearchItemData implements Serializable {

    public int dev_id;
    public String dev_name;
    public String room_name;
    public int riu_id;
    public String dev_class_type;
    public String dev_addr;
    public String dev_scene;
    public String dev_scene_state;
    /**
     * Here dev_state is a plain string, whereas in DeviceControlItemData it is a nested
     * DeviceStateInfo.
     */
    public String dev_state;
    public String brand_logo;
    public String dev_additional;
    public String dev_version;


    @Override
    public String toString() {
        // Every field, the ints included, is wrapped in single quotes.
        return "DeviceSearchItemData{" +
                "dev_id='" + dev_id + '\'' +
                ", dev_name='" + dev_name + '\'' +
                ", room_name='" + room_name + '\'' +
                ", riu_id='" + riu_id + '\'' +
                ", dev_class_type='" + dev_class_type + '\'' +
                ", dev_addr='" + dev_addr + '\'' +
                ", dev_scene='" + dev_scene + '\'' +
                ", dev_scene_state='" + dev_scene_state + '\'' +
                ", dev_state='" + dev_state + '\'' +
                ", brand_logo='" + brand_logo + '\'' +
                ", dev_additional='" + dev_additional + '\'' +
                ", dev_version='" + dev_version + '\'' +
                '}';
    }
}
