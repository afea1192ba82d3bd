/*
 * Stand-in for the vertical tab layout's tab (outside code): its title over its icon, selected or
 * normal.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class TabView extends TextView {

    private TabIcon.IconSpec icon;
    private boolean checked;

    public TabView(Context context, CharSequence title) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(title);
    }

    /** Sets the tab's icons. */
    public void a(TabIcon.IconSpec icon) {
        this.icon = icon;
        setChecked(checked);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
        if (icon != null) {
            setCompoundDrawablesWithIntrinsicBounds(0, checked ? icon.selected : icon.normal, 0, 0);
        }
    }
}
