package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;

import java.util.HashMap;
import java.util.HashSet;

import unnamed.CircleListResponse.CircleItem;
import unnamed.NeighborCircleFragment;

/**
 * A circle of the neighbour circle ("secondLevel", "titleName"): its kinds of post, each opening
 * the post form. Gives back the topics whose counts changed here ("data"; none).
 */
public class LinliquanListActivity extends RequestActivity {

    /** The kinds of post of each circle: the form's title and its type. */
    private static final HashMap<String, String[][]> POST_TYPES = new HashMap<>();

    static {
        POST_TYPES.put("1101", new String[][]{{"转二手", "1"}, {"求二手", "2"}});
        POST_TYPES.put("1102", new String[][]{{"找乘客", "8"}, {"找车主", "9"}});
        POST_TYPES.put("1103", new String[][]{{"提供家政", "6"}, {"找家政", "7"}});
        POST_TYPES.put("1104", new String[][]{{"提供家教", "6"}, {"找家教", "7"}});
        POST_TYPES.put("1105", new String[][]{{"出租", "10"}, {"求租", "11"}});
        POST_TYPES.put("1106", new String[][]{{"宠物", "12"}});
    }

    private static final int POST_REQUEST_CODE = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_linliquan_list;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        final String secondLevel = getIntent().getStringExtra("secondLevel");
        ((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra("titleName"));
        LinearLayout posts = (LinearLayout) findViewById(R.id.linliquan_post_types);
        String[][] types = POST_TYPES.get(secondLevel);
        for (final String[] type : types == null ? new String[0][] : types) {
            Button post = new Button(this);
            post.setText("发布" + type[0]);
            post.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(LinliquanListActivity.this, SecondMarketSaleActivity.class)
                            .putExtra("secondLevel", secondLevel).putExtra("type", type[1]).putExtra("typeName", type[0]),
                            POST_REQUEST_CODE);
                }
            });
            posts.addView(post);
        }
        setResult(RESULT_OK, new Intent().putExtra("data", new HashSet<CircleItem>()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == POST_REQUEST_CODE && resultCode == RESULT_OK) {
            NeighborCircleFragment.refreshNeeded = true;
        }
    }
}
