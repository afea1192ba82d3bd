/*
 * Confirmation dialog with a title given at construction, two description lines and confirm/cancel
 * buttons. onCreate sizes the window to 85% of the screen width, inflates the layout and applies
 * the stored title. It also forwards each button's clicks to a listener the caller sets. The
 * description and button text setters act on views found in onCreate, so they work only once the
 * dialog is shown or created. The title avoids this by waiting in a field.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

public class EquipDeleteDialog extends Dialog {
    private TextView titleView;
    private TextView des1View;
    private TextView des2View;
    private TextView sureButton;
    private TextView cancelButton;
    private View.OnClickListener sureListener;
    private View.OnClickListener cancelListener;
    /**
     * Held until onCreate, because the title view doesn't exist yet when the constructor runs.
     */
    private String titleText;

    public EquipDeleteDialog(Context context, String titleText) {
        super(context);
        this.titleText = titleText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For a 720 px wide display this gives (int)(720*0.85) = 612 px; the height wraps the
        // content.
        int width = (int) (this.getWindow().getWindowManager().getDefaultDisplay()
                .getWidth() * 0.85);
        getWindow().setLayout(
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉Dialog的标题栏
        // Must follow the no-title request; window features can't be requested after content is
        // added.
        setContentView(R.layout.dialog_equip_delete_layout);

        titleView = (TextView) findViewById(R.id.equip_delete_dialog_title);
        titleView.setText(titleText);
        des1View = (TextView) findViewById(R.id.equip_delete_dialog_des_1);
        des2View = (TextView) findViewById(R.id.equip_delete_dialog_des_2);
        sureButton = (TextView) findViewById(R.id.equip_delete_dialog_sure_btn);
        // Reads sureListener at click time, so setSureListener must have been called before the
        // first tap. Nothing here dismisses the dialog; that is left to the listener.
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureListener.onClick(view);
            }
        });
        cancelButton = (TextView) findViewById(R.id.equip_delete_dialog_cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelListener.onClick(view);
            }
        });
    }

    /**
     * Only valid after onCreate, once des1View has been found.
     */
    public void setDes1Text(String text) {
        des1View.setText(text);
    }

    public void setDes2Text(String text) {
        des2View.setText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setSureText(String text) {
        sureButton.setText(text);
    }

    public void setSureListener(View.OnClickListener listener) {
        this.sureListener = listener;
    }

    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }
}
