package com.jalnovia.tatacommunity.activity;

import com.jalnovia.tatacommunity.base.PlainTitleActivity;

/** Questions from the owner to the property office. */
public class ConsultingActivity extends PlainTitleActivity {

    @Override
    protected String screenTitle() {
        return "业主咨询";
    }
}
