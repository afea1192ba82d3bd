/*
 * Binds shop entries to grid cells in a RecyclerView. Each cell shows two text lines, a background
 * image and a logo loaded through ImageLoader3, with sizes derived from the display width. A tap
 * passes the entry to an OnShopClickListener. setItems swaps in a new list and redraws all cells.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.data.model.SaveMoneyShopInfo;
import com.jalnovia.tatacommunity.ui.pullloadrecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShopGridAdapter extends RecyclerView.Adapter {

    private List<SaveMoneyShopInfo> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private LayoutInflater gridInflater;
    private PullLoadMoreRecyclerView recyclerView;

    private OnShopClickListener listener;

    public ShopGridAdapter(Context context, PullLoadMoreRecyclerView recyclerView, OnShopClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.recyclerView = recyclerView;
        gridInflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setItems(List<SaveMoneyShopInfo> items) {
        position = 0;
        // Stores the caller's list itself, not a copy; null makes getItemCount throw.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = gridInflater.inflate(R.layout.save_money_gridview_item, parent, false);
        return new ShopViewHolder(view);
    }

    private int position;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ShopViewHolder vh = (ShopViewHolder) holder;

        final SaveMoneyShopInfo partner = items.get(pos);
        // Sizes are set on every bind from the current default display width, since a recycled
        // holder keeps whatever sizes it last had.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        ViewGroup.LayoutParams pm = vh.imageView.getLayoutParams();

        // The image takes half the display width and a fixed 230 dp height, so on a
        // 1080-pixel-wide display it is 540 pixels wide.
        pm.width = wm.getDefaultDisplay().getWidth() / 2;
        pm.height = AppUtils.dip2px(context, 230.0F); // 高度
        vh.imageView.setLayoutParams(pm);
        ViewGroup.LayoutParams pm1 = vh.logoView.getLayoutParams();
        // The logo is a square one eighth of the display width, 135 by 135 pixels on a 1080-pixel
        // display.
        pm1.width = wm.getDefaultDisplay().getWidth() / 8;
        pm1.height = wm.getDefaultDisplay().getWidth() / 8;
        vh.logoView.setLayoutParams(pm1);

        vh.nameView.setText(partner.adFirst);
        // Text sizes are reapplied on each bind through AppUtils.setTextSize, with 16 and 12 as
        // the size arguments.
        AppUtils.setTextSize(context, vh.nameView, 16);
        vh.adView.setText(partner.adSecond);
        AppUtils.setTextSize(context, vh.adView, 12);
        ImageLoader3.displayImage(vh.imageView, partner.partnerBackground, R.drawable.loadimg, true, true);
        ImageLoader3.displayImage(vh.logoView, partner.partnerLogo, R.color.white, true, true);

        vh.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check, so the listener given to the constructor must be
                // non-null or a tap throws.
                listener.onShopClick(partner);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ShopViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView imageView;
        TextView adView;
        ImageView logoView;
        RelativeLayout containerLayout;
        private LinearLayout bottomLayout;

        /**
         * Looks the views up once per holder, so binding only sets their content and sizes.
         */
        public ShopViewHolder(View v) {
            super(v);
            containerLayout = (RelativeLayout) v.findViewById(R.id.save_money_gridview_ll);
            nameView = (TextView) v.findViewById(R.id.save_money_gridview_item_shopname);
            imageView = (ImageView) v.findViewById(R.id.save_money_gridview_item_shopimage);
            adView = (TextView) v.findViewById(R.id.save_money_gridview_item_Advertisement);
            logoView = (ImageView) v.findViewById(R.id.save_money_gridview_item_shoplogo);
            bottomLayout = (LinearLayout) v.findViewById(R.id.bottom_ll);
        }
    }

    public interface OnShopClickListener {
        void onShopClick(SaveMoneyShopInfo partner);
    }

    private static final String TAG = ShopGridAdapter.class.getSimpleName();
}
