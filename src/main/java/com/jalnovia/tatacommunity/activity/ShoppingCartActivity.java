package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.data.model.ShoppingInfo;
import com.jalnovia.tatacommunity.data.model.ShoppingListInfo;

import java.util.ArrayList;
import java.util.List;

/** The shopping cart: the goods of each partner, the chosen ones (selectStatus "1") to be ordered. */
public class ShoppingCartActivity extends RequestActivity {

    /** The cart, partner by partner; the order screens read it. */
    public static List<ShoppingInfo> cartOrderList = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_title_list;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("购物车");
        List<String> rows = new ArrayList<>();
        for (ShoppingInfo partner : cartOrderList) {
            for (ShoppingListInfo goods : partner.subList) {
                rows.add(partner.subData.partnerName + "  " + goods.title + " ×" + goods.count);
            }
        }
        ((ListView) findViewById(R.id.title_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
