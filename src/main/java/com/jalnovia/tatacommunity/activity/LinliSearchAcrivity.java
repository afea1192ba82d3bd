package com.jalnovia.tatacommunity.activity;

import com.jalnovia.tatacommunity.base.PlainTitleActivity;

/** Searching the neighbour circle's topics. */
public class LinliSearchAcrivity extends PlainTitleActivity {

    @Override
    protected String screenTitle() {
        return "搜索";
    }
}
