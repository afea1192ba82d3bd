package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DeviceInfo;
import unnamed.RequestFactory;

/**
 * The user's cameras: a tap opens the live view; a camera is added by its uid and name.
 * VideoSettingActivity comes back here after a camera is deleted.
 */
public class IntelligentDeviceActivity extends RequestActivity {

    private List<DeviceInfo> devices = new ArrayList<>();
    private EditText uid;
    private EditText name;

    @Override
    public int getContentViewId() {
        return R.layout.activity_intelligent_device;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("智能设备");
        uid = (EditText) findViewById(R.id.device_uid);
        name = (EditText) findViewById(R.id.device_name);
        findViewById(R.id.device_add).setOnClickListener(this);
        ((ListView) findViewById(R.id.title_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(IntelligentDeviceActivity.this, SDVideoSurfaceViewActivity.class)
                        .putExtra("data", devices.get(position)).putExtra("isShare", false));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        launchRequest(RequestFactory.getDeviceList(AppUtils.getUserId(this)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.device_add) {
            if (uid.getText().toString().trim().isEmpty() || name.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "请输入设备UID和名称", Toast.LENGTH_SHORT).show();
            } else {
                launchRequest(RequestFactory.addDevice(this, AppUtils.getUserId(this), uid.getText().toString().trim(),
                        name.getText().toString().trim()));
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        if (resultData.containsKey("response_error_message")) {
            Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_SHORT).show();
        } else if (request.getRequestType() == RequestFactory.REQUEST_ADD_DEVICE) {
            Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
            uid.setText("");
            name.setText("");
            launchRequest(RequestFactory.getDeviceList(AppUtils.getUserId(this)));
        } else if (resultData.containsKey("response_intelligent_device_list")) {
            devices = resultData.getParcelableArrayList("response_intelligent_device_list");
            List<String> rows = new ArrayList<>();
            for (DeviceInfo device : devices) {
                rows.add(device.deviceName + "\n" + device.deviceUid);
            }
            showRows(rows);
        }
    }
}
