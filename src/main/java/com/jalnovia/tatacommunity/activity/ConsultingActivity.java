package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.data.model.CommonProblemInfo;
import com.jalnovia.tatacommunity.data.model.ConsultingInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.QuestionExpandableAdapter;
import unnamed.RequestFactory;

/** The owner's questions and the property's answers, a page at a time, and asking a new one. */
public class ConsultingActivity extends RequestActivity {

    private final List<String> titles = new ArrayList<>();
    private final Map<String, List<CommonProblemInfo>> entries = new HashMap<>();
    private QuestionExpandableAdapter adapter;
    private EditText input;
    private int page = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_consulting;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("业主咨询");
        AppUtils.setUnread(this, true, false);
        adapter = new QuestionExpandableAdapter(this);
        ((ExpandableListView) findViewById(R.id.consulting_list)).setAdapter(adapter);
        input = (EditText) findViewById(R.id.consulting_input);
        findViewById(R.id.consulting_more).setOnClickListener(this);
        findViewById(R.id.consulting_send).setOnClickListener(this);
    }

    @Override
    public Request getInitialRequest() {
        return RequestFactory.getConsultingList("", "1");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.consulting_more) {
            launchRequest(RequestFactory.getConsultingList("", String.valueOf(page + 1)));
        } else if (v.getId() == R.id.consulting_send) {
            String question = input.getText().toString().trim();
            if (question.isEmpty()) {
                Toast.makeText(this, "请输入您要咨询的问题", Toast.LENGTH_SHORT).show();
            } else {
                launchRequest(RequestFactory.submitConsulting(question));
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        if (request.getRequestType() == RequestFactory.REQUEST_CONSULTING_SUBMIT) {
            if (resultData.getInt("response_submit_consulting", -1) == 0) {
                Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                input.setText("");
                launchRequest(RequestFactory.getConsultingList("", "1"));
            } else {
                Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (resultData.getInt("response_get_consulting_list", -1) != 0) {
            Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_SHORT).show();
            return;
        }
        List<ConsultingInfo> list = resultData.getParcelableArrayList("response_get_consulting_list_data");
        page = Integer.parseInt(request.getString("consulting_pagenum"));
        if (page == 1) {
            titles.clear();
            entries.clear();
        } else if (list.isEmpty()) {
            page--;
            Toast.makeText(this, "没有更多了", Toast.LENGTH_SHORT).show();
        }
        // Each entry is a group of its own: the question or answer, then when it was written.
        for (ConsultingInfo info : list) {
            CommonProblemInfo entry = new CommonProblemInfo();
            entry.sortCode = String.valueOf(titles.size() + 1);
            entry.questionTitle = ("1".equals(info.flag) ? "物业回复：" : "我的提问：") + info.content;
            entry.questionContent = info.indbTime;
            titles.add(entry.sortCode);
            entries.put(entry.sortCode, java.util.Collections.singletonList(entry));
        }
        adapter.setData(titles, entries);
    }
}
