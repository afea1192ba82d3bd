/*
 * Lets the user pick an appointment day and hour and returns them to the caller as one "time"
 * string. The intent supplies im_data, whose date list feeds a horizontal day strip and whose time
 * strings become a four-column hour grid, and optionally imtime, an earlier choice to highlight.
 * selectedDate and selectedHour hold the current pick, and the tap handlers keep at most one item
 * selected in each list. The confirm button rejects a missing or past choice before setting
 * RESULT_OK and finishing.
 */
package com.jalnovia.tatacommunity.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.DeliveryTimeData;
import unnamed.HourAdapter;
import unnamed.HourItem;
import unnamed.WeekAdapter;

public class IMtimeActivity extends Activity
{
    private static final String TAG = IMtimeActivity.class.getSimpleName();
    private RecyclerView dateRecycler;
    private WeekAdapter dateAdapter;

    private RecyclerView hourRecycler;
    private HourAdapter hourAdapter;

    private TextView confirmButton;

    /**
     * Built as year + "/" + name. With a space and selectedHour appended, it must parse as
     * yyyy/MM/dd HH:mm for isExpired to judge it.
     */
    private String selectedDate;
    /**
     * Title of the chosen hour cell, or "" when no hour is chosen.
     */
    private String selectedHour;

    private String initialTime;
    /**
     * Read from the "im_data" extra; onCreate reads its date list and createHourList reads its
     * time list.
     */
    public DeliveryTimeData imData = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imtime);

        initialTime = getIntent().getStringExtra("imtime");

        imData = getIntent().getParcelableExtra("im_data");
        ((TextView)findViewById(R.id.title_text)).setText("预约时间");

        confirmButton = (TextView)findViewById(R.id.activity_imtime_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(selectedDate))
                {
                    Toast.makeText(IMtimeActivity.this, "请选择日期！", Toast.LENGTH_SHORT).show();
                }
                else if (TextUtils.isEmpty(selectedHour))
                {
                    Toast.makeText(IMtimeActivity.this, "请选择小时！", Toast.LENGTH_SHORT).show();
                }
                else
                {

                    // A past choice is refused and the hour choice is cleared. A future one goes
                    // back under the "time" extra, in the same intent that started this activity.
                    String compareTime = selectedDate + " " + selectedHour;

                        if(isExpired( compareTime))
                        {
                            Toast.makeText(IMtimeActivity.this, "当前时间已过期，不可预约！", Toast.LENGTH_SHORT).show();
                            selectedHour = "";
                            hourAdapter.notifyDataSetChanged();
                        }else
                        {

                            Intent intent = getIntent();
                            intent.putExtra("time", (selectedDate + " " + selectedHour));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                }
            }
        });

        dateRecycler = (RecyclerView)findViewById(R.id.activity_imtime_week_recyclerview);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        dateRecycler.setLayoutManager(layout);

        List<HourItem> weekList = imData.date;

        // With no earlier choice, the first day is selected by default, so only an hour still has
        // to be picked.
        if (TextUtils.isEmpty(initialTime) && weekList != null && weekList.size() > 0)
        {
            weekList.get(0).isSelect = true ;
            selectedDate = weekList.get(0).year + "/" + weekList.get(0).name ;
        }

        dateAdapter = new WeekAdapter(this, weekList, new WeekAdapter.OnWeekSelectListener() {
            @Override
            public void onWeekSelected(HourItem item)
            {
                // A tap toggles the tapped day, then updateDateSelection clears every other day,
                // so at most one stays selected. The hour adapter is then told the new date.
                if (item.isSelect)
                {
                    item.isSelect = false;
                }
                else
                {
                    item.isSelect = true;
                }
                selectedDate = item.year + "/" + item.name ;
                updateDateSelection(item);
                dateAdapter.notifyDataSetChanged();

                hourAdapter.setCurrentDate(selectedDate);
                hourAdapter.notifyDataSetChanged();
            }
        });

        dateRecycler.setAdapter(dateAdapter);



        hourRecycler = (RecyclerView)findViewById(R.id.activity_imtime_hour_recyclerview);
        // Four hour cells per row.
        GridLayoutManager gridlayout = new GridLayoutManager(this, 4);
        gridlayout.setOrientation(GridLayoutManager.VERTICAL);
        hourRecycler.setLayoutManager(gridlayout);

        hourAdapter = new HourAdapter(this, createHourList(), new HourAdapter.OnHourClickListener() {
            @Override
            public void onHourClick(HourItem hourBean)
            {
                if (hourBean.isSelect)
                {
                    hourBean.isSelect = false;
                }
                else
                {
                    hourBean.isSelect = true;
                }
                // Tapping the selected hour deselects it and empties selectedHour, so confirm asks
                // for an hour again.
                selectedHour = hourBean.isSelect ? hourBean.title : "";

                updateHourSelection(hourBean) ;
                hourAdapter.notifyDataSetChanged();
            }
        });
        hourAdapter.setCurrentDate(selectedDate);
        hourRecycler.setAdapter(hourAdapter);

        if (!TextUtils.isEmpty(initialTime))
        {
            // 跳转查看信息展示当前预约时间加亮
            selectInitialDate(initialTime) ;
            selectInitialHour(initialTime) ;
        }
    }
    private List<HourItem> createHourList() {
        List<HourItem> list = new ArrayList<>();
        // One cell per time string, in the order given; none starts selected.
        for (String timeStr : imData.time) {
            HourItem hourBean = new HourItem();
            hourBean.title = timeStr;
            list.add(hourBean);
        }
        return list;
    }

    private void updateDateSelection(HourItem selectedItem) {
        List<HourItem> weekList = dateAdapter.getItems();
        for (HourItem hourBean : weekList) {
            // Days are matched by name only, and the tapped item keeps the state it was toggled
            // to.
            if (!hourBean.name.equals(selectedItem.name)) {
                hourBean.isSelect = false;
            }
        }
    }

    private void updateHourSelection(HourItem selectedItem) {
        List<HourItem> hourList = hourAdapter.getHours();
        for (HourItem hourBean : hourList) {
            // Hours follow the same rule, matched by title.
            if (!hourBean.title.equals(selectedItem.title) ) {
                hourBean.isSelect = false;
            }
        }
    }

    /**
     * 选择日期
     *
     * @param imtime
     */
    private void selectInitialDate(String imtime) {
        int position = 0 ;
        List<HourItem> weekList = dateAdapter.getItems() ;
        // Every day whose name occurs in imtime is selected. If several match, the last one sets
        // selectedDate and the scroll position; with no match, the strip scrolls to position 0.
        for (int i = 0; i < weekList.size(); i++) {
            HourItem hourBean = weekList.get(i) ;
            if (imtime.contains(hourBean.name)) {
                hourBean.isSelect = true;
                selectedDate = hourBean.year + "/" + hourBean.name ;
                position = i ;
            }
        }
        dateAdapter.notifyDataSetChanged();
        //跳转到指定日期
        dateRecycler.getLayoutManager().scrollToPosition(position);
        hourAdapter.setCurrentDate(selectedDate);
    }


    /**
     * 选择符合的几点钟
     *
     * @param imtime
     */
    private void selectInitialHour(String imtime) {
        List<HourItem> hourList = hourAdapter.getHours();
        for (HourItem hourBean : hourList) {
            // An hour whose title occurs in imtime is selected only if that moment on selectedDate
            // is still in the future.
            if (imtime.contains(hourBean.title)) {
                //跳过已过期的时间
                boolean expired = isExpired(selectedDate + " " + hourBean.title);
                if( !expired)
                {
                    hourBean.isSelect = true;
                    selectedHour = hourBean.title;
                }
            }
        }
        hourAdapter.notifyDataSetChanged();
    }


    /**
     * 判断时间（yyyy/MM/dd HH:mm）是否不晚于当前时间
     * @param date
     */
    public boolean isExpired(String date) {
        // Returns true when the moment is now or earlier. For example, an hour of 09:00 on today's
        // date checked at 10:15 gives true, and 11:00 gives false. A string that fails to parse
        // prints the stack trace and yields false.
        Boolean isreturn = false;
        // The string is parsed in the device's default time zone, so it is compared against local
        // clock time.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd HH:mm");

        try {
            Date dt1 = sf.parse(date);
            Date dt2 = new Date();
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1>dt2");
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1<dt2");
                isreturn = true;
            } else {
                isreturn = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isreturn;
    }
}
