package com.jalnovia.tatacommunity.activity;

import com.jalnovia.tatacommunity.base.PlainTitleActivity;

/** Patrol records; for one guard ("userid") on one day ("date") when given. */
public class PatrolInfoListActivity extends PlainTitleActivity {

    @Override
    protected String screenTitle() {
        return "巡检记录";
    }
}
