package com.jalnovia.tatacommunity.utils.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import unnamed.DeviceInfo;
import unnamed.EditOneDialog;
import unnamed.ToastUtil;

/** Asks for a camera's new name; on sure it hands the handler message 1 with the renamed camera. */
public class RenameDialog extends EditOneDialog {
    private final Handler handler;
    private final DeviceInfo deviceInfo;

    public RenameDialog(Context context, Handler handler, DeviceInfo deviceInfo) {
        super(context);
        this.handler = handler;
        this.deviceInfo = deviceInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("修改名称");
        setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = getInputText().trim();
                if (name.isEmpty()) {
                    ToastUtil.showToast(getContext(), "请输入名称");
                    return;
                }
                dismiss();
                deviceInfo.deviceName = name;
                handler.obtainMessage(1, deviceInfo).sendToTarget();
            }
        });
        setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
