/*
 * RecyclerView adapter that lists items of one kind as plain text rows for TypeSelectDialog. The
 * itemType number picks how each item is cast and which field becomes its label, so the list's
 * element type must match that number. Each row's text gets a click handler. When a listener is
 * set, the handler passes the item to it and then dismisses the owning dialog. createHolder always
 * inflates the same row layout, so viewType is not used.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import java.util.ArrayList;
import java.util.List;

public class SelectListAdapter<T> extends RecyclerView.Adapter {

    private static final String TAG = SelectListAdapter.class.getSimpleName();
    private Context context;
    /**
     * The initial list is replaced by the constructor argument; the adapter then reads the
     * caller's list object itself.
     */
    private List<T> items = new ArrayList<>();
    private int itemType;
    private OnItemClickListener itemClickListener;
    /**
     * Dismissed after each handled click, so it must be non-null whenever a listener is set.
     */
    private TypeSelectDialog dialog;

    public SelectListAdapter(Context context, List<T> items, int itemType, TypeSelectDialog dialog) {
        this.context = context;
        this.items = items;
        this.itemType = itemType;
        this.dialog = dialog;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public ItemHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.dialog_propertyfee_type_item_name);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ItemHolder) holder, position);
    }

    /**
     * Inflated with attachToRoot false, so RecyclerView attaches the row itself.
     */
    public ItemHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.dialog_propertyfee_type_item, parent, false);
        return new ItemHolder(itemView);
    }

    public void bindHolder(ItemHolder holder, int position) {
        final T item = items.get(position);
        // Labels by type: 0 uses SensorAlarmTypeItemData.voice_name, 1, 9, 10 and 11 use the
        // String itself, 3 RoomTypeItemData.room_class_name, 5 RoomSearchItemData.room_name, 6
        // CombinationItemData.comb_control_name, 7 DeviceSearchItemData.dev_name and 8
        // ActionData.func_name. A mismatched element type throws ClassCastException. Type 4 and
        // unknown types set no text.
        switch (itemType) {
            case 0: {
                SensorAlarmTypeItemData data = (SensorAlarmTypeItemData) item;
                holder.nameView.setText(data.voice_name);
                break;
            }
            case 1:
                holder.nameView.setText((String) item);
                break;
            case 2: {
                // Sensors by name, or the sensor kinds (常开, 常闭) as they are.
                holder.nameView.setText(item instanceof String ? (String) item : ((SensorSearchItemData) item).sensor_name);
                break;
            }
            case 3: {
                RoomTypeItemData data = (RoomTypeItemData) item;
                holder.nameView.setText(data.room_class_name);
                break;
            }
            case 5: {
                RoomSearchItemData data = (RoomSearchItemData) item;
                holder.nameView.setText(data.room_name);
                break;
            }
            case 6: {
                CombinationItemData data = (CombinationItemData) item;
                holder.nameView.setText(data.comb_control_name);
                break;
            }
            case 7: {
                DeviceSearchItemData data = (DeviceSearchItemData) item;
                holder.nameView.setText(data.dev_name);
                break;
            }
            case 8: {
                ActionData data = (ActionData) item;
                holder.nameView.setText(data.func_name);
                break;
            }
            case 9:
                holder.nameView.setText((String) item);
            case 10:
                holder.nameView.setText((String) item);
                break;
            case 11:
                holder.nameView.setText((String) item);
                break;
        }
        // The listener is checked at click time; without one, a tap does nothing and the dialog
        // stays open. Because item is final, each row's handler keeps its own element.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Takes a raw OnItemClickListener, so items reach onItemClick unchecked and the listener's T
     * must match the list's element type.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
