package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.TitleListActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CouponData;

/** Picks one of the usable coupons ("CanUseCouponListDatas"); gives it back as "Data". */
public class SelectCouponActivity extends TitleListActivity {

    /** The row last picked, or -1 for none. */
    public static int selectedFlag = -1;

    @Override
    protected String screenTitle() {
        return "选择代金券";
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        final List<CouponData> coupons = (List<CouponData>) getIntent().getSerializableExtra("CanUseCouponListDatas");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < coupons.size(); i++) {
            rows.add((i == selectedFlag ? "✓ " : "") + coupons.get(i).getCouponName() + "  ￥" + coupons.get(i).getCouponMoney());
        }
        ListView list = (ListView) findViewById(R.id.title_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedFlag = position;
                setResult(RESULT_OK, new Intent().putExtra("Data", coupons.get(position)));
                finish();
            }
        });
    }
}
