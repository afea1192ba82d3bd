/*
 * Carries a scene rename, on top of BaseData: the current name that picks the scene and the new
 * name to give it.
 */
package unnamed;

import java.io.Serializable;

/**
 * 修改场景名
 */
public class SceneModifyByNameData extends BaseData implements Serializable{

    /**
     * 场景原来的名称，一般对应修改前的值
     */
    public String old_scene_name;
    /**
     * 要修改成的新名字
     */
    public String scene_name;

    @Override
    public String toString() {
        return "ScenceModifyByNameData{" +
                "old_scene_name='" + old_scene_name + '\'' +
                ", scene_name='" + scene_name + '\'' +
                '}';
    }
}
