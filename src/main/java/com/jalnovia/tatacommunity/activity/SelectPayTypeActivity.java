package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.TitleListActivity;

/**
 * Picks how to pay: 网上支付 or 货到付款 (the current one is "selPaytype"). When the pay-type check
 * ("resultCode", "resultInfo") allows cash on delivery only ("5"), paying online is refused with
 * its message. The choice comes back as "Data".
 */
public class SelectPayTypeActivity extends TitleListActivity {

    private static final String[] PAY_TYPES = {"网上支付", "货到付款"};

    @Override
    protected String screenTitle() {
        return "支付方式";
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        final boolean cashOnly = "5".equals(getIntent().getStringExtra("resultCode"));
        ListView list = (ListView) findViewById(R.id.title_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, PAY_TYPES));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setItemChecked("货到付款".equals(getIntent().getStringExtra("selPaytype")) ? 1 : 0, true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0 && cashOnly) {
                    Toast.makeText(SelectPayTypeActivity.this, getIntent().getStringExtra("resultInfo"), Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("Data", PAY_TYPES[position]));
                finish();
            }
        });
    }
}
