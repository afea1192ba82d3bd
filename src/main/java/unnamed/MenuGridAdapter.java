/*
 * Shows a grid of menu entries with an icon and a name, and tapping an entry calls
 * OnMenuClickListener. An icon resolves to a bundled drawable by name when one exists. Otherwise
 * its value is loaded through ImageLoader with centre cropping.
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

/**
 * 描述：菜单项 <br>
 */
public class MenuGridAdapter extends RecyclerView.Adapter {

    private List<MenuItem> items;
    private OnMenuClickListener listener;
    private Context context;

    public MenuGridAdapter(Context context, List<MenuItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<MenuItem> _items) {
        // clear runs on the held list before the swap. Passing the same list instance therefore
        // empties it, and the held list must be non-null.
        this.items.clear();
        this.items = _items;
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
        holder.nameText.setText(menuItem.name);

        // getIdentifier returns 0 when the name matches no drawable in the app package, which
        // selects the fallback branch.
        int resId = context.getResources().getIdentifier(menuItem.getIcon(), "drawable", context.getPackageName());
        if (resId != 0) {
            ImageLoader.with(context).load(resId).into(holder.iconView);
        } else {
            // Unlike the drawable branch, this one applies centerCrop.
            ImageLoader.with(context).load(menuItem.getIcon()).centerCrop().into(holder.iconView);
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickListener must have been called before any entry is tapped.
                listener.onMenuClick(menuItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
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
