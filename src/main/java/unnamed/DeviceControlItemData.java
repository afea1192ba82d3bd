/*
 * Reply describing one device: room and device names, dev_id, the dev_class_type string, and a
 * nested DeviceStateInfo that holds power and value.
 */
package unnamed;

import java.io.Serializable;

/**
 * 设备返回json类
 */
public class DeviceControlItemData extends BaseData implements Serializable {
    public String room_name;
    public String dev_name;
    public int dev_id;
    public String dev_class_type;
    /**
     * Printed through DeviceStateInfo.toString, or as null when unset.
     */
    public DeviceStateInfo dev_state;

    @Override
    public String toString() {
        return "DeviceControlItemData{" +
                "room_name='" + room_name + '\'' +
                ", dev_name='" + dev_name + '\'' +
                ", dev_id='" + dev_id + '\'' +
                ", dev_class_type='" + dev_class_type + '\'' +
                ", dev_state=" + dev_state +
                '}';
    }
}
