/*
 * One summary entry in a combination search, holding only the id and name; CombinationSearchData
 * carries a list of these in combs.
 */
package unnamed;

import java.io.Serializable;

/**
 * 组合控制模式查询返回条目json
 */
public class CombinationItemData implements Serializable {

    public int comb_control_id;
    public String comb_control_name;

    @Override
    public String toString() {
        return "CombinationSearchItemData{" +
                "comb_control_id='" + comb_control_id + '\'' +
                ", comb_control_name='" + comb_control_name + '\'' +
                '}';
    }
}
