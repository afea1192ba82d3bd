/*
 * Shows one complaint passed in the intent as a serializable Complaint and lets the user rate and
 * comment on it. initAllMembers fills the text fields, picks the visible sections and status icon
 * from complaint.state, and loads up to two thumbnails. onClick either opens a thumbnail full size
 * in a dialog or submits the evaluation. onRequestSucess handles the evaluation reply for request
 * type 625 and goes back to HistoryComplaintActivity on success.
 */
package com.jalnovia.tatacommunity.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.utils.view.EditTextWithDelete;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import unnamed.Complaint;
import unnamed.ImageUtils;
import unnamed.RequestFactory;

/**
 * 投诉详情页面
 *
 */
public class ComplaintDetailsActivity extends RequestActivity {

    private TextView complaintContent;
    private TextView complaintDate;
    private TextView backContent;
    private TextView backDate;
    private EditTextWithDelete evaluateEdit;
    private RatingBar ratingBar;
    private Button commitButton;
    private Complaint complaint;
    private ImageView statusIcon;
    private RelativeLayout contentLayout1;
    private RelativeLayout wuyeLayout;
    private RelativeLayout editLayout;
    private RelativeLayout contentLayout3;
    private TextView titleText;
    private RelativeLayout rootLayout;
    private TextView visitTime;
    private ImageView image1;
    private ImageView image2;
    private TextView complaintType;
    private View line2,line3;
    /**
     * onClick uses it to inflate the photo view and build the dialog.
     */
    private Context context = this;

    @Override
    public int getContentViewId() {
        return R.layout.activity_complaint_details;
    }

    /**
     * 模块统计进入
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("投诉详情");
        MobclickAgent.onResume(this);
    }

    /**
     * 模块统计离开
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("投诉详情");
        MobclickAgent.onPause(this);
    }


    @Override
    public void initAllMembers(Bundle savedInstanceState) {

        super.initAllMembers(savedInstanceState);
        titleText = (TextView)findViewById(R.id.title_text);
        complaintContent = (TextView)findViewById(R.id.tv_complaint_content);
        complaintDate =(TextView)findViewById(R.id.tv_complaint_date);
        statusIcon = (ImageView)findViewById(R.id.iv_slz);
        backContent = (TextView)findViewById(R.id.tv_complaint_back_content);
        backDate = (TextView)findViewById(R.id.tv_complaint_back_date);
        evaluateEdit = (EditTextWithDelete)findViewById(R.id.edit_complaint_pj);
        evaluateEdit.setContsSize(50);
        ratingBar = (RatingBar)findViewById(R.id.rb_complaint_st);
        // Five stars fills the comment with a fixed text unless the state is 3. The listener also
        // fires when setRating restores a stored score, so a stored 5 replaces visitContent.
        // Dropping the rating afterwards does not clear the text.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if( rating==5.0f && !"3".equals(complaint.state)){
                    evaluateEdit.setText("非常满意");
                }
            }
        });
        commitButton = (Button) findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(this);
        contentLayout1 = (RelativeLayout)findViewById(R.id.rl_content01);
        wuyeLayout = (RelativeLayout)findViewById(R.id.complaint_wuyeban_layout);
        editLayout = (RelativeLayout)findViewById(R.id.complaint_detail_edit_layout);
        contentLayout3 = (RelativeLayout)findViewById(R.id.rl_content03);
        rootLayout = (RelativeLayout)findViewById(R.id.rl_content);
        visitTime = (TextView)findViewById(R.id.tv_complaint_visitTime);
        line2 = findViewById(R.id.complaint_detail_line_2);
        line3 = findViewById(R.id.complaint_detail_line_3);
        // The complaint must arrive under the Complaint key of the intent extras.
        complaint = (Complaint) getIntent().getExtras().getSerializable("Complaint");
        titleText.setText("投诉详情");

        if(complaint != null){
            complaintContent.setText(complaint.complainContent);
            complaintDate.setText(complaint.complaintTime);
            backContent.setText((complaint.dealRes != null) ? complaint.dealRes : "");
            backDate.setText((complaint.dealTime != null) ? complaint.dealTime : "");
            evaluateEdit.setText((complaint.visitContent != null) ? complaint.visitContent : "");
            // The stored score is parsed as a float, and text that is not a number throws
            // NumberFormatException.
            if(complaint.visitScore != null && !complaint.visitScore.equals("")){
                ratingBar.setRating(Float.parseFloat(complaint.visitScore));
            }

            String state = complaint.state;
            // States 0 and 1 hide the response and evaluation sections and differ only in icon. 2
            // changes only the icon. 3 keeps the sections but makes the evaluation read-only and
            // hides submit. 5 hides the sections like 0 and 1. Any other non-empty value leaves
            // the layout as inflated.
            if(state != null && !state.equals("")){
                if(state.equals("0")||state.equals("1")){
                    contentLayout1.setVisibility(View.GONE);
                    wuyeLayout.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    editLayout.setVisibility(View.GONE);
                    contentLayout3.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                    if(state.equals("0")){
                        statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ts_dsl));
                    }else{
                        statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ts_slz));
                    }
                }
                if(state.equals("2")){
                    statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ts_ysl2));
                }
                if(state.equals("3")){
                    commitButton.setVisibility(View.GONE);
                    evaluateEdit.setHint("");
                    evaluateEdit.setEnabled(false);
                    evaluateEdit.setDrawableFlag(false);
                    ratingBar.setEnabled(false);
                    statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ts_ysl2));
                }
                if(state.equals("5")){
                    contentLayout1.setVisibility(View.GONE);
                    wuyeLayout.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    editLayout.setVisibility(View.GONE);
                    contentLayout3.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                    statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.complain_ybh));
                }

            }else{
                // A null or empty state hides all content and shows an error toast.
                rootLayout.setVisibility(View.GONE);
                contentLayout1.setVisibility(View.GONE);
                wuyeLayout.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                editLayout.setVisibility(View.GONE);
                contentLayout3.setVisibility(View.GONE);
                Toast.makeText(ComplaintDetailsActivity.this,"此信息错误",Toast.LENGTH_SHORT).show();
            }

        }
        image1 = (ImageView)findViewById(R.id.complaint_detail_image1);
        image1.setOnClickListener(this);
        image2 = (ImageView)findViewById(R.id.complaint_detail_image2);
        image2.setOnClickListener(this);
        complaintType = (TextView)findViewById(R.id.complaint_detail_type);
        complaintType.setText(complaint.complainTypeName);
        visitTime.setText(complaint.visitTime);

        // Thumbnails load entireSmallUrl, and onClick loads entireUrl for the large view. A
        // missing picture leaves its view disabled, so tapping it raises no click.
        if( complaint.pictureUrlList != null && complaint.pictureUrlList.size()>0 ){
            image1.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().loadImage(rootLayout, complaint.pictureUrlList.get(0).entireSmallUrl, image1, false);
        }else{
            image1.setEnabled(false);
        }
        if( complaint.pictureUrlList != null && complaint.pictureUrlList != null && complaint.pictureUrlList.size()>1 ){
            image2.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().loadImage(rootLayout, complaint.pictureUrlList.get(1).entireSmallUrl, image2, false);
        }else{
            image2.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // A dialog and its view are built on every click, the submit button included, but shown
        // only for the two image ids below.
        final View view1View = LayoutInflater.from(context).inflate(R.layout.dialog_photo_entry, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        ImageView largePhoto = (ImageView) view1View.findViewById(R.id.large_image);

        switch (v.getId()){
            case R.id.complaint_detail_image1:
                if( complaint.pictureUrlList != null && complaint.pictureUrlList != null && complaint.pictureUrlList.size()>0 ){
                    ImageUtils.getInstance().loadImage(rootLayout, complaint.pictureUrlList.get(0).entireUrl, largePhoto, false);
                }
                break;
            case R.id.complaint_detail_image2:
                if( complaint.pictureUrlList != null && complaint.pictureUrlList != null && complaint.pictureUrlList.size()>1 ){
                    ImageUtils.getInstance().loadImage(rootLayout, complaint.pictureUrlList.get(1).entireUrl, largePhoto, false);
                }
                break;
            case R.id.btn_commit:
                // Submitting needs either non-empty text or a five-star rating. The score is sent
                // truncated to an int, so 4.5 stars sends 4.
                if(evaluateEdit.getText().toString()!=null){
                    if(!evaluateEdit.getText().toString().equals("") || ratingBar.getRating()>=5.0f){

                        launchRequest(RequestFactory.evaluateComplaint(
                                complaint.id,
                                ""+(int)ratingBar.getRating(),
                                (evaluateEdit.getText().toString()),
                                this));
                    }else{
                        Toast.makeText(ComplaintDetailsActivity.this,"您还没有填写评价内容",Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }

        if(v.getId() == R.id.complaint_detail_image1 || v.getId() == R.id.complaint_detail_image2){
            dialog.setView(view1View);
            dialog.show();

            // Tapping anywhere on the enlarged photo closes the dialog.
            view1View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        }

    }

    @Override
    public void onRequestSucess(Request request , Bundle resultData) {
        if(request.getRequestType() == 625){
            // The evaluation status comes back under bundle_extra_login, where 0 is success.
            if( resultData.getInt("bundle_extra_login")==0 ){
                Toast.makeText(ComplaintDetailsActivity.this,"评价成功",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setClass(ComplaintDetailsActivity.this, HistoryComplaintActivity.class);
                // CLEAR_TOP removes whatever sits above an existing HistoryComplaintActivity, this
                // screen included; this activity never calls finish itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }else{
                Toast.makeText(ComplaintDetailsActivity.this,resultData.getString("response_error_message"),Toast.LENGTH_SHORT).show();
            }
        }
        // The base handler runs after this one for every reply, whatever its type.
        super.onRequestSucess(request, resultData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
