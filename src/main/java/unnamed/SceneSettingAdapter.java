/*
 * Lists devices, each with a three-way radio choice for one scene: open, close or cancel.
 * setPosition picks which character of each device's dev_scene string is read, and bindHolder maps
 * that character to a preselected button. When the user changes the choice, the new state goes to
 * the SettingChangeListener as "on", "off" or an empty string, together with the device and its
 * row index.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import java.util.ArrayList;
import java.util.List;

public class SceneSettingAdapter extends RecyclerView.Adapter {
    private static final String TAG = SceneAdapter.class.getSimpleName();
    private List<DeviceSearchItemData> items = new ArrayList<DeviceSearchItemData>();;
    private Context context;
    private SettingChangeListener listener;
    /**
     * Scene index into dev_scene, 0 by default. setPosition does not redraw, so a new value only
     * applies to rows bound after the call; setItems redraws all rows.
     */
    private int position;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SettingHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public SceneSettingAdapter(Context context) {
        this.context = context;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setItems(List<DeviceSearchItemData> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public void setListener(SettingChangeListener listener) {
        this.listener = listener;
    }

    public SettingHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.will_scence_setting_item, parent, false);
        return new SettingHolder(view);
    }

    public void bindHolder(SettingHolder holder, final int index) {
        final DeviceSearchItemData data = items.get(index);
        // The group listener is cleared first, so preselecting a button below does not report a
        // change for a recycled row.
        holder.checkGroup.setOnCheckedChangeListener(null);
        holder.nameText.setText(data.dev_name);
        // Falls back to "2" (close) when dev_scene is too short for position. For example, with
        // dev_scene "0120", position 1 reads "1", while position 4 fails the length check and uses
        // "2".
        String state = "2";

        // each character of dev_scene holds the device state for one scene
        if (data.dev_scene.length() > position) {
            state = data.dev_scene.substring(position, position + 1);
        }
        LogUtils.verbose(TAG, "data.dev_scene---->" + data.dev_scene + "---STATE--->" + state);

        // Character "0" checks cancel, "1" checks open and "2" checks close; any other character
        // changes no button.
        switch (state) {
            case "0":
                holder.cancelButton.setChecked(true);
                break;
            case "1":
                holder.openButton.setChecked(true);
                break;
            case "2":
                holder.closeButton.setChecked(true);
                break;

        }
        holder.checkGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to the reported state: open gives "on", close gives
                // "off" and cancel gives an empty string. Nothing is reported when no listener is
                // set.
                switch (checkedId) {
                    case R.id.will_scence_setting_radiogroup_open:
                        if (listener != null) {
                            listener.onSettingChanged(data, "on", index);
                        }
                        break;
                    case R.id.will_scence_setting_radiogroup_close:
                        if (listener != null) {
                            listener.onSettingChanged(data, "off", index);
                        }
                        break;
                    case R.id.will_scence_setting_radiogroup_cancle:
                        if (listener != null) {
                            listener.onSettingChanged(data, "", index);
                        }
                    break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the name label, the radio group and its three buttons for one device row.
     */
    class SettingHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private RadioGroup checkGroup;
        private RadioButton openButton, closeButton, cancelButton;

        public SettingHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.will_scence_setting_name);
            checkGroup = (RadioGroup) itemView.findViewById(R.id.will_scence_setting_radiogroup);
            openButton = (RadioButton) itemView.findViewById(R.id.will_scence_setting_radiogroup_open);
            closeButton = (RadioButton) itemView.findViewById(R.id.will_scence_setting_radiogroup_close);
            cancelButton = (RadioButton) itemView.findViewById(R.id.will_scence_setting_radiogroup_cancle);
        }
    }

    /**
     * Receives the device, the chosen state word and the row index.
     */
    public interface SettingChangeListener {
        void onSettingChanged(DeviceSearchItemData data, String state, int index);
    }
}
