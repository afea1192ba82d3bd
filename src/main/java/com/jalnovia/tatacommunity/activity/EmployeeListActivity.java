/*
 * Lists the security staff of the user's cell and lets the user tick one. On confirm it passes
 * that person's userid and the incoming "date" extra on to PatrolInfoListActivity, then closes
 * this screen. getInitialRequest names the staff-list request for the current cell id, and a
 * successful result makes onRequestSucess fill employees and attach a new EmployeeAdapter. The
 * selection lives in the e_State flag of each SecurityResultData. Row clicks go through
 * setSelected, which leaves only the clicked entry flagged, and the confirm button reads it back
 * with getSelected.
 */
package com.jalnovia.tatacommunity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import com.jalnovia.tatacommunity.data.model.SecurityResultData;
import unnamed.LoadingType;
import unnamed.RequestFactory;

/*
* 保安列表界面
*
 */
public class EmployeeListActivity extends RequestActivity
{
    /**
     * Set to this at construction and used as the Context for the error Toast.
     */
    private Context  context = this;

    private ListView listView;
    private Button confirmButton;

    private EmployeeAdapter adapter;
    /**
     * The one list shared with every EmployeeAdapter created here. Each successful response is
     * appended to it.
     */
    private List<SecurityResultData> employees = new ArrayList<SecurityResultData>();

    /**
     * Taken from the launching intent's "date" extra and forwarded unchanged to
     * PatrolInfoListActivity. It is null if the launcher sent none.
     */
    private String date;

    @Override
    public int getContentViewId()
    {
        return R.layout.employee_order_delegate_layout;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("保安列表"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("保安列表");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void initAllMembers(Bundle aSavedState)
    {
        super.initAllMembers(aSavedState);

        TextView mTitleText = (TextView)findViewById(R.id.title_text);
        mTitleText.setText(getString(R.string.order_delegate_txt));

        listView = (ListView)findViewById(R.id.employeeList);
        // A blank footer 70dp tall, converted to pixels by AppUtils.dip2px, adds empty space after
        // the last employee row.
        View footer = new View(this);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AppUtils.dip2px(this, 70.0F));
        footer.setLayoutParams(lp);
        listView.addFooterView(footer);

        confirmButton = (Button)findViewById(R.id.mConfirmAccpetOrder);

        List<SecurityResultData> list = new ArrayList<SecurityResultData>();
        date = getIntent().getStringExtra("date");

        if(employees.size()>0)
        {
            adapter = new EmployeeAdapter(this,employees);
            listView.setAdapter(adapter);
        }

        confirmButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 列表未加载时没有适配器，按未选择处理
                SecurityResultData employee = adapter != null ? adapter.getSelected() : null;
                if(employee==null){
                    Toast.makeText(EmployeeListActivity.this,"请选择员工在进行操作",Toast.LENGTH_SHORT).show();
                }else
                {
                    Intent intent = new Intent(EmployeeListActivity.this, PatrolInfoListActivity.class);
                    intent.putExtra("userid", employee.userid);
                    intent.putExtra("date",date);
                    startActivity(intent);
                    // finish removes this screen, so going back from the patrol list does not
                    // return to the staff list.
                    finish();
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                SecurityResultData info = (SecurityResultData)listView.getItemAtPosition(position);
                // 底部占位视图没有数据
                if (info != null)
                {
                    adapter.setSelected(info);
                }
            }
        });

    }

    @Override
    public void onLoadingIndicatorShow(LoadingType aType)
    {
        // Whatever loading type is requested, the base class is always told LOADING_DATA.
        super.onLoadingIndicatorShow(LoadingType.LOADING_DATA);
    }


    @Override
    public Request getInitialRequest()
    {
        return RequestFactory.getSecurityListRequest(AppUtils.getCellId(this));
    }


    @Override
    public void onRequestSucess(Request request, Bundle aResultData)
    {
        super.onRequestSucess(request, aResultData);
        if (aResultData.containsKey("bundle_extra_security_list"))
        {
            if (aResultData.getInt("bundle_extra_security_list") == 0)
            {
                List<SecurityResultData> securityInfoList = new ArrayList<SecurityResultData>();
                ArrayList<SecurityResultData> list = aResultData.getParcelableArrayList("response_security_list");
                // An empty list leaves the adapter unset, so the confirm button then reports that
                // nobody is selected.
                if(list.size()>0)
                {
                    // New entries are appended to employees, and a fresh adapter over that same
                    // list replaces the previous one on the ListView.
                    employees.addAll(list);
                    adapter = new EmployeeAdapter(this,employees);
                    listView.setAdapter(adapter);
                }
            } else
            {
                String errorString = aResultData.getString("response_error_message");
                Toast.makeText(context, errorString, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shares the activity's employees list. The selection lives in each SecurityResultData's e_State,
     * not in the ListView.
     */
    class EmployeeAdapter extends BaseAdapter
    {
        private Context context;
        private List<SecurityResultData> employees;
        private LayoutInflater inflater;

        public EmployeeAdapter(Context context, List<SecurityResultData> employees)
        {
            this.context = context;
            this.employees = employees;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount()
        {
            return employees.size();
        }

        @Override
        public Object getItem(int position)
        {
            return employees.get(position);
        }

        public SecurityResultData getSelected()
        {
            // Returns the first entry whose e_State is true, or null when none is. Right after
            // setSelected, that is the clicked entry.
            for(int i=0;i<employees.size();i++)
            {
                if(employees.get(i).e_State)
                    return employees.get(i);
            }

            return null;
        }

        public void setSelected(SecurityResultData emp)
        {
            for(int i=0;i<employees.size();i++)
            {
                 // Every entry is rewritten, which clears earlier picks; with three employees and
                 // the second clicked, the flags become false, true, false. userid is compared
                 // with == and !=, and the clicked entry comes from this same list, so it always
                 // matches itself.
                 if(employees.get(i).userid != emp.userid)
                 {
                     employees.get(i).e_State = false;
                 }else{
                     employees.get(i).e_State = true;
                 }
            }

            // notifyDataSetChanged makes the ListView call getView again, so the checkboxes show
            // the new flags.
            refresh();
        }

        private void refresh()
        {
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup)
        {
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.employee_delegate_item, null);
            }

            SecurityResultData info = employees.get(position);
            TextView nickText = (TextView)convertView.findViewById(R.id.employeeName);
            CheckBox stateCheck = (CheckBox)convertView.findViewById(R.id.checkState);

            nickText.setText(info.username);
            // The checkbox is always set from e_State, so a recycled convertView never keeps the
            // tick of the row it showed before.
            stateCheck.setChecked(info.e_State);

            return convertView;
        }

    }

}
