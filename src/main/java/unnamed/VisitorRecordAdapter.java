package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists visitor records. Each row has a button that invites again or shows the pass, depending on
 * overtime.
 */
public class VisitorRecordAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so the list shows no rows until setRecords gets a non-empty list.
     */
    private List<VisitApplyRecord> records = new ArrayList<>();
    private RecordActionListener listener;

    public VisitorRecordAdapter(RecordActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RecordHolder) holder, position);
    }

    public RecordHolder createHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false keeps the item layout's params without attaching the view
        // twice.
        return new RecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.visitor_registration_record_item, parent, false));
    }

    public void setRecords(List<VisitApplyRecord> records) {
        // A null or empty list is ignored and the old rows stay, so this cannot clear the list.
        // The given list is stored as it is, not copied.
        if (records == null || records.isEmpty()) return;
        this.records = records;
        notifyDataSetChanged();
    }

    /**
     * Returns the list held by the adapter. Changes made through it need a notify call to show.
     */
    public List<VisitApplyRecord> getRecords() {
        return records;
    }

    public void bindHolder(RecordHolder holder, final int position) {
        final VisitApplyRecord record = records.get(position);

        // 过期标识，1为已过期，0为未过期
        holder.actionButton.setText("1".equals(record.overtime) ? "再次邀请" : "通行证");
        // The label and the action test different values. Only "0" calls onPass, and any other
        // value, null included, calls onInvite, even when the label reads as a pass.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, clicks are ignored.
                if (listener != null)
                    if ("0".equals(record.overtime)) listener.onPass(record, position);
                    else listener.onInvite(record, position);
            }
        });

        Drawable genderDrawable;
        // Any gender other than "1", null included, gets the woman icon.
        if ("1".equals(record.gender)) {
            // 性别：1为男
            genderDrawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.men);
        } else {
            genderDrawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.woman);
        }
        // setCompoundDrawables draws using the drawable's bounds, so without setBounds the icon
        // would not show.
        genderDrawable.setBounds(0, 0, genderDrawable.getMinimumWidth(), genderDrawable.getMinimumHeight());

        holder.nameView.setCompoundDrawables(genderDrawable, null, null, null);
        holder.titleView.setText(record.reason);
        holder.subtitleView.setText(record.used);
        holder.nameView.setText(record.name);
        holder.phoneView.setText(record.phone);
        // 来访日期
        holder.dateView.setText(String.format("来访日期：%s", DateUtils.format(DateUtils.DATE_PATTERN, record.date)));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    public static class RecordHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView subtitleView;
        private TextView nameView;
        private TextView phoneView;
        private TextView dateView;
        private Button actionButton;

        public RecordHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_visitor_record_item_title);
            subtitleView = (TextView) itemView.findViewById(R.id.tv_visitor_record_item_subtitle);
            nameView = (TextView) itemView.findViewById(R.id.tv_visitor_record_item_person_name);
            phoneView = (TextView) itemView.findViewById(R.id.tv_visitor_record_item_person_num);
            dateView = (TextView) itemView.findViewById(R.id.tv_visitor_record_item_person_date);
            actionButton = (Button) itemView.findViewById(R.id.btn_visitor_record_type);

        }
    }

    /**
     * Receives button clicks with the record and its bound position.
     */
    public interface RecordActionListener {

        void onPass(VisitApplyRecord bean, int position);

        void onInvite(VisitApplyRecord bean, int position);
    }
}
