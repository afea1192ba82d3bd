/*
 * Carries one scene's name and numeric value on top of BaseData. toString prints both, quoting the
 * number like a string.
 */
package unnamed;

import java.io.Serializable;

/**
 * 场景数据
 */
public class SceneData extends BaseData implements Serializable{

    /**
     * 场景名称
     */
    public String scene_name;
    /**
     * 场景值
     */
    public int scene_value;

    @Override
    public String toString() {
        return "ScenceData{" +
                "scene_name='" + scene_name + '\'' +
                ", scene_value='" + scene_value + '\'' +
                '}';
    }
}
