/*
 * Confirms an order for a gift in one of two modes chosen by the "mIndex" extra: 0 exchanges the
 * ExchangeDetailData passed as "data", and 1 confirms delivery of an auction item passed as
 * "auctionData". A shipping address list is requested on resume, and the first entry is shown when
 * the list is not empty. Picking another address through OrderAddressSelectActivity replaces it
 * and sets skipOnResume, so the resume that follows does not overwrite the choice. In exchange
 * mode the confirm button sends an order request and, when that succeeds, a second affirm request.
 * A success reply to the affirm request or to the auction request finishes the screen. The street
 * view's no-address prompt is the marker that onClick checks.
 */
package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;
import java.util.List;

import com.jalnovia.tatacommunity.data.model.AddressData;
import com.jalnovia.tatacommunity.data.model.AddressListResult;
import unnamed.AppUtils;
import com.jalnovia.tatacommunity.data.model.GiftAuctionData;
import com.jalnovia.tatacommunity.data.model.ExchangeDetailData;
import unnamed.ImageLoader3;
import unnamed.LoadingType;
import unnamed.LogUtils;
import unnamed.RequestFactory;

/**
 * 既可以兑换礼品，也可以拍卖礼品
 *
 */
public class ExchangesDetailsOrderActivity extends RequestActivity {
    private RelativeLayout ll_address;
    private RelativeLayout rlP;
    private Button ok;
    private TextView tvPerson;
    private TextView tvPersonPhone;
    private TextView tvPersonName;
    private TextView tv_city;
    private TextView tv_street;
    private TextView tvItemTitle;
    private TextView tvItemPrice;
    private TextView tvCurrentPrice;
    private TextView tvActivityDate;
    private TextView tvMyPrice;
    private TextView tvMyPriceFlag;
    private TextView tvPriceFlagText;
    private ImageView iv_integralfb_item_titlepic;
    private TextView tvIntegralNum;
    private String fullAddress;
    private String street;
    private String addressId;
    /**
     * This is the request code for OrderAddressSelectActivity, and onActivityResult acts only on
     * results that carry it.
     */
    public int addressRequestCode = 110;

    private int mIndex;// 对应不同的界面的显示： 0 兑换，1 拍卖
    private ExchangeDetailData gift;
    private GiftAuctionData auction;
    private String giftId;
    private String activityId;
    /**
     * onActivityResult runs before onResume, so setting this there makes the next resume skip the
     * address reload that would replace the picked address.
     */
    private boolean skipOnResume = false;
    //尖积分位置
    public TextView tv_temp_index;

    @Override
    public int getContentViewId() {
        return R.layout.activity_exchanges_details_order;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        Intent intent = getIntent();
        gift = intent.getParcelableExtra("data");
        // The mode defaults to 0, exchange, when the extra is absent.
        mIndex = intent.getIntExtra("mIndex", 0);
        activityId = intent.getStringExtra("activityId");
        giftId = intent.getStringExtra("giftId");

        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("我要兑换");

        ll_address = (RelativeLayout) findViewById(R.id.rl_address_ok);
        ll_address.setOnClickListener(this);
        rlP = (RelativeLayout) findViewById(R.id.rl_p);

        ok = (Button) findViewById(R.id.bt_activity_exchanges_details_order_ok);
        ok.setOnClickListener(this);

        tvPerson = (TextView) findViewById(R.id.tv_person);
        tvPersonPhone = (TextView) findViewById(R.id.tv_person_phone);
        tvPersonName = (TextView) findViewById(R.id.tv_person_name);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_street = (TextView) findViewById(R.id.tv_street);
        //指针的 文本框
        tv_temp_index = (TextView) findViewById(R.id.tv_temp_index);

        tvIntegralNum = (TextView) findViewById(R.id.tv_order_integral_num);

        // The exchange branch below reads gift without this check, so a caller using mode 0 must
        // pass the detail under "data".
        if (gift != null) {
            tvIntegralNum.setText(gift.getCostIntegral());
        }

        iv_integralfb_item_titlepic = (ImageView) findViewById(R.id.iv_fragment_integralauction_item_pic);
        tvItemTitle = (TextView) findViewById(R.id.tv_fragment_integralauction_item_title);
        tvItemPrice = (TextView) findViewById(R.id.tv_fragment_integralauction_item_currentintegral_info);
        tvCurrentPrice = (TextView) findViewById(R.id.tv_fragment_integralauction_item_currentintegral);
        tvActivityDate = (TextView) findViewById(R.id.tv_fragment_integralauction_item_activitystate);
        tvMyPrice = (TextView) findViewById(R.id.tv_fragment_integralauction_item_minebid);
        tvMyPriceFlag = (TextView) findViewById(R.id.tv_fragment_integralauction_item_subtitle_minebidinfo);
        tvPriceFlagText = (TextView) findViewById(R.id.tv_fragment_integralauction_item_nowbidinfo2);

        if (mIndex == 0) {// 兑换
            tvMyPrice.setVisibility(View.VISIBLE);
            tvMyPriceFlag.setVisibility(View.VISIBLE);
            tvMyPrice.setText(gift.getCostIntegral());
            tvItemPrice.setText(String.format("￥%s 元", AppUtils.formatPrice(gift.getGiftPrice())));
            tvItemPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            tvActivityDate.setVisibility(View.GONE);
            tvCurrentPrice.setVisibility(View.GONE);
            tvPriceFlagText.setVisibility(View.GONE);
            ImageLoader3.displayImage(iv_integralfb_item_titlepic, gift.getGiftPicture(), R.drawable.loadimg, true, true);
            tvItemTitle.setText(gift.getGiftTitle());
        }else{// 拍卖
            // Auction mode takes its item from "auctionData" and needs it present, since the lines
            // below read it directly.
            auction = intent.getParcelableExtra("auctionData");
            TextView title = (TextView) findViewById(R.id.title_text);
            // This retitles the same title_text view that was set to "我要兑换" above.
            title.setText("去收货");
            ok.setText("确认");
            tv_temp_index.setVisibility(View.GONE);
            tvIntegralNum.setVisibility(View.GONE);
            tvItemPrice.setText("成交价：");
            tvCurrentPrice.setText(auction.getCostIntegral());
            tvActivityDate.setVisibility(View.GONE);
            ImageLoader3.displayImage(iv_integralfb_item_titlepic, auction.getGiftPicture(), R.drawable.loadimg, true, true);
            tvItemTitle.setText(auction.getGiftTitle());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 检查地址
        if (!skipOnResume) {
            // The list is keyed by account id, and its reply is handled in the
            // "bundle_extra_address_list" branch of onRequestSucess.
            launchRequest(RequestFactory.createAddressListRequest(AppUtils.getAccountId(this)));
        }
        // The flag is cleared every time, so at most one resume is skipped per pick.
        skipOnResume = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == addressRequestCode) {
            if (resultCode == RESULT_OK) {
                // The picker returns an AddressData under "AddressData" inside the "Data" bundle,
                // and the display steps mirror the address-list branch.
                Bundle bundle = data.getBundleExtra("Data");
                AddressData addressData = bundle.getParcelable("AddressData");
                // Parts are joined by two spaces, so province "A", city "B" and region "C" give "A
                // B  C".
                fullAddress = addressData.provinceName + "  " + addressData.cityName + "  "
                        + addressData.regionName;
                street = addressData.receiverStreet;
                addressId = addressData.id;
                rlP.setVisibility(View.VISIBLE);
                tv_city.setVisibility(View.VISIBLE);
                tvPersonName.setText(addressData.receiverName);
                tv_city.setText(fullAddress);
                tv_street.setText(street);
                tvPersonPhone.setText(addressData.receiverPhone);
                skipOnResume = true;
            }
        }

    }

    @Override
    public void onRequestSucess(Request request, Bundle data) {
        super.onRequestSucess(request, data);
        // The address reply is recognised by its key rather than by request type, which is why
        // this check comes before the type-based branches.
        if (data.containsKey("bundle_extra_address_list")) {
            if (data.getInt("bundle_extra_address_list") == 0) {
                List<AddressListResult> resultData = new ArrayList<AddressListResult>();
                List<Parcelable> parcelables = data.getParcelableArrayList("response_address_list");
                resultData.clear();
                // An empty list leaves the address views and addressId as they were, and only the
                // first entry is ever shown.
                if(parcelables.size() >0){
                    for (Parcelable parcelable : parcelables) {
                        resultData.add((AddressListResult) parcelable);
                    }
                    // The first result's subData supplies the address, and its id becomes the
                    // addressId that the order requests send.
                    AddressData addressData = resultData.get(0).subData;
                    fullAddress = addressData.provinceName + "  " + addressData.cityName + "  "
                            + addressData.regionName;
                    street = addressData.receiverStreet;
                    addressId = addressData.id;
                    rlP.setVisibility(View.VISIBLE);
                    tv_city.setVisibility(View.VISIBLE);
                    tvPersonName.setText(addressData.receiverName);
                    tv_city.setText(fullAddress);
                    tv_street.setText(street);
                    tvPersonPhone.setText(addressData.receiverPhone);
                }
            } else {
                // A non-zero status hides the address block and writes the no-address prompt into
                // tv_street, which onClick compares against.
                rlP.setVisibility(View.GONE);
                tv_city.setVisibility(View.GONE);
                tvPersonName.setText("");
                tv_city.setText("");
                tv_street.setText("您当前暂无收货地址，请新建");
                tvPersonPhone.setText("");
            }
        }
        // 兑换回调
        else if (request.getRequestType() == 65352) {
            if (data.getInt("bundle_extra_login") == 0) {
                String resultMess = data.getString("resultMess");
                String orderId = data.getString("orderId");
                String resultFlag = data.getString("resultFlag");
                LogUtils.debug("resultMess", resultMess);
                LogUtils.debug("orderId", orderId);
                // A missing resultFlag or any value other than "0" counts as a refusal and shows
                // resultMess.
                if (resultFlag == null || !resultFlag.equals("0") ) {
                    Toast.makeText(this, resultMess, Toast.LENGTH_SHORT).show();
                } else {
                    // Only exchange mode follows up, sending the affirm request with the orderId
                    // from this reply.
                    if (mIndex == 0) {
                        launchRequest(RequestFactory.createExchangeAffirmRequest(activityId,
                                AppUtils.getMemberId(ExchangesDetailsOrderActivity.this), giftId, orderId));
                        onLoadingIndicatorShow(LoadingType.INIT_DATA);
                    }
                }
            } else {
                Toast.makeText(this, data.getString("response_error_message"), Toast.LENGTH_SHORT).show();
            }
        }
        // 兑换确认 回调
        else if (request.getRequestType() == 65353) {
            // The affirm reply ends the exchange, so success closes the screen.
            if (data.getInt("bundle_extra_login") == 0) {
                Toast.makeText(this, "兑换成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, data.getString("response_error_message"), Toast.LENGTH_SHORT).show();
            }
        } else if (request.getRequestType() == 2062) {
            if (data.getInt("bundle_extra_login") == 0) {
                Toast.makeText(this, "拍卖成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, data.getString("response_error_message"),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_address_ok:
                // Adding "" turns the CharSequence into a String. While the prompt shows, the row
                // opens NewOrderAddressActivity instead of the picker, and the next resume reloads
                // the list.
                if ("您当前暂无收货地址，请新建".equals(tv_street.getText()
                        + "")) {
                    startActivity(new Intent(ExchangesDetailsOrderActivity.this, NewOrderAddressActivity.class));
                    return;
                }
                Intent intent = new Intent(ExchangesDetailsOrderActivity.this,
                        OrderAddressSelectActivity.class);
                // The pick comes back to onActivityResult under addressRequestCode.
                startActivityForResult(intent, addressRequestCode);
                break;
            case R.id.bt_activity_exchanges_details_order_ok:
                // An order cannot be sent while the no-address prompt is showing.
                if ("您当前暂无收货地址，请新建".equals(tv_street.getText()
                        + "")) {
                    Toast.makeText(this, "请先填写收货地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The mode decides which request goes out, and mIndex + "" sends "0" as the order
                // type. For example, mIndex 1 with no auction data, or either mode with no
                // addressId, falls through to the "参数错误" toast.
                if (canExchange() && mIndex == 0) {// 兑换确认
                    launchRequest(RequestFactory.createExchangeOrderRequest(activityId,
                            AppUtils.getMemberId(ExchangesDetailsOrderActivity.this),
                            giftId,
                            addressId,
                            mIndex + ""));
                    onLoadingIndicatorShow(LoadingType.INIT_DATA);
                } else if(canAuction() && mIndex == 1){// 拍卖确认
                    launchRequest(RequestFactory.createAuctionAffirmRequest(AppUtils.getAccountId(this), auction.getActivityId(), addressId));
                    onLoadingIndicatorShow(LoadingType.INIT_DATA);
                }
                else {
                    Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
                }

                break;

            default:
                break;
        }
    }

    /**
     * 可以提交
     *
     * @return
     */
    private boolean canExchange() {
        // This is true once gift was passed in and an address id has come from the list or the
        // picker.
        return gift != null && addressId != null;
    }

    /**
     * 可以提交
     *
     * @return
     */
    private boolean canAuction() {
        // This is the auction-mode counterpart: the item must be present and an address id must be
        // set.
        return auction != null && addressId != null;
    }
}
