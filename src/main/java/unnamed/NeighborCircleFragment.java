/*
 * Shows the neighbour-circle home screen as one pull-to-refresh list, with a four-column menu grid
 * and a "latest topics" label as headers, and pages a circle feed into it from the server. Page 1
 * is requested on the first view creation, on pull-down, and in onResume when the saved refresh
 * time is over 20 minutes old or refreshNeeded is set; pull-up requests currentPage. Replies come
 * back through the RequestFragment callbacks by request type: 1021 is the list, which
 * onRequestSucess appends or replaces before advancing currentPage, and 1023 is a circle's
 * details. Tapping a row fetches details and opens the detail screen with request code 22, menu
 * taps open list or chat screens with request code 21, and onActivityResult copies the returned
 * counters onto matching rows.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.statisticsservice.AIClickAgent;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.activity.ChatListActivity;
import com.jalnovia.tatacommunity.activity.LinliSearchAcrivity;
import com.jalnovia.tatacommunity.activity.LinliquanDetailActivity;
import com.jalnovia.tatacommunity.activity.LinliquanListActivity;
import com.jalnovia.tatacommunity.adapter.LinliquanListAdapter;
import com.jalnovia.tatacommunity.base.RequestFragment;
import com.jalnovia.tatacommunity.pulltorefresh.widget.XListView;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import unnamed.CircleListResponse.CircleItem;

/**
 * Handles the title button's clicks and the menu grid's click callback itself, so those land in
 * onClick and onMenuClick below.
 */
public class NeighborCircleFragment extends RequestFragment implements View.OnClickListener, HomeMenuAdapter.OnMenuClickListener {

    private RecyclerView menuRecyclerView;
    private HomeMenuAdapter menuAdapter;

    private TextView titleText;
    private Button rightButton;
    private XListView listView = null;
    private LinliquanListAdapter listAdapter = null;
    /**
     * typeId, currentType and backgroundColor hold the type of the last tapped circle between
     * launching its detail request and the 1023 reply, which passes typeId and backgroundColor on
     * to the detail screen.
     */
    private String typeId = "";
    private CircleType currentType;
    private String backgroundColor;
    private LinearLayout topicHeader;

    /**
     * Next page to request. It is set to 1 on refresh and incremented after each successful list
     * reply, so once page 1 has loaded a pull-up asks for page 2.
     */
    private int currentPage = 1;
    /**
     * Decides in onRequestSucess whether a list reply replaces circleItems (true) or is appended
     * (false). The first load from onViewCreated leaves it false, which appends to the empty list.
     */
    boolean isRefreshing = false;
    /**
     * Rows shown by listAdapter and indexed by both click handlers; rows are cleared and appended
     * in place on this one list object.
     */
    private List<CircleItem> circleItems;
    /**
     * Items from the latest list reply, or null when the result code is not "0000" or the reply
     * carries no detail list.
     */
    private List<CircleItem> fetchedItems;

    /**
     * Static, so it can be set without a reference to this fragment; the next onResume then
     * reloads page 1 and clears it.
     */
    public static boolean refreshNeeded = false;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_linliquan;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        titleText = (TextView) mRootView.findViewById(R.id.title_text);
        titleText.setText("邻里圈");
        rightButton = (Button) mRootView.findViewById(R.id.btn_title_right);
        rightButton.setBackgroundResource(R.drawable.linli_ss_btn);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);

        listView = (XListView) mRootView.findViewById(R.id.linliquan_home_list);
        // Both pull directions are enabled; the listener registered below handles them in
        // onRefresh and onLoadMore.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);

        View menuRvLayout = View.inflate(getActivity(), R.layout.layout_linli_menu, null);

        menuRecyclerView = (RecyclerView) menuRvLayout.findViewById(R.id.menu_recyclerview);

        // Four menu items per row; the grid sits inside the first list header, so it scrolls with
        // the feed.
        menuRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
        menuAdapter = new HomeMenuAdapter(getActivity(), MenuDataSource.getMenuItems());

        menuAdapter.setOnItemClickListener(this);
        menuRecyclerView.setAdapter(menuAdapter);

        // Headers keep the order they are added in, so the menu grid sits above the topic header,
        // and both come ahead of the circle rows.
        listView.addHeaderView(menuRvLayout);

        topicHeader = new LinearLayout(getActivity());
        topicHeader.setBackgroundColor(Color.parseColor("#ffffff"));
        topicHeader.setOrientation(LinearLayout.VERTICAL);

        View spaceView = new View(getActivity());
        spaceView.setBackgroundColor(Color.parseColor("#fafafa"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                AppUtils.dp2px(getActivity(),15.0F));
        // A gray spacer 15dp tall, converted to pixels by dp2px, separates the menu from the topic
        // label.
        topicHeader.addView(spaceView, params);

        TextView topicTextView = new TextView(getActivity());
        topicTextView.setText("最新话题");
        topicTextView.setTextSize(13);
        topicTextView.setTextColor(Color.parseColor("#666666"));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(30,20,20,20);
        topicHeader.addView(topicTextView, textParams);

        View divider = new View(getActivity());
        divider.setBackgroundColor(Color.parseColor("#dbdbdb"));
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                1);
        // One-pixel divider below the label.
        topicHeader.addView(divider, lineParams);

        // topicHeader is kept as a field so onRequestSucess can hide it when there are no circle
        // rows.
        listView.addHeaderView(topicHeader);
        View footView = new View(getActivity());
        // Adds a 60dp blank footer below the last row; AbsListView.LayoutParams is used because
        // the view is a child of the list.
        footView.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AppUtils.dp2px(getActivity(),60.0F)));
        listView.addFooterView(footView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header and footer rows report id -1 through the header-wrapping list adapter, so
                // they are skipped; for circle rows the id is used as the index into circleItems.
                if (id != -1) {
                    statusEnum = LoadingType.LOADING_DATA;
                    // When getTypeInfo() is null, typeId and backgroundColor are cleared before
                    // they go to the detail screen.
                    currentType = circleItems.get((int) id).getTypeInfo();
                    if(currentType != null){
                        typeId = currentType.getTypeId();
                        backgroundColor = currentType.getBackgroundColor();
                    } else {
                        typeId = "";
                        backgroundColor = null;
                    }

                    //埋点统计
                    Map<String, String> params = new HashMap<>();
                    params.put("最新话题ID", circleItems.get((int) id).getCircleId());
                    AIClickAgent.onEvent(getActivity(), "点击-最新话题ID", "2", params);

                    // The reply arrives in onRequestSucess as request type 1023, where typeId and
                    // backgroundColor, saved just above, are read for the detail screen.
                    launchRequest(RequestFactory.createCircleDetailRequest(
                            AppUtils.getUserId(getActivity()),AppUtils.getRegionId(getActivity()),circleItems.get((int) id).getCircleId(),getActivity()));
                }
            }
        });
        // The adapter receives this same list object, so later clear and addAll calls on
        // circleItems change what it shows once it is notified.
        circleItems = new ArrayList<>();
        listAdapter = new LinliquanListAdapter(getActivity(), circleItems);
        listView.setAdapter(listAdapter);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                LogUtils.info("LinliquanFragment", "onRefresh() isRefresh = " + isRefreshing);
                // Marks the next list reply as a replacement; currentPage resets so the increment
                // on success leaves it at 2.
                isRefreshing = true;
                currentPage = 1;
                loadCircles(1);
            }

            @Override
            public void onLoadMore() {
                LogUtils.info("LinliquanFragment", "onLoadMore() currentPage = " + currentPage);
                // Appends the next page; currentPage already points one past the last page that
                // loaded.
                isRefreshing = false;
                loadCircles(currentPage);
            }
        });

        // Fills the menu from JSON cached for the current area id; no request is made here.
        showMenu(AppUtils.getCachedMenu(getContext(), AppUtils.getAreaId(getActivity())));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads page 1 with isRefreshing still false. Because loadCircles saves the current time
        // first, the onResume that follows finds the time fresh and does not request page 1 again
        // unless refreshNeeded is set.
        loadCircles(1);
    }

    @Override
    public void onResume() {
        String lastRefreshTime = AppUtils.getLastRefreshTime(getActivity());
        long expiredTime = Long.valueOf(lastRefreshTime);
        // The saved time is the millisecond string written by loadCircles; a reload runs when it
        // is more than 20 whole minutes old or when refreshNeeded is set.
        if (lastRefreshTime.equals("") || isExpired(expiredTime) || refreshNeeded) {
            // Page 1 again replaces what is shown, as a pull-down does.
            isRefreshing = true;
            currentPage = 1;
            loadCircles(1);
            // Clearing the flag here means one request for a refresh triggers only one reload.
            if(refreshNeeded) {
                refreshNeeded = false;
            }
        }
        super.onResume();
        LogUtils.debug("linliquan", ">>>>>>>>>>>>>>>>>>>onResume");
        // Page start and resume for both analytics services pair with the page end and pause in
        // onPause under the same page name.
        MobclickAgent.onPageStart("邻里圈");
        MobclickAgent.onResume(getActivity());
        AIClickAgent.onPageStart("邻里圈");
        AIClickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("邻里圈");
        MobclickAgent.onPause(getActivity());
        AIClickAgent.onPageEnd("邻里圈");
        AIClickAgent.onPause(getActivity());
    }

    // More than 20 minutes since the last refresh
    private boolean isExpired(long lastTime) {
        long currentTime = System.currentTimeMillis();
        // Integer division drops partial minutes. A gap of 1,260,000 ms is 21 minutes and returns
        // true, while 1,259,999 ms counts as 20 and returns false. A lastTime in the future gives
        // a negative gap, which is also false.
        return (((currentTime - lastTime) / 1000) / 60) > 20L ? true : false;
    }

    public void showMenu(String response) {
        MenuResponse menuResponse = new Gson().fromJson(response, new TypeToken<MenuResponse>() {
        }.getType());
        // When parsing yields null, the menu adapter keeps its current items.
        if (menuResponse != null) {
            menuAdapter.setItems(menuResponse.getTatamenu());
        }
    }

    private void loadCircles(int pageNumber) {
        // The time is saved when the request starts, not when it succeeds. Failed requests and
        // load-more requests therefore also restart the 20-minute window that onResume checks.
        AppUtils.saveLastRefreshTime(getActivity(), "" + System.currentTimeMillis());
        launchRequest(RequestFactory.createCircleListRequest(null, "", "", AppUtils.getUserId(getActivity()),
                AppUtils.getRegionId(getActivity()), pageNumber, AppUtils.getAreaId(getActivity()), "",getActivity()));
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        // Stops both indicators for every reply type, including the detail reply.
        listView.stopRefresh();
        listView.stopLoadMore();
        if (request.getRequestType() == 1021){
            String jsonStr = resultData.getString("data");
            LogUtils.info("LinliquanFragment", "jsonStr = " + jsonStr);
            CircleListResponse circleList = new Gson().fromJson(jsonStr, CircleListResponse.class);
            // Only result code "0000" counts as success. Any other code takes the null branch
            // below, which hides the topic header and leaves the current rows in place.
            if ("0000".equals(circleList.getResultCode())){
                fetchedItems = circleList.getDetailList();
            } else {
                fetchedItems = null;
            }

            if (fetchedItems != null){
                // A refresh replaces the rows and a load-more appends them. An empty but non-null
                // page still increments currentPage.
                if (isRefreshing){
                    circleItems.clear();
                }
                // For example, after page 1 loads currentPage is 2, so the next pull-up requests
                // page 2 and, on success, moves it to 3.
                currentPage++;
                listView.setRefreshTime(DateUtils.formatDate(DateUtils.DATE_FORMAT));
                listView.setHeaderDividersEnabled(true);
                circleItems.addAll(fetchedItems);
                // Hands the adapter the same list it already holds, then notifies it of the
                // change.
                listAdapter.setItems(circleItems);
                listAdapter.notifyDataSetChanged();
                // Hides the "latest topics" label when no rows are shown.
                topicHeader.setVisibility(circleItems.isEmpty() ? View.GONE : View.VISIBLE);
                // Set again on each list reply. The handler reads circleItems at click time, so
                // position indexes the rows shown then. It repeats the row-click logic without the
                // statistics event.
                listAdapter.setOnCircleClickListener(new LinliquanListAdapter.OnCircleClickListener() {
                    @Override
                    public void onCircleClick(int position) {
                        statusEnum = LoadingType.LOADING_DATA;
                        currentType = circleItems.get(position).getTypeInfo();
                        if(currentType != null){
                            typeId = currentType.getTypeId();
                            backgroundColor = currentType.getBackgroundColor();
                        } else {
                            typeId = "";
                            backgroundColor = null;
                        }
                        launchRequest(RequestFactory.createCircleDetailRequest(
                                AppUtils.getUserId(getActivity()),AppUtils.getRegionId(getActivity()),circleItems.get(position).getCircleId(),getActivity()));
                    }
                });
            }else {
                // A failed or empty-result reply hides the header while the rows already listed
                // stay.
                topicHeader.setVisibility(View.GONE);
            }
        }else if(request.getRequestType() == 1023){
            // The detail reply arrives as a serialized CircleListResponse, not as a JSON string.
            CircleListResponse detailData = (CircleListResponse) resultData.getSerializable("data");
            if(detailData == null){
                Toast.makeText(getActivity(),R.string.query_no_data,Toast.LENGTH_SHORT).show();
            }else {
                Intent detailInent = new Intent();
                detailInent.setClass(getActivity(), LinliquanDetailActivity.class);
                detailInent.putExtra("detailinfo", detailData);
                detailInent.putExtra("typeId", typeId);
                detailInent.putExtra("backgroundColor",backgroundColor);
                // Request code 22 routes the returned item to the counter update in
                // onActivityResult.
                startActivityForResult(detailInent, 22);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestError(int errorCode) {
        // Stops both indicators before the base class handles the error, so a failed page leaves
        // neither spinner running.
        listView.stopRefresh();
        listView.stopLoadMore();
        super.onRequestError(errorCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns before calling the base onActivityResult when there is no result intent or no
        // rows to update.
        if (listAdapter == null || data == null) {
            return;
        }
        List<CircleItem> items = listAdapter.getItems();
        if (items == null || items.isEmpty()) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // Code 21 comes from the menu screens. They return a set of items, and each row equal
            // to one of them takes its review count.
            if (requestCode == 21) {
                HashSet<CircleItem> circleSets = (HashSet<CircleItem>) data.getSerializableExtra("data");
                if (circleSets != null && !circleSets.isEmpty()) {
                    for (CircleItem cItem2 : circleSets) {
                        for (CircleItem cItem1 : items) {
                            // Uses CircleItem.equals and compares every returned item with every
                            // row, so the work is set size times row count.
                            if (cItem1.equals(cItem2)) {
                                cItem1.setReviewCount(cItem2.getReviewCount());
                            }
                        }
                    }
                    listAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 22) {
                // Code 22 comes from the detail screen. It returns one item whose review, like and
                // forward counts are copied onto each equal row.
                CircleItem circleItem = (CircleItem) data.getSerializableExtra("data");
                if (circleItem != null) {
                    for (CircleItem cItem1 : items) {
                        if (cItem1.equals(circleItem)) {
                            cItem1.setReviewCount(circleItem.getReviewCount());
                            cItem1.setLikesCount(circleItem.getLikesCount());
                            cItem1.setForwardCount(circleItem.getForwardCount());
                        }
                    }
                }
                // Notifies the adapter even when the returned item is null.
                listAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_right:
                // Started without a request code, so the search screen returns nothing to
                // onActivityResult.
                startActivity(new Intent(getActivity(), LinliSearchAcrivity.class));
                break;
        }
    }

    @Override
    public void onMenuClick(MenuItem item) {
        String name = item.getName();

        // Each of eight menu names sends a click event to both analytics services with that name
        // as the parameter; any other name sends none.
        if ("二手闲置".equals(name)) {
            Map<String, String> params = new HashMap<>();
            params.put("type", "二手闲置");
            MobclickAgent.onEvent(getActivity(), "click_neighbour", params);

            //埋点统计
            Map<String, String> params2 = new HashMap<>();
            params2.put("圈子名称", "二手闲置");
            AIClickAgent.onEvent(getActivity(), "邻里圈-主页-点击进入二手闲置", "2", params2);
        } else if ("宠物".equals(name)) {
            Map<String, String> params = new HashMap<>();
            params.put("type", "宠物");
            MobclickAgent.onEvent(getActivity(), "click_neighbour", params);

            //埋点统计
            Map<String, String> params2 = new HashMap<>();
            params2.put("圈子名称", "宠物");
            AIClickAgent.onEvent(getActivity(), "邻里圈-主页-点击进入宠物", "2", params2);
        } else if ("家政".equals(name)) {
            Map<String, String> params = new HashMap<>();
            params.put("type", "家政");
            MobclickAgent.onEvent(getActivity(), "click_neighbour", params);

            //埋点统计
            Map<String, String> params2 = new HashMap<>();
            params2.put("圈子名称", "家政");
            AIClickAgent.onEvent(getActivity(), "邻里圈-主页-点击进入家政", "2", params2);
        } else if ("家教".equals(name)) {
            Map<String, String> params = new HashMap<>();
            params.put("type", "家教");
            MobclickAgent.onEvent(getActivity(), "click_neighbour", params);

            //埋点统计
            Map<String, String> params2 = new HashMap<>();
            params2.put("圈子名称", "家教");
            AIClickAgent.onEvent(getActivity(), "邻里圈-主页-点击进入家教", "2", params2);
        } else if ("拼车".equals(name)) {
            Map<String, String> params = new HashMap<>();
            params.put("type", "拼车");
            MobclickAgent.onEvent(getActivity(), "click_neighbour", params);

            //埋点统计
            Map<String, String> params2 = new HashMap<>();
            params2.put("圈子名称", "拼车");
            AIClickAgent.onEvent(getActivity(), "邻里圈-主页-点击进入拼车", "2", params2);
        } else if ("辣妈".equals(name)) {
            Map<String, String> params = new HashMap<>();
            params.put("type", "辣妈");
            MobclickAgent.onEvent(getActivity(), "click_neighbour", params);

            //埋点统计
            Map<String, String> params2 = new HashMap<>();
            params2.put("圈子名称", "辣妈");
            AIClickAgent.onEvent(getActivity(), "邻里圈-主页-点击进入辣妈", "2", params2);
        } else if ("活动".equals(name)) {
            Map<String, String> params = new HashMap<>();
            params.put("type", "活动");
            MobclickAgent.onEvent(getActivity(), "click_neighbour", params);

            //埋点统计
            Map<String, String> params2 = new HashMap<>();
            params2.put("圈子名称", "活动");
            AIClickAgent.onEvent(getActivity(), "邻里圈-主页-点击进入活动", "2", params2);
        } else if ("闲聊".equals(name)) {
            Map<String, String> params = new HashMap<>();
            params.put("type", "闲聊");
            MobclickAgent.onEvent(getActivity(), "click_neighbour", params);

            //埋点统计
            Map<String, String> params2 = new HashMap<>();
            params2.put("圈子名称", "闲聊");
            AIClickAgent.onEvent(getActivity(), "邻里圈-主页-点击进入闲聊", "2", params2);
        }

        // Six names open the list screen, including 租房, which sends no event above. Every other
        // name opens the chat screen. Both branches pass the item's typeset and name and use
        // request code 21, so their results reach the set-based update in onActivityResult.
        if ("二手闲置".equals(name) || "宠物".equals(name) || "家政".equals(name) || "家教".equals(name)
                || "拼车".equals(name) || "租房".equals(name)) {
            Intent secondLevelInent = new Intent();
            secondLevelInent.setClass(getActivity(), LinliquanListActivity.class);
            secondLevelInent.putExtra("secondLevel",item.getTypeset());
            secondLevelInent.putExtra("titleName",item.getName());
            startActivityForResult(secondLevelInent, 21);

        }else {
            Intent secondLevelInent = new Intent();
            secondLevelInent.setClass(getActivity(), ChatListActivity.class);
            secondLevelInent.putExtra("secondLevel",item.getTypeset());
            secondLevelInent.putExtra("titleName",item.getName());
            startActivityForResult(secondLevelInent, 21);

        }
    }



}
