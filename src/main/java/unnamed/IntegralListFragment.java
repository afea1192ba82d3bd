package unnamed;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestFragment;
import com.jalnovia.tatacommunity.data.model.EarnIntegralContentItemData;

import java.util.ArrayList;
import java.util.List;

/** One tab of the points history: "pos" 0 all, 1 earned, 2 spent, 3 expired. */
public class IntegralListFragment extends RequestFragment {

    @Override
    public int getContentViewId() {
        return R.layout.fragment_integral_list;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        launchRequest(RequestFactory.getIntegralDetailRequest(AppUtils.getUserId(getContext()), "1",
                String.valueOf(getArguments().getInt("pos"))));
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        List<EarnIntegralContentItemData> details = resultData.getParcelableArrayList("queryIntegralDetail");
        List<String> rows = new ArrayList<>();
        if (details != null) {
            for (EarnIntegralContentItemData detail : details) {
                rows.add(detail.getIntegralSource() + "  " + detail.getIntegralData() + "\n" + detail.getGetTime());
            }
        }
        if (rows.isEmpty()) {
            rows.add("暂无积分记录");
        }
        ((ListView) mRootView.findViewById(R.id.integral_list)).setAdapter(
                new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
    }
}
