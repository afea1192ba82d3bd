package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalnovia.tatacommunity.ui.pullloadrecyclerview.LoadingFooter;
import com.jalnovia.tatacommunity.ui.pullloadrecyclerview.PullLoadMoreRecyclerView;

/** Sets the loading footer of the list that holds a RecyclerView. */
public final class LoadingFooterHelper {

    private LoadingFooterHelper() {
    }

    public static void setFooterState(RecyclerView recyclerView, LoadingFooter.State state) {
        for (View view = recyclerView; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view instanceof PullLoadMoreRecyclerView) {
                ((PullLoadMoreRecyclerView) view).getFooter().setState(state);
                return;
            }
        }
    }
}
