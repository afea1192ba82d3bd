package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.data.model.AppointmentBookOrderDetailData;

import unnamed.AppUtils;
import unnamed.RequestFactory;

/** A booking ("orderId"): its details, the service's page, and cancelling or rating it. */
public class IMAppointmentDetailsActivity extends RequestActivity {

    /** The page of a booking service, as the app's other H5 pages are served. */
    private static final String SERVICE_PAGE = "http://wx.community.example/mobile//Appointment/serviceDetail?serviceId=";

    private AppointmentBookOrderDetailData order;

    @Override
    public int getContentViewId() {
        return R.layout.activity_appointment_detail;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("预约详情");
        findViewById(R.id.appointment_service).setOnClickListener(this);
        findViewById(R.id.appointment_cancel).setOnClickListener(this);
        findViewById(R.id.appointment_rate).setOnClickListener(this);
    }

    @Override
    public Request getInitialRequest() {
        return RequestFactory.getBookOrderDetail(getIntent().getStringExtra("orderId"));
    }

    @Override
    public void onClick(View v) {
        if (order == null) {
            super.onClick(v);
        } else if (v.getId() == R.id.appointment_service) {
            startActivity(new Intent(this, IMServiceDetailHtml.class).putExtra("url", SERVICE_PAGE + order.serviceId));
        } else if (v.getId() == R.id.appointment_cancel) {
            launchRequest(RequestFactory.modifyBookOrder("1", order, AppUtils.getUserId(this), "", "", ""));
        } else if (v.getId() == R.id.appointment_rate) {
            String comment = ((EditText) findViewById(R.id.appointment_comment)).getText().toString().trim();
            String score = String.valueOf((int) ((RatingBar) findViewById(R.id.appointment_rating)).getRating());
            if (comment.isEmpty() || "0".equals(score)) {
                Toast.makeText(this, "请打分并填写评价内容", Toast.LENGTH_SHORT).show();
            } else {
                launchRequest(RequestFactory.modifyBookOrder("2", order, AppUtils.getUserId(this), comment, score, score));
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        if (resultData.getInt("bundle_extra_login", -1) != 0) {
            Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_SHORT).show();
        } else if (request.getRequestType() == RequestFactory.REQUEST_MODIFY_BOOK_ORDER) {
            Toast.makeText(this, "1".equals(request.getString("modifyType")) ? "预约已取消" : "评价成功", Toast.LENGTH_SHORT).show();
            launchRequest(RequestFactory.getBookOrderDetail(order.orderId));
        } else {
            order = resultData.getParcelable("obtainBookOrderDetail");
            ((TextView) findViewById(R.id.appointment_detail)).setText(order.templetName + "  " + order.serviceItemName
                    + "\n预约时间：" + order.bookTime + "\n服务地址：" + order.serviceAddress + "\n状态：" + order.orderStatusMean
                    + (order.commentContent == null || order.commentContent.isEmpty() ? "" : "\n评价：" + order.commentContent));
        }
    }
}
