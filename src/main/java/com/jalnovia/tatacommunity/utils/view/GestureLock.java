package com.jalnovia.tatacommunity.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3×3 gesture pad. The cells a finger passes through, numbered 0 to 8 row by row, are handed to
 * the listener when it lifts; a pattern the listener refuses shows red until the next touch.
 */
public class GestureLock extends View {

    public interface OnDrawFinishedListener {
        boolean OnDrawFinished(List<Integer> cells);
    }

    private final List<Integer> cells = new ArrayList<Integer>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnDrawFinishedListener listener;
    private boolean refused;

    public GestureLock(Context context) {
        this(context, null);
    }

    public GestureLock(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8);
    }

    public void setOnDrawFinishedListener(OnDrawFinishedListener listener) {
        this.listener = listener;
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centreX(int cell) {
        return (cell % 3 + 0.5f) * cellSize();
    }

    private float centreY(int cell) {
        return (cell / 3 + 0.5f) * cellSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cells.clear();
                refused = false;
                // falls through: the first cell counts
            case MotionEvent.ACTION_MOVE:
                for (int cell = 0; cell < 9; cell++) {
                    if (!cells.contains(cell) && Math.hypot(event.getX() - centreX(cell),
                            event.getY() - centreY(cell)) < cellSize() / 3) {
                        cells.add(cell);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!cells.isEmpty() && listener != null) {
                    refused = !listener.OnDrawFinished(new ArrayList<Integer>(cells));
                }
                if (!refused) {
                    cells.clear();
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int drawn = refused ? Color.RED : Color.rgb(0x1e, 0x88, 0xe5);
        for (int cell = 0; cell < 9; cell++) {
            paint.setColor(cells.contains(cell) ? drawn : Color.GRAY);
            canvas.drawCircle(centreX(cell), centreY(cell), cellSize() / 6, paint);
        }
        paint.setColor(drawn);
        for (int i = 1; i < cells.size(); i++) {
            canvas.drawLine(centreX(cells.get(i - 1)), centreY(cells.get(i - 1)),
                    centreX(cells.get(i)), centreY(cells.get(i)), paint);
        }
    }
}
