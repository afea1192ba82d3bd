/*
 * Stand-in for the swipe-menu library's menu item (outside code): a titled button. The stand-in's menu
 * lists titles only, so the looks an item is given are not kept.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    private String title;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
    }

    public void setWidth(int width) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
    }

    public void setTitleColor(int titleColor) {
    }

    public String getTitle() {
        return title;
    }
}
