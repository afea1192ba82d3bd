package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Announcement;
import unnamed.AnnouncementStore;
import unnamed.AppUtils;

/** The property notices the home fetched for the staff user, newest first; unread ones are marked. */
public class PropertyNoticeActivity extends RequestActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_title_list;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("物业通知");
        List<String> rows = new ArrayList<>();
        for (Announcement notice : new AnnouncementStore(this, "oarecord").getAnnouncements(AppUtils.getUserId(this))) {
            rows.add(("0".equals(notice.getState()) ? "[未读] " : "") + notice.getAnnouncementTitle() + "\n" + notice.getCreateTime());
        }
        ((ListView) findViewById(R.id.title_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
