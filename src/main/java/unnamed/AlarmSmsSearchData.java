/*
 * Reply that carries a list of AlarmSmsItem entries in the field phone, next to the inherited
 * BaseData header fields.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 报警短信号码查询返回数据
 */
public class AlarmSmsSearchData extends BaseData implements Serializable {

    public List<AlarmSmsItem> phone;

    @Override
    public String toString() {
        return "AlarmSmsSearchData{" +
                "phone=" + phone +
                '}';
    }
}
