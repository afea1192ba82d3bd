/*
 * Stand-in for the swipe-menu library's menu (outside code): the items a row's menu offers.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private final Context context;
    private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }

    /** Every row has the same menu: one view type. */
    public int getViewType() {
        return 0;
    }
}
