package com.jalnovia.tatacommunity.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnovia.tatacommunity.ui.model.ViewItem;

import java.util.ArrayList;
import java.util.List;

/** A grouped table of rows with lines between them; rows are added, then shown by commit. */
public class UITableView extends LinearLayout {

    private final List<ViewItem> items = new ArrayList<>();

    public UITableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addViewItem(ViewItem item) {
        items.add(item);
    }

    public void commit() {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(0xFFDBDBDB);
                addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
            }
            addView(items.get(i).getView());
        }
    }
}
