package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.TitleListActivity;
import com.jalnovia.tatacommunity.data.model.GiftAuctionData;
import com.jalnovia.tatacommunity.data.model.GiftBoxPrizeData;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.RequestFactory;

/**
 * The gift box: the gifts to exchange points for, a page at a time, each opening its detail; and
 * the prizes the user has won, each opening the receipt of the prize.
 */
public class GiftBoxActivity extends TitleListActivity {

    private final List<GiftAuctionData> gifts = new ArrayList<>();
    private List<GiftBoxPrizeData> prizes = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private int page = 1;

    @Override
    protected String screenTitle() {
        return "礼品盒";
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ListView list = (ListView) findViewById(R.id.title_list);
        TextView more = new TextView(this);
        more.setText("加载更多");
        more.setPadding(24, 24, 24, 24);
        list.addFooterView(more);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < gifts.size()) {
                    GiftAuctionData gift = gifts.get(position);
                    startActivity(new Intent(GiftBoxActivity.this, ExchangesDetailsActivity.class)
                            .putExtra("activityId", gift.getActivityId()).putExtra("giftId", gift.getGiftId()));
                } else if (position < rows.size()) {
                    receive(prizes.get(position - gifts.size()));
                } else {
                    launchRequest(RequestFactory.getGiftList(AppUtils.getUserId(GiftBoxActivity.this), "1", page + 1));
                }
            }
        });
        launchRequest(RequestFactory.getAwardList(AppUtils.getUserId(this)));
    }

    @Override
    public Request getInitialRequest() {
        return RequestFactory.getGiftList(AppUtils.getUserId(this), "1", 1);
    }

    /** A prize is received as an auction won: ExchangesDetailsOrderActivity in its second mode. */
    private void receive(GiftBoxPrizeData prize) {
        GiftAuctionData auction = new GiftAuctionData();
        auction.setActivityId(prize.getActivityId());
        auction.setGiftTitle(prize.getAwardName());
        auction.setGiftPicture(prize.getAwardUrl());
        auction.setCostIntegral("0");
        startActivity(new Intent(this, ExchangesDetailsOrderActivity.class).putExtra("mIndex", 1).putExtra("auctionData", auction));
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        if (resultData.getInt("bundle_extra_login", -1) != 0) {
            Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_SHORT).show();
            return;
        }
        if (request.getRequestType() == RequestFactory.REQUEST_AWARDS) {
            prizes = resultData.getParcelableArrayList("getAwardList");
        } else {
            List<GiftAuctionData> pageOfGifts = resultData.getParcelableArrayList("getGiftList");
            if (pageOfGifts.isEmpty() && request.getInt("pageNum") > 1) {
                Toast.makeText(this, "没有更多了", Toast.LENGTH_SHORT).show();
            } else {
                page = request.getInt("pageNum");
            }
            gifts.addAll(pageOfGifts);
        }
        rows.clear();
        for (GiftAuctionData gift : gifts) {
            rows.add("礼品：" + gift.getGiftTitle() + "  " + gift.getCostIntegral() + "积分");
        }
        for (GiftBoxPrizeData prize : prizes) {
            rows.add("奖品：" + prize.getAwardName());
        }
        adapter.notifyDataSetChanged();
    }
}
