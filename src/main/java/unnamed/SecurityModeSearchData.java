/*
 * Reports a security mode with its configured delay and its actual delay, both in seconds, on top
 * of BaseData. isChecked starts false and is left out of toString along with the inherited fields.
 */
package unnamed;

import java.io.Serializable;

/**
 * 返回设备模式和安保状态模式查询结果
 */
public class SecurityModeSearchData extends BaseData implements Serializable {

    /**
     * 安防状态名称:"在家","离家","睡眠"，"定时"
     */
    public String security_mode;

    /**
     * 设置的安防延时，以秒为单位
     */
    public int set_security_delay;

    /**
     * 实际的安防延时，以秒为单位,当安防状态处于进入模式时该值为上面的值，例如：15；当安防状态处于撤防模式时，该值为已修改的值，例如12
     */
    public int rm_security_delay;

    /**
     * 是否选中
     */
    public boolean isChecked = false;

    @Override
    public String toString() {
        return "SecurityModeSearchData{" +
                "security_mode='" + security_mode + '\'' +
                ", set_security_delay='" + set_security_delay + '\'' +
                ", rm_security_delay='" + rm_security_delay + '\'' +
                '}';
    }
}
