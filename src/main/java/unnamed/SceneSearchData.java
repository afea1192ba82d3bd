/*
 * Holds the list of scenes or modes returned by a query, on top of BaseData. toString prints only
 * the list.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 返回设备模式和安保状态模式查询结果
 */
public class SceneSearchData extends BaseData implements Serializable {

    /**
     * 一组模式数据
     */
    public List<SceneSearchItemData> scenes;

    @Override
    public String toString() {
        return "ScenceSearchData{" +
                "scenes=" + scenes +
                '}';
    }
}
