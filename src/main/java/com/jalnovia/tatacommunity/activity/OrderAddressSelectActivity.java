/*
 * Shows the user's saved delivery addresses in a pull-to-refresh list and works as a picker.
 * Tapping a row returns that row's AddressData to the caller through setResult and closes the
 * screen. The edit icon routes through clickHandler, and the title button, to
 * NewOrderAddressActivity. The list is requested again on every onResume, so changes made in that
 * screen show up on return. onRequestSucess replaces addressList, which MyAdapter reads directly.
 */
package com.jalnovia.tatacommunity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.statisticsservice.AIClickAgent;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.pulltorefresh.widget.XListView;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityHelper;
import unnamed.AppUtils;
import com.jalnovia.tatacommunity.data.model.AddressData;
import com.jalnovia.tatacommunity.data.model.AddressListResult;
import unnamed.LoadingType;
import unnamed.RequestFactory;

public class OrderAddressSelectActivity extends RequestActivity implements XListView.IXListViewListener {

    private XListView listView;
    private MyAdapter adapter;
    private int page = 1;//加载的页数
    private List<AddressListResult> addressList = new ArrayList<AddressListResult>();
    private TextView titleText;
    private Context context = this;
    private String userId;
    private String type;
    private int selectedPosition;
    /**
     * Set by the pull gestures and never reset, so every later response, including those from
     * onResume, also stops the refresh header.
     */
    boolean refreshing = false;
    
    
    @Override
    protected void onResume() {
        // 重新获取收货地址列表
        Request addressRequest = RequestFactory.createAddressListRequest(AppUtils.getUserId(context));
        launchRequest(addressRequest);
        super.onResume();
        //友盟统计
		MobclickAgent.onPageStart("新增和编辑收货地址");
		MobclickAgent.onResume(this);
		
		AIClickAgent.onPageStart("O2O-收货地址列表页");
		AIClickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // Closes the page counted in onResume for both analytics agents.
        super.onPause();//友盟统计
		MobclickAgent.onPageEnd("新增和编辑收货地址");
		MobclickAgent.onPause(this);
		AIClickAgent.onPageEnd("O2O-收货地址列表页");
		AIClickAgent.onPause(this);
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ActivityHelper.initActivity(this);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("收货地址选择");
        
        Button add = (Button)findViewById(R.id.btn_title_right);
        add.setVisibility(View.VISIBLE);
        add.setBackgroundResource(R.drawable.select_add_addr);
        add.setOnClickListener(this);
        // Caller-supplied mode string, stored at setup.
        type  = getIntent().getStringExtra("type");
        initListView();
        userId = AppUtils.getUserId(context);
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.order_address_select;
    }
    

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
        if (keyCode == KeyEvent.KEYCODE_BACK) {
             // Closing with back does not call setResult, so the caller receives Android's default
             // RESULT_CANCELED.
             finish();
        }
        return super.onKeyDown(keyCode, event);
	}

    /**
     * 加载收货地址列表
     */
    private void initListView() {

        listView = (XListView) findViewById(R.id.list_view);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setRefreshTime(formatRefreshTime());
        
        // clickHandler lets the adapter report edit-icon taps back to this activity.
        adapter = new MyAdapter(this, clickHandler);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // getItemAtPosition goes through the list's adapter, which returns the row's
                // subData from MyAdapter.getItem; the caller finds it under the "Data" extra's
                // "AddressData" key.
                bundle.putParcelable("AddressData", (AddressData) parent.getItemAtPosition(position));
                intent.putExtra("Data", bundle);
                setResult(Activity.RESULT_OK, intent);
                OrderAddressSelectActivity.this.finish();
            }

        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // 添加新的收货地址
            case R.id.btn_title_right:
            	
            	// Blocks adding once the list holds exactly five addresses and shows a toast
            	// instead.
            	if(addressList.size()==5){
            		Toast.makeText(this, "最多只能添加5条收货地址", Toast.LENGTH_SHORT).show();
            	}else{
                intent = new Intent();
                intent.setClass(this, NewOrderAddressActivity.class);
                startActivity(intent);}
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadingIndicatorShow(LoadingType loadingType) {
        // Always passes GET_FORM_DATA, whatever type the caller asked for.
        super.onLoadingIndicatorShow(LoadingType.GET_FORM_DATA);
    }

    // 适配器与处理类传递参数的函数
    private Handler clickHandler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            // msg.what carries the adapter row index set in getView.
            int position = msg.what;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("AddressData", addressList.get(msg.what).subData);
            intent.putExtra("Data", bundle);
            // The extra "type" of 2 is sent as an int to the address editor.
            intent.putExtra("type", 2);
            intent.setClass(OrderAddressSelectActivity.this, NewOrderAddressActivity.class);
            startActivity(intent);
        };
    };

    @Override
    public void onRefresh() {
        refreshing = true;
        // 重新获取收货地址列表
        Request addressRequest = RequestFactory.createAddressListRequest(AppUtils.getUserId(context));
        launchRequest(addressRequest);
    }

    @Override
    public void onLoadMore() {
        refreshing = true;
        // 重新获取收货地址列表
        Request addressRequest = RequestFactory.createAddressListRequest(AppUtils.getUserId(context));
        launchRequest(addressRequest);
    }

    /**
     * 格式化刷新的日期
     *
     * @return 格式化后的日期
     */
    private String formatRefreshTime() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        // Only responses carrying this key are handled; its int value is a status code, 0 meaning
        // success.
        if (resultData.containsKey("bundle_extra_address_list")) {
            
            int code = resultData.getInt("bundle_extra_address_list");
            // The list is cleared before the code is checked, so a failure shows an empty list
            // plus the server's error message as a toast.
            addressList.clear();
            if (code == 0) {
                List<AddressListResult> resList = new ArrayList<AddressListResult>();
                // Replaces the empty list made on the line above.
                resList = resultData.getParcelableArrayList("response_address_list");
           
                if(refreshing){
                listView.stopRefresh();
                listView.stopLoadMore();
                listView.setRefreshTime(formatRefreshTime());}
                
                // An empty result leaves addressList empty, and the notify call below clears the
                // rows.
                if (resList.size() > 0) {
                    addressList.addAll(resList);
                }
                adapter.notifyDataSetChanged();
            } else {
            	if(refreshing){
                listView.stopRefresh();
                listView.stopLoadMore();
                listView.setRefreshTime(formatRefreshTime());}
                adapter.notifyDataSetChanged();
                String res = resultData.getString("response_error_message");
                Toast.makeText(context, res, Toast.LENGTH_LONG).show();
            }
        }
        
    }

    /**
     * Reads the outer addressList directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    public class MyAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;
        private Handler itemHandler;

        public MyAdapter(Context context, Handler mHandler) {
            this.itemHandler = mHandler;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return addressList.size();
        }

        public AddressData getAddress(int position) {
            // Returns the nested subData, which is the object passed back to the caller and to the
            // editor.
            return addressList.get(position).subData;
        }

        @Override
        public Object getItem(int position) {
            return getAddress(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so row ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Row views are inflated once and recycled, with their child views cached in a
            // ViewHolder tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.my_center_address, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.textView_name);
                holder.cityText = (TextView) convertView.findViewById(R.id.textView_city);
                holder.streetText = (TextView) convertView.findViewById(R.id.textView_street);
                holder.phoneText = (TextView) convertView.findViewById(R.id.textView_phone);
                holder.editIcon = (ImageView) convertView.findViewById(R.id.img_edit);
                holder.usedText = (TextView) convertView.findViewById(R.id.textView_isUsed);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();


            }
            if (addressList.size() > 0) {
                holder.nameText.setText(addressList.get(position).subData.receiverName);
                holder.cityText.setText(addressList.get(position).subData.provinceName + "  " + addressList.get(position).subData.cityName + "  "
                        + addressList.get(position).subData.regionName);
                holder.streetText.setText(addressList.get(position).subData.receiverStreet);
                holder.phoneText.setText(addressList.get(position).subData.receiverPhone);

                if ("1".equals(addressList.get(position).subData.isUsed)) {
                    holder.usedText.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the marker's space, so rows line up whether or not the
                    // address is marked used.
                    holder.usedText.setVisibility(View.INVISIBLE);
                }
            }
            // A new listener is set on each bind and captures this position, so a recycled view
            // reports its current row.
            holder.editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message message = itemHandler.obtainMessage();
                    message.what = position;
                    itemHandler.sendMessage(message);
                }
            });
            return convertView;
        }
    }

    /**
     * Holds one row's child views so getView avoids repeated findViewById calls.
     */
    public final class ViewHolder {
        public TextView nameText;
        public TextView cityText;
        public TextView streetText;
        public TextView phoneText;
        public ImageView editIcon;
        public TextView usedText;
    }
}
