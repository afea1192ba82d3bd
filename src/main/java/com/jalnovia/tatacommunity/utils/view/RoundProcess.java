package com.jalnovia.tatacommunity.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A loading ring: the arc and the number show the progress, 0 to 100. */
public class RoundProcess extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int progress;

    public RoundProcess(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(28);
    }

    public void setProgress(int progress) {
        this.progress = Math.min(100, Math.max(0, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ring.set(4, 4, getWidth() - 4, getHeight() - 4);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFE0E0E0);
        canvas.drawOval(ring, paint);
        paint.setColor(0xFF1E88A8);
        canvas.drawArc(ring, -90, progress * 360 / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f + 10, paint);
    }
}
