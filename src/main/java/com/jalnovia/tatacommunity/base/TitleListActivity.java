package com.jalnovia.tatacommunity.base;

import com.jalnovia.tatacommunity.R;

/** A screen of its title bar over one list (title_list), showing the title the screen gives. */
public abstract class TitleListActivity extends PlainTitleActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_title_list;
    }
}
