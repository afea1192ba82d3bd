/*
 * Detail reply for one combination: its comb_control_id plus the list of CombinationSingleItem
 * steps, on top of the BaseData header.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 组合控制模式查询返回json
 */
public class CombinationDetailData extends BaseData implements Serializable {

    public int comb_control_id;
    public List<CombinationSingleItem> singles;

    @Override
    public String toString() {
        return "CombinationSearchData{" +
                "singles=" + singles +
                "comb_control_id=" + comb_control_id +
                '}';
    }
}
