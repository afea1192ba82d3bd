package com.jalnovia.tatacommunity.utils.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import unnamed.DeleteConfirmDialog;
import unnamed.DeviceInfo;

/** Asks before a camera is deleted; on sure it hands the handler message 0 with the camera's id. */
public class ConfirmDialogHandler extends DeleteConfirmDialog {

    public ConfirmDialogHandler(Context context, final Handler handler, final DeviceInfo deviceInfo) {
        super(context, "确定删除该设备吗？");
        setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                handler.obtainMessage(0, deviceInfo.id).sendToTarget();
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
