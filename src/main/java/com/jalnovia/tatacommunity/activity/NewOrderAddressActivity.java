package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.data.model.AddressData;

import unnamed.AppUtils;
import unnamed.RequestFactory;

/** Adds a delivery address, or with "type" 2 edits the one in "Data" ("AddressData"). */
public class NewOrderAddressActivity extends RequestActivity {

    private AddressData address = new AddressData();
    private EditText name;
    private EditText phone;
    private EditText province;
    private EditText city;
    private EditText region;
    private EditText street;
    private CheckBox used;

    @Override
    public int getContentViewId() {
        return R.layout.activity_new_order_address;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        boolean edit = getIntent().getIntExtra("type", 0) == 2;
        ((TextView) findViewById(R.id.title_text)).setText(edit ? "编辑收货地址" : "新增收货地址");
        name = (EditText) findViewById(R.id.address_name);
        phone = (EditText) findViewById(R.id.address_phone);
        province = (EditText) findViewById(R.id.address_province);
        city = (EditText) findViewById(R.id.address_city);
        region = (EditText) findViewById(R.id.address_region);
        street = (EditText) findViewById(R.id.address_street);
        used = (CheckBox) findViewById(R.id.address_used);
        if (edit) {
            address = getIntent().getBundleExtra("Data").getParcelable("AddressData");
            name.setText(address.receiverName);
            phone.setText(address.receiverPhone);
            province.setText(address.provinceName);
            city.setText(address.cityName);
            region.setText(address.regionName);
            street.setText(address.receiverStreet);
            used.setChecked("1".equals(address.isUsed));
        }
        showTitleButton("保存");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.btn_title_right) {
            return;
        }
        address.receiverName = name.getText().toString().trim();
        address.receiverPhone = phone.getText().toString().trim();
        address.provinceName = province.getText().toString().trim();
        address.cityName = city.getText().toString().trim();
        address.regionName = region.getText().toString().trim();
        address.receiverStreet = street.getText().toString().trim();
        address.isUsed = used.isChecked() ? "1" : "0";
        address.userId = AppUtils.getUserId(this);
        if (address.receiverName.isEmpty() || address.receiverPhone.isEmpty() || address.cityName.isEmpty()
                || address.receiverStreet.isEmpty()) {
            Toast.makeText(this, "请将收货信息填写完整", Toast.LENGTH_SHORT).show();
            return;
        }
        launchRequest(RequestFactory.createSaveAddressRequest(address));
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        if (resultData.getInt("bundle_extra_save_address", -1) == 0) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_LONG).show();
        }
    }
}
