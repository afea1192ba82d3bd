/*
 * Stand-in for the Bezier page indicator (outside code): a row of dots, the pager's page filled.
 */
package com.bezierviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class BezierRoundView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private ViewPager pager;

    public BezierRoundView(Context context) {
        this(context, null);
    }

    public BezierRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundCount(int count) {
        this.count = count;
    }

    /** Follows the pager's page. */
    public void a(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        for (int i = 0; i < count; i++) {
            paint.setColor(pager != null && pager.getCurrentItem() == i ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(getWidth() / 2f + (i - (count - 1) / 2f) * radius * 4, getHeight() / 2f, radius, paint);
        }
    }
}
