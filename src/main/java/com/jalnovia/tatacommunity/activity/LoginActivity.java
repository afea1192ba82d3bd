package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.RequestFactory;

/**
 * Signs the user in and stores the account, the user's record and roles; finishes with RESULT_OK.
 * The extra "Source" tells which screen asked.
 */
public class LoginActivity extends RequestActivity {

    private EditText accountInput;
    private EditText passwordInput;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("登录");
        accountInput = (EditText) findViewById(R.id.et_account);
        passwordInput = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_login) {
            String account = accountInput.getText().toString().trim();
            String password = passwordInput.getText().toString();
            if (account.isEmpty() || password.isEmpty()) {
                Toast.makeText(this, "请输入账号和密码", Toast.LENGTH_SHORT).show();
                return;
            }
            launchRequest(RequestFactory.createLoginRequest(account, password));
        }
    }

    @Override
    public void onRequestSucess(Request request, Bundle data) {
        super.onRequestSucess(request, data);
        if (request.getRequestType() != RequestFactory.REQUEST_LOGIN) {
            return;
        }
        if (data.getInt("bundle_extra_login", -1) != 0) {
            Toast.makeText(this, data.getString("response_error_message"), Toast.LENGTH_LONG).show();
            return;
        }
        String json = data.getString("response_login_data");
        try {
            AppUtils.saveRole(new JSONObject(json).optString("roles"), this);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        AppUtils.saveLogin(this, accountInput.getText().toString().trim(), json);
        setResult(RESULT_OK);
        finish();
    }
}
