package com.jalnovia.tatacommunity.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A round button floating over the page, hidden while the page scrolls. */
public class FloatingActionButton extends Button {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide(boolean hide) {
        setVisibility(hide ? INVISIBLE : VISIBLE);
    }
}
