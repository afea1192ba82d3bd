package com.jalnovia.tatacommunity.base;

import android.os.Bundle;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

/** A screen that is only its title bar, showing the title the screen gives. */
public abstract class PlainTitleActivity extends RequestActivity {

    /** The title shown in the title bar. */
    protected abstract String screenTitle();

    @Override
    public int getContentViewId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText(screenTitle());
    }
}
