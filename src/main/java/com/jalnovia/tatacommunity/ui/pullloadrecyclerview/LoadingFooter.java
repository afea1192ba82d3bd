package com.jalnovia.tatacommunity.ui.pullloadrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** The line under a paged list that says whether more can be loaded. */
public class LoadingFooter extends TextView {

    public enum State {
        /** Nothing to say: hidden. */
        Normal,
        /** More pages may follow. */
        Start,
        /** The last page is shown. */
        TheEnd
    }

    private State state = State.Normal;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        setVisibility(state == State.Normal ? View.GONE : View.VISIBLE);
        setText(state == State.TheEnd ? "没有更多了" : "上拉加载更多");
    }
}
