package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws each group's header above its first row, and keeps the header of the top group pinned at
 * the top of the list. Headers are built once per group and cached until invalidateHeaders.
 */
public class HeaderDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderProvider<RecyclerView.ViewHolder> provider;
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public HeaderDecoration(StickyHeaderProvider<? extends RecyclerView.ViewHolder> provider) {
        this.provider = (StickyHeaderProvider<RecyclerView.ViewHolder>) provider;
    }

    public void invalidateHeaders() {
        headers.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            outRect.top = header(parent, position).itemView.getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !(i == 0 || startsGroup(position))) {
                continue;
            }
            View header = header(parent, position).itemView;
            int top = Math.max(0, child.getTop() - header.getHeight());
            canvas.save();
            canvas.translate(0, top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private boolean startsGroup(int position) {
        return position == 0 || provider.getHeaderId(position) != provider.getHeaderId(position - 1);
    }

    private RecyclerView.ViewHolder header(RecyclerView parent, int position) {
        long id = provider.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = provider.createHeaderViewHolder(parent);
            provider.bindHeader(holder, position);
            View view = holder.itemView;
            int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            view.measure(ViewGroup.getChildMeasureSpec(width, parent.getPaddingLeft() + parent.getPaddingRight(),
                    params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.width),
                    ViewGroup.getChildMeasureSpec(height, 0, params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headers.put(id, holder);
        }
        return holder;
    }
}
