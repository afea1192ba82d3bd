/*
 * Shows home-page menu entries in a RecyclerView, each with an icon and a name. Taps go to the
 * OnMenuClickListener set through setOnItemClickListener. Each icon is first looked up by name as
 * a bundled drawable and, failing that, loaded from the item's icon value. The constructor's list
 * is held directly until setItems swaps it.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import java.util.List;

public class HomeMenuAdapter extends RecyclerView.Adapter {

    private List<MenuItem> items;
    private OnMenuClickListener listener;
    private Context context;

    public HomeMenuAdapter(Context context, List<MenuItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The old list is cleared before the swap, unless _items is the same instance already held.
     * items must also be non-null here.
     */
    public void setItems(List<MenuItem> _items) {
        if (items != _items) {
            items.clear();
        }
        items = _items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnMenuClickListener _listener) {
        this.listener = _listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((MenuViewHolder) holder, position);
    }

    public MenuViewHolder createItemViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with no parent, so inflation does not apply the layout params declared on the
        // item root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_menu_item, null);
        return new MenuViewHolder(view);
    }

    public void bindItem(MenuViewHolder holder, int position) {

        final MenuItem menuItem = items.get(position);
        // getIdentifier returns 0 when no drawable of that name exists in the app package. An icon
        // name matching a bundled drawable gives a nonzero id and takes the first branch.
        int resId = this.context.getResources().getIdentifier(menuItem.getIcon(), "drawable", this.context.getPackageName());

        LogUtils.info("TAG", "resId = " + resId);
        if (resId != 0) {
            ImageLoader.with(this.context).load(resId).into(holder.iconView);
        } else {
            // The raw icon field is handed to ImageLoader as is.
            ImageLoader.with(this.context).load(menuItem.icon).into(holder.iconView);
        }

        holder.nameText.setText(menuItem.getName());

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickListener must have been called before any row is tapped.
                listener.onMenuClick(menuItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameText;
        public LinearLayout itemLayout;

        public MenuViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.image_view);
            nameText = (TextView) view.findViewById(R.id.text_view);
            itemLayout = (LinearLayout) view.findViewById(R.id.linearlayout);
        }
    }

    public interface OnMenuClickListener {
        void onMenuClick(MenuItem menuItem);
    }
}
