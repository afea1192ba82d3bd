/*
 * Reply to adding a combined control mode, returning its comb_control_id and comb_control_name
 * next to the inherited BaseData header fields.
 */
package unnamed;

import java.io.Serializable;

/**
 * 组合控制模式新增返回json
 */
public class CombinationData extends BaseData implements Serializable {

    public int comb_control_id;
    public String comb_control_name;

    @Override
    public String toString() {
        return "CombinationData{" +
                "comb_control_id='" + comb_control_id + '\'' +
                ", comb_control_name='" + comb_control_name + '\'' +
                '}';
    }
}
