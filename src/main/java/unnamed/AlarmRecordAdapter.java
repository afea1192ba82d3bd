/*
 * Shows a list of alarm log entries, one row per AlarmLogItem, with the sensor name and the alarm
 * start and stop times. setItems replaces the whole list and refreshes every row. RecyclerView
 * calls onCreateViewHolder to inflate a row and onBindViewHolder to fill it, and both hand off to
 * the public inflateHolder and bindHolder helpers.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import java.util.ArrayList;
import java.util.List;

public class AlarmRecordAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list so getItemCount returns 0 before setItems is called; setItems keeps
     * the caller's list reference and does not copy it.
     */
    private List<AlarmLogItem> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is only one row type, so every holder created by onCreateViewHolder is an
        // AlarmRecordHolder and this cast holds.
        bindHolder((AlarmRecordHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public AlarmRecordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<AlarmLogItem> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public List<AlarmLogItem> getItems() {
        return items;
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the item id.
        return position;
    }

    public AlarmRecordHolder inflateHolder(ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.will_police_record_list_item, parent, false);
        return new AlarmRecordHolder(view);
    }

    public void bindHolder(AlarmRecordHolder holder, int position) {
        final AlarmLogItem data = items.get(position);
        holder.sensorName.setText(String.valueOf(data.sensor_name));
        // Start and stop times go through the same DateUtils pattern, so both columns show one
        // format.
        holder.startTime.setText(DateUtils.formatDate(DateUtils.DATE_FORMAT, data.alarm_start_time));
        holder.stopTime.setText(DateUtils.formatDate(DateUtils.DATE_FORMAT, data.alarm_stop_time));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class AlarmRecordHolder extends RecyclerView.ViewHolder {
        private LinearLayout root;
        private TextView sensorName,startTime,stopTime;
        public AlarmRecordHolder(View itemView) {
            super(itemView);
            // The row's views are looked up once per inflated row, so binding only has to set
            // text.
            root = (LinearLayout) itemView.findViewById(R.id.will_poice_recode_linearlayout);
            sensorName = (TextView) itemView.findViewById(R.id.will_police_recode_tv1);
            startTime = (TextView) itemView.findViewById(R.id.will_police_recode_tv2);
            stopTime = (TextView) itemView.findViewById(R.id.will_police_recode_tv3);

        }
    }
}
