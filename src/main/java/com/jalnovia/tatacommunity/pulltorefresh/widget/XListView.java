package com.jalnovia.tatacommunity.pulltorefresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that refreshes when it is pulled down at its top, and loads more when it is
 * scrolled to its end. The header says when it was last refreshed.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView header;
    private IXListViewListener listener;
    private boolean pullRefresh = true;
    private boolean pullLoad = true;
    private boolean refreshing;
    private boolean loading;
    private float downY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        header.setPadding(0, padding, 0, padding);
        addHeaderView(header, null, false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Only a scroll the user makes (a finger is down) asks for more.
                if (pullLoad && !loading && !refreshing && listener != null && total > 1 && first + visible >= total
                        && downY >= 0) {
                    loading = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (pullRefresh && !refreshing && downY >= 0 && event.getY() - downY > header.getHeight() * 2
                        && getFirstVisiblePosition() == 0 && listener != null) {
                    refreshing = true;
                    header.setText("正在刷新…");
                    listener.onRefresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setRefreshTime(String time) {
        header.setText("最后更新：" + time);
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore() {
        loading = false;
    }
}
