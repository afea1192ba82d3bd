/*
 * Reply listing environment control modes as EnvironmentSearchItemData entries in controls, on top
 * of the inherited BaseData header fields.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 环境模式查询返回json
 */
public class EnvironmentSearchData extends BaseData implements Serializable {

    public List<EnvironmentSearchItemData> controls;

    @Override
    public String toString() {
        return "EnvironmentSearchData{" +
                "controls=" + controls +
                '}';
    }
}
