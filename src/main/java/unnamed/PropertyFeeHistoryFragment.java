/*
 * Shows a paged property-fee payment history for one of the user's rooms, with a bottom-sheet
 * picker to switch rooms. initAllMembers sets up the list and asks only for the room list.
 * onRequestSucess then picks a room, either the one matching the houseid argument or the first,
 * and requests page 1 of its history. Each later history response either replaces the list or is
 * appended to it, depending on whether the list view reports load-more. The page and currentRoom
 * fields are shared by the refresh, load-more and room-picker paths, and tapping an entry opens
 * its detail in a web view.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.statisticsservice.AIClickAgent;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.activity.PropertyFeeSearchActivity;
import com.jalnovia.tatacommunity.activity.WebViewActivity;
import com.jalnovia.tatacommunity.base.RequestFragment;
import com.jalnovia.tatacommunity.ui.pullloadrecyclerview.LoadingFooter;
import com.jalnovia.tatacommunity.ui.pullloadrecyclerview.PullLoadMoreRecyclerView;
import com.jalnovia.tatacommunity.ui.widget.MyBottomSheetDialog;
import com.foxykeep.datadroid.requestmanager.Request;
import com.jalnovia.tatacommunity.data.model.RoomResultData;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PropertyFeeHistoryFragment extends RequestFragment implements View.OnClickListener, PullLoadMoreRecyclerView.OnLoadMoreListener {

    private static final String TAG = PropertyFeeHistoryFragment.class.getSimpleName();

    private String search = null;
    // 默认查询的房间号
    private String houseId = null;

    private ImageView titleRightButton;

    private TextView titleText;

    private RelativeLayout roomLayout;
    private TextView roomText;
    /**
     * Replaced as a whole by each successful room-list response; it starts empty, so opening the
     * picker before that response builds a dialog with no rooms.
     */
    private List<RoomResultData> roomList = new ArrayList<>();
    /**
     * Stays null until a room is chosen from a room-list response or the picker; while it is null,
     * refresh and load-more only end the loading state.
     */
    private RoomResultData currentRoom = null;



    private PullLoadMoreRecyclerView recyclerView;
    private FeeHistoryAdapter adapter;
    /**
     * One-based page number sent with the next history request; refresh and a room change reset it
     * to 1, and a successful load moves it past the page just shown.
     */
    private int page = 1;

    /**
     * Built lazily by showRoomDialog and set back to null whenever a new room list arrives, so the
     * next open rebuilds it around that list.
     */
    private MyBottomSheetDialog typeDialog;
    private ProgressDialog progressDialog;


    public static PropertyFeeHistoryFragment newInstance(String search) {
        PropertyFeeHistoryFragment fragment = new PropertyFeeHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The extra houseid argument preselects that room once the room list arrives, instead of the
     * first room.
     */
    public static PropertyFeeHistoryFragment newInstance(String search,String houseId) {
        PropertyFeeHistoryFragment fragment = new PropertyFeeHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        bundle.putString("houseid",houseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_proertyfee_history_list;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        search = getArguments().getString("search");
        // Null when the one-argument factory was used, which makes onRequestSucess fall back to
        // the first room in the list.
        houseId = getArguments().getString("houseid");
        titleRightButton = (ImageView) mRootView.findViewById(R.id.btn_title_right);
        titleRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PropertyFeeSearchActivity.class);
                startActivity(intent);
            }
        });

        titleText = (TextView) mRootView.findViewById(R.id.title_text);
        titleText.setText(R.string.propertyfee_history);

        roomLayout = (RelativeLayout) mRootView.findViewById(R.id.propertyfee_history_type_roomlayout);
        roomLayout.setOnClickListener(this);
        roomText = (TextView) mRootView.findViewById(R.id.propertyfee_history_type_roomtext);

        recyclerView = (PullLoadMoreRecyclerView) mRootView.findViewById(R.id.fragment_proertyfee_history_list_recyclerView);

        // The detail URL carries the entry's logType and payId; the page title starts as the
        // default and is then adjusted from payfrom and logType.
        adapter = new FeeHistoryAdapter(getActivity(), new FeeHistoryAdapter.ItemClickListener() {
            @Override
            public void onItemClick(FeeHistory data, int position) {
                //跳转WEB界面显示详情
                String webUrl = "http://wx.community.example/mobile//Propertyfei/detailPropertyFei?logtype=" + data.logType + "&payId=" + data.payId;
                LogUtils.info("PropertyFeeHistory", " data.payfrom = "+data.payfrom+" data.logType = "+data.logType);
                String title = "缴费详情";
                String payfrom = data.payfrom;
                if("6".equals(payfrom)){
                    title = "退费详情";
                }
                // These logType checks run after the payfrom check, so a matching logType
                // overrides the title set from payfrom; codes not listed keep whatever title was
                // set before.
                if("3".equals(data.logType)){
                title = "作废详情";
                }else if("4".equals(data.logType)){
                title = "红冲详情";
                }else if("5".equals(data.logType)){
                title = "缴费详情";
                }

                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("webview", webUrl);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreDisabled(false);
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

        // 默认查询第一页
        page = 1;



        // Only the room list is requested here; the history request has to wait until
        // onRequestSucess knows which room to query.
        launchRequest(RequestFactory.getRoomListRequest(AppUtils.getLoginName(getActivity()), AppUtils.getCommunityId(getActivity())));

        // The dialog is dismissed by the next successful response of either kind in
        // onRequestSucess.
        showProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("物业费缴费-历史账单");
        MobclickAgent.onResume(getActivity());
        AIClickAgent.onPageStart("物业费缴费-历史账单");
        AIClickAgent.onResume(getActivity());

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("物业费缴费-历史账单");
        MobclickAgent.onPause(getActivity());
        AIClickAgent.onPageEnd("物业费缴费-历史账单");
        AIClickAgent.onPause(getActivity());
    }

    /**
     * Created once and reused on later calls; cancelling with back only hides the dialog and does
     * not stop the pending request.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                    progressDialog.dismiss();
                }
            });
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        progressDialog.dismiss();
        if (resultData.containsKey("bundle_extra_room_list")) {
            // A value of 0 marks success; any other value shows the server's error message and
            // leaves the room state unchanged.
            if (resultData.getInt("bundle_extra_room_list") == 0) {
                roomList = resultData.getParcelableArrayList("response_room_list");
                // The room dialog is rebuilt around the new list the next time it is opened.
                if (typeDialog != null) {
                    typeDialog.dismiss();
                }
                typeDialog = null;
                // With an empty room list no history is requested and currentRoom keeps its
                // previous value, null on the first load.
                if (roomList.size() > 0) {

                    // When a house id was passed in and no room matches it, only a toast is shown
                    // and no history request is sent.
                    if(!TextUtils.isEmpty(houseId)){
                        RoomResultData roomInfo = findRoom(roomList, houseId);
                        if(roomInfo!=null){
                            currentRoom = roomInfo;
                            roomText.setText(currentRoom.houseinfo);

                            launchRequest(RequestFactory.getFeeHistoryRequest(AppUtils.getToken(getActivity()), currentRoom.houseid,String.valueOf(page)));
                            // Saves the chosen room's id through AppUtils after the request is
                            // launched; the picker and the fallback path below save it the same
                            // way.
                            AppUtils.saveHouseId(getActivity(), currentRoom.houseid);
                        }else {
                            Toast.makeText(getActivity(), "没有该房产信息", Toast.LENGTH_LONG).show();
                        }
                    }else {
                        currentRoom = roomList.get(0);
                        roomText.setText(currentRoom.houseinfo);
                        launchRequest(RequestFactory.getFeeHistoryRequest(AppUtils.getToken(getActivity()), currentRoom.houseid,String.valueOf(page)));
                        AppUtils.saveHouseId(getActivity(), currentRoom.houseid);
                    }
                }
            } else {
                String mErrString = resultData.getString("response_error_message");
                Toast.makeText(getActivity(), mErrString, Toast.LENGTH_LONG).show();
            }

        } else if (resultData.containsKey("bundle_extra_query_fee_history_list")) {
            if (resultData.getInt("bundle_extra_query_fee_history_list") == 0) {
                List<FeeHistory> feeHistoryList = new ArrayList<>();
                feeHistoryList  = resultData.getParcelableArrayList("response_query_fee_history");

                // Paging example: the first load replaces the list and sets page to 2; a load-more
                // then requests page 2, and on success page becomes 3, so page always names the
                // next unseen page.
                if (!recyclerView.isLoadMore()) {
                    page = 2;//下次加载第二页
                    adapter.setData(feeHistoryList);
                } else {
                    page ++;//加载更多
                    adapter.getData().addAll(feeHistoryList);
                    adapter.notifyDataSetChanged();
                }
                // The list view is shown only on replacing loads; appended pages reuse the list
                // that is already visible.
                if (adapter.getItemCount() > 0&&!recyclerView.isLoadMore()) {
                    recyclerView.showListView();
                }

                if (adapter.getItemCount() == 0) {
                    //空
                    recyclerView.showEmptyView();
                    recyclerView.setEmptyText("暂无缴费记录");
                    LoadingFooterHelper.setFooterState(recyclerView.getRecyclerView(), LoadingFooter.State.Start);
                } else {
                    // The footer shows the end when the whole list or the latest page has fewer
                    // than 10 entries. For example, 10 entries then a page of 6 gives TheEnd,
                    // while two full pages of 10 give Normal.
                    if (adapter.getItemCount() < 10 || feeHistoryList.size() < 10) {
                        //the end
                        LoadingFooterHelper.setFooterState(recyclerView.getRecyclerView(), LoadingFooter.State.TheEnd);
                    } else {
                        //正常
                        LoadingFooterHelper.setFooterState(recyclerView.getRecyclerView(), LoadingFooter.State.Normal);
                    }
                }
                recyclerView.setLoadCompleted();
            } else {
                // On failure page is left as it was, so the next load-more asks for the same page
                // again.
                recyclerView.setLoadFailed();
                recyclerView.setLoadCompleted();
                String mErrString = resultData.getString("response_error_message");
                Toast.makeText(getActivity(), mErrString, Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Linear search that returns the first room whose houseid equals the given id, or null when
     * none matches.
     */
    private RoomResultData findRoom(List<RoomResultData> roomList, String houseId) {

        for (RoomResultData roomInfo : roomList) {
            if (roomInfo.houseid.equals(houseId)) {
                return roomInfo;
            }
        }
        return null;
    }

    /**
     * The dialog and its adapter are built on the first call after each room list response. Later
     * calls show that same dialog with the list it was built with.
     */
    private void showRoomDialog(List<RoomResultData> roomList) {
        if (typeDialog == null) {
            typeDialog = new MyBottomSheetDialog(getActivity());
            final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_propertyfee_type, null);

            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.dialog_propertyfee_type_recyclerview);
            RoomAdapter adapter = new RoomAdapter(getActivity(), roomList);
            adapter.setRoomSelectListener(new RoomAdapter.RoomSelectListener() {
                @Override
                public void onRoomSelected(RoomResultData data) {
                    // Qualified with the outer instance because the local recyclerView declared
                    // above shadows the field.
                    PropertyFeeHistoryFragment.this.recyclerView.setRefresh(true);
                    currentRoom = data;
                    roomText.setText(currentRoom.houseinfo);
                    typeDialog.dismiss();
                    //请求
                    page =1;
                    launchRequest(RequestFactory.getFeeHistoryRequest(AppUtils.getToken(getActivity()), currentRoom.houseid,String.valueOf(page)));
                    AppUtils.saveHouseId(getActivity(),  currentRoom.houseid);
                }
            });
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
            recyclerView.setAdapter(adapter);

            TextView canelText = (TextView) contentView.findViewById(R.id.dialog_propertyfee_type_cancel);
            TextView titleText = (TextView) contentView.findViewById(R.id.dialog_propertyfee_type_title);
            titleText.setText("房间列表");
            canelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    typeDialog.dismiss();
                }
            });
            typeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            typeDialog.setContentView(contentView);
            typeDialog.setCancelable(true);
            typeDialog.setCanceledOnTouchOutside(true);
            // The content view has a parent only after setContentView, so the behavior must be
            // looked up after that call.
            final BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
            typeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Collapsing on dismiss makes the next show of the same dialog start
                    // collapsed.
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            });
        }
        typeDialog.show();
    }

    @Override
    public void onRefresh() {
        if (currentRoom == null) {
            recyclerView.setLoadCompleted();
            return;
        }
        // Restarts from page 1; the success handler then moves page to 2.
        page =1;
        recyclerView.setRefresh(true);
                //请求
        launchRequest(RequestFactory.getFeeHistoryRequest(AppUtils.getToken(getActivity()), currentRoom.houseid,String.valueOf(page)));

    }

    @Override
    public void onLoadMore() {
        if (currentRoom == null) {
            recyclerView.setLoadCompleted();
            return;
        }
        // Requests the current page value, which after a successful load is the next page not yet
        // shown.
        recyclerView.setRefresh(false);
        launchRequest(RequestFactory.getFeeHistoryRequest(AppUtils.getToken(getActivity()), currentRoom.houseid,String.valueOf(page)));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.propertyfee_history_type_roomlayout:
                //房间列表
                showRoomDialog(roomList);
                break;
            default:
                break;
        }
    }

}
