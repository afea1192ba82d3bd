package com.jalnovia.tatacommunity.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The choices of a camera setting: type 1 the infrared light (0 automatic, 1 manual on, 2 manual
 * off), type 0 the pan-and-tilt cruise (3 to 6). The choice picked goes to the listener.
 */
public class VideoSettingDialog extends Dialog {

    public interface VideoSettingListener {
        void onCollect(int type);
    }

    private static final String[] INFRARED = {"自动", "手动开启", "手动关闭"};
    private static final String[] CRUISE = {"巡航方式一", "巡航方式二", "巡航方式三", "巡航方式四"};
    private final int type;
    private VideoSettingListener listener;

    public VideoSettingDialog(Context context, int theme, int type) {
        super(context, theme);
        this.type = type;
    }

    public void setVideoSettingListener(VideoSettingListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        String[] names = type == 1 ? INFRARED : CRUISE;
        for (int i = 0; i < names.length; i++) {
            final int choice = type == 1 ? i : i + 3;
            TextView item = new TextView(getContext());
            item.setText(names[i]);
            item.setPadding(48, 32, 48, 32);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    listener.onCollect(choice);
                }
            });
            list.addView(item);
        }
        setContentView(list);
    }
}
