/*
 * Holds the list of security controls from a query plus one target device id, on top of BaseData.
 * toString prints both but none of the inherited fields.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 全部安保控制查询返回
 */
public class SecuritySearchData extends BaseData implements Serializable{

    /**
     * 一组安保控制设备的数据
     */
    public List<SecuritySearchItemData> controls;

    /**
     * 受控目标设备ID，将二进制转换为16进制显示：ef2038a0
     */
    public String security_control_id;

    @Override
    public String toString() {
        return "TimerSearchData{" +
                "controls=" + controls +
                "security_control_id=" + security_control_id +
                '}';
    }
}
