/*
 * Holds the account fields friendname, disname, online and type, all as strings; MainControlData
 * extends them with controller settings. Per the note on type, the values 0, 1 and 2 mark
 * different reply kinds.
 */
package unnamed;

import java.io.Serializable;

/**
 * iot使用的查询根据主控名称搜索主控返回数据
 */
public class UsersItemData implements Serializable {

    public String friendname;

    public String disname;

    public String online;

    public String type;

    // type;0表示改密码正常，1表示改密码失败，2为根据名称搜索主控返回

    @Override
    public String toString() {
        return "UsersItemData{" +
                "friendname='" + friendname + '\'' +
                ", disname='" + disname + '\'' +
                ", online='" + online + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
