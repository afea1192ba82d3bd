/*
 * RecyclerView adapter whose items are plain ints that also serve as view types. getItemViewType
 * returns the item itself, onCreateViewHolder inflates a CheckHolder for 0 and a SeekBarHolder for
 * 1, and onBindViewHolder passes that same int to the holder's bind. setItems must be called
 * before the RecyclerView asks for a count, because getItemCount and getItemViewType read the list
 * directly. CheckHolder chooses a checkbox drawable by value, and SeekBarHolder sets a fixed label
 * and a seek listener.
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import java.util.List;

/**
 * 快捷方式条目适配器
 */
public class ShortcutAdapter2 extends RecyclerView.Adapter {
    private Context       context;
    /**
     * Each entry is both the row's data and its view type; null until setItems is called.
     */
    private List<Integer> items;

    public ShortcutAdapter2(Context context) {
        this.context = context;
    }

    /**
     * The list is stored by reference, so later changes to it only appear once the adapter is
     * notified.
     */
    public void setItems(List<Integer> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createShortcutHolder(parent, viewType);
    }

    /**
     * Maps view type 0 to the checkbox layout and view type 1 to the seek bar layout, inflated
     * against parent without attaching.
     */
    public ShortcutViewHolder createShortcutHolder(ViewGroup parent, int viewType) {
        ShortcutViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new CheckHolder(LayoutInflater.from(context).inflate(R.layout.will_shorcut_list_item1, parent, false));
                break;
            case 1:
                holder = new SeekBarHolder(LayoutInflater.from(context).inflate(R.layout.will_shorcut_list_item2, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because CheckHolder and SeekBarHolder both extend ShortcutViewHolder.
        bindShortcutHolder((ShortcutViewHolder) holder, position);
    }

    public void bindShortcutHolder(ShortcutViewHolder holder, int position) {
        // Same int that getItemViewType returned, so the holder receives the value that chose its
        // type.
        Integer value = items.get(position);
        holder.bind(value);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, items [0, 0, 1] give view types 0, 0 and 1, so the third row uses the seek
        // bar layout.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 条目ViewBinder
     */
    abstract class ShortcutViewHolder extends RecyclerView.ViewHolder {
        public ShortcutViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Runs on every bind, including when a recycled holder is reused for another row, so
         * anything it sets is set again each time.
         */
        abstract void bind(int value);
    }

    /**
     * 单项复选框
     */
    class CheckHolder extends ShortcutViewHolder {
        private CheckBox checkBox;

        public CheckHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.will_shorcut_list_item_check_box);
        }

        /**
         * Values 0 to 7 each select their own selector drawable, and any other value falls back to
         * the same one as 1.
         */
        @Override
        void bind(int value) {
            // 设置按钮图片
            switch (value) {
                case 0:
                    checkBox.setButtonDrawable(R.drawable.will_checkbox_all_open_selector);
                    break;
                case 1:
                    checkBox.setButtonDrawable(R.drawable.will_checkbox_all_close_selector);
                    break;
                case 2:
                    checkBox.setButtonDrawable(R.drawable.will_checkbox_welcom_selector);
                    break;
                case 3:
                    checkBox.setButtonDrawable(R.drawable.will_checkbox_leave_selector);
                    break;
                case 4:
                    checkBox.setButtonDrawable(R.drawable.will_checkbox_happy_selector);
                    break;
                case 5:
                    checkBox.setButtonDrawable(R.drawable.will_checkbox_friend_selector);
                    break;
                case 6:
                    checkBox.setButtonDrawable(R.drawable.will_checkbox_eat_selector);
                    break;
                case 7:
                    checkBox.setButtonDrawable(R.drawable.will_checkbox_sleep_selector);
                    break;
                default:
                    checkBox.setButtonDrawable(R.drawable.will_checkbox_all_close_selector);
                    break;
            }
            // A new listener replaces any earlier one on each bind, so a recycled checkbox doesn't
            // keep a previous row's listener; its body is empty.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            });
        }
    }

    /**
     * 滑动条调光
     */
    class SeekBarHolder extends ShortcutViewHolder {
        private TextView nameView;
        private ImageView subButton;
        private ImageView addButton;
        private SeekBar seekBar;

        public SeekBarHolder(View itemView) {
            super(itemView);
            // 场景名称
            nameView = (TextView) itemView.findViewById(R.id.will_shorcut_list_item2_name);
            // 添加按钮
            addButton = (ImageView) itemView.findViewById(R.id.will_shorcut_list_item2_add_btn);
            subButton = (ImageView) itemView.findViewById(R.id.will_shorcut_list_item2_sub_btn);
            seekBar = (SeekBar) itemView.findViewById(R.id.will_shorcut_list_item2_seekbar);


        }

        @Override
        void bind(int value) {
            // Every row made by this holder gets the same fixed label whatever the value.
            nameView.setText("灯光调节(客厅)");
            // Replacing the listener on each bind keeps one listener per seek bar; all three of
            // its callbacks have empty bodies.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
    }
}
