/*
 * Lists HourItem entries as selectable day cells in a RecyclerView. Each cell shows the item's
 * title and name, and its look follows the item's isSelect flag. A tap hands the item to an
 * OnWeekSelectListener. The adapter never changes isSelect itself, so the listener's owner must
 * update the flags in getItems and notify the adapter before the highlight moves.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import java.util.ArrayList;
import java.util.List;

public class WeekAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = WeekAdapter.class.getSimpleName();
    private Context context;
    private LayoutInflater inflater;
    private List<HourItem> items = new ArrayList<>();
    private OnWeekSelectListener listener;

    /**
     * Keeps the given list itself, and getItems returns that same reference.
     */
    public WeekAdapter(Context context, List<HourItem> items, OnWeekSelectListener listener) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public List<HourItem> getItems() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means layout parameters declared on the root of week_item are
        // not applied.
        return new WeekViewHolder(inflater.inflate(R.layout.week_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final HourItem hourItem = items.get(position);

        ((WeekViewHolder) holder).weekView.setText(hourItem.title);
        ((WeekViewHolder) holder).dayView.setText(hourItem.name);
        ((WeekViewHolder) holder).layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item captured at bind time is passed on; with a null listener, taps are
                // ignored.
                if (listener != null) {
                    listener.onWeekSelected(hourItem);
                }
            }
        });

        // Selected cells get the pressed background, theme-colored text and a visible icon. The
        // else branch restores the plain background, #666666 text and hidden icon, because a
        // recycled holder may still carry the selected styling from another position.
        if (hourItem.isSelect) {
            ((WeekViewHolder) holder).layout.setBackgroundResource(R.drawable.imtime_pre);
            ((WeekViewHolder) holder).dayView.setTextColor(ContextCompat.getColor(context, R.color.themeColor));
            ((WeekViewHolder) holder).weekView.setTextColor(ContextCompat.getColor(context, R.color.themeColor));
            ((WeekViewHolder) holder).iconView.setVisibility(View.VISIBLE);
        } else {
            ((WeekViewHolder) holder).layout.setBackgroundResource(R.drawable.imtime);
            ((WeekViewHolder) holder).dayView.setTextColor(Color.parseColor("#666666"));
            ((WeekViewHolder) holder).weekView.setTextColor(Color.parseColor("#666666"));
            ((WeekViewHolder) holder).iconView.setVisibility(View.GONE);
        }

        // Only the last cell shows the spacer; with seven items that is position 6.
        if (position == getItemCount() - 1) {
            ((WeekViewHolder) holder).spaceView.setVisibility(View.VISIBLE);
        } else {
            // A recycled holder that showed the spacer at the last position hides it here when
            // bound to any other position.
            if (((WeekViewHolder) holder).spaceView.getVisibility() == View.VISIBLE) {
                ((WeekViewHolder) holder).spaceView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class WeekViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;
        public TextView weekView;
        public TextView dayView;
        public ImageView iconView;
        public View spaceView;

        public WeekViewHolder(View v) {
            super(v);
            weekView = (TextView) v.findViewById(R.id.week_item_week);
            dayView = (TextView) v.findViewById(R.id.week_item_day);
            iconView = (ImageView) v.findViewById(R.id.week_item_icon);
            spaceView = (View) v.findViewById(R.id.week_item_space);
            layout=(RelativeLayout)v.findViewById(R.id.week_item_layout);
        }
    }

    public interface OnWeekSelectListener {
        void onWeekSelected(HourItem item);
    }
}
