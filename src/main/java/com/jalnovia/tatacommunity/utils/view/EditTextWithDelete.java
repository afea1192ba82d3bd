package com.jalnovia.tatacommunity.utils.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.jalnovia.tatacommunity.R;

/** A text field with a clear button at its end while it holds text; tells a listener of each change. */
public class EditTextWithDelete extends EditText {

    public interface TextChangeListener {
        void textChanged(String text);
    }

    private final Drawable deleteIcon;
    private boolean drawableFlag = true;
    private TextChangeListener listener;

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteIcon = getResources().getDrawable(R.drawable.ic_clear);
        deleteIcon.setBounds(0, 0, deleteIcon.getIntrinsicWidth(), deleteIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDelete();
                if (listener != null) {
                    listener.textChanged(s.toString());
                }
            }
        });
    }

    public void setListener(TextChangeListener listener) {
        this.listener = listener;
    }

    /** At most this many characters. */
    public void setContsSize(int size) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(size)});
    }

    /** Whether the clear button may show. */
    public void setDrawableFlag(boolean flag) {
        drawableFlag = flag;
        showDelete();
    }

    private void showDelete() {
        setCompoundDrawables(null, null, drawableFlag && length() > 0 ? deleteIcon : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
