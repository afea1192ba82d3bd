package com.jalnovia.tatacommunity.activity;

import com.jalnovia.tatacommunity.base.PlainTitleActivity;

/** The user's gift box: the gifts and prizes won. */
public class GiftBoxActivity extends PlainTitleActivity {

    @Override
    protected String screenTitle() {
        return "礼品盒";
    }
}
