/*
 * Runs a fee-history search for the current user and shows the results in one list, with an image
 * shown in place of the list when nothing is found. initAllMembers reads the search term from the
 * arguments and the user id once, then sends the first search. onRefresh repeats that search,
 * searchFees sends a new term, and every response is handled in onRequestSucess. Load-more is
 * disabled and onLoadMore does nothing.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalnovia.statisticsservice.AIClickAgent;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestFragment;
import com.jalnovia.tatacommunity.ui.pullloadrecyclerview.LoadingFooter;
import com.jalnovia.tatacommunity.ui.pullloadrecyclerview.PullLoadMoreRecyclerView;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PropertyFeeSearchFragment extends RequestFragment implements PullLoadMoreRecyclerView.OnLoadMoreListener {

    private static final String TAG = PropertyFeeSearchFragment.class.getSimpleName();

    private String userId;
    private String search = null;
    private ImageView noDataView;


    private PullLoadMoreRecyclerView recyclerView;
    private FeeHistoryAdapter adapter;


    public static PropertyFeeSearchFragment newInstance(String search) {
        PropertyFeeSearchFragment fragment = new PropertyFeeSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_proertyfee_history_search_list;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        // onRefresh always resends this argument value; searchFees does not change it.
        search = getArguments().getString("search");

        recyclerView = (PullLoadMoreRecyclerView) mRootView.findViewById(R.id.fragment_proertyfee_history_search_list_recyclerView);
        noDataView = (ImageView) mRootView.findViewById(R.id.fragment_proertyfee_history_search_list_nodata);
        // The click listener is empty, so tapping an entry has no effect here.
        adapter = new FeeHistoryAdapter(getActivity(), new FeeHistoryAdapter.ItemClickListener() {
            @Override
            public void onItemClick(FeeHistory data, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
        // Paging is switched off, matching the empty onLoadMore; each search is a single request.
        recyclerView.setLoadMoreDisabled(true);
        recyclerView.setPullLoadMoreListener(this);
        //头布局
        final HeaderDecoration headerDecoration =  new HeaderDecoration(adapter);
        recyclerView.getRecyclerView().addItemDecoration(headerDecoration);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headerDecoration.invalidateHeaders();
            }
        });
        recyclerView.setRefresh(true);

        // Read once here and reused by onRefresh and searchFees.
        userId = AppUtils.getUserId(getActivity());
        launchRequest(RequestFactory.searchFeeHistoryRequest(AppUtils.getToken(getActivity()), search,userId));


    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("物业费缴费-历史账单查询");
        MobclickAgent.onResume(getActivity());
        AIClickAgent.onPageStart("物业费缴费-历史账单查询");
        AIClickAgent.onResume(getActivity());

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("物业费缴费-历史账单查询");
        MobclickAgent.onPause(getActivity());
        AIClickAgent.onPageEnd("物业费缴费-历史账单查询");
        AIClickAgent.onPause(getActivity());
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);

        if (resultData.containsKey("bundle_extra_query_fee_history_search_list")) {
            if (resultData.getInt("bundle_extra_query_fee_history_search_list") == 0) {
                List<FeeHistory> feeHistoryList = new ArrayList<>();
                feeHistoryList = resultData.getParcelableArrayList("response_query_fee_history_search");

                // Replaces the list unless the view reports load-more, in which case the results
                // are appended.
                if (!recyclerView.isLoadMore()) {
                    adapter.setData(feeHistoryList);
                } else {
                    adapter.getData().addAll(feeHistoryList);
                    adapter.notifyDataSetChanged();
                }
                // When the list has items, the list is made visible and the no-data image is
                // hidden, reversing the empty case below.
                if (adapter.getItemCount() > 0 && !recyclerView.isLoadMore()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                    recyclerView.showListView();
                }


                if (adapter.getItemCount() == 0) {
                    //空
                    recyclerView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    LoadingFooterHelper.setFooterState(recyclerView.getRecyclerView(), LoadingFooter.State.Start);
                } else {
                    // Fewer than 10 entries in the list marks the footer as at its end; for
                    // example, 4 results give TheEnd and 12 give Normal.
                    if (adapter.getItemCount() < 10 || adapter.getItemCount() < 10) {
                        //the end
                        LoadingFooterHelper.setFooterState(recyclerView.getRecyclerView(), LoadingFooter.State.TheEnd);
                    } else {
                        //正常
                        LoadingFooterHelper.setFooterState(recyclerView.getRecyclerView(), LoadingFooter.State.Normal);
                    }
                }
                recyclerView.setLoadCompleted();

            } else {
                String mErrString = resultData.getString("response_error_message");
                // This specific error message is treated as an empty result and shows the no-data
                // image. Any other error marks the load as failed and clears the old results, and
                // both paths show the message as a toast.
                if("无相关缴费记录".equals(mErrString)){
                    recyclerView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    LoadingFooterHelper.setFooterState(recyclerView.getRecyclerView(), LoadingFooter.State.Start);
                    recyclerView.setLoadCompleted();
                }else {
                    recyclerView.setLoadFailed();
                    recyclerView.setLoadCompleted();
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();

                }

                Toast.makeText(getActivity(), mErrString, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRefresh() {
        recyclerView.setRefresh(true);
        //请求
        launchRequest(RequestFactory.searchFeeHistoryRequest(AppUtils.getToken(getActivity()), search,userId));

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Launches a search for a new term with the stored user id and the list in refresh mode; the
     * term is passed straight to the request and not kept in the search field.
     */
    public void searchFees(String search) {
        LogUtils.verbose(TAG,"search------->"+search);
        recyclerView.setRefresh(true);
        launchRequest(RequestFactory.searchFeeHistoryRequest(AppUtils.getToken(getActivity()), search,userId));

    }
}
