/*
 * Shows a row of shortcut checkboxes, one per integer in the values list, where the integer
 * chooses the icon. Each bind forces the box to checked and makes its overlay image visible.
 * Toggles go to ShortcutToggleListener as state 1 or 0 with the row position. getItemViewType
 * returns the value itself, so rows with different values are recycled in separate pools.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.jalnovia.tatacommunity.R;

import java.util.List;

public class ShortcutAdapter extends RecyclerView.Adapter {
    /**
     * Starts null, so setValues has to be called before the list is attached; setValues does not
     * notify, so the caller refreshes after it.
     */
    private List<Integer> values;
    private Context context;
    private ShortcutToggleListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ShortcutHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public ShortcutAdapter(Context context) {
        this.context = context;
    }

    public void setValues(List<Integer> list) {
        this.values = list;
    }

    public void setListener(ShortcutToggleListener listener) {
        this.listener = listener;
    }

    public ShortcutHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.will_shorcut_list_item3, parent, false);
        return new ShortcutHolder(view);
    }
    public void bindHolder(final ShortcutHolder holder, final int position) {
        // Values 0 to 10 each pick an icon; any other value keeps the drawable from the inflated
        // layout.
        switch (values.get(position)) {
            case 0:
                holder.checkBox.setButtonDrawable(R.drawable.will_open_no);
                break;
            case 1:
                holder.checkBox.setButtonDrawable(R.drawable.will_close_no);
                break;
            case 2:
                holder.checkBox.setButtonDrawable(R.drawable.will_leave_no);
                break;
            case 3:
                holder.checkBox.setButtonDrawable(R.drawable.will_tv_no);
                break;
            case 4:
                holder.checkBox.setButtonDrawable(R.drawable.will_welcom_no);
                break;
            case 5:
                holder.checkBox.setButtonDrawable(R.drawable.will_friend_no);
                break;
            case 6:
                holder.checkBox.setButtonDrawable(R.drawable.will_eat_no);
                break;
            case 7:
                holder.checkBox.setButtonDrawable(R.drawable.will_welcom_no);
                break;
            case 8:
                holder.checkBox.setButtonDrawable(R.drawable.will_sleep_no);
                break;
            case 9:
                holder.checkBox.setButtonDrawable(R.drawable.will_light1_no);
                break;
            case 10:
                holder.checkBox.setButtonDrawable(R.drawable.will_happy_no);
                break;
        }
        // Clearing the listener first keeps the forced setChecked(true) from calling onToggle
        // while the row is rebound.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(true);
        holder.imageView.setVisibility(View.VISIBLE);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Setting the box to the state it already has does not fire the listener again,
                // because a CompoundButton only notifies on a real change. The overlay image
                // follows the state; for example, unchecking row 2 hides its image and calls
                // onToggle(0, 2).
                if (isChecked) {
                    holder.checkBox.setChecked(true);
                    holder.imageView.setVisibility(View.VISIBLE);
                    listener.onToggle(1, position);
                }else {
                    holder.checkBox.setChecked(false);
                    holder.imageView.setVisibility(View.GONE);
                    listener.onToggle(0, position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Because the value is the view type, onCreateViewHolder receives it as viewType, though
        // it inflates the same layout for every value.
        return values.get(position);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    class ShortcutHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private ImageView imageView;

        public ShortcutHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.will_shorcut_list_item_check_box);
            imageView = (ImageView) itemView.findViewById(R.id.will_shorcut_list_item_check_box_iv);
        }
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface ShortcutToggleListener {
        void onToggle(int state, int position);
    }
}
