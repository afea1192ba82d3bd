/*
 * Builds a zigbee add screen with a name field, a fixed four-row list and three action controls;
 * nothing is sent to any device. initAllMembers wires the controls, sets the title from
 * "equip_type" through initTitleBar, then fills the list with rows labelled "1" to "4". Every row
 * shows the same type and address text. Of the three controls, only the test control reacts in
 * onClick, and it enables all three.
 */
package com.jalnovia.tatacommunity.newwill;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.utils.view.EditTextWithDelete;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtils;

/**
 *
 * zigbee设备添加
 *
 */
public class WillEquipAddZigbeeActivity extends RequestActivity implements View.OnClickListener {
    /**
     * Read from "equip_type" with 1 when absent; only used to choose the title text.
     */
    private int equipType;
    private TextView titleText;
    private ImageButton leftButton;
    private Button rightButton;
    private EditTextWithDelete nameInput;
    private RecyclerView recyclerView;
    /**
     * The action controls are held as TextView, so the casts work whether the layout declares them
     * as TextView or Button, since Button extends TextView.
     */
    private TextView testView;
    private TextView addView;
    private TextView deleteView;
    @Override
    public int getContentViewId() {
        return R.layout.will_equip_add_zigbee_activity;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        equipType = getIntent().getIntExtra("equip_type", 1);
        nameInput = (EditTextWithDelete) findViewById(R.id.will_equip_add_editTextWithDelete);
        recyclerView = (RecyclerView) findViewById(R.id.will_equip_add_recyclerview);
        testView = (TextView) findViewById(R.id.will_equip_add_test_btn);
        addView = (TextView) findViewById(R.id.will_equip_add_add_btn);
        deleteView = (TextView) findViewById(R.id.will_equip_add_delete_btn);
        testView.setOnClickListener(this);
        addView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        // Runs after equipType is read, since the title depends on it.
        initTitleBar();
        // The four row labels; the adapter shows each string as given.
        List<String> items = new ArrayList<String>();
        items.add("1");
        items.add("2");
        items.add("3");
        items.add("4");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps this list reference, so its size fixes the row count at four.
        ZigbeeListAdapter mAdapter = new ZigbeeListAdapter(this, items);
        recyclerView.setAdapter(mAdapter);
    }
    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleText = (TextView) findViewById(R.id.title_text);
        leftButton = (ImageButton) findViewById(R.id.btn_title_left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WillEquipAddZigbeeActivity.this.finish();
            }
        });
        rightButton = (Button) findViewById(R.id.btn_title_right);
        rightButton.setVisibility(View.GONE);
        // All three known types give the same title; any other value keeps the layout's title
        // text.
        switch (equipType) {
            case 1:
                titleText.setText("添加zigbee设备");
                break;
            case 2:
                titleText.setText("添加zigbee设备");
                break;
            case 3:
                titleText.setText("添加zigbee设备");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.will_equip_add_test_btn:
                // Tapping test enables all three controls; the other ids fall to the default
                // branch and do nothing.
                setButtonsEnabled(true);
                break;
            default:
                break;
        }
    }
    private void setButtonsEnabled(boolean enabled) {
        testView.setEnabled(enabled);
        addView.setEnabled(enabled);
        deleteView.setEnabled(enabled);
    }
    /**
     * Read-only list adapter over the string labels; rows have no click handling.
     */
    class ZigbeeListAdapter extends RecyclerView.Adapter<ZigbeeListAdapter.ZigbeeViewHolder> {

        private List<String> items;
        private Context context;

        public ZigbeeListAdapter(Context context,List<String> items) {
            this.items = items;
            this.context = context;
            LogUtils.info("TAG", "mList.size()  gouzao " + this.items.size());
        }

        public ZigbeeViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.will_equip_add_list_item, viewGroup, false);
            return new ZigbeeViewHolder(view);
        }


        public void bindItemView(ZigbeeViewHolder holder, int position) {
            // The number column shows the label string itself, not the position, so the rows read
            // 1 to 4.
            holder.noText.setText(items.get(position));
            // Type and address are the same fixed text for every row.
            holder.typeText.setText("窗帘-1");
            holder.addressText.setText("28wieruwesjdskdjfsds3qer");
        }

        @Override
        public void onBindViewHolder(ZigbeeViewHolder holder, int position) {
            bindItemView(holder, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        @Override
        public ZigbeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        /**
         * Holds the three text views of a row; unlike the add screen's holder it keeps no row
         * layout, because nothing here reacts to taps.
         */
        public class ZigbeeViewHolder extends RecyclerView.ViewHolder {
            private TextView noText;
            private TextView typeText;
            private TextView addressText;

            public ZigbeeViewHolder(View itemView) {
                super(itemView);
                noText = (TextView) itemView
                        .findViewById(R.id.will_equip_add_list_item_no);
                typeText = (TextView) itemView
                        .findViewById(R.id.will_equip_add_list_item_type);
                addressText = (TextView) itemView
                        .findViewById(R.id.will_equip_add_list_item_addresss);

            }
        }

    }
}
