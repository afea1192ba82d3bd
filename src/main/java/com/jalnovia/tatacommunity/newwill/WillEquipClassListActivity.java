/*
 * Lists three device categories and opens WillEquipAddActivity for the one tapped. The adapter
 * turns the tapped row's zero-based position into an equip type by adding one, so the three rows
 * give types 1, 2 and 3. The title bar gets a fixed title, its right button is hidden and its left
 * button closes the screen.
 */
package com.jalnovia.tatacommunity.newwill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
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

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtils;

/**
 * 设备类型列表
 */
public class WillEquipClassListActivity extends RequestActivity {

    private TextView titleText;
    private ImageButton leftButton;
    private Button rightButton;
    private RecyclerView recyclerView;

    /**
     * Opens this screen with a scene transition built from the calling activity; no extras are
     * passed.
     */
    public static void start(Activity aty) {
        Intent intent = new Intent(aty, WillEquipClassListActivity.class);
        ActivityCompat.startActivity(aty, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(aty).toBundle());
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_will_equip_class_list;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("类型列表");
        leftButton = (ImageButton) findViewById(R.id.btn_title_left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WillEquipClassListActivity.this.finish();
            }
        });
        rightButton = (Button) findViewById(R.id.btn_title_right);
        rightButton.setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.will_equip_class_list_recyclerview);

        LogUtils.info("TAG", "WillEquipClassListActivity initAllMembers()");
        // The order of these labels fixes the equip type each one sends, since the type is the
        // position plus one.
        List<String> items = new ArrayList<String>();
        items.add("zigbee设备");
        items.add("安防设备");
        items.add("空气检测");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ClassListAdapter mAdapter = new ClassListAdapter(this, items);
        recyclerView.setAdapter(mAdapter);
    }

    class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.ClassViewHolder> {

        private List<String> items;
        private Context context;

        public ClassListAdapter(Context context, List<String> items) {
            this.items = items;
            this.context = context;
            LogUtils.info("TAG", "mList.size()  gouzao " + this.items.size());
        }

        public ClassViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.will_equip_class_list_item, viewGroup, false);
            return new ClassViewHolder(view);
        }


        /**
         * position is captured when the row is bound; the list never changes, so it stays valid.
         */
        public void bindItemView(ClassViewHolder holder, final int position) {
            holder.nameText.setText(items.get(position));
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, tapping "安防设备" at position 1 starts WillEquipAddActivity with
                    // equip_type 2. The listener sits on the text view rather than on the whole
                    // row view.
                    WillEquipAddActivity.start(WillEquipClassListActivity.this, position+1);
                }
            });
        }

        @Override
        public void onBindViewHolder(ClassViewHolder holder, int position) {
            bindItemView(holder, position);
        }

        @Override
        public int getItemCount() {
            // Logs on every call, and RecyclerView asks for the count often during layout.
            LogUtils.info("TAG", "mList.size()  " + items.size());
            return items.size();
        }


        @Override
        public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }


        /**
         * Holds the one text view that both shows the category name and takes the tap.
         */
        public class ClassViewHolder extends RecyclerView.ViewHolder {
            private TextView nameText;

            public ClassViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView
                        .findViewById(R.id.will_equip_class_list_item_tv);
            }
        }

    }
}
