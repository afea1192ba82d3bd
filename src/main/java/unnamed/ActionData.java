/*
 * Plain serializable holder of three public strings, func_name, func_command and func_value;
 * toString prints each one quoted, under the label ActionData.
 */
package unnamed;

import java.io.Serializable;

/**
 * 描述设备执行的动作的类
 */
public class ActionData implements Serializable {
    public String func_name;
    public String func_command;
    public String func_value;

    @Override
    public String toString() {
        return "ActionData{" +
                "func_name='" + func_name + '\'' +
                ", func_command='" + func_command + '\'' +
                ", func_value='" + func_value + '\'' +
                '}';
    }
}
