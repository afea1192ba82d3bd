/*
 * Shows one row per DailySelectionListData, each with a date heading above a DailySelectionView
 * that holds that entry's subList. The constructor's list is held as is and sized by getItemCount,
 * so it must be non-null. getDataList returns that same list, and a caller that changes it must
 * notify the adapter.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.data.model.DailySelectionListData;
import com.jalnovia.tatacommunity.utils.view.DailySelectionView;

import java.util.List;

public class DailySelectionAdapter extends RecyclerView.Adapter {

    private final static String TAG = DailySelectionAdapter.class.getSimpleName();

    private List<DailySelectionListData> dataList;
    private Context context;

    public DailySelectionAdapter(Context context, List<DailySelectionListData> list) {
        this.context = context;
        dataList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((DailyViewHolder) holder, position);
    }

    public DailyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_dailyselection_recycleview_item,
                parent, false);
        return new DailyViewHolder(view);
    }

    public void bindItem(final DailyViewHolder holder, int position) {
        // holder is already typed as DailyViewHolder, so this cast changes nothing.
        DailyViewHolder myHolder = ((DailyViewHolder) holder);

        // 初始化时间
        myHolder.dateText.setText(DateUtils.format(dataList.get(position).subList.get(0).createTime));
        // The date comes from the first sub-entry's createTime, so every subList needs at least
        // one element. The whole subList and the row position are then handed to the view.
        myHolder.selectionView.setDataList(dataList.get(position).subList, position);

        LogUtils.verbose(TAG, "onBindViewHolder================================");
    }

    public List<DailySelectionListData> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Finds the row's two views once per inflation so that rebinding a recycled row needs no
     * lookups.
     */
    public static class DailyViewHolder extends RecyclerView.ViewHolder {
        public DailySelectionView selectionView;
        public TextView dateText;

        public DailyViewHolder(View view) {
            super(view);
            selectionView = (DailySelectionView) view.findViewById(R.id.dailyselection_recycleview_list);
            dateText = (TextView) view.findViewById(R.id.dailyselection_recycleview_text);
        }
    }

}
