/*
 * Adds a main controller's address, port, password and display name to the user fields inherited
 * from UsersItemData. toString prints the inherited fields as well but leaves out the password.
 */
package unnamed;

/**
 * 主控账号；
 */
public class MainControlData extends UsersItemData {

  /**
   * 主控IP
   */
  public String server_ip;
  /**
   * 主控端口
   */
  public int server_port;

  public String password = "CHANGE_ME_PASSWORD";

  public String displayname; //iot主控名称

  @Override
  public String toString() {
    return "MainControlData{" +
        "server_ip='" + server_ip + '\'' +
        ", server_port='" + server_port + '\'' +

        ", displayname='" + displayname + '\'' +

        ", friendname='" + friendname + '\'' +
        ", disname='" + disname + '\'' +
        ", online='" + online + '\'' +
        ", type='" + type + '\'' +
        '}';
  }
}
