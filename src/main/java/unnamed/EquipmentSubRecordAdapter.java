/*
 * Fills the inner list of one equipment record. Each row shows one sub-record's content, name and
 * time in three text views. The list comes in once through the constructor and is never replaced,
 * and a null list yields no rows.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import java.util.List;

public class EquipmentSubRecordAdapter extends RecyclerView.Adapter {

    private List<EquipmentRecord.EquipmentSubRecord> subItems;
    private Context context;

    /**
     * Takes a raw List; bindItem reads its elements as EquipmentRecord.EquipmentSubRecord.
     */
    public EquipmentSubRecordAdapter(Context context, List subItems) {
        this.context = context;
        this.subItems = subItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((SubRecordViewHolder) holder, position);
    }

    public SubRecordViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new SubRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.equipment_record_listview_sub_item, parent, false));
    }

    public void bindItem(SubRecordViewHolder holder, int position) {
        // Reads the same sub-record three times; its content goes into the title view.
        holder.titleText.setText(subItems.get(position).getContent());
        holder.nameText.setText(subItems.get(position).getName());
        holder.timeText.setText(subItems.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the nested list shows nothing rather than failing.
        return subItems != null ? subItems.size() : 0;
    }

    static class SubRecordViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText = null;
        private TextView nameText = null;
        private TextView timeText = null;

        public SubRecordViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.equipment_record_sub_item_title);
            nameText = (TextView) view.findViewById(R.id.equipment_record_sub_item_name);
            timeText = (TextView) view.findViewById(R.id.equipment_record_sub_item_time);
        }
    }
}
