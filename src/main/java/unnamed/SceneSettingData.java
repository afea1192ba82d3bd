/*
 * Carries a request to set a device scene, on top of BaseData: room, device, scene, the state to
 * set as a string, and a numeric mode value. toString prints these five fields but none of the
 * inherited ones.
 */
package unnamed;

import java.io.Serializable;

/**
 * 设备模式设置
 */
public class SceneSettingData extends BaseData implements Serializable{

    /**
     * 房间名称
     */
    public String room_name;
    /**
     * 要设置的设备 ID
     */
    public String dev_name;
    /**
     * 要设置的设备情景
     */
    public String dev_scene;
    /**
     * 设置的状态
     */
    public String scene_state;
    /**
     * 模式值
     */
    public int scene_value;

    @Override
    public String toString() {
        return "ScenceSettingData{" +
                "room_name='" + room_name + '\'' +
                ", dev_name='" + dev_name + '\'' +
                ", dev_scene='" + dev_scene + '\'' +
                ", scene_state='" + scene_state + '\'' +
                ", scene_value='" + scene_value + '\'' +
                '}';
    }
}
