package com.jalnovia.tatacommunity.ui.widget;

import android.content.Context;
import android.view.View;

import unnamed.DeleteConfirmDialog;

/** A message with a sure and a cancel button; the button texts are set once it is shown. */
public class ConfirmDialog extends DeleteConfirmDialog {

    public ConfirmDialog(Context context, String message) {
        super(context, message);
    }

    public void setOnSureListener(View.OnClickListener listener) {
        setSureListener(listener);
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        setCancelListener(listener);
    }

    public void setSureButton(String text) {
        setSureText(text);
    }

    public void setCancelButton(String text) {
        setCancelText(text);
    }
}
