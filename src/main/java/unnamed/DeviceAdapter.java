/*
 * Adapter that lists devices in a RecyclerView, showing each item as a checkbox row or a slider
 * row chosen from its dev_class_type. Rows parse the item's dev_state JSON with the shared Gson at
 * bind time and report user changes through the Listener, which the host sets and which may be
 * null. The class is declared generic, but every bind and view-type lookup casts items to
 * DeviceSearchItemData, so the list must hold only that type or a ClassCastException follows.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter<T> extends RecyclerView.Adapter<DeviceAdapter<T>.ItemHolder> {
    private final static String TAG = DeviceAdapter.class.getSimpleName();
    private List<T> items = new ArrayList<>();
    /**
     * One Gson instance, shared by every row's bind.
     */
    private Gson gson = new Gson();
    private Context context;
    /**
     * Public, and also set through setListener. Every callback checks it for null, so with no
     * listener, user changes are reported to no one.
     */
    public Listener listener;

    private int type;

    public DeviceAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes to it appear after the
     * next notify, and getItems returns that same object. It must not be null, since getItemCount
     * calls size on it.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * viewType 0 gives a checkbox row and 1 a slider row. Case 1 falls through into case 2, which
     * only breaks, and any other type leaves result null.
     */
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHolder result = null;
        switch (viewType) {
            case 0:
                View view1 = LayoutInflater.from(context).inflate(R.layout.will_shorcut_list_item1, parent, false);
                result = new CheckBoxHolder(view1);
                break;
            case 1:
                View view2 = LayoutInflater.from(context).inflate(R.layout.will_shorcut_list_item2, parent, false);
                result = new SeekBarHolder(view2);
            case 2:
                break;

        }
        return result;
    }

    /**
     * Binding happens at every scroll into view, so rows reparse their state and replace their
     * listeners each time.
     */
    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.bind(position, (DeviceSearchItemData) items.get(position));
    }

    /**
     * The type comes from dev_class_type; a null value throws NullPointerException in the String
     * switch.
     */
    @Override
    public int getItemViewType(int position) {
        return getViewTypeForClass(((DeviceSearchItemData) items.get(position)).dev_class_type);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only dimmer maps to 1; every other listed type and any unknown string map to 0. For example,
     * tv maps to 0 and dimmer to 1.
     */
    public int getViewTypeForClass(String class_type) {
        int viewType = 0;
        switch (class_type) {
            case "light_one":
                viewType = 0;
                break;
            case "light_two":
                viewType = 0;
                break;
            case "light_three":
                viewType = 0;
                break;
            case "light_four":
                viewType = 0;
                break;
            case "curtain":
                viewType = 0;
                break;
            case "curtain_one":
                viewType = 0;
                break;
            case "dimmer":
                viewType = 1;
                break;

            case "socket":
                viewType = 0;
                break;
            case "thermostat":
                viewType = 0;
                break;
            case "fresh_air_system":
                viewType = 0;
                break;
            case "floor_warm":
                viewType = 0;
                break;
            case "tv":
                viewType = 0;
                break;
            case "aircondition":
                viewType = 0;
                break;
            case "dvd":
                viewType = 0;
                break;
            case "audio":
                viewType = 0;
                break;
            default:
                viewType = 0;
                break;
        }
        return viewType;
    }

    abstract class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }

        abstract void bind(int position, DeviceSearchItemData data);
    }

    class SeekBarHolder extends ItemHolder {
        private TextView nameView;
        private ImageView addButton;
        private ImageView subButton;
        private SeekBar seekBar;

        public SeekBarHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.will_shorcut_list_item2_name);
            addButton = (ImageView) itemView.findViewById(R.id.will_shorcut_list_item2_add_btn);
            subButton = (ImageView) itemView.findViewById(R.id.will_shorcut_list_item2_sub_btn);
            seekBar = (SeekBar) itemView.findViewById(R.id.will_shorcut_list_item2_seekbar);
        }

        /**
         * state is parsed once per bind. The add and subtract buttons send a value derived from it
         * but never update it, so two taps before the row is rebound both send the same value: at
         * 50, each tap on add sends 51.
         */
        @Override
        void bind(final int position, final DeviceSearchItemData item) {
            nameView.setText(item.dev_name + "(" + item.room_name + ")");
            final DeviceStateInfo state = gson.fromJson(item.dev_state, DeviceStateInfo.class);
            seekBar.setProgress(state.value);
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Upper limit 100: at 99 a tap sends 100, and at 100 a tap does nothing.
                    if (state.value < 100 && listener != null) {
                        listener.onValueChanged(position, state.value + 1, item);
                    }
                }
            });
            subButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lower limit 0: at 1 a tap sends 0, and at 0 a tap does nothing.
                    if (state.value > 0 && listener != null) {
                        listener.onValueChanged(position, state.value - 1, item);
                    }
                }
            });
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    Log.v(TAG, "onProgressChanged........");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                // The value goes out once, when the drag ends; onProgressChanged only logs, so
                // moving the thumb reports nothing until release.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    Log.v(TAG, "onStopTrackingTouch........");
                    if (listener != null) {
                        listener.onValueChanged(position, seekBar.getProgress(), item);
                    }
                }
            });
        }
    }

    class CheckBoxHolder extends ItemHolder {
        private CheckBox checkBox;

        public CheckBoxHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.will_shorcut_list_item_check_box);
        }

        /**
         * Only tv and dimmer get their own selector; every other listed type uses the same
         * drawable. An unlisted type keeps whatever drawable the reused view had before.
         */
        @Override
        void bind(final int position, final DeviceSearchItemData item) {
            switch (item.dev_class_type) {
                case "light_one":
                    checkBox.setButtonDrawable(R.drawable.will_happy_no);
                    break;
                case "light_two":
                    checkBox.setButtonDrawable(R.drawable.will_happy_no);
                    break;
                case "light_three":
                    checkBox.setButtonDrawable(R.drawable.will_happy_no);
                    break;
                case "light_four":
                    checkBox.setButtonDrawable(R.drawable.will_happy_no);
                    break;
                case "curtain":
                    checkBox.setButtonDrawable(R.drawable.will_happy_no);
                    break;
                case "curtain_one":
                    checkBox.setButtonDrawable(R.drawable.will_happy_no);
                    break;
                case "socket":
                    checkBox.setButtonDrawable(R.drawable.will_happy_no);
                    break;
                case "thermostat":
                    checkBox.setButtonDrawable(R.drawable.will_happy_no);
                    break;
                case "fresh_air_system":
                    checkBox.setButtonDrawable(R.drawable.will_happy_no);
                    break;
                case "floor_warm":
                    checkBox.setButtonDrawable(R.drawable.will_happy_no);
                    break;
                case "tv":
                    checkBox.setButtonDrawable(R.drawable.will_checkbox_tv_selector);
                    break;
                case "aircondition":
                    checkBox.setButtonDrawable(R.drawable.will_happy_no);
                    break;
                case "dvd":
                    checkBox.setButtonDrawable(R.drawable.will_happy_no);
                    break;
                case "audio":
                    checkBox.setButtonDrawable(R.drawable.will_happy_no);
                    break;
                case "dimmer":
                    checkBox.setButtonDrawable(R.drawable.will_checkbox_light1_selector);
                    break;
            }

            checkBox.setText(item.dev_name + "(" + item.room_name + ")");
            DeviceStateInfo state = gson.fromJson(item.dev_state, DeviceStateInfo.class);
            // Clears the old listener first. Otherwise setChecked on a reused row would fire it
            // and report a power change for the item bound there before.
            checkBox.setOnCheckedChangeListener(null);
            // Only the exact string on shows as checked; any other power value shows as unchecked.
            if (state.power.equals("on")) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (listener != null) {
                        listener.onPowerChanged(isChecked, item);
                    }
                }
            });

        }
    }

    /**
     * Implemented by the host. onPowerChanged comes from checkbox rows, and onValueChanged comes
     * from slider rows: from the buttons within 0 to 100, and from the seek bar when a drag ends.
     */
    public interface Listener {
        void onPowerChanged(boolean on, DeviceSearchItemData item);

        void onValueChanged(int position, int value, DeviceSearchItemData item);
    }
}
