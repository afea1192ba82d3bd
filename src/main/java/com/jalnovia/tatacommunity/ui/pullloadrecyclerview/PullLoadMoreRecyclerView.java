package com.jalnovia.tatacommunity.ui.pullloadrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A RecyclerView list that refreshes when pulled down and asks for the next page when scrolled to
 * its end, with a loading footer and an empty view in place of the list when it has no rows.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    public interface OnLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout swipeRefresh;
    private final RecyclerView recyclerView;
    private final LoadingFooter footer;
    private final TextView emptyView;
    private OnLoadMoreListener listener;
    private boolean refresh;
    private boolean loadMore;
    private boolean pushRefresh = true;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipeRefresh = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefresh.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footer = new LoadingFooter(context);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh = true;
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && pushRefresh && !refresh && !loadMore && footer.getState() != LoadingFooter.State.TheEnd
                        && !view.canScrollVertically(1) && listener != null) {
                    loadMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public LoadingFooter getFooter() {
        return footer;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setPullLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        swipeRefresh.setEnabled(enable);
    }

    /** Marks the running request as a refresh (true) or not, and shows the spinner accordingly. */
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
        swipeRefresh.setRefreshing(refresh);
    }

    /** Whether pushing up at the end may load more. */
    public void setPushRefreshEnable(boolean enable) {
        pushRefresh = enable;
    }

    /** Whether loading more is turned off. */
    public void setLoadMoreDisabled(boolean disabled) {
        pushRefresh = !disabled;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    /** The running refresh or load more has ended. */
    public void setPullLoadMoreCompleted() {
        refresh = false;
        loadMore = false;
        swipeRefresh.setRefreshing(false);
    }

    /** The page has loaded. */
    public void setLoadCompleted() {
        setPullLoadMoreCompleted();
    }

    /** The page didn't load: the footer offers loading again. */
    public void setLoadFailed() {
        setPullLoadMoreCompleted();
        footer.setState(LoadingFooter.State.Start);
    }

    public void showListView() {
        showContent();
    }

    public void showContent() {
        emptyView.setVisibility(GONE);
        swipeRefresh.setVisibility(VISIBLE);
    }

    public void showEmptyView() {
        swipeRefresh.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    public void hideEmptyView() {
        showContent();
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyText(String text) {
        emptyView.setText(text);
    }
}
