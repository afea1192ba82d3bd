/*
 * Lists the buildings of the current community, whose code comes from AppUtils, and opens
 * IdentityRoomSearchActivity for the tapped building. The initial request fetches the buildings.
 * onRequestSucess stores the result in the activity's list, which BuildingAdapter reads directly,
 * so reassigning the field and notifying is enough to refresh the list.
 */
package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BuildingInfo;
import unnamed.RequestFactory;

public class IdentitySecondaryActivity extends RequestActivity {

    private TextView titleText;
    private Button rightButton;
    /**
     * Replaced by each response's list. It can become null if the response carries no list, which
     * getCount tolerates.
     */
    private List<BuildingInfo> buildings;
    private ListView listView;
    private LayoutInflater inflater;
    private BuildingAdapter buildingAdapter;

    @Override
    public void initAllMembers(Bundle state) {
        super.initAllMembers(state);

        buildings = new ArrayList<BuildingInfo>();

        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("选择楼栋");

        rightButton = (Button) findViewById(R.id.btn_title_right);
        rightButton.setVisibility(View.GONE);

        inflater = LayoutInflater.from(this);
        listView = (ListView) findViewById(R.id.list_view);
        buildingAdapter = new BuildingAdapter();
        listView.setAdapter(buildingAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(IdentitySecondaryActivity.this,IdentityRoomSearchActivity.class);
                // The position indexes the same list the adapter draws from, so the tapped row's
                // code and name go to the room search.
                intent.putExtra("buildingCode",buildings.get(i).buildingCode);
                intent.putExtra("buildingName", buildings.get(i).buildingName);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.act_list_view2;
    }

    @Override
    public Request getInitialRequest() {
        return RequestFactory.getBuildings(AppUtils.getCommunityCode(this));
    }

    @Override
    public void onRequestSucess(Request request, final Bundle resultData) {
        super.onRequestSucess(request, resultData);

        // Only responses of request type 3991 are handled.
        if (request.getRequestType() == 3991) {
            buildings = resultData.getParcelableArrayList(
                    "response_building_data");
            // The new list is assigned even when it is empty or null, but the view is only
            // notified for a non-empty result.
            if (buildings != null && buildings.size() > 0) {
                buildingAdapter.notifyDataSetChanged();
            }
        }
    }

    class BuildingAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the list view stays blank instead of failing.
            return buildings != null ? buildings.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return buildings.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ItemHolder holder;

            // A recycled row view keeps its ItemHolder in its tag, so the lookup by id runs only
            // when a row view is first inflated.
            if (view == null) {
                view = inflater.inflate(R.layout.activity_indentity_room_search_itemview, null);
                holder = new ItemHolder();
                holder.contentText = (TextView) view.findViewById(R.id.item_content);
                view.setTag(holder);
            } else {
                holder = (ItemHolder) view.getTag();
            }

            BuildingInfo data = buildings.get(i);

            holder.contentText.setText(data.buildingName);

            return view;
        }

        class ItemHolder {
            private TextView contentText;
        }
    }
}
