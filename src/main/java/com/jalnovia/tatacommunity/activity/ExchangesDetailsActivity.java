/*
 * Shows one gift's exchange details and its comment thread, and lets the user post a comment or
 * open the order screen. Requests go through a Handler: onResume sends message 2 and then message
 * 1, which launch the comment-list request and the detail request. onRequestSucess sorts the
 * replies by request type, passing the detail to bindGift and the comments to the adapter. The
 * same Handler is given to the comment adapter, and message 65363 carries a CommentDetail to reply
 * to, while the floating button comments on the gift itself; isCommenting records which of the two
 * the dialog is for. A successful comment post reloads the list.
 */
package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.adapter.IntegralExchangeAdapter;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.data.model.LoginResultData;
import com.jalnovia.tatacommunity.ui.widget.FloatingActionButton;
import com.jalnovia.tatacommunity.utils.view.NoScrollListView;
import com.jalnovia.tatacommunity.utils.view.ReboundScrollView;
import com.jalnovia.tatacommunity.utils.view.SubmitCommentDialog;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.List;

import unnamed.CommentDetail;
import com.jalnovia.tatacommunity.data.model.ExchangeDetailData;
import unnamed.ImageLoader3;
import unnamed.AppUtils;
import unnamed.LoadingType;
import unnamed.RequestFactory;

/**
 * 礼品兑换   详情
 *
 */
public class ExchangesDetailsActivity extends RequestActivity {

    private String surplusPattern;
    private String commentPattern;
    private TextView titleText;
    private ImageView giftImage;
    private TextView giftTitleView;
    private TextView giftNumView;
    private TextView giftPriceView;
    private TextView giftSurplusView;
    private TextView commentCountView;
    private Button exchangeButton;
    private NoScrollListView commentList;
    private IntegralExchangeAdapter commentAdapter;
    // 礼品活动编号
    private String activityId;
    // 礼品编号
    private String giftId;
    // 评论给评论人
    private CommentDetail reviewDetail;
    // 是对对象做评论
    private boolean isCommenting;
    private ReboundScrollView scrollView;
    private FloatingActionButton commentFab;
    private SubmitCommentDialog commentDialog;
    /**
     * Login result is read once in initAllMembers, and showCommentDialog passes its username and
     * newHeadimg to the dialog.
     */
    private LoginResultData userData;

    // 礼品详情
    private ExchangeDetailData gift;

    /**
     * The Handler is bound to the looper of the thread that constructs the activity. Because it
     * overrides dispatchMessage instead of handleMessage, the default dispatch runs first and then
     * the switch.
     */
    Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                // 请求礼品详情
                case 1:
                    launchRequest(RequestFactory.createExchangeDetailRequest(activityId, giftId));
                    // Only the detail request shows the loading indicator; the comment-list
                    // request in case 2 loads without it.
                    onLoadingIndicatorShow(LoadingType.INIT_DATA);
                    break;
                // 评论列表
                case 2:
                    launchRequest(RequestFactory.createExchangeCommentListRequest(activityId, "0"));
                    break;
                // 再回复ta
                case 65363:
                    isCommenting = false;
                    // For a reply, the CommentDetail stored under "Details" later supplies the
                    // target person id and name in showCommentDialog.
                    reviewDetail = (CommentDetail) msg.getData().getParcelable("Details");
                    showCommentDialog();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_exchanges_details;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        Intent intent = getIntent();

        activityId = intent.getStringExtra("activityId");
        giftId = intent.getStringExtra("giftId");
        userData = AppUtils.getLoginResult(this);

        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("礼品兑换");

        scrollView = (ReboundScrollView) findViewById(R.id.reboundscroollview);
        // This listener only toggles commentFab on ACTION_MOVE and ACTION_UP.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    commentFab.hide(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    commentFab.hide(false);
                }
                // Returning false leaves the event unconsumed, so the scroll view still scrolls
                // normally.
                return false;
            }
        });
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        giftImage = (ImageView) findViewById(R.id.iv_exchanges_details_profile_bg);
        giftTitleView = (TextView) findViewById(R.id.tv_activity_exchanges_details_title);
        giftNumView = (TextView) findViewById(R.id.tv_activity_exchanges_details_num);
        giftPriceView = (TextView) findViewById(R.id.tv_activity_exchanges_details_price);
        giftSurplusView = (TextView) findViewById(R.id.tv_activity_exchanges_details_surplus);
        commentCountView = (TextView) findViewById(R.id.tv_activity_exchanges_details_comment);
        // The layout's texts ("剩余%s件", "评论(%s)") are the format patterns; kept before the first load replaces them.
        surplusPattern = giftSurplusView.getText().toString();
        commentPattern = commentCountView.getText().toString();

        exchangeButton = (Button) findViewById(R.id.bt_activity_exchanges_details_ok);
        // exchangeButton and commentFab share the activity as listener, and onClick tells them
        // apart by view id.
        exchangeButton.setOnClickListener(this);

        commentList = (NoScrollListView) findViewById(R.id.lv_activity_exchanges_details_comment_list);
        // The adapter gets the same handler whose case 65363 opens the reply dialog.
        commentAdapter = new IntegralExchangeAdapter(this,handler);
        commentList.setAdapter(commentAdapter);

        commentFab = (FloatingActionButton) findViewById(R.id.bt_activity_exchanges_details_comment_onclick);
        commentFab.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are sent on every resume, so coming back from the order screen reloads the
        // remaining count and the comments.
        handler.sendEmptyMessage(2);
        handler.sendEmptyMessage(1);

    }

    @Override
    public void onRequestSucess(Request request, Bundle data) {
        super.onRequestSucess(request, data);
        // 礼品详情
        if (request.getRequestType() == 65351) {
            // Each branch treats 0 under "bundle_extra_login" as success, and any other value
            // shows the "response_error_message" text.
            if (data.getInt("bundle_extra_login") == 0) {
                ExchangeDetailData info;
                info = (ExchangeDetailData) data.getParcelable("queryExchangeDetail");
                if (null != info) {
                    bindGift(info);
                } else {
                    Toast.makeText(this, "数据有误", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, data.getString("response_error_message"), Toast.LENGTH_SHORT).show();
            }
        }
        // 礼品兑换评论列表
        else if(request.getRequestType() == 2061){
            if (data.getInt("bundle_extra_login") == 0) {
                String countString = data.getString("commentCount");
                // commentPattern holds one %s: a countString of "12" with the pattern "评论(%s)"
                // gives "评论(12)".
                commentCountView.setText(String.format(commentPattern, countString));
                List<CommentDetail> infos = data.getParcelableArrayList("intergralauction_getcomment_data");
                // An empty or missing list leaves the old rows in place, because the adapter is
                // cleared only when new rows arrive.
                if(infos != null && infos.size() > 0){
                    commentAdapter.clearData();
                    commentAdapter.addData(infos);
                    // After the rows change, the view scrolls to 20 pixels from the top.
                    scrollView.smoothScrollTo(0,  20 );
                }
            } else {
                Toast.makeText(this, data.getString("response_error_message"),
                        Toast.LENGTH_SHORT).show();
            }
        }
        // 礼品兑换 评论
        else if (request.getRequestType() == 2060) {
            if (data.getInt("bundle_extra_login") == 0) {
                // The dialog is dismissed only if it is still showing, and message 2 then reloads
                // the list so the new comment appears.
                if (commentDialog != null && commentDialog.isShowing()) {
                    commentDialog.dismiss();
                }
                Toast.makeText(this, "评论成功！", Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessage(2);
            } else {
                Toast.makeText(this, data.getString("response_error_message"),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stores the detail in gift, which onClick needs before it can open the order screen, and
     * fills the header views with empty text wherever a field is null. It runs again on every
     * resume.
     */
    private void bindGift(ExchangeDetailData info) {
        gift = info;
        // 礼品图标
        ImageLoader3.displayImage(giftImage,
                info.getGiftPicture(), R.drawable.loadimg, true, true);
        // 礼品标题
        giftTitleView.setText(info.getGiftTitle() != null ? info.getGiftTitle() : "");
        // 兑换所需积分
        giftNumView.setText(info.getCostIntegral() != null ? info.getCostIntegral() : "");
        // 原价
        giftPriceView.getPaint().setFlags(giftPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        // The strike-through set just above is ORed into the existing paint flags, so the other
        // flags stay in place when the detail is bound again.
        giftPriceView.setText(info.getGiftPrice() != null ? ("￥" + AppUtils.formatPrice(info.getGiftPrice())) : "");
        // 剩余数量
        // A null remaining count fills the %s with an empty string.
        giftSurplusView.setText(String.format(surplusPattern, info.getGiftRemain() != null ? info.getGiftRemain() : ""));

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_activity_exchanges_details_ok:
                // gift stays null until a detail reply has been bound, so a tap before then shows
                // a toast instead of opening the order screen.
                if(gift != null){
                    Intent orderintent = new Intent(
                            ExchangesDetailsActivity.this,
                            ExchangesDetailsOrderActivity.class);
                    orderintent.putExtra("data", gift);
                    // mIndex 0 puts ExchangesDetailsOrderActivity in exchange mode, which reads
                    // the gift passed under "data".
                    orderintent.putExtra("mIndex", 0);
                    orderintent.putExtra("activityId", activityId);
                    orderintent.putExtra("giftId", giftId);
                    startActivity(orderintent);
                }else{
                    Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_activity_exchanges_details_comment_onclick:
                // This is a comment on the gift itself, so showCommentDialog uses the gift title
                // as the target and leaves the target id empty.
                isCommenting = true;
                showCommentDialog();
                break;

            default:
                break;
        }
    }

    // 显示评论窗口
    private void showCommentDialog(){
        // A new dialog is built on each call and kept in commentDialog so that the comment-success
        // branch can dismiss it.
        commentDialog = new SubmitCommentDialog(this);
        commentDialog.setDialogSubmitListener(new SubmitCommentDialog.DialogSubmitListener() {
            @Override
            public void submit(String content, String targetMan) {
                // The request carries activityId, the member id, the content (a null becomes "")
                // and the target passed back by the dialog.
                launchRequest(RequestFactory.createExchangeCommentRequest(activityId,
                        AppUtils.getMemberId(ExchangesDetailsActivity.this),
                        "0",
                        content == null ? "" : content,
                        targetMan));
                onLoadingIndicatorShow(LoadingType.INIT_DATA);
            }
        });
        String targetId = "";
        String targetName = "";
        // A reply needs reviewDetail, which message 65363 sets first; a null person id or name
        // becomes empty text.
        if(!isCommenting){
            targetId = reviewDetail.getReviewPersonId() != null ? reviewDetail.getReviewPersonId() : "";
            targetName = reviewDetail.getUserName() != null ? reviewDetail.getUserName() : "";
        }else{
            if(!giftTitleView.getText().toString().equals("")){
                String shortName = giftTitleView.getText().toString();
                // Titles longer than 7 characters are cut to their first 6 plus "...", so
                // "ABCDEFGHI" becomes "ABCDEF...", while a 7-character title stays whole.
                if(shortName.length() > 7 ){
                    shortName = shortName.substring(0, 6) + "...";
                }
                targetName = shortName;
            }
        }
        Bundle dialogData = new Bundle();
        // The dialog gets the current user's name and image plus the target name and id; targetId
        // stays empty for a gift comment.
        dialogData.putString("userName", userData.username);
        dialogData.putString("toObject", targetName);
        dialogData.putString("imgUrl", userData.newHeadimg);
        dialogData.putString("reviewPersonId", targetId);
        commentDialog.setDialogInfo(dialogData);
        commentDialog.show();
    }

    /**
     * 改写物理键---点击物理键返回键
     */
    @Override
    public void onBackPressed() {
        // This only defers to the default back behaviour.
        super.onBackPressed();
    }
}
