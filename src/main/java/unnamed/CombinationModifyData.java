/*
 * Request for changing one step of a combined control mode: control_id, dev_id, the command and
 * value, dev_seq and inter_time, on top of BaseData. Unlike CombinationAddData, it has no
 * comb_control_id or comb_control_name field.
 */
package unnamed;

import java.io.Serializable;

/**
 * 组合控制模式修改接收json
 */
public class CombinationModifyData extends BaseData implements Serializable {

    public int control_id;
    public int dev_id;
    public String func_command;
    public String func_value;
    public int dev_seq;
    public int inter_time;

    @Override
    public String toString() {
        return "CombinationModifyData{" +
                "control_id='" + control_id + '\'' +
                ", dev_id='" + dev_id + '\'' +
                ", func_command='" + func_command + '\'' +
                ", func_value='" + func_value + '\'' +
                ", dev_seq='" + dev_seq + '\'' +
                ", inter_time='" + inter_time + '\'' +
                '}';
    }
}
