package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;

import com.jalnovia.tatacommunity.base.TitleListActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Announcement;
import unnamed.AnnouncementStore;
import unnamed.AppUtils;

/** The property notices the home fetched for the staff user, newest first; unread ones are marked. */
public class PropertyNoticeActivity extends TitleListActivity {

    @Override
    protected String screenTitle() {
        return "物业通知";
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        List<String> rows = new ArrayList<>();
        for (Announcement notice : new AnnouncementStore(this, "oarecord").getAnnouncements(AppUtils.getUserId(this))) {
            rows.add(("0".equals(notice.getState()) ? "[未读] " : "") + notice.getAnnouncementTitle() + "\n" + notice.getCreateTime());
        }
        showRows(rows);
    }
}
