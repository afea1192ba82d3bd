package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.TitleListActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.Complaint;
import unnamed.RequestFactory;

/** The user's earlier complaints; a tap opens one to rate how it was dealt with. */
public class HistoryComplaintActivity extends TitleListActivity {

    private List<Complaint> complaints = new ArrayList<>();

    @Override
    protected String screenTitle() {
        return "历史投诉";
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((ListView) findViewById(R.id.title_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(HistoryComplaintActivity.this, ComplaintDetailsActivity.class)
                        .putExtra("Complaint", complaints.get(position)));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        launchRequest(RequestFactory.getComplaintList(AppUtils.getUserId(this), AppUtils.getCellId(this)));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onRequestSucess(Request request, Bundle resultData) {
        if (resultData.getInt("bundle_extra_complaint_list", -1) != 0) {
            Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_SHORT).show();
            return;
        }
        complaints = (List<Complaint>) resultData.getSerializable("response_complaint_list");
        List<String> rows = new ArrayList<>();
        for (Complaint complaint : complaints) {
            rows.add(complaint.complainTypeName + "：" + complaint.complainContent + "\n" + complaint.complaintTime);
        }
        showRows(rows);
    }
}
