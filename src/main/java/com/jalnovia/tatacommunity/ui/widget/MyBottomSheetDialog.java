package com.jalnovia.tatacommunity.ui.widget;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;

/** A dialog that slides up from the bottom of the screen. */
public class MyBottomSheetDialog extends BottomSheetDialog {

    public MyBottomSheetDialog(Context context) {
        super(context);
    }
}
