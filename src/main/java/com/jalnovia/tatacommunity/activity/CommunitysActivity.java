/*
 * Lists the communities of the city passed in the launching intent, lets the user search and page
 * through them, and acts on the one they tap. getInitialRequest sends the first page query with
 * the coordinates read in initAllMembers. Pull-to-refresh, load-more and the search button send
 * later queries, and onRequestSucess fills the adapter and advances pageIndex. A tap with entry
 * type 1 hands the name to PersonInfoActivity. Any other tap saves the community and city, then
 * sends a roles request and a polling figure request; their replies open MainActivity, or, with
 * sub type 4, the roles reply first asks for city push tags, which are merged and registered with
 * JPush.
 */
package com.jalnovia.tatacommunity.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.TCApplication;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.ui.pullloadrecyclerview.LoadingFooter;
import com.jalnovia.tatacommunity.ui.pullloadrecyclerview.PullLoadMoreRecyclerView;
import com.baidu.location.LocationClient;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppUtils;
import unnamed.CommunityListAdapter;
import com.jalnovia.tatacommunity.data.model.CommPopularity;
import com.jalnovia.tatacommunity.data.model.CommunitiesData;
import unnamed.DividerItemDecoration;
import unnamed.HeaderDecoration;
import unnamed.KeyboardUtils;
import unnamed.LoadingFooterHelper;
import unnamed.PushTag;
import unnamed.RequestFactory;

public class CommunitysActivity extends RequestActivity {
    public static final String TAG = CommunitysActivity.class.getSimpleName();
    private EditText searchEdit;
    private TextView searchImage;
    private ImageView clearText;
    private TextView titleText;
    private PullLoadMoreRecyclerView communityList;
    private CommunityListAdapter adapter;
    /**
     * Both coordinates are sent as strings with every page-1 query; getInitialRequest stops
     * location updates only when both are non-zero.
     */
    private double latitude = 0;
    private double longitude = 0;
    private String cityName = "";
    /**
     * Starts as the city id from the intent, but a tap overwrites it with the item's cellid, and
     * the click and reply handlers then pass it wherever a cell id is needed.
     */
    private String cityId;
    private TCApplication app;
    private String userId;
    private List<CommunitiesData> communities = new ArrayList<>();
    /**
     * Next page to request. It is reset to 1 for each fresh query, set to 2 once a first page
     * arrives, and incremented after each appended page, so after pages 1 and 2 it is 3.
     */
    private int pageIndex;
    private ProgressDialog progressDialog;
    private LocationClient locationClient = null;
    /**
     * Taken from the type extra: 1 sends the choice back to PersonInfoActivity, 0 also clears the
     * saved status, and any other value only skips that clearing.
     */
    private int entryType = 0;
    /**
     * Taken from the typexq extra: 4 adds a type extra to MainActivity after the polling reply and
     * makes the roles reply request push tags first.
     */
    private int subType = 0;

    /**
     * Cell id saved before this screen opened; the push-tag merge drops it unless
     * checkStatus(communityId, 5) passes.
     */
    private String ownCellId = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_communitys;
    }

    /**
     * 模块统计进入
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("选择城市");
        MobclickAgent.onResume(this);
    }

    /**
     * 模块统计离开
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择城市");
        MobclickAgent.onPause(this);
    }

    @Override
    public Request getInitialRequest() {
        // Relies on app and communityList, which initAllMembers sets. The city id from the intent
        // is saved before any community is chosen, and page 1 is queried with an empty keyword.
        userId = AppUtils.getUserId(this);
        ownCellId = AppUtils.getCellId(this);
        cityId = getIntent().getStringExtra("city_id");
        AppUtils.saveCityId(this, cityId);
        // A non-zero pair means the application already had a position when this screen opened, so
        // updates stop; otherwise they run until onDestroy.
        if (longitude != 0 && latitude != 0) {
            app.stopLocation();
        }
        pageIndex = 1;
        // Page-1 queries from here, onRefresh and the search button all set refresh first, while
        // onLoadMore clears it.
        communityList.setRefresh(true);

        launchRequest(RequestFactory.queryCommunities(
                userId,
                cityId,
                "",
                String.valueOf(longitude),
                String.valueOf(latitude),
                String.valueOf(pageIndex)));
        // The dialog is hidden when the community reply arrives or when a request fails.
        showProgress();
        return super.getInitialRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the updates started in initAllMembers even if getInitialRequest already stopped
        // them.
        app.stopLocation();
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {

        super.initAllMembers(savedInstanceState);

        app = (TCApplication) getApplication();
        // The coordinates are read right after starting location, so they hold whatever the
        // application has at that moment and are not read again.
        app.startLocation();
        latitude = app.getLatitude();
        longitude = app.getLongitude();

        Intent intent = getIntent();
        // city_name is read only when a city_id extra is present; otherwise cityName stays empty.
        if (intent.hasExtra("city_id")) {
            cityName = intent.getStringExtra("city_name");
        }

        if (intent.hasExtra("type")) {
            entryType = intent.getIntExtra("type", 0);
        }

        if (intent.hasExtra("typexq")) {
            subType = intent.getIntExtra("typexq", 0);
        }

        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchImage = (TextView) findViewById(R.id.search_img);
        clearText = (ImageView) findViewById(R.id.clear_text);
        titleText = (TextView) findViewById(R.id.title_text);

        communityList = (PullLoadMoreRecyclerView) findViewById(R.id.activity_communitys_recyclerview);
        communityList.setPullRefreshEnable(true);
        adapter = new CommunityListAdapter(CommunitysActivity.this, new CommunityListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommunitiesData community, int position) {
                cityId = community.cellid;
                Log.v(TAG, "cellid--->" + cityId);
                if (community != null) {
                    if (entryType == 1) {
                        ((TCApplication) getApplicationContext()).setCommunityName(community.cellname);
                        Intent intent = new Intent(CommunitysActivity.this, PersonInfoActivity.class);
                        intent.putExtra("CommName", community.cellname);
                        intent.putExtra("type", 1);
                        // The 个人信息 that asked and the city list go; the new one takes their place.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        // Saves the chosen community and its city, then sends two requests whose
                        // replies are both handled in onRequestSucess: roles stores the role and
                        // phone number, and the polling figure opens MainActivity.
                        AppUtils.saveCommunity(CommunitysActivity.this, community.cellname, cityId);
                        AppUtils.saveCityId(CommunitysActivity.this, community.city);
                        String push_tag = AppUtils.getPushTag(CommunitysActivity.this);
                        launchRequest(RequestFactory.getRoles(AppUtils.getUserId(CommunitysActivity.this)));
                        AppUtils.getCityCode(CommunitysActivity.this);
                        if (entryType == 0) {
                            AppUtils.saveStatus("", CommunitysActivity.this);
                        }
                        // Both branches send the same polling request; a null or empty push tag
                        // goes out as an empty string.
                        if (!"".equals(push_tag) && push_tag != null) {
                            launchRequest(RequestFactory.getPollingFigure
                                    (
                                            push_tag,
                                            cityId
                                    ));
                            showProgress();
                        } else {
                            launchRequest(RequestFactory.getPollingFigure
                                    (
                                            "",
                                            cityId
                                    ));
                            showProgress();
                        }

                    }
                }
            }
        });

        communityList.setAdapter(adapter);
        communityList.setPullLoadMoreListener(new PullLoadMoreRecyclerView.OnLoadMoreListener() {

            @Override
            public void onRefresh() {
                    // Refresh restarts at page 1 with the current search text and the city id
                    // taken from the intent, not from the field.
                    pageIndex = 1;
                    communityList.setRefresh(true);
                    launchRequest(RequestFactory.queryCommunities(
                            userId,
                            getIntent().getStringExtra("city_id"),
                            searchEdit.getText().toString() == null ? "" : searchEdit.getText().toString(),
                            String.valueOf(longitude),
                            String.valueOf(latitude),
                            String.valueOf(pageIndex)));


            }

            @Override
            public void onLoadMore() {
                // Load-more sends only city, keyword and the current pageIndex, with no user or
                // coordinates; pageIndex moves on only when the reply arrives.
                communityList.setRefresh(false);


                launchRequest(RequestFactory.loadMoreCommunities(
                        getIntent().getStringExtra("city_id"),
                        searchEdit.getText().toString() == null ? "" : searchEdit.getText().toString(),
                        String.valueOf(pageIndex)
                ));
            }
        });
        // The observer below calls invalidateHeaders on each full data change, so headers are
        // rebuilt after notifyDataSetChanged.
        final HeaderDecoration headerDecoration = new HeaderDecoration(adapter);
        communityList.getRecyclerView().addItemDecoration(headerDecoration);
        communityList.getRecyclerView().addItemDecoration(new DividerItemDecoration(this, 1));
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headerDecoration.invalidateHeaders();
            }
        });
        communityList.setRefresh(true);
        titleText.setText("选择小区");
        searchImage.setOnClickListener(this);
        clearText.setOnClickListener(this);

        // The clear button shows only while the search field has focus.
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    clearText.setVisibility(View.VISIBLE);
                } else {
                    clearText.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // An empty keyword is refused with a toast. Otherwise the keyboard closes and page 1 is
        // queried with the keyword. Clearing only empties the field and sends no query.
        switch (view.getId()) {
            case R.id.search_img:
                if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                    Toast.makeText(this, R.string.community_keyword_no_empty, Toast.LENGTH_SHORT).show();
                } else {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    pageIndex = 1;
                    communityList.setRefresh(true);
                    launchRequest(RequestFactory.queryCommunities(
                            userId,
                            getIntent().getStringExtra("city_id"),
                            searchEdit.getText().toString() == null ? "" : searchEdit.getText().toString(),
                            String.valueOf(longitude),
                            String.valueOf(latitude),
                            String.valueOf(pageIndex)));
                }
                break;
            case R.id.clear_text:
                searchEdit.setText("");
                break;
        }
    }

    //处理请求失败的消息
    @Override
    public void onRequestError(int error) {
        // Any failed request closes the dialog and ends the pull or load indicator, and leaves the
        // list as it was.
        super.onRequestError(error);
        hideProgress();
        communityList.setPullLoadMoreCompleted();
    }

    //处理请求得到的数据
    @Override
    @SuppressLint("NewApi")
    public void onRequestSucess(Request request, Bundle resultData) {

        // Replies are told apart by bundle key, tested in this order: community list, polling
        // figure, roles. Anything else is matched by request type 27 as the push-tag reply. Only
        // the first match runs.
        super.onRequestSucess(request, resultData);
        if (resultData.containsKey("bundle_extra_query_communities_by_name")) {
            hideProgress();
            // A status of 0 is success; any other value shows the server's error message.
            if (resultData.getInt("bundle_extra_query_communities_by_name") == 0) {

                communities = resultData.getParcelableArrayList("response_query_communities_by_name");
                // A fresh load replaces the items and sets the next page to 2, while a load-more
                // appends, so the second page arriving moves pageIndex from 2 to 3.
                if (!communityList.isLoadMore()) {
                    pageIndex = 2;
                    adapter.setItems(communities);
                } else {
                    pageIndex++;
                    adapter.getItems().addAll(communities);
                    adapter.notifyDataSetChanged();
                }
                // Content is shown only after a fresh load with items, and an empty adapter shows
                // the empty view instead.
                if (adapter.getItemCount() > 0 && !communityList.isLoadMore()) {
                    communityList.showContent();
                }
                LoadingFooterHelper.setFooterState(communityList.getRecyclerView(), LoadingFooter.State.Start);
                if (adapter.getItemCount() == 0) {
                    communityList.showEmptyView();
                    communityList.setEmptyText("当前尚无小区信息！");
                    LoadingFooterHelper.setFooterState(communityList.getRecyclerView(), LoadingFooter.State.Start);
                }
                communityList.setPullLoadMoreCompleted();

            } else {
                communityList.setPullLoadMoreCompleted();
                Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_LONG).show();
            }
        } else if (resultData.containsKey("response_polling_figure")) {
            hideProgress();
            // MainActivity opens only when both the patrol list and the popularity object are
            // present; otherwise the dialog closes and the user stays on this list.
            if (resultData.getParcelableArrayList("response_patro_list") != null) {
                CommPopularity communityPopularity = (CommPopularity)resultData.getParcelable("response_comm_popularity");
                if(communityPopularity != null){
                    SharedPreferences sharedPreferences = getSharedPreferences("comm_usercount", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("userCount",communityPopularity.userCount);
                    editor.putString("longitude", communityPopularity.longitude);
                    editor.putString("latitude", communityPopularity.latitude);
                    editor.putString("listTitle", communityPopularity.listTitle);
                    editor.putString("bound", communityPopularity.bound);
                    // commit writes synchronously, so the values are stored before MainActivity
                    // starts.
                    editor.commit();
                    if (entryType == 0) {
                        AppUtils.saveStatus("", CommunitysActivity.this);
                    }
                    Intent intent = new Intent(CommunitysActivity.this, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK leaves MainActivity alone in a new task, so back
                    // does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    if(subType==4){
                        intent.putExtra("type", 4);
                    }
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                    finish();
                }
            }
        } else if (resultData.containsKey("bundle_extra_getroles")) {
            if (resultData.getInt("bundle_extra_getroles") == 0) {
                String role = resultData.getString("role");
                String tel = resultData.getString("telnumber");
                AppUtils.saveRole(role, CommunitysActivity.this);
                // The phone number is stored against cityId, which here holds the tapped item's
                // cellid, because roles is requested only from a tap.
                AppUtils.saveTelNumber(cityId, tel, CommunitysActivity.this);
                String json_push_id = AppUtils.getCityCode(CommunitysActivity.this);
                // With sub type 4 the dialog stays up while the push-tag request runs; otherwise
                // MainActivity opens now, without the type extra.
                if(subType==4){
                    launchRequest(RequestFactory.getCityPushTag(AppUtils.getUserId(CommunitysActivity.this), cityId));
                }else {
                    hideProgress();
                    Intent intent = new Intent(CommunitysActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                    finish();
                }
            } else {
                Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_LONG).show();
            }
        } else if (request.getRequestType() == 27) {
            // Push-tag reply: a null tag or null isOwnerCell is treated as an empty list.
            PushTag pushTag = new PushTag();
            pushTag = resultData.getParcelable("response_push_tag");
            String cityCode = AppUtils.getCityCode(this);
            String communityId = AppUtils.getCommunityId(this);
            String cellid = AppUtils.getCellId(this);
            String isOwnerCell = "";
            if(pushTag != null){
                if(pushTag.isOwnerCell != null)
                    isOwnerCell = pushTag.isOwnerCell;
            }
            // Ids go into a map as both key and value, so duplicates collapse, and the saved cell
            // id is always added.
            String[] ownercank= isOwnerCell.split(",");
            Map<String,String> own=new HashMap<String,String>();
            for(int ii=0;ii<ownercank.length;ii++){
                own.put(ownercank[ii], ownercank[ii]);
            }
            own.put(cellid, cellid);
            // Example: isOwnerCell is a,b, the saved cell is c, ownCellId is a and the check
            // fails; then a is removed and b and c remain, in HashMap order.
            if(!AppUtils.checkStatus(communityId, 5)){
                own.remove(ownCellId);
            }
            // set collects the cell ids for JPush, and own2 joins the same ids with commas for the
            // server.
            Set<String>	set = new LinkedHashSet<String>();
            String own2="";
            for (Map.Entry<String,String> entry : own.entrySet()) {
                set.add(entry.getValue());
                if(own2.equals("")){
                    own2+=entry.getValue();
                }else{
                    own2+=","+entry.getValue();
                }
            }
            // Only the JPush set gets the CITY_ tag; the server receives the city code as its own
            // argument.
            set.add("CITY_" + cityCode);
            launchRequest(RequestFactory.savePushTags
                    (
                            AppUtils.getUserId(this),
                            cityCode,
                            own2));
            JPushInterface.setAliasAndTags(getApplicationContext(), null, set, new TagAliasCallback() {
                @Override
                public void gotResult(int responseCode, String alias, Set<String> tags) {
                    // Only code 0 clears the update-needed flag, so a failed registration leaves
                    // it set.
                    if (responseCode == 0) {
                        Log.d("JPush_QueryCty", "添加成功");
                        AppUtils.setPushTagUpdateNeeded(CommunitysActivity.this, false);
                    }
                }
            });
        }
    }


    private void showProgress() {
        // Built once and reused. Back cancels it but touching outside does not, and each call
        // resets the message and shows it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    progressDialog.dismiss();
                }
            });
        }
        progressDialog.setMessage(getString(R.string.init_data));
        progressDialog.show();
    }

    private void hideProgress() {
        // Does nothing before the first showProgress.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
