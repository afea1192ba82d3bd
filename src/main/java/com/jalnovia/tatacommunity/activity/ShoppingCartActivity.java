package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.TitleListActivity;
import com.jalnovia.tatacommunity.data.model.GoodsCollectData;
import com.jalnovia.tatacommunity.data.model.ShoppingInfo;
import com.jalnovia.tatacommunity.data.model.ShoppingListInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppUtils;
import unnamed.RequestFactory;

/**
 * The cart, partner by partner, with the goods the user has collected below it (a tap opens one);
 * its checkout confirms the order of the cart.
 */
public class ShoppingCartActivity extends TitleListActivity {

    /** The cart, partner by partner; the order screens read it. */
    public static List<ShoppingInfo> cartOrderList = new ArrayList<>();

    /** The goods an order took (those chosen) leave the cart, and so do the partners left with none. */
    public static void removeOrdered() {
        for (Iterator<ShoppingInfo> partners = cartOrderList.iterator(); partners.hasNext(); ) {
            ShoppingInfo partner = partners.next();
            for (Iterator<ShoppingListInfo> goods = partner.subList.iterator(); goods.hasNext(); ) {
                if ("1".equals(goods.next().selectStatus)) {
                    goods.remove();
                }
            }
            if (partner.subList.isEmpty()) {
                partners.remove();
            }
        }
    }

    private List<GoodsCollectData> collected = new ArrayList<>();
    private int cartRows;

    @Override
    protected String screenTitle() {
        return "购物车";
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        showTitleButton("结算");
        ((ListView) findViewById(R.id.title_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position > cartRows) {
                    GoodsCollectData goods = collected.get(position - cartRows - 1);
                    startActivity(new Intent(ShoppingCartActivity.this, GoodIntroduceActivity.class)
                            .putExtra("goodsId", goods.goodsId).putExtra("publishId", goods.publishId));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        show();
        launchRequest(RequestFactory.getCollectedGoods(AppUtils.getUserId(this), "1"));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onRequestSucess(Request request, Bundle resultData) {
        if (resultData.getInt("bundle_extra_login", -1) == 0) {
            collected = (List<GoodsCollectData>) resultData.getSerializable("response_get_goods_collection_list");
            show();
        }
    }

    private void show() {
        List<String> rows = new ArrayList<>();
        for (ShoppingInfo partner : cartOrderList) {
            for (ShoppingListInfo goods : partner.subList) {
                rows.add(partner.subData.partnerName + "  " + goods.title + " ×" + goods.count);
            }
        }
        cartRows = rows.size();
        rows.add("我的收藏");
        for (GoodsCollectData goods : collected) {
            rows.add(goods.goodsTitle + "  ￥" + AppUtils.formatMoney(goods.nowPrice));
        }
        showRows(rows);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_title_right) {
            super.onClick(v);
            return;
        }
        // The order screen takes the goods' amount and the freight, in fen, summed over the chosen goods of the cart.
        int goodsAmount = 0;
        int freight = 0;
        for (ShoppingInfo partner : cartOrderList) {
            boolean chosen = false;
            for (ShoppingListInfo goods : partner.subList) {
                if ("1".equals(goods.selectStatus)) {
                    chosen = true;
                    goodsAmount += Integer.parseInt(goods.nowPrice) * Integer.parseInt(goods.count);
                }
            }
            if (chosen) {
                freight += Integer.parseInt(partner.subData.partnerCarriage);
            }
        }
        if (goodsAmount == 0) {
            Toast.makeText(this, "购物车是空的", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(this, ConfirmOrderActivity.class).putExtra("goodsAmount", String.valueOf(goodsAmount))
                .putExtra("freightAmount", String.valueOf(freight)));
    }
}
