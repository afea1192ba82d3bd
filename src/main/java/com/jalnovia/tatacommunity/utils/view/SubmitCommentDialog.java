package com.jalnovia.tatacommunity.utils.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

/**
 * Writes a comment: to the gift, or in answer to someone ("toObject", "reviewPersonId"); the
 * listener gets the text and whom it answers.
 */
public class SubmitCommentDialog {

    public interface DialogSubmitListener {
        void submit(String content, String targetMan);
    }

    private final Context context;
    private DialogSubmitListener listener;
    private Bundle info = new Bundle();
    private AlertDialog dialog;

    public SubmitCommentDialog(Context context) {
        this.context = context;
    }

    public void setDialogSubmitListener(DialogSubmitListener listener) {
        this.listener = listener;
    }

    public void setDialogInfo(Bundle info) {
        this.info = info;
    }

    public void show() {
        final EditText content = new EditText(context);
        content.setHint("回复" + info.getString("toObject", ""));
        dialog = new AlertDialog.Builder(context).setTitle(info.getString("userName", "")).setView(content)
                .setPositiveButton("发表", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.submit(content.getText().toString(), info.getString("reviewPersonId", ""));
                        }
                    }
                }).setNegativeButton("取消", null).create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
