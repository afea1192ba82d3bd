/*
 * One step inside a combination detail reply: control_id and control_name, room and device names,
 * the command and value, dev_seq and inter_time. It names the room and device as text instead of
 * carrying a dev_id.
 */
package unnamed;

import java.io.Serializable;

/**
 * 组合控制模式查询返回条目json
 */
public class CombinationSingleItem implements Serializable {

    public int control_id;
    public String control_name;
    public String room_name;
    public String device_name;
    public String func_command;
    public String func_value;
    public int dev_seq;
    public int inter_time;

    @Override
    public String toString() {
        // Uses the same label, CombinationSearchItemData, as CombinationItemData, so the two
        // cannot be told apart by label in printed output.
        return "CombinationSearchItemData{" +
                "control_id='" + control_id + '\'' +
                "control_name='" + control_name + '\'' +
                ", room_name='" + room_name + '\'' +
                ", device_name='" + device_name + '\'' +
                ", func_command='" + func_command + '\'' +
                ", func_value='" + func_value + '\'' +
                ", dev_seq='" + dev_seq + '\'' +
                ", inter_time='" + inter_time + '\'' +
                '}';
    }
}
