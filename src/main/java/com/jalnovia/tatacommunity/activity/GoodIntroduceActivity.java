package com.jalnovia.tatacommunity.activity;

import com.jalnovia.tatacommunity.base.PlainTitleActivity;

/** A product's page ("goodsId" as published in "publishId"). */
public class GoodIntroduceActivity extends PlainTitleActivity {

    @Override
    protected String screenTitle() {
        return "商品详情";
    }
}
