/*
 * Collects an improvement suggestion and a contact number, and sends them with the logged-in
 * user's id as a feedback request. The title bar's right button is shown, relabelled "发送" and made
 * to call submitFeedback, which rejects empty input before launching the request. onRequestSucess
 * closes the screen on success or shows the server's error. onResume and onPause report the page
 * to MobclickAgent under "改进意见".
 */
package com.jalnovia.tatacommunity.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import unnamed.AppUtils;
import unnamed.LoadingType;
import unnamed.RequestFactory;

public class FeedBackActivity extends RequestActivity {
    private String feedbackText;
    private String contactText;
    private EditText feedbackInput;
    private EditText contactInput;

    /**
     * The activity itself serves as the context for the toasts in onRequestSucess.
     */
    private Context context = this;
    private TextView titleView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("改进意见");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("改进意见");
        MobclickAgent.onPause(this);

    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);

        titleView = (TextView) findViewById(R.id.title_text);
        titleView.setText("改进意见");

        feedbackInput = (EditText) findViewById(R.id.etYj);
        contactInput = (EditText) findViewById(R.id.etContact);
        Button okBtn = (Button) findViewById(R.id.btn_title_right);
        okBtn.setVisibility(View.VISIBLE);
        okBtn.setText("发送");
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submitFeedback();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void submitFeedback(){
        feedbackText  = feedbackInput.getText().toString();
        contactText = contactInput.getText().toString();

        // Both fields must be non-empty, though text made only of spaces still passes this check.
        if("".equals(feedbackText) || feedbackText == null ||
                "".equals(contactText) || contactText == null){
            Toast.makeText(this, "请输入改进意见和联系电话后再提交", Toast.LENGTH_SHORT).show();
            return;
        }
        // The user id comes from the stored login result, and the contact text is passed before
        // the feedback text.
        launchRequest(RequestFactory.createFeedbackRequest(AppUtils.getLoginResult(FeedBackActivity.this).userid,
                contactText, feedbackText));
    }

    @Override
    public void onLoadingIndicatorShow(LoadingType type) {
        // Whatever type a caller asks for, the indicator is shown as COMMIT_FORM_DATA.
        super.onLoadingIndicatorShow(LoadingType.COMMIT_FORM_DATA);
    }

    @Override
    public void onRequestSucess(Request request, Bundle data) {
        super.onRequestSucess(request, data);

        switch (request.getRequestType()) {
            // 提交改进意见
            case 25:
                // Only a reply carrying "bundle_extra_feedback" is acted on: 0 means success and
                // closes the screen, and any other value shows the error as a long toast.
                if (data.containsKey("bundle_extra_feedback")) {
                    if (data.getInt("bundle_extra_feedback") == 0) {
                        Toast.makeText(context, "发送成功!", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        String error_msg = data.getString("response_error_message");
                        Toast.makeText(context, error_msg, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            default:
                break;
        }
    }
}
