/*
 * Stand-in for the swipe-menu list view (outside code): instead of swiping a row open, a long
 * press on a row lists the menu that the creator builds, and choosing an item tells the listener
 * the row and the item's index.
 */
package com.baoyz.swipemenulistview;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import unnamed.SwipeMenu;
import unnamed.SwipeMenuCreator;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator creator;
    private OnMenuItemClickListener listener;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener((parent, view, position, id) -> {
            showMenu(position);
            return true;
        });
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.creator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    /** The side a row swipes to; a long press needs none. */
    public void setSwipeDirection(int direction) {
    }

    private void showMenu(final int position) {
        if (creator == null) {
            return;
        }
        final SwipeMenu menu = new SwipeMenu(getContext());
        creator.create(menu);
        String[] titles = new String[menu.getMenuItems().size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = menu.getMenuItems().get(i).getTitle();
        }
        new AlertDialog.Builder(getContext()).setItems(titles, (dialog, index) -> {
            if (listener != null) {
                listener.onMenuItemClick(position, menu, index);
            }
        }).show();
    }
}
