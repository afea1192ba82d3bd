package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The neighbour circle's menu before the server gives one. */
public final class MenuDataSource {

    private MenuDataSource() {
    }

    public static List<MenuItem> getMenuItems() {
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem("二手闲置", "linli_menu_secondhand", "1101"));
        items.add(new MenuItem("拼车", "linli_menu_ride", "1102"));
        items.add(new MenuItem("家政", "linli_menu_housework", "1103"));
        items.add(new MenuItem("家教", "linli_menu_tutor", "1104"));
        items.add(new MenuItem("租房", "linli_menu_rent", "1105"));
        items.add(new MenuItem("宠物", "linli_menu_pet", "1106"));
        items.add(new MenuItem("活动", "linli_menu_activity", "1107"));
        items.add(new MenuItem("闲聊", "linli_menu_chat", "1108"));
        return items;
    }
}
