package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.data.model.OrderListresultData;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.RequestFactory;

/**
 * Work-order lists: "type" 1 my repair records, 2 my work orders, 3 the property's work orders; a
 * tap opens the order.
 */
public class XListViewActivity extends RequestActivity {

    private String type;
    private List<OrderListresultData> orders = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_title_list;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.title_text)).setText("2".equals(type) ? "我的工单" : "3".equals(type) ? "物业工单" : "我的报修记录");
        ((ListView) findViewById(R.id.title_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderListresultData order = orders.get(position);
                startActivity(new Intent(XListViewActivity.this, OrderDetailNewActivity.class)
                        .putExtra("repairid", order.repairid).putExtra("repairtypename", order.repairtypename)
                        .putExtra("repairstate", order.repairstate).putExtra("Userrole", AppUtils.getUserRole(XListViewActivity.this))
                        .putExtra("assistflag", order.assistflag).putExtra("type", type));
            }
        });
    }

    @Override
    public Request getInitialRequest() {
        return RequestFactory.getRepairOrderListRequest(AppUtils.getUserId(this), AppUtils.getCellId(this), type);
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        if (resultData.getInt("bundle_extra_repair_order_list", -1) != 0) {
            Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_LONG).show();
            return;
        }
        orders = resultData.getParcelableArrayList("response_repair_order_list");
        List<String> rows = new ArrayList<>();
        for (OrderListresultData order : orders) {
            rows.add(order.repairtypename + "  " + order.repairaddress + "\n" + order.repairdate + "  " + stateName(order.repairstate));
        }
        showRows(rows);
    }

    private static String stateName(String state) {
        String[] names = {"", "提交", "派单", "挂起", "维修中", "完成", "完成回访"};
        int index = state == null ? 0 : Integer.parseInt(state);
        return index < names.length ? names[index] : "";
    }
}
