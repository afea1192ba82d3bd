/*
 * Lists equipment records, one row per record. Each row shows the record's time and nests a
 * vertical RecyclerView, whose EquipmentSubRecordAdapter lists that record's sub-records.
 * setRecords replaces the list and redraws, and a null list gives zero rows.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.utils.view.FullyLinearLayoutManager;

import java.util.List;

public class EquipmentRecordAdapter extends RecyclerView.Adapter {

    private List<EquipmentRecord> records;
    private Context context;

    /**
     * Takes a raw List, so the element type is not checked here; bindItem reads the elements as
     * EquipmentRecord.
     */
    public EquipmentRecordAdapter(Context context, List records) {
        this.context = context;
        this.records = records;
    }

    public void setRecords(List<EquipmentRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((RecordViewHolder) holder, position);
    }

    public RecordViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, without attaching to the
        // parent.
        return new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.equipment_record_listview_item, parent, false));
    }

    public void bindItem(RecordViewHolder holder, int position) {
        holder.timeText.setText(records.get(position).getRecordTime());

        // A fresh sub adapter and layout manager are built on every bind. This replaces whatever a
        // recycled holder's inner list showed before.
        EquipmentSubRecordAdapter subAdapter = new EquipmentSubRecordAdapter(context, records.get(position).getRecordList());
        // The inner list gets a vertical FullyLinearLayoutManager with a smooth scrollbar, set
        // before the adapter.
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        holder.recordList.setLayoutManager(manager);
        holder.recordList.setAdapter(subAdapter);
    }

    @Override
    public int getItemCount() {
        // A null record list counts as empty.
        return records != null ? records.size() : 0;
    }

    static class RecordViewHolder extends RecyclerView.ViewHolder {

        private TextView timeText = null;
        private RecyclerView recordList;

        public RecordViewHolder(View view) {
            super(view);
            timeText = (TextView) view.findViewById(R.id.time);
            recordList = (RecyclerView) view.findViewById(R.id.recyclerView);
        }
    }
}
