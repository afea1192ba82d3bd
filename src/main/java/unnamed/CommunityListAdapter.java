/*
 * Feeds a RecyclerView with community rows and sticky section headers. setItems swaps in the
 * caller's list and redraws. getHeaderId and bindHeader read each item's title value to pick a
 * header id and a label. bindItem fills in the name and address and passes row taps to the
 * OnItemClickListener given at construction. Headers and rows both use ItemViewHolder, each over
 * its own layout.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.CommunitiesData;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import java.util.ArrayList;
import java.util.List;

public class CommunityListAdapter extends RecyclerView.Adapter implements StickyHeaderProvider<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before the first setItems call. After that the
     * adapter holds the caller's list itself, so later changes to it show after the next notify.
     */
    private List<CommunitiesData> items = new ArrayList<CommunitiesData>();
    private OnItemClickListener listener;
    private Context context;

    public CommunityListAdapter(Context context, OnItemClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public void setItems(List<CommunitiesData> _items) {
        this.items = _items;
        notifyDataSetChanged();
    }

    public List<CommunitiesData> getItems() {
        return items;
    }

    /**
     * The item's title value becomes the header id for that position, so items with equal title
     * values get equal ids.
     */
    @Override public long getHeaderId(int position) {
        return getItems().get(position).title;
    }

    @Override public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.communitys_header, parent, false);
        // The header reuses ItemViewHolder through an empty anonymous subclass. bindHeader only
        // touches itemView, so the child views looked up in that constructor play no part here.
        return new ItemViewHolder(view) {
        };
    }

    @Override public void bindHeader(RecyclerView.ViewHolder viewholder, int position) {

        // Casts the root view itself, so the header layout's root must be a TextView.
        TextView view = (TextView) viewholder.itemView;

        // A title of 1 picks the first label with a fixed colour. Any other value picks the second
        // label in the theme colour.
        if (getItems().get(position).title == 1) {
            view.setText("全部");
            view.setTextColor(Color.parseColor("#333333"));
        } else {
            view.setText("已认证房产");
            view.setTextColor(context.getResources().getColor(R.color.themeColor));
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    public ItemViewHolder createItemViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cpt_nearby_communities_item, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindItem(ItemViewHolder holder, final int position) {
        final CommunitiesData community = items.get(position);
        holder.cellNameText.setText(community.cellname);
        holder.cellAddressText.setText(community.celladdr);

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time. When no listener was given, taps do
                // nothing.
                if (listener != null)
                    listener.onItemClick(community, position);
            }
        });
    }

    @Override public int getItemCount() {
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView cellNameText;
        public TextView cellAddressText;
        public RelativeLayout rootLayout;

        public ItemViewHolder(View view) {
            super(view);
            cellNameText = (TextView) view.findViewById(R.id.tvName);
            cellAddressText = (TextView) view.findViewById(R.id.tvAddress);
            rootLayout = (RelativeLayout) view.findViewById(R.id.root_layout);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CommunitiesData community, int position);
    }
}
