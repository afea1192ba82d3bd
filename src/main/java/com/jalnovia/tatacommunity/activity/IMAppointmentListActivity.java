/*
 * Shows the current user's appointment orders in a pull-to-refresh list and lets the user filter
 * them by a service template picked from a drop-down under the title. Setup fetches the template
 * list when the network is up. Each resume, each pull-down refresh and each template pick fetches
 * page 1 of orders for the current templetId, while a load-more asks for page pageNo. Responses
 * arrive in onRequestSucess, which fills the order adapter or the templets list by request type;
 * templetId, pageNo and isRefreshing are the state these paths share. Tapping an order opens its
 * details by order id.
 */
package com.jalnovia.tatacommunity.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.adapter.AppointmentAdapter;
import com.jalnovia.tatacommunity.adapter.IMAppointmentTempletAdapter;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.pulltorefresh.widget.XListView;
import com.foxykeep.datadroid.requestmanager.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AppUtils;
import com.jalnovia.tatacommunity.data.model.IMAppointmentItemData;
import com.jalnovia.easemob.chat.entity.AppointmentServiceConfigData;
import unnamed.RequestFactory;

/**
 * 用戶预约单列表
 */
public class IMAppointmentListActivity extends RequestActivity implements XListView.IXListViewListener {
	/**
	 * Kept so the anonymous listeners and the handler can reach the activity for toasts and
	 * AppUtils calls.
	 */
	private Context context = this;
	private XListView appointmentList;
	private AppointmentAdapter appointmentAdapter;
	private TextView titleText;
	private ImageButton backButton;
	private ImageView arrowImage;
	private RelativeLayout titleBarCenter;
	private LinearLayout titleLayout;
	private LinearLayout defaultLayout;
	private ImageView defaultImage;
	private TextView defaultText;

    /**
     * Created on the first title tap and reused after that, like templetView and templetList.
     */
    private PopupWindow templetPopup;
    private View templetView;
    private ListView templetList;
    private IMAppointmentTempletAdapter templetAdapter;
	
	@Override
	public int getContentViewId() {
		return R.layout.activity_im_appointment_details_list;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		defaultLayout = (LinearLayout) findViewById(R.id.default_layout);
		defaultImage = (ImageView) findViewById(R.id.default_imv);
		defaultText = (TextView) findViewById(R.id.default_tv);
		
		appointmentList = (XListView) findViewById(R.id.appointmeng_list);
		// Only pull-down refresh is switched on here; onRefresh and onLoadMore both go through
		// refreshHandler.
		appointmentList.setPullRefreshEnable(true);
		appointmentList.setPullLoadEnable(false);
		appointmentList.setXListViewListener(this);
		appointmentList.setRefreshTime(getRefreshTime());
        appointmentList.setOverScrollMode(View.OVER_SCROLL_NEVER);

		appointmentAdapter = new AppointmentAdapter(this);
		appointmentList.setAdapter(appointmentAdapter);
		appointmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> view, View arg1, int position, long arg3) {
				IMAppointmentItemData item = (IMAppointmentItemData) appointmentList.getItemAtPosition(position);
				// Positions that give no IMAppointmentItemData are ignored.
				if(item !=null){
					// 跳转到详情页面
					Intent intent = new Intent(IMAppointmentListActivity.this, IMAppointmentDetailsActivity.class);
					// The details activity gets the order's id under the "orderId" extra.
					intent.putExtra("orderId", item.getOrderId());
					startActivity(intent);
				}
			}
		});

        //模板队列
        templetAdapter = new IMAppointmentTempletAdapter(this);

		initTitleBar();

        // Without a network, no template request is made, so the drop-down keeps its empty
        // templets list and the placeholder shows the no-network message.
        if(AppUtils.isNetworkAvailable(this)){
            launchRequest(RequestFactory.getImOrderTempletsRequest(AppUtils.getCommunityId(this), AppUtils.getCityCode(this)));
        }else{
            defaultLayout.setVisibility(View.VISIBLE);
            defaultImage.setImageResource(R.drawable.yy_icon_zwyy);
            String appointmentError = getResources().getString(R.string.im_list_zwwl);
            defaultText.setText(appointmentError);
        }
	}
	
	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
        // The refresh and load-more indicators are stopped and the refresh time is updated on
        // every successful response, whatever its type.
        appointmentList.stopRefresh();
        appointmentList.stopLoadMore();
        appointmentList.setRefreshTime(getRefreshTime());

		// 预约单列表
		if (request.getRequestType() == 3100) {
			// Clears the order-list flag kept by AppUtils once an order page has arrived.
			AppUtils.setOrderListFlag(this, false);
            resultData.getInt("bundle_extra_order_list");
            List<IMAppointmentItemData> list = new ArrayList<IMAppointmentItemData>();

            list = resultData.getParcelableArrayList("response_patro_list");
            if (list == null || list.size() == 0) {
                // A load-more past the last page only raises a toast and the current rows stay.
                // Otherwise, including the first load, a refresh and a template switch, the rows
                // are dropped and the empty placeholder is shown.
                if (!isRefreshing && appointmentAdapter.getCount() > 0) {
                    Toast.makeText(context, "当前是最后一页！", Toast.LENGTH_LONG).show();
                } else {
                    appointmentAdapter.clearItems();
                    defaultLayout.setVisibility(View.VISIBLE);
                    defaultImage.setImageResource(R.drawable.yy_icon_zwyy);
                    String appointmentError = getResources().getString(R.string.im_list_zwyy);
                    defaultText.setText(appointmentError);
                }
            }
            else
            {
                if (list != null && list.size() > 0) {
                    defaultLayout.setVisibility(View.GONE);

                    // On a refresh, the page replaces the rows; otherwise it is appended. After
                    // any non-empty page, pageNo goes up by one, e.g. from 1 to 2, so the next
                    // load-more asks for page 2.
                    if (isRefreshing) {
                        appointmentAdapter.clearItems();
                    }
                    appointmentAdapter.addItems(list);
                    pageNo++;
                }
            }
		}
        // 预约模板列表
        else if (request.getRequestType() == 3101)
        {
            // Templates are taken only when the result flag is 0; otherwise templets keeps what it
            // held before.
            int flag = resultData.getInt("bundle_im_appointment_templets_list");
            if(flag == 0){
                templets = resultData.getParcelableArrayList("response_patro_list");

                //添加全部到第一个位置
                AppointmentServiceConfigData itemall =new AppointmentServiceConfigData();
                // The all-types entry goes first with an empty templetId. Choosing it sets
                // templetId back to "", the value the field starts with, which matches the default
                // title text.
                itemall.templetId = "";
                itemall.templetName = "全部类型";
                templets.add(0,itemall);
            }
        }
		else {
			// Any other request type is treated as a failure, and its error message is shown in a
			// toast.
			String errorMessage = resultData.getString("response_error_message");
			Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 
	 * 初始化标题栏
	 */
	private void initTitleBar(){
				
		titleBarCenter = (RelativeLayout) findViewById(R.id.title_bar_center);		
		titleText = (TextView) findViewById(R.id.title_text);

        //默认全部
        titleText.setText("全部类型");

		titleLayout = (LinearLayout) findViewById(R.id.ll_title);
		titleLayout.setTag(false);
		// The title area and the back button both use this activity as their click listener,
		// handled in onClick.
		titleLayout.setOnClickListener(this);
		
		arrowImage = (ImageView) titleLayout.findViewById(R.id.img_point);
		arrowImage.setVisibility(View.VISIBLE);
        arrowImage.setImageResource(R.drawable.next1);


		
		backButton = (ImageButton) findViewById(R.id.btn_title_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			onBackPressed();
			break;
        case R.id.ll_title:
            showTempletPopup();
            //箭头向上
            arrowImage.setImageResource(R.drawable.next2);
            // The adapter gets the current templets on every open, so templates that arrived after
            // an earlier open still appear.
            templetAdapter.setTemplets(templets);
            break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * 刷新用保持一个的全局handler
	 */
	@SuppressLint("HandlerLeak") Handler refreshHandler = new Handler() {
		// Every message, whatever its what value, launches an order-list request filtered by the
		// current templetId: page 1 when isRefreshing is set, otherwise page pageNo.
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			if(isRefreshing) {
				launchRequest(RequestFactory.getImOrderListRequest(AppUtils.getUserId(context), AppUtils.getCommunityId(context), "1", templetId));
			}else {
				launchRequest(RequestFactory.getImOrderListRequest(AppUtils.getUserId(context), AppUtils.getCommunityId(context), pageNo+"", templetId));
			}
		}
	};

    /**
     * The next page to ask for on a load-more. It starts at 1 and is raised by onRequestSucess
     * after each non-empty order page.
     */
    private int pageNo = 1;
    /**
     * The template filter sent with every order-list request; "" is the all-types entry.
     */
    String templetId = "";

	/**
	 * Set to true by onRefresh and false by onLoadMore. It decides both the page requested and
	 * whether a result replaces or extends the rows.
	 */
	private boolean isRefreshing = false;
	
	@Override 
	protected void onResume() {
		super.onResume();
		// Every resume, including a return from the details page, reloads page 1 with the
		// current templetId; page 1 replaces the rows shown.
		appointmentAdapter.clearItems();
		launchRequest(RequestFactory.getImOrderListRequest(AppUtils.getUserId(this), AppUtils.getCommunityId(this), "1", templetId));
	};
	
	@Override
	protected void onPause() {
		super.onPause();
	}

    /**
     * Drop-down choices, filled by the template response with the all-types entry put first.
     */
    private List<AppointmentServiceConfigData> templets = new ArrayList<AppointmentServiceConfigData>();
	
	private void showTempletPopup()
    {
		// The view, the list and its click handler are built once and reused on later opens.
		if (templetView == null)
        {
			templetView = LayoutInflater.from(this).inflate(R.layout.im_appointment_templets, null);

            templetList = (ListView) templetView.findViewById(R.id.appointment_templet_list);
            templetList.setVerticalScrollBarEnabled(true);
            templetList.setAdapter(templetAdapter);

            //点击切换模板
            templetList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // Picking a template closes the popup, shows its name as the title and stores
                    // its id for later refreshes and resumes. It then clears the rows and loads
                    // page 1 for that template.
                    dismissTempletPopup();

                    AppointmentServiceConfigData patroItem = (AppointmentServiceConfigData)(parent.getItemAtPosition(position));

                    titleText.setText(patroItem.templetName);

                    templetId = patroItem.templetId;

                    appointmentAdapter.clearItems();

                    launchRequest(RequestFactory.getImOrderListRequest(AppUtils.getUserId(context), AppUtils.getCommunityId(context), "1", patroItem.templetId));

                }
            });
		}
		
		if (templetPopup == null) {
			// The width is taken from the title centre when the popup is first created and is kept
			// for later opens.
			templetPopup = new PopupWindow(templetView, titleBarCenter.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// A non-null background lets a touch outside the popup dismiss it, which also fires
			// the dismiss listener below.
			templetPopup.setBackgroundDrawable(new ColorDrawable(0));
			templetPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					arrowImage.setImageResource(R.drawable.next1);
				}
			});
		}
		// The popup drops down under the title centre, moved 10 pixels to the right.
		templetPopup.showAsDropDown(titleBarCenter, 10, 0);
	}

    private void dismissTempletPopup()
    {
        // Does nothing before the popup has been created.
        if (templetPopup != null)
        {
            templetPopup.dismiss();
            arrowImage.setImageResource(R.drawable.next1);
        }
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onRefresh() {
		// Both callbacks only set the mode and post a message; refreshHandler then issues the
		// request from the main thread's message loop.
		isRefreshing = true;
		refreshHandler.sendEmptyMessage(1);
	}
	
	@Override
	public void onLoadMore() {
		isRefreshing = false;
		refreshHandler.sendEmptyMessage(1);
	}
	
	private String getRefreshTime() {
		// Formats the current time as month-day hour:minute for the list's last-refresh label.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		return format.format(new Date());
	}
}
