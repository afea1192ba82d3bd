package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;

import com.jalnovia.tatacommunity.base.TitleListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;

/** The pictures and recordings taken from the cameras, by day, as the camera screen saved them. */
public class PhotoVideoActivity extends TitleListActivity {

    @Override
    protected String screenTitle() {
        return "相册";
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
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
        showRows(files);
    }
}
