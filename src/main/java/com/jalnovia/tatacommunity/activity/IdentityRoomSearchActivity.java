/*
 * Shows the rooms of one building, whose code arrives in the launching intent, and lets the user
 * search them and pick one. Each list load goes through launchRequest with the current search
 * text, the building code and a page number. onRequestSucess either replaces or extends the
 * adapter's list depending on the searching flag and the refresh state. pageIndex, searching and
 * the adapter's list are shared between the text listeners, the search button, the pull listener
 * and the response handler. Picking a row starts IdentityApplyActivity with that house's data and
 * closes this screen.
 */
package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.ui.pullloadrecyclerview.LoadingFooter;
import com.jalnovia.tatacommunity.ui.pullloadrecyclerview.PullLoadMoreRecyclerView;
import com.jalnovia.tatacommunity.utils.view.EditTextWithDelete;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadingFooterHelper;
import unnamed.HouseInfo;
import unnamed.RequestFactory;

public class IdentityRoomSearchActivity extends RequestActivity implements View.OnClickListener {

    private TextView titleText;
    private ImageButton backButton;
    private Button rightButton;
    private TextView searchButton;
    /**
     * Read from the intent extra set by the screen that launched this one and sent with every
     * search request.
     */
    private String buildingCode;
    private String buildingName;
    private RoomAdapter roomAdapter;
    private EditTextWithDelete searchEditText;
    private PullLoadMoreRecyclerView pullLoadRecyclerView;
    /**
     * Page number of the next request, starting at 1. Each new search or refresh resets it to 1,
     * and each load-more adds one, so after two load-mores the request asks for page 3.
     */
    private int pageIndex = 1;
    /**
     * When true, the next non-empty result replaces the list instead of being appended. It is
     * cleared only after a non-empty result has been applied.
     */
    private boolean searching = false;
    private FrameLayout emptyLayout;
    /**
     * Result list from the last handled response; it is handed to the adapter when the list is
     * replaced.
     */
    private List<HouseInfo> houses;

    @Override
    public void initAllMembers(Bundle state) {
        super.initAllMembers(state);

        buildingCode = getIntent().getStringExtra("buildingCode");
        buildingName = getIntent().getStringExtra("buildingName");
        searching = false;

        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("选择房间号");

        backButton = (ImageButton) findViewById(R.id.btn_title_left);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rightButton = (Button) findViewById(R.id.btn_title_right);
        rightButton.setVisibility(View.GONE);

        searchButton = (TextView) findViewById(R.id.btn_title_right_search);
        searchButton.setOnClickListener(this);

        searchEditText = (EditTextWithDelete) findViewById(R.id.search_tv);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.i(TAG, "mEditText  actionId: " + actionId);

                // Reacts either to the keyboard's search action or to a hardware search key. Any
                // other action, such as a plain Enter, starts no request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {

                    InputMethodManager imm = (InputMethodManager)
                            searchEditText.getContext().getSystemService(INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    searching = true;
                    pageIndex = 1;

                    launchRequest(RequestFactory.searchHouses(searchEditText.getText().toString(), buildingCode, String.valueOf(1)));
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs after the request is launched.
                return false;
            }
        });

        searchEditText.setListener(new EditTextWithDelete.TextChangeListener() {
            @Override
            public void textChanged(String text) {
                Log.i(TAG, "text = " + text);
                // Only reacts when the field becomes empty: the full room list is reloaded from
                // page 1 with an empty query, so clearing the text undoes a filter. Non-empty
                // edits wait for an explicit search.
                if ("".equals(text)) {
                    searching = true;
                    pageIndex = 1;

                    launchRequest(RequestFactory.searchHouses(searchEditText.getText().toString(), buildingCode, String.valueOf(1)));
                }
            }
        });

        //设置上拉下拉
        pullLoadRecyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.pullLoadMoreRecyclerView);
        pullLoadRecyclerView.setRefresh(true);
        pullLoadRecyclerView.setPullLoadMoreListener(new PullLoadListener());
        pullLoadRecyclerView.setPushRefreshEnable(false);

        roomAdapter = new RoomAdapter();
        pullLoadRecyclerView.setAdapter(roomAdapter);

        emptyLayout = (FrameLayout) findViewById(R.id.fl_emptylayout);

        // Builds the placeholder now so that onRequestSucess only has to toggle emptyLayout's
        // visibility.
        showEmptyView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_identity_room_search;
    }

    @Override
    public Request getInitialRequest() {
        // First load uses an empty query, which the button handler would otherwise refuse, so the
        // whole building's rooms are listed at page 1.
        return RequestFactory.searchHouses("", buildingCode, String.valueOf(1));
    }

    /**
     * Inflates the placeholder once into emptyLayout and keeps it hidden until a refresh or search
     * returns no rows.
     */
    private void showEmptyView() {
        View emptyView = View.inflate(this, R.layout.cart_emptylayout, null);
        ImageView iv_cartempty = (ImageView) emptyView.findViewById(R.id.iv_cartempty);
        iv_cartempty.setImageDrawable(getResources().getDrawable(R.drawable.cz_logo_coffee));
        TextView tv_textcontent = (TextView) emptyView.findViewById(R.id.tv_textcontent);
        tv_textcontent.setText("数据为空");
        Button btn_cartempty = (Button) emptyView.findViewById(R.id.btn_cartempty);
        btn_cartempty.setVisibility(View.GONE);
        TextView tv_sub_content = (TextView) emptyView.findViewById(R.id.tv_sub_content);
        emptyLayout.addView(emptyView);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRequestSucess(Request request, final Bundle resultData) {
        super.onRequestSucess(request, resultData);

        // Only responses of request type 3992 are handled here; other types only reach the base
        // class.
        if (request.getRequestType() == 3992) {
            houses = resultData.getParcelableArrayList(
                    "response_house_data");
            Log.i(TAG, "mData = " + houses + " " + (houses == null ? houses : houses.size()));

            if (houses != null && houses.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                // A refresh or a fresh search replaces the rows. Any other response is treated as
                // a load-more page and appended. After the replacement the adapter holds the
                // response list itself, so later pages are appended into that list.
                if (pullLoadRecyclerView.isRefresh() || searching) {
                    roomAdapter.getHouses().clear();
                    roomAdapter.setHouses(houses);
                    searching = false;
                }else {
                    roomAdapter.getHouses().addAll(houses);
                    roomAdapter.notifyDataSetChanged();
                }
                //数据不足一页（10条）时，显示加载完成，无法继续加载。
                if (houses.size() < 10) {
                    LoadingFooterHelper.setFooterState(pullLoadRecyclerView.getRecyclerView(), LoadingFooter.State.TheEnd);
                } else {
                    LoadingFooterHelper.setFooterState(pullLoadRecyclerView.getRecyclerView(), LoadingFooter.State.Normal);
                }
            }else {
                // An empty refresh or search clears the rows and shows the placeholder. An empty
                // load-more keeps the current rows and only marks the end.
                if (pullLoadRecyclerView.isRefresh() || searching) {
                    roomAdapter.getHouses().clear();
                    roomAdapter.notifyDataSetChanged();
                    emptyLayout.setVisibility(View.VISIBLE);
                }else {
                    LoadingFooterHelper.setFooterState(pullLoadRecyclerView.getRecyclerView(), LoadingFooter.State.TheEnd);
                }
            }
            // Ends the pull-refresh or load-more indicator whether or not rows arrived.
            pullLoadRecyclerView.setPullLoadMoreCompleted();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_title_right_search:
                // Refuses an empty query from the button with a toast. An empty field still
                // reloads everything through the text-change listener.
                if ("".equals(searchEditText.getText().toString())) {
                    Toast.makeText(IdentityRoomSearchActivity.this, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                searching = true;
                pageIndex = 1;
                launchRequest(RequestFactory.searchHouses(searchEditText.getText().toString(), buildingCode, String.valueOf(1)));
                break;
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP makes Android reuse an IdentityApplyActivity already in the task,
     * removing the screens above it, instead of stacking a new copy. Only the house's houseInfo
     * and houseCode are passed.
     */
    public void openApplyActivity(HouseInfo data){
        Intent intent = new Intent(IdentityRoomSearchActivity.this,IdentityApplyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("houseInfo", data.houseInfo);
        intent.putExtra("houseCode", data.houseCode);
        IdentityRoomSearchActivity.this.startActivity(intent);
        if(null != IdentityRoomSearchActivity.this){
            finish();
        }
    }

    /**
     * Backed by its own list, which onRequestSucess clears, replaces or extends.
     */
    class RoomAdapter extends RecyclerView.Adapter {

        private List<HouseInfo> houses = new ArrayList<HouseInfo>();

        public RoomAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder(((RoomViewHolder) holder), position);
        }

        public RoomViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.activity_indentity_room_search_itemview, parent, false);
            RoomViewHolder holder = new RoomViewHolder(view);
            return holder;
        }

        public void bindItemViewHolder(RoomViewHolder holder, int position) {

            // The final local keeps the clicked row bound to the house shown when the holder was
            // bound, even after the holder is recycled.
            final HouseInfo data = houses.get(position);

            holder.contentText.setText(data.houseName);

            holder.contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openApplyActivity(data);
                }
            });

            Log.v(TAG, "onBindViewHolder================================data.houseName = " + data.houseName);
        }

        /**
         * Swaps in the caller's list instance rather than copying it, then redraws all rows.
         */
        public void setHouses(List<HouseInfo> houses) {
            this.houses = houses;
            notifyDataSetChanged();
        }

        public List<HouseInfo> getHouses() {
            return houses;
        }

        @Override
        public int getItemCount() {
            return houses.size();
        }

        public class RoomViewHolder extends RecyclerView.ViewHolder {

            public TextView contentText;

            public RoomViewHolder(View itemView) {
                super(itemView);
                contentText = (TextView) itemView.findViewById(R.id.item_content);
            }
        }
    }

    class PullLoadListener implements PullLoadMoreRecyclerView.OnLoadMoreListener {
        @Override
        public void onRefresh() {
            Log.v(TAG, "onRefresh..........");
            pageIndex = 1;
            // Pull-to-refresh reloads page 1 with the text currently in the search field, so an
            // active filter is kept.
            launchRequest(RequestFactory.searchHouses(searchEditText.getText().toString(), buildingCode, String.valueOf(pageIndex)));
        }

        @Override
        public void onLoadMore() {
            Log.v(TAG, "onLoadMore..........");
            // The page is advanced before the request.
            pageIndex++;
            launchRequest(RequestFactory.searchHouses(searchEditText.getText().toString(), buildingCode, String.valueOf(pageIndex)));
        }
    }
}
