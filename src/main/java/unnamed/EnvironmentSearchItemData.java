/*
 * One environment control mode entry, held entirely in public fields. It names the room and device
 * on the sensing side, and has condition strings paired with integer thresholds for temperature,
 * humidity, pm, airq, light and co2. It also has the control type, object id, command, value and
 * room and device names on the controlled side. toString prints every field in declaration order.
 */
package unnamed;

import java.io.Serializable;

/**
 * 环境模式查询返回条目json
 */
public class EnvironmentSearchItemData implements Serializable {

    public int envir_control_id;
    public String envir_control_name;
    public int envir_state;
    /**
     * startEquips, startTypes and conditions use camelCase while every other field uses
     * snake_case, so any mapping by name must match this exact spelling.
     */
    public String startEquips;
    public String startTypes;
    public String conditions;
    public String env_room_name;
    public String env_dev_name;
    public String envir_conditions;
    /**
     * Each *_conditions string pairs with the int *_value declared right after it; for example,
     * envir_tempr_conditions goes with envir_temper_value, whose prefix is spelled differently.
     */
    public String envir_tempr_conditions;
    public int envir_temper_value;
    public String envir_humidity_conditions;
    public int envir_humidity_value;
    public String envir_pm_conditions;
    public int envir_pm_value;
    public String envir_airq_conditions;
    public int envir_airq_value;
    public String envir_light_conditions;
    public int envir_light_value;
    public String envir_co2_conditions;
    public int envir_co2_value;
    public String envir_control_type;
    public int envir_object_id;
    public String func_command;
    public String func_value;
    /**
     * control_room_name and control_dev_name are separate from env_room_name and env_dev_name, so
     * the two room and device pairs can differ.
     */
    public String control_room_name;
    public String control_dev_name;

    @Override
    public String toString() {
        // Unlike most classes here, int fields are printed without quotes and strings are quoted.
        return "EnvironmentSearchItemData{" +
                "envir_control_id=" + envir_control_id +
                ", envir_control_name='" + envir_control_name + '\'' +
                ", envir_state=" + envir_state +
                ", startEquips='" + startEquips + '\'' +
                ", startTypes='" + startTypes + '\'' +
                ", conditions='" + conditions + '\'' +
                ", env_room_name='" + env_room_name + '\'' +
                ", env_dev_name='" + env_dev_name + '\'' +
                ", envir_conditions='" + envir_conditions + '\'' +
                ", envir_tempr_conditions='" + envir_tempr_conditions + '\'' +
                ", envir_temper_value=" + envir_temper_value +
                ", envir_humidity_conditions='" + envir_humidity_conditions + '\'' +
                ", envir_humidity_value=" + envir_humidity_value +
                ", envir_pm_conditions='" + envir_pm_conditions + '\'' +
                ", envir_pm_value=" + envir_pm_value +
                ", envir_airq_conditions='" + envir_airq_conditions + '\'' +
                ", envir_airq_value=" + envir_airq_value +
                ", envir_light_conditions='" + envir_light_conditions + '\'' +
                ", envir_light_value=" + envir_light_value +
                ", envir_co2_conditions='" + envir_co2_conditions + '\'' +
                ", envir_co2_value=" + envir_co2_value +
                ", envir_control_type='" + envir_control_type + '\'' +
                ", envir_object_id=" + envir_object_id +
                ", func_command='" + func_command + '\'' +
                ", func_value='" + func_value + '\'' +
                ", control_room_name='" + control_room_name + '\'' +
                ", control_dev_name='" + control_dev_name + '\'' +
                '}';
    }
}
