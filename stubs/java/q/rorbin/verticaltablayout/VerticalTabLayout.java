/*
 * Stand-in for the vertical tab layout (outside code): one tab a page of the pager, stacked, each
 * selecting its page and showing its icon for the selected or normal state.
 */
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.TabView;

public class VerticalTabLayout extends LinearLayout {

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setupWithViewPager(final ViewPager pager) {
        removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int page = i;
            TabView tab = new TabView(getContext(), pager.getAdapter().getPageTitle(i));
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            addView(tab);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TabView) getChildAt(i)).setChecked(i == position);
        }
    }

    /** The tab at the position. */
    public TabView a(int position) {
        return (TabView) getChildAt(position);
    }
}
