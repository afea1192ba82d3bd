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

/** A house's payments, grouped under the month they were made in; a tap opens the payment. */
public class FeeHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderProvider<RecyclerView.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(FeeHistory data, int position);
    }

    private final Context context;
    private final ItemClickListener listener;
    private List<FeeHistory> data = new ArrayList<>();

    public FeeHistoryAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<FeeHistory> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<FeeHistory> getData() {
        return data;
    }

    private String month(int position) {
        String date = data.get(position).payDate;
        return date == null || date.length() < 7 ? "" : date.substring(0, 7);
    }

    @Override
    public long getHeaderId(int position) {
        return month(position).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.communitys_header, parent, false)) {
        };
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(month(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final FeeHistory fee = data.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(fee.itemname + "  ￥" + AppUtils.formatMoney(fee.fee));
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(fee.payDate);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(fee, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
