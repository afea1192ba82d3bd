/*
 * Request body for adding a step to a combined control mode: ids for the combination, control and
 * device, the combination name, the command and value, dev_seq and inter_time, on top of the
 * BaseData header.
 */
package unnamed;

import java.io.Serializable;

/**
 * 组合控制模式新增接收json
 */
public class CombinationAddData extends BaseData implements Serializable {
    public int comb_control_id;
    public int control_id;
    public int dev_id;
    public String comb_control_name;
    public String func_command;
    public String func_value;
    public int dev_seq;
    public int inter_time;

    @Override
    public String toString() {
        // Prints under the label CombinationAddByIdData and wraps every int field in single
        // quotes.
        return "CombinationAddByIdData{" +
                "comb_control_id='" + comb_control_id + '\'' +
                ", control_id='" + control_id + '\'' +
                ", dev_id='" + dev_id + '\'' +
                ", comb_control_name='" + comb_control_name + '\'' +
                ", func_command='" + func_command + '\'' +
                ", func_value='" + func_value + '\'' +
                ", dev_seq='" + dev_seq + '\'' +
                ", inter_time='" + inter_time + '\'' +
                '}';
    }
}
