/*
 * Holds the reply to a search for main controllers by name. It has count, offset, total, cmd,
 * username and result, all as strings, plus the list of matching MainControlData entries. It does
 * not extend BaseData, and toString prints every field.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * iot使用的查询根据主控名称搜索主控返回数据
 */
public class UsersData implements Serializable {

    public String count;

    public String offset;

    public String cmd;

    public String username;

    public String result;

    public List<MainControlData> friendlist;

    public String total;


    @Override
    public String toString() {
        return "UsersData{" +
                "count='" + count + '\'' +
                ", offset='" + offset + '\'' +
                ", cmd='" + cmd + '\'' +
                ", username='" + username + '\'' +
                ", result='" + result + '\'' +
                ", friendlist=" + friendlist +
                ", total=" + total +
                '}';
    }
}
