/*
 * Reply listing combined control modes as CombinationItemData summaries in combs, next to the
 * BaseData header fields.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 组合控制模式查询返回json
 */
public class CombinationSearchData extends BaseData implements Serializable {

    public List<CombinationItemData> combs;

    @Override
    public String toString() {
        return "CombinationSearchData{" +
                "combs=" + combs +
                '}';
    }
}
