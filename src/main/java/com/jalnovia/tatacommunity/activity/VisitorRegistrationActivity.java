/*
 * Builds the visitor registration form. On setup it fills in the resident's name and phone from
 * the stored login data, then asks the server for the user's houses; that reply fills houseMap,
 * the default address and the visit-reason buttons. Tapping a row opens RentalSecondaryActivity,
 * and onActivityResult writes the returned "Data" extra into the TextView that matches the request
 * code. Submitting reads those TextViews plus the reason and date strings kept by the radio-group
 * listeners, checks them, and sends a registration request; a successful reply clears the guest
 * fields and opens VisitorPassActivity. A record picked in VisitorRegistrationRecordActivity can
 * refill the form.
 */
package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.data.model.LoginResultData;
import com.jalnovia.tatacommunity.ui.widget.MultiLineRadioGroup;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.DateUtils;
import unnamed.HouseInfo2;
import unnamed.HouseListData;
import unnamed.LoadingType;
import unnamed.RequestFactory;
import unnamed.TimedSlideAnimation;
import unnamed.VisitApplyRecord;
import unnamed.VisitReason;

/**
 * 访客登记
 */
public class VisitorRegistrationActivity extends RequestActivity {

    /** The visit's day the form sends: 0 today, 1 tomorrow, 2 the day after. */
    private int visitDays;

    /**
     * These TextViews hold the form's values as well as showing them: submitVisitor reads each
     * value back from its text, so what is shown is exactly what is sent.
     */
    private TextView nameText;
    private TextView phoneText;
    private TextView addressText;
    private TextView guestNumText;
    private TextView guestNameText;
    private TextView guestSexText;
    private TextView carNumText;
    /**
     * The car number row: tapping it opens the car number editor, and it is slid by
     * TimedSlideAnimation whenever the switch is tapped.
     */
    private View carNumLayout;
    /**
     * Its selected state flips on every tap and is cleared after a successful registration.
     */
    private ImageView switchButton;
    /**
     * Filled by showVisitReasons from the house reply; its listener copies the checked label into
     * reason.
     */
    private MultiLineRadioGroup reasonGroup;
    /**
     * Its listener copies the checked label into date, which submitVisitor maps to 0, 1 or 2.
     */
    private MultiLineRadioGroup dateGroup;
    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("访客登记");
        // The title bar's right button opens the registration history (the btn_title_right_text
        // case in onClick).
        Button rightBtn = (Button) findViewById(R.id.btn_title_right_text);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);
        findViewById(R.id.ll_onclick_address).setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.tv_visitor_person_name);
        phoneText = (TextView) findViewById(R.id.tv_visitor_person_num);
        addressText = (TextView) findViewById(R.id.tv_visitor_person_address);

        findViewById(R.id.ll_onclick_guest_num).setOnClickListener(this);
        guestNumText = (TextView) findViewById(R.id.tv_visitor_guest_num);
        findViewById(R.id.ll_onclick_guest_name).setOnClickListener(this);
        guestNameText = (TextView) findViewById(R.id.tv_visitor_guest_name);
        findViewById(R.id.ll_onclick_guest_sex).setOnClickListener(this);
        guestSexText = (TextView) findViewById(R.id.tv_visitor_guest_sex);
        // The default gender label; submitVisitor sends gender "1" only for this exact text and
        // "2" for anything else.
        guestSexText.setText("先生");
        reasonGroup = (MultiLineRadioGroup)findViewById(R.id.multi_line_radio_group);
        reasonGroup.setOnCheckedChangeListener(new MultiLineRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ViewGroup group, RadioButton checkedItem) {
                // Only the label is kept here; submitVisitor turns it into an id through
                // reasonIdMap.
                reason = checkedItem.getText().toString();
            }
        });

        dateGroup = (MultiLineRadioGroup)findViewById(R.id.multi_line_radio_group_date);
        dateGroup.setOnCheckedChangeListener(new MultiLineRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ViewGroup group, RadioButton checkedItem) {
                // Stays at its initial "今天" until another date button is checked.
                date = checkedItem.getText().toString();
            }
        });
        switchButton = (ImageView) findViewById(R.id.visitor_switch_btn);
        switchButton.setOnClickListener(this);
        carNumLayout = findViewById(R.id.rl_car_num_layout);
        carNumLayout.setOnClickListener(this);
        carNumText = (TextView) findViewById(R.id.tv_visitor_car_num);
        findViewById(R.id.btn_visitor_generate).setOnClickListener(this);
        loadUserInfo();
    }
    /**
     * Sets the name and phone only when the stored values are non-empty, otherwise the layout's
     * text stays. The name may be replaced again by the first house's username when the house
     * reply arrives.
     */
    private void loadUserInfo(){
        LoginResultData loginResultData = AppUtils.getLoginResultData(this);
        if(!TextUtils.isEmpty(loginResultData.username)){
            nameText.setText(loginResultData.username);
        }
        if(!TextUtils.isEmpty(loginResultData.teleno)){
            phoneText.setText(loginResultData.teleno);
        }
        loadHouses();
    }
    /**
     * The reply is handled in onRequestSucess. Tapping the address row while houseMap is still
     * empty calls this again as a retry.
     */
    private void loadHouses(){
        Request request = RequestFactory.createVisitorHouseRequest(AppUtils.getUserId(this), AppUtils.getCellId(this));
        launchRequest(request);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_onclick_address:
                // Once houses are loaded, the choices passed to the picker are houseMap's keys,
                // which are the house names; with no houses loaded the house request is sent again
                // instead of opening an empty picker.
                if(!houseMap.isEmpty()){
                    Intent intent = new Intent(this, RentalSecondaryActivity.class);
                    String[] address = new String[houseMap.size()];
                    int index = 0;
                    // HashMap iteration order is unspecified, so the picker's order need not match
                    // the order the server sent.
                    for(Map.Entry<String, HouseInfo2> entry:houseMap.entrySet()){
                        address[index++] = entry.getKey();
                    }
                    intent.putExtra("mData",address);
                    intent.putExtra("mTitle", "选择房产地址");
                    intent.putExtra("currentData", addressText.getText().toString());
                    startActivityForResult(intent, REQUEST_CODE_VISITOR_PERSON_ADDRESS);
                }else{
                    loadHouses();
                }
                break;
            case R.id.ll_onclick_guest_num:
                Intent intent = new Intent(this, RentalSecondaryActivity.class);
                // The free-input editors all get a single empty entry, isGONE true and an
                // inputType: 0 for phone, 1 for name and car number, 3 for sex.
                intent.putExtra("mData",new String[]{""});
                intent.putExtra("mTitle", "访客电话");
                intent.putExtra("isGONE", true);
                intent.putExtra("inputType", 0);
                intent.putExtra("currentData",guestNumText.getText().toString());
                startActivityForResult(intent, REQUEST_CODE_VISITOR_GUEST_NUM);
                break;
            case R.id.ll_onclick_guest_name:
                intent = new Intent(this, RentalSecondaryActivity.class);
                intent.putExtra("mData",new String[]{""});
                intent.putExtra("mTitle", "访客姓名");
                intent.putExtra("isGONE", true);
                intent.putExtra("inputType", 1);
                intent.putExtra("currentData",guestNameText.getText().toString());
                startActivityForResult(intent, REQUEST_CODE_VISITOR_GUEST_NAME);
                break;
            case R.id.ll_onclick_guest_sex:
                intent = new Intent(this, RentalSecondaryActivity.class);
                intent.putExtra("mData",new String[]{""});
                intent.putExtra("mTitle", "访客性别");
                intent.putExtra("isGONE", true);
                intent.putExtra("inputType", 3);
                intent.putExtra("currentData",guestSexText.getText().toString());
                startActivityForResult(intent, REQUEST_CODE_VISITOR_GUEST_SEX);
                break;
            case R.id.visitor_switch_btn:
                // Each tap flips the selected state and replays the slide on the car number row.
                if(switchButton.isSelected()){
                    switchButton.setSelected(false);
                }else {
                    switchButton.setSelected(true);
                }
                startCarAnimation();
                break;
            case R.id.rl_car_num_layout:
                intent = new Intent(this, RentalSecondaryActivity.class);
                intent.putExtra("mData",new String[]{""});
                intent.putExtra("mTitle", "填写车牌号码");
                intent.putExtra("isGONE", true);
                intent.putExtra("inputType", 1);
                intent.putExtra("currentData",carNumText.getText().toString());
                startActivityForResult(intent,REQUEST_CODE_VISITOR_CAR_NUM);
                break;
            case R.id.btn_visitor_generate:
                submitVisitor();
                break;
            case R.id.btn_title_right_text:
                // A record chosen in the history screen comes back under
                // REQUEST_CODE_VISITOR_REGISTRATION and refills the form.
                startActivityForResult(new Intent(this, VisitorRegistrationRecordActivity.class), REQUEST_CODE_VISITOR_REGISTRATION);
                break;
        }
    }
    /**
     * The house id and resident username come from houseMap, looked up by the address text. A
     * placeholder address such as "未查询到任何房产" finds no entry, so the first toast stops the
     * submission. The checks run house first, then visitor name, then visitor phone, and each
     * failure returns before any request is sent.
     */
    private void submitVisitor(){
        String visitorName = guestNameText.getText().toString();
        String visitorPhone = guestNumText.getText().toString();
        // get real house Id
        String houseId = "";
        String username = "";
        HouseInfo2 houseInfo = houseMap.get(addressText.getText().toString());
        if(houseInfo != null){
            houseId = houseInfo.id;
            username = houseInfo.username;
        }
        // Any label other than "明天" or "后天", including the default "今天", sends "0". For example,
        // date "后天" gives visitDate "2".
        String visitDate = "0";
        if("明天".equals(date)){
            visitDate = "1";
        }
        if("后天".equals(date)){
            visitDate = "2";
        }
        if(TextUtils.isEmpty(houseId) || TextUtils.isEmpty(username)){
            Toast.makeText(VisitorRegistrationActivity.this, "没找到房间信息或用户名！", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(visitorName)){
            Toast.makeText(VisitorRegistrationActivity.this, "请填写访客姓名！", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(visitorPhone)){
            Toast.makeText(VisitorRegistrationActivity.this, "请填写访客电话！", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AppUtils.getUserId(this));
        params.put("cellId", AppUtils.getCellId(this));
        params.put("houseId", houseId);
        params.put("username", username);
        params.put("visitorName", visitorName);
        params.put("visitorPhone", visitorPhone);
        // "先生" gives "1"; "女士" or any other text gives "2".
        params.put("gender", "先生".equals(guestSexText.getText().toString())?"1":"2");
        // A reason missing from reasonIdMap, such as the initial empty reason before any reasons
        // load, sends an empty reasonId.
        params.put("reasonId", reasonIdMap.get(reason) == null?"":reasonIdMap.get(reason));
        params.put("visitdate", visitDate);
        // Stored so that onRequestSucess can date the pass. The parse cannot fail because
        // visitDate is only ever "0", "1" or "2".
        visitDays = Integer.parseInt(visitDate);
        // While the car text is still the DEFAULT_STRING placeholder, an empty carNo is sent.
        params.put("carNo", DEFAULT_STRING.equals(carNumText.getText().toString())?"":carNumText.getText().toString());
        // This is the resident's own phone, separate from visitorPhone.
        params.put("phone", phoneText.getText().toString());
        Request request = RequestFactory.createVisitorRegisterRequest(params);
        launchRequest(request);
    }
    @Override
    public void onLoadingIndicatorShow(LoadingType type) {
        super.onLoadingIndicatorShow(LoadingType.COMMIT_FORM_DATA);
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_visitor_registration;
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        if(request.getRequestType() == 65425){
            if(resultData.getInt("response_bundle_room_code") == 0){
                // A zero transport code can still carry a server failure; only a "code" of "0"
                // counts as success, and anything else shows the server's msg.
                if ("0".equals(resultData.getString("code"))) {
                    String visitId = resultData.getString("visitId");
                    String visitCode = resultData.getString("visitCode");
                    // The pass date is now plus visitDays whole days, with 24L forcing long
                    // arithmetic; for example, visitDays 2 adds 172,800,000 ms.
                    String url = resultData.getString("url");
                    System.out.print("生成成功------" + visitId + ":" + visitCode);
                    // Only the guest phone, name and car number are cleared; the address, sex,
                    // reason and date stay for the next visitor.
                    guestNumText.setText("");
                    guestNameText.setText("");
                    carNumText.setText("");
                    if(switchButton.isSelected()){
                        switchButton.setSelected(false);
                    }
                    // The pass is opened with the visit's date (today plus visitDays) in DEFAULT_DATE_FORMAT.
                    VisitorPassActivity.start(this,DateUtils.formatDate(DateUtils.DEFAULT_DATE_FORMAT,
                            System.currentTimeMillis() + visitDays * 24L * 60 * 60 * 1000), visitCode, visitId, url);
                    return;
                } else {
                    Toast.makeText(VisitorRegistrationActivity.this, resultData.getString("msg"), Toast.LENGTH_LONG).show();
                }
            }else{
                Toast.makeText(VisitorRegistrationActivity.this, resultData.getString("response_error_message"), Toast.LENGTH_LONG).show();
            }
            // Reached on either failure path, so the generate button is enabled again.
            findViewById(R.id.btn_visitor_generate).setEnabled(true);
        }else if(request.getRequestType() == 65424){
            if(resultData.getInt("response_bundle_room_code") == 0){
                HouseListData houseListData = (HouseListData) resultData.getParcelable("data");
                if(houseListData == null){
                    addressText.setText("未查询到任何房产");
                    return;
                }
                // Houses are keyed by name, so if two houses share a name the later one replaces
                // the earlier.
                for(HouseInfo2 houseInfo : houseListData.houses){
                    houseMap.put(houseInfo.name, houseInfo);
                }
                // set default house
                if(houseListData == null || houseListData.houses.size() == 0){
                    addressText.setText("未查询到任何房产");
                }else{
                    // The first house becomes the default address, and its username replaces the
                    // name taken from the login data.
                    addressText.setText(houseListData.houses.get(0).name);
                    nameText.setText(houseListData.houses.get(0).username);
                }
                showVisitReasons(houseListData.reasons);
            }else{
                Toast.makeText(VisitorRegistrationActivity.this, resultData.getString("response_error_message"), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * A null or empty list leaves the current buttons as they are. Otherwise the buttons are
     * rebuilt, each name is mapped to its id (for duplicate names the last id wins), and the first
     * name is checked and also written to reason directly.
     */
    private void showVisitReasons(List<VisitReason> reasonList){
        if(reasonList == null || reasonList.isEmpty()){
            return;
        }
        reasonGroup.removeAllButtons();
        String[] names = new String[reasonList.size()];
        for(int i=0;i<reasonList.size();i++){
            names[i] = reasonList.get(i).name;
            reasonIdMap.put(reasonList.get(i).name, reasonList.get(i).id);
        }
        reasonGroup.addButtons(names);
        reasonGroup.check(names[0]);
        reason = names[0];
        reasonGroup.requestLayout();
    }
    private void startCarAnimation(){
        // A fresh animation object is made for every toggle.
        TimedSlideAnimation animation = new TimedSlideAnimation(this.carNumLayout);
        carNumLayout.startAnimation(animation);
    }

    /**
     * reason stays empty until reasons load or a button is checked; date starts at "今天", which
     * submitVisitor sends as "0".
     */
    private String reason = "";
    private String date = "今天";
    /**
     * These request codes are the cases handled in onActivityResult.
     */
    private static final int REQUEST_CODE_VISITOR_PERSON_ADDRESS = 34;
    private static final int REQUEST_CODE_VISITOR_GUEST_NUM = 35;
    private static final int REQUEST_CODE_VISITOR_GUEST_NAME = 36;
    private static final int REQUEST_CODE_VISITOR_GUEST_SEX = 37;
    private static final int REQUEST_CODE_VISITOR_CAR_NUM = 38;
    private static final int REQUEST_CODE_VISITOR_REGISTRATION = 39;
    /**
     * The placeholder text that submitVisitor compares the car number against before sending it.
     */
    private static final String DEFAULT_STRING = "点击输入";
    /**
     * Maps a house name, exactly as shown in addressText, to its HouseInfo2. It is filled by the
     * house reply and read by the address picker and submitVisitor.
     */
    private HashMap<String, HouseInfo2> houseMap = new HashMap<String, HouseInfo2>();
    /**
     * Maps a reason label to its server id. It is filled by showVisitReasons and read when
     * building reasonId.
     */
    private HashMap<String, String> reasonIdMap = new HashMap<String, String>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != RESULT_OK){
            return;
        }
        switch (requestCode){
            case REQUEST_CODE_VISITOR_PERSON_ADDRESS:
                String address = data.getStringExtra("Data");
                addressText.setText(address);
                // The resident name follows the chosen house; the picked address is one of
                // houseMap's keys.
                nameText.setText(houseMap.get(address).username);
                break;
            case REQUEST_CODE_VISITOR_GUEST_NUM:
                String guestNum = data.getStringExtra("Data");
                guestNumText.setText(guestNum);
                break;
            case REQUEST_CODE_VISITOR_GUEST_NAME:
                String name = data.getStringExtra("Data");
                guestNameText.setText(name);
                break;
            case REQUEST_CODE_VISITOR_GUEST_SEX:
                String sex = data.getStringExtra("Data");
                guestSexText.setText(sex);
                break;
            case REQUEST_CODE_VISITOR_CAR_NUM:
                String carNum = data.getStringExtra("Data");
                carNumText.setText(carNum);
                break;
            case REQUEST_CODE_VISITOR_REGISTRATION:
                // The record that VisitorRegistrationRecordActivity returns from onInvite.
                VisitApplyRecord record = (VisitApplyRecord) data.getParcelableExtra("Data");
                fillVisitorRecord(record);
                break;
        }
    }
    /**
     * A null record leaves the form unchanged. Otherwise the phone, name and sex are filled in
     * ("1" shows as "先生", anything else as "女士"), and the reason and date buttons are checked by
     * label, with the date label coming from DateUtils.getDayLabel. The address and car number are
     * left as they are.
     */
    private void fillVisitorRecord(VisitApplyRecord record){
        if(record != null){
            guestNumText.setText(record.phone);
            guestNameText.setText(record.name);
            guestSexText.setText("1".equals(record.gender)?"先生":"女士");
            reasonGroup.check(record.reason);
            dateGroup.check(DateUtils.getDayLabel(record.date));
        }
    }
}
