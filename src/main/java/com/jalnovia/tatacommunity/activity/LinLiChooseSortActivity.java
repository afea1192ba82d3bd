package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.TitleListActivity;

/**
 * Picks the classification of a post in a circle ("secondLevel"); gives back its "name" and its
 * code ("classify").
 */
public class LinLiChooseSortActivity extends TitleListActivity {

    private static final String[] NAMES = {"数码", "家电", "家具", "母婴", "服饰", "其他"};

    @Override
    protected String screenTitle() {
        return "选择分类";
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        final String secondLevel = getIntent().getStringExtra("secondLevel");
        ListView list = (ListView) findViewById(R.id.title_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, NAMES));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("name", NAMES[position])
                        .putExtra("classify", secondLevel + String.format("%02d", position + 1)));
                finish();
            }
        });
    }
}
