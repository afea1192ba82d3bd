/*
 * Shows bill items in a RecyclerView, one row per QueryBillResultData with its name and fee, and
 * forwards row taps to an OnFeeClickListener. setItems replaces the backing list and redraws every
 * row; getItems returns that same list.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.QueryBillResultData;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import java.util.ArrayList;
import java.util.List;

public class PropertyFeeAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<QueryBillResultData> items = new ArrayList<>();

    private OnFeeClickListener listener;

    public PropertyFeeAdapter(Context context, OnFeeClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public void setItems(List<QueryBillResultData> items) {
        // Keeps the caller's list rather than a copy, so later changes to it appear on the next
        // bind; passing null makes getItemCount throw.
        this.items = items;
        notifyDataSetChanged();
    }

    public List<QueryBillResultData> getItems() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.propertyfee_type_list_item, parent, false);
        return new FeeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeeViewHolder vh = (FeeViewHolder) holder;
        final QueryBillResultData item = items.get(position);
        // Captured as final so the click handler reports the position this row had when it was
        // bound.
        final int num = position;
        vh.nameView.setText(item.itemname);

        // fee must be non-null. Only the exact string 0 is shown in green without a sign. Anything
        // else, for example 12.50 or 0.00, gets a leading minus and orange. Both cases show the
        // AppUtils.formatMoney result followed by 元.
        if (item.fee.equals("0")) {
            vh.numberView.setText(AppUtils.formatMoney(item.fee) + " 元");
            vh.numberView.setTextColor(Color.parseColor("#02bd3a"));
        } else {
            vh.numberView.setText("-" + AppUtils.formatMoney(item.fee) + " 元");
            vh.numberView.setTextColor(Color.parseColor("#f06e00"));
        }

        // The first row has no divider above it. The else branch restores the divider because
        // holders are reused across positions.
        if (position == 0) {
            vh.dividerView.setVisibility(View.GONE);
        } else {
            vh.dividerView.setVisibility(View.VISIBLE);
        }

        vh.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, taps do nothing.
                if (listener != null) {
                    listener.onItemClick(item, num);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class FeeViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layoutView;
        public TextView nameView;
        public TextView numberView;
        public View dividerView;

        public FeeViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.propertyfee_type_list_item_name);
            numberView = (TextView) v.findViewById(R.id.propertyfee_type_list_item_number);
            dividerView = (View) v.findViewById(R.id.line_divider);
            layoutView=(RelativeLayout)v.findViewById(R.id.propertyfee_type_list_item_layout);
        }
    }

    public interface OnFeeClickListener {
        void onItemClick(QueryBillResultData bean, int position);
    }

}
