/*
 * Lists scenes as toggle rows in two forms: scene values 0 to 7 get an icon-only checkbox row, and
 * any other value gets a row with the scene name beside a checkbox. getItemViewType chooses the
 * form, onCreateViewHolder inflates the matching layout, and onBindViewHolder sets the icon or
 * name and wires the checkbox. Every check change and long press goes to the SceneListener given
 * through setListener, together with the scene and its bound position. The checkbox is reset to
 * checked on each bind, so it carries no scene state.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import java.util.ArrayList;
import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = SceneAdapter.class.getSimpleName();
    /**
     * Starts empty so the adapter can be attached before setItems; setItems keeps the caller's
     * list and redraws every row.
     */
    private List<SceneSearchItemData> items = new ArrayList<SceneSearchItemData>();;
    private Context context;
    private SceneListener listener;
    public SceneAdapter(Context context) {
        this.context = context;
    }
    public void setItems(List<SceneSearchItemData> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public List<SceneSearchItemData> getItems() {
        return this.items;
    }
    @Override
    public int getItemViewType(int position) {
        int value;
        // Maps scene_value to the row form; for example, value 3 gives type 0 and value 12 gives
        // type 1.
        switch (items.get(position).scene_value) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                value = 0;
                break;
            default:
                value = 1;
                break;
        }
        return value;
    }

    public void setListener(SceneListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type other than 0 or 1 would leave this null, but getItemViewType only ever
        // returns those two.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.will_shorcut_list_item1, parent, false);
            holder = new SceneSwitchHolder(view);
        }
        else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.will_scence_list_item_2, parent, false);
            holder = new SceneTextHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SceneSearchItemData item = items.get(position);
        if (holder instanceof SceneSwitchHolder) {
            // The row's position is kept as the view tag. Further down, the listener is cleared
            // before setChecked(true), so rebinding a recycled row does not fire onSceneChecked.
            holder.itemView.setTag(position);

            // Chooses the checkbox drawable by scene_value; values without a case of their own
            // fall back to the default drawable.
            switch (item.scene_value) {
                case 0:
                    ((SceneSwitchHolder) holder).checkBox.setButtonDrawable(R.drawable.will_checkbox_all_close_selector);
                    break;
                case 1:
                    ((SceneSwitchHolder) holder).checkBox.setButtonDrawable(R.drawable.will_checkbox_all_open_selector);
                    break;
                case 2:
                    ((SceneSwitchHolder) holder).checkBox.setButtonDrawable(R.drawable.will_checkbox_welcom_selector);
                    break;
                case 3:
                    ((SceneSwitchHolder) holder).checkBox.setButtonDrawable(R.drawable.will_checkbox_leave_selector);
                    break;
                case 4:
                    ((SceneSwitchHolder) holder).checkBox.setButtonDrawable(R.drawable.will_checkbox_happy_selector);
                    break;
                case 5:
                    ((SceneSwitchHolder) holder).checkBox.setButtonDrawable(R.drawable.will_checkbox_friend_selector);
                    break;
                case 6:
                    ((SceneSwitchHolder) holder).checkBox.setButtonDrawable(R.drawable.will_checkbox_eat_selector);
                    break;
                case 7:
                    ((SceneSwitchHolder) holder).checkBox.setButtonDrawable(R.drawable.will_checkbox_sleep_selector);
                    break;
                case 8:
                    ((SceneSwitchHolder) holder).checkBox.setButtonDrawable(R.drawable.will_checkbox_light1_selector);
                    break;
                case 9:
                    ((SceneSwitchHolder) holder).checkBox.setButtonDrawable(R.drawable.will_checkbox_tv_selector);
                    break;
                default:
                    ((SceneSwitchHolder) holder).checkBox.setButtonDrawable(R.drawable.will_happy_no);
                    break;
            }
            ((SceneSwitchHolder) holder).checkBox.setOnCheckedChangeListener(null);
            ((SceneSwitchHolder) holder).checkBox.setChecked(true);
            ((SceneSwitchHolder) holder).checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    LogUtils.verbose(TAG, "isChecked--->" + isChecked);
                    // A toggle in either direction makes the same onSceneChecked call, and
                    // isChecked is only logged. item and position are captured at bind time, and
                    // the listener is used without a null check, so setListener has to be called
                    // before a row can be touched.
                    listener.onSceneChecked(item, position);
                }
            });
            ((SceneSwitchHolder) holder).checkBox.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onSceneLongClick(item, position);
                    // Returning true consumes the long press so it is not also handled as a click.
                    return true;
                }
            });
        } else if (holder instanceof SceneTextHolder) {
            ((SceneTextHolder) holder).nameText.setText(item.scene_name);
            ((SceneTextHolder) holder).checkBox.setOnCheckedChangeListener(null);
            ((SceneTextHolder)holder).checkBox.setChecked(true);
            ((SceneTextHolder) holder).checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    LogUtils.verbose(TAG, "isChecked--->" + isChecked);
                    // The name row forwards toggles and long presses exactly as the icon row does.
                    listener.onSceneChecked(item, position);
                }
            });
            ((SceneTextHolder) holder).checkBox.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onSceneLongClick(item, position);
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the item id.
        return position;
    }

    /**
     * Row with a name label and a checkbox, used for view type 1.
     */
    class SceneTextHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private TextView nameText;
        private RelativeLayout layout;

        public SceneTextHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.will_scence_list_item_2_checkbox);
            nameText = (TextView) itemView.findViewById(R.id.will_scence_list_item_2_text);
            layout = (RelativeLayout) itemView.findViewById(R.id.will_scence_list_item_2_relativelayout);
        }
    }

    /**
     * Icon-only checkbox row, used for view type 0.
     */
    class SceneSwitchHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private RelativeLayout layout;

        public SceneSwitchHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.will_shorcut_list_item_check_box);
            layout = (RelativeLayout) itemView.findViewById(R.id.will_shortcut_item_relativelayout);
        }
    }

    /**
     * Callbacks for row actions; the adapter ignores the boolean from onSceneLongClick and always
     * consumes the press.
     */
    public interface SceneListener {
        void onSceneChecked(SceneSearchItemData item, int position);
        boolean onSceneLongClick(SceneSearchItemData item, int position);
    }

}
