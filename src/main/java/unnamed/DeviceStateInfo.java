/*
 * Power string and integer value nested inside DeviceControlItemData; toString prints them under
 * the label DeviceControlStateData.
 */
package unnamed;

import java.io.Serializable;

/**
 * 设备返回json中嵌套的属性类
 */
public class DeviceStateInfo implements Serializable {
    public String power;
    public int value;

    @Override
    public String toString() {
        return "DeviceControlStateData{" +
                "power='" + power + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
