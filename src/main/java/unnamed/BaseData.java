/*
 * Common reply header that every other reply class here extends: five public strings for message
 * type, command, sender role, sender account and result, each with a getter and setter. Because
 * the fields are public, code can read them directly as well as through the accessors.
 * dataToString renders the five fields without a class name or braces, so it can be spliced into
 * other text; none of the subclasses' toString methods call it.
 */
package unnamed;

import java.io.Serializable;

/**
 * 返回数据要继承的数据类
 */
public class BaseData implements Serializable {

    public String msg_type;
    public String command;
    public String from_role;
    public String from_account;
    public String result;

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getFrom_role() {
        return from_role;
    }

    public void setFrom_role(String from_role) {
        this.from_role = from_role;
    }

    public String getFrom_account() {
        return from_account;
    }

    public void setFrom_account(String from_account) {
        this.from_account = from_account;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Example output: msg_type='a', command='b', from_role='c', from_account='d', result='e' —
     * there are no surrounding braces, and a null field prints as 'null'.
     */
    public String dataToString() {
        return "msg_type='" + msg_type + '\'' +
                ", command='" + command + '\'' +
                ", from_role='" + from_role + '\'' +
                ", from_account='" + from_account + '\'' +
                ", result='" + result + '\'';
    }
}
