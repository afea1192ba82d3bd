/*
 * One alarm SMS contact entry with a name, a phone_number string and an integer is_enable flag;
 * toString prints it under the label AlarmSmsSearchItemData.
 */
package unnamed;

import java.io.Serializable;

/**
 * 报警短信号码查询返回条目数据
 */
public class AlarmSmsItem implements Serializable {

    public String name;
    public String phone_number;
    public int is_enable;

    @Override
    public String toString() {
        return "AlarmSmsSearchItemData{" +
                "name='" + name + '\'' +
                ", phone_number='" + phone_number + '\'' +
                ", is_enable=" + is_enable +
                '}';
    }
}
