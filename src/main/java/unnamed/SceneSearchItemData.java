/*
 * Holds one mode from a query result, its name and numeric value, as an element of
 * SceneSearchData's list.
 */
package unnamed;

import java.io.Serializable;

/**
 * 返回设备模式和安保状态模式查询结果
 */
public class SceneSearchItemData implements Serializable {

    /**
     * 模式名称
     */
    public String scene_name;
    /**
     * 模式值
     */
    public int scene_value;

    @Override
    public String toString() {
        return "ScenceSearchItemData{" +
                "scene_name='" + scene_name + '\'' +
                ", scene_value='" + scene_value + '\'' +
                '}';
    }
}
