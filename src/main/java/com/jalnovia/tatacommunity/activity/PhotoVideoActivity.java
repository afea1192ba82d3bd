package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;

/** The pictures and recordings taken from the cameras, by day, as the camera screen saved them. */
public class PhotoVideoActivity extends RequestActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_title_list;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("相册");
        List<String> files = new ArrayList<>();
        for (String kind : new String[]{"picture", "video"}) {
            File[] days = new File(AppConfig.appDir, kind).listFiles();
            for (int i = 0; days != null && i < days.length; i++) {
                String[] names = days[i].list();
                for (int j = 0; names != null && j < names.length; j++) {
                    files.add(days[i].getName() + "/" + names[j]);
                }
            }
        }
        ((ListView) findViewById(R.id.title_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, files));
    }
}
