/*
 * Shows a single-line text input dialog with a title and confirm/cancel buttons. onCreate sizes
 * the window, inflates the layout, and wires both buttons to forward clicks to listeners supplied
 * through setSureListener and setCancelListener. The caller reads the typed text with
 * getInputText. The title and button text setters touch views found only in onCreate, so they work
 * only after show() or create() has run.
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
import com.jalnovia.tatacommunity.utils.view.EditTextWithDelete;

public class EditOneDialog extends Dialog {
    private TextView titleView;
    private EditTextWithDelete editText;
    private TextView sureButton;
    private TextView cancelButton;
    private View.OnClickListener sureListener;
    private View.OnClickListener cancelListener;

    private Context context;

    public EditOneDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The width is 85% of the display width; for example, 1080 px gives (int)(1080*0.85) = 918
        // px. The height wraps the content.
        int width = (int) (this.getWindow().getWindowManager().getDefaultDisplay()
                .getWidth() * 0.85);
        getWindow().setLayout(
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉Dialog的标题栏
        // Comes after the no-title request, because window features can't be requested once
        // content has been set.
        setContentView(R.layout.dialog_equip_edit_one_layout);

        titleView = (TextView) findViewById(R.id.edit_one_dialog_title);
        editText = (EditTextWithDelete) findViewById(R.id.edit_one_dialog_editTextWithDelete);

        sureButton = (TextView) findViewById(R.id.edit_one_dialog_sure_btn);
        // sureListener is read at click time, so it may be set before or after show(), but it must
        // be set before the first tap.
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureListener.onClick(view);
            }
        });
        cancelButton = (TextView) findViewById(R.id.edit_one_dialog_cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelListener.onClick(view);
            }
        });
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * Returns "" instead of failing when called before onCreate has found the input view.
     */
    public String getInputText() {
        String input = "";
        if (editText != null) {
            input = editText.getText().toString();
        }
        return input;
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
