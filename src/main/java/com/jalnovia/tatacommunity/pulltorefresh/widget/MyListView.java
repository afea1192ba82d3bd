/*
 * A ListView that measures itself to the full height of all its rows, so it can sit inside a
 * scrolling container without scrolling on its own.
 */
package com.jalnovia.tatacommunity.pulltorefresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Scroller;

public class MyListView extends ListView {

    private static final String TAG = "MyListView";
    private float mLastY = -1;
    //  滚动生成器
    private Scroller mScroller;
    //  滚动监听器
    private AbsListView.OnScrollListener mScrollListener;
    private int mScrollBack;

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 展开全部高度，便于嵌套在滚动容器中
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, and with AT_MOST the
        // list measures all its rows and reports their combined height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
