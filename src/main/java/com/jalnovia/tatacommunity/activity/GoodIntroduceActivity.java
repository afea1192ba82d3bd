package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.TitleListActivity;
import com.jalnovia.tatacommunity.data.model.GoodsDetail;
import com.jalnovia.tatacommunity.data.model.ShoppingInfo;
import com.jalnovia.tatacommunity.data.model.ShoppingListInfo;

import java.util.Collections;

import unnamed.AppUtils;
import unnamed.RequestFactory;

/** A product's page ("goodsId" as published in "publishId"), whose good is put into the cart. */
public class GoodIntroduceActivity extends TitleListActivity {

    private GoodsDetail goods;

    @Override
    protected String screenTitle() {
        return "商品详情";
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        Button add = (Button) findViewById(R.id.btn_title_right);
        add.setText("加入购物车");
        add.setOnClickListener(this);
    }

    @Override
    public Request getInitialRequest() {
        return RequestFactory.getGoodsDetail(getIntent().getStringExtra("goodsId"), AppUtils.getUserId(this));
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        if (resultData.getInt("bundle_extra_goodsdetail", -1) != 0) {
            Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_SHORT).show();
            return;
        }
        goods = resultData.getParcelable("response_goodsdetail_data");
        String shown = goods.title + "\n" + goods.subTitle + "\n￥" + AppUtils.formatMoney(goods.nowPrice) + "\n"
                + goods.partnerName + "\n" + goods.description;
        showRows(Collections.singletonList(shown));
        findViewById(R.id.btn_title_right).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_title_right) {
            addToCart();
            Toast.makeText(this, "已加入购物车", Toast.LENGTH_SHORT).show();
        } else {
            super.onClick(v);
        }
    }

    /** The cart holds the goods partner by partner; the same good again counts one more. */
    private void addToCart() {
        ShoppingInfo partner = null;
        for (ShoppingInfo each : ShoppingCartActivity.cartOrderList) {
            if (each.subData.partnerId.equals(goods.partnerId)) {
                partner = each;
            }
        }
        if (partner == null) {
            partner = new ShoppingInfo();
            partner.subData.partnerId = goods.partnerId;
            partner.subData.partnerName = goods.partnerName;
            partner.subData.partnerCarriage = goods.carriage;
            partner.subData.partnerSelect = "1";
            partner.subData.partnerClassifyType = "0";
            ShoppingCartActivity.cartOrderList.add(partner);
        }
        for (ShoppingListInfo item : partner.subList) {
            if (item.publishId.equals(getIntent().getStringExtra("publishId"))) {
                item.count = String.valueOf(Integer.parseInt(item.count) + 1);
                return;
            }
        }
        ShoppingListInfo item = new ShoppingListInfo();
        item.publishId = getIntent().getStringExtra("publishId");
        item.goodsId = getIntent().getStringExtra("goodsId");
        item.title = goods.title;
        item.subTitle = goods.subTitle;
        item.description = goods.description;
        item.price = goods.price;
        item.nowPrice = goods.nowPrice;
        item.carriage = goods.carriage;
        item.count = "1";
        item.selectStatus = "1";
        partner.subList.add(item);
    }
}
