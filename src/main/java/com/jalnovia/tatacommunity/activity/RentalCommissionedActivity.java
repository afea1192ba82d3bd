package com.jalnovia.tatacommunity.activity;

import com.jalnovia.tatacommunity.base.PlainTitleActivity;

/** Entrusting a house to the property office for rent. */
public class RentalCommissionedActivity extends PlainTitleActivity {

    @Override
    protected String screenTitle() {
        return "租赁委托";
    }
}
