package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/** An adapter whose rows fall into groups, each drawn under a header. */
public interface StickyHeaderProvider<VH extends RecyclerView.ViewHolder> {

    /** Rows with the same id share one header. */
    long getHeaderId(int position);

    VH createHeaderViewHolder(ViewGroup parent);

    void bindHeader(VH holder, int position);
}
