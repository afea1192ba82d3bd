package com.jalnovia.tatacommunity.ui.model;

import android.view.View;

/** One row of a UITableView. */
public class ViewItem {

    private final View view;

    public ViewItem(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
