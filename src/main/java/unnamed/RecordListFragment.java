package unnamed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestFragment;

import java.util.List;

/** One tab of a device's records: inspection (type "1"), repair ("2") or maintenance ("3"). */
public class RecordListFragment extends RequestFragment {

    private EquipmentRecordAdapter adapter;
    private TextView emptyText;

    public RecordListFragment() {
    }

    public RecordListFragment(String deviceId, String type) {
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_record_list;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        RecyclerView list = (RecyclerView) mRootView.findViewById(R.id.record_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EquipmentRecordAdapter(getContext(), null);
        list.setAdapter(adapter);
        emptyText = (TextView) mRootView.findViewById(R.id.record_empty);
        launchRequest(RequestFactory.getEquipmentRecordRequest(getArguments().getString("deviceId"),
                getArguments().getString("type")));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        List<EquipmentRecord> records = (List<EquipmentRecord>) resultData.getSerializable("response_equipment_record");
        if (records == null) {
            emptyText.setText(resultData.getString("response_error_message", "暂无记录"));
            return;
        }
        adapter.setRecords(records);
        emptyText.setText(records.isEmpty() ? "暂无记录" : "");
    }
}
