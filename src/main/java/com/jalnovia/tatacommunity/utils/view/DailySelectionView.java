package com.jalnovia.tatacommunity.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.tatacommunity.data.model.DailySelectionSubList;

import java.util.List;

/** The selections of one day, a title a row. */
public class DailySelectionView extends LinearLayout {

    public DailySelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the day's selections; position is the day's row in the list. */
    public void setDataList(List<DailySelectionSubList> items, int position) {
        removeAllViews();
        for (DailySelectionSubList item : items) {
            TextView title = new TextView(getContext());
            title.setText(item.contentTitle);
            title.setPadding(0, 8, 0, 8);
            addView(title);
        }
    }
}
