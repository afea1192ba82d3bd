package com.jalnovia.tatacommunity.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A time line under the video. Dragging it to the right goes back in time (a pixel is ten
 * seconds), never past now. When the finger lifts, the listener gets the time picked, to the
 * minute, or moveToLast when the line was dragged up to now.
 */
public class TimeWheel extends View {

    public interface OnValueChangeListener {
        void onValueChange(String time);

        void moveToLast();

        void onTouch();
    }

    private static final long MILLIS_PER_PIXEL = 10000;
    private final SimpleDateFormat shown = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnValueChangeListener listener;
    private long time = System.currentTimeMillis();
    private long touchTime;
    private float touchX;

    public TimeWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(28);
    }

    /** Shows the time, given as yyyy-MM-dd HH:mm:ss. */
    public void setTime(String value) {
        try {
            time = shown.parse(value).getTime();
        } catch (ParseException e) {
            return;
        }
        invalidate();
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchTime = time;
                listener.onTouch();
                break;
            case MotionEvent.ACTION_MOVE:
                time = Math.min(System.currentTimeMillis(), touchTime - (long) ((event.getX() - touchX) * MILLIS_PER_PIXEL));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (time >= System.currentTimeMillis() - 60000) {
                    listener.moveToLast();
                } else {
                    listener.onValueChange(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time)));
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(0xFF1E88A8);
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), paint);
        paint.setColor(0xFF424242);
        canvas.drawText(shown.format(new Date(time)), getWidth() / 2f, getHeight() - 12, paint);
    }
}
