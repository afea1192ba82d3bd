/*
 * Community service home screen: a grid of tiles where each click re-reads the user's role and
 * login account, checks role flags and per-community support flags, and then opens a feature
 * screen or shows a toast. Creation sends community info and config requests. Every resume sends a
 * property-notice request for staff roles, restores the red dots from saved flags, and registers a
 * broadcast receiver that drives messageHandler; pause unregisters it. onRequestSucess branches on
 * request type to store announcements and count the unread ones, record the open-door support
 * flag, or show and hide the guest tile. onActivityResult forwards a scan result to the equipment
 * screen.
 */
package com.jalnovia.tatacommunity.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.statisticsservice.AIClickAgent;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;
import com.zbar.lib.CaptureActivity;

import java.util.HashMap;
import java.util.List;

import unnamed.AnnouncementList;
import unnamed.AnnouncementStore;
import unnamed.Announcement;
import unnamed.AppUtils;
import unnamed.ImageLoader3;
import unnamed.LogUtils;
import unnamed.RequestFactory;

/**
 * 
 * 小区服务首页
 */
@SuppressLint("CutPasteId")
public class CommunityServiceActivity extends RequestActivity {

	/**
	 * Alias of the activity itself, used as the Context for the intents and toasts in onClick.
	 */
	private Context context = this;
	private LinearLayout yzfwLayout;
	private LinearLayout wyglLayout;
	private LinearLayout wyglHeightLayout;
	private LinearLayout wyglHeight2Layout;
	private LinearLayout deviceScanLayout;
	private RelativeLayout communityNoticeLayout;
	private RelativeLayout wytzLayout;
	private RelativeLayout consultingLayout;
	private LinearLayout repairRecordLayout;
	private LinearLayout repairLayout;
	private LinearLayout propertyFeeLayout;
	private LinearLayout complaintLayout;
	private LinearLayout identityLayout;
	private View guestLayout;
	private ImageView headImage;

	// 物业管家
	private LinearLayout patrolScanLayout;
	private LinearLayout patrolRecordLayout;
	private LinearLayout myWorkOrderLayout;
	private LinearLayout propertyWorkOrderLayout;
	private LinearLayout meterReadLayout;
	private LinearLayout houseInspectLayout;// 房屋检查

	private LinearLayout rentalLayout; // 租赁委托
	private LinearLayout openDoorLayout;// 开门
	private LinearLayout line3Layout;

	private TextView titleText;
	private AnnouncementStore recordStore; // 物业通知存储对象
	private AnnouncementList<Announcement> announcements;// 物业通知信息列表
	/**
	 * Number of stored property notices whose state is "0"; it is reset and recounted on every
	 * announcement response.
	 */
	private int unreadCount;// 物业通知未读数量
	private TextView wytzRedPoint;
	private ImageView consultingRedPoint;
	private ImageView noticeRedPoint;

	private TimelyUpdateReceive updateReceiver;

	/**
	 * Every login redirect uses one of these two codes; onActivityResult below switches on the
	 * result code, not on these request codes.
	 */
	private final int loginRequestCode = 1001;
	private final int openDoorRequestCode = 1002;
	Intent navIntent; // 跳转的界面Intent
	/**
	 * Starts empty rather than null, so the role.length() checks are safe before onResume or a
	 * click first reads the real role.
	 */
	private String role = "";

	// 是否支持一键开门
	private String supportFlag = "1";// 默认"1"表示不支持
	/**
	 * Created with the no-argument constructor while the activity is built on the main thread, so
	 * it runs on that looper and may touch views; what = 0 shows the notice dot, 1 shows the
	 * consulting dot, and any other value is ignored.
	 */
	private Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 显示公告红点信息
			case 0:
				noticeRedPoint.setVisibility(View.VISIBLE);
				break;
			// 显示咨询消息红点信息
			case 1:
				consultingRedPoint.setVisibility(View.VISIBLE);
				break;
			}
		};
	};

	/**
	 * Created here so the clear() in onRequestSucess has a list to clear on the first announcement
	 * response.
	 */
	public CommunityServiceActivity() {
		announcements = new AnnouncementList<Announcement>();
	}

	/**
	 * 初始化所有控件以及定义各种内部变量...
	 */
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);

		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("小区服务");
		// 主页隐藏右上角...
		((Button) findViewById(R.id.btn_title_right))
				.setVisibility(View.INVISIBLE);

		yzfwLayout = (LinearLayout) findViewById(R.id.ll_yzfw);
		wyglLayout = (LinearLayout) findViewById(R.id.ll_wygl);
		wyglHeightLayout = (LinearLayout) findViewById(R.id.ll_wygl_height);
		wyglHeight2Layout = (LinearLayout) findViewById(R.id.ll_wygl_height_2);
		//参数为行数
		adjustLineHeights(3);
		identityLayout = (LinearLayout) findViewById(R.id.ll_yzrz);
		identityLayout.setOnClickListener(this);
		repairLayout = (LinearLayout) findViewById(R.id.ll_wybx);
		repairLayout.setOnClickListener(this);
		repairRecordLayout = (LinearLayout) findViewById(R.id.ll_wdbxjl);
		repairRecordLayout.setOnClickListener(this);
		propertyFeeLayout = (LinearLayout) findViewById(R.id.ll_wdwyf);
		propertyFeeLayout.setOnClickListener(this);
		communityNoticeLayout = (RelativeLayout) findViewById(R.id.rl_xqgg);
		communityNoticeLayout.setOnClickListener(this);
		noticeRedPoint = (ImageView) findViewById(R.id.rl_xqgg_redpoint);
		complaintLayout = (LinearLayout) findViewById(R.id.ll_wyts);
		complaintLayout.setOnClickListener(this);
		// 物业管家(巡检二维码，巡检记录，我的工单，物业工单，物业抄表)
		patrolScanLayout = (LinearLayout) findViewById(R.id.ll_xjewm);
		patrolScanLayout.setOnClickListener(this);
		patrolRecordLayout = (LinearLayout) findViewById(R.id.ll_xjls);
		patrolRecordLayout.setOnClickListener(this);
		myWorkOrderLayout = (LinearLayout) findViewById(R.id.ll_wdgd);
		myWorkOrderLayout.setOnClickListener(this);
		propertyWorkOrderLayout = (LinearLayout) findViewById(R.id.ll_wygd);
		propertyWorkOrderLayout.setOnClickListener(this);
		meterReadLayout = (LinearLayout) findViewById(R.id.ll_wycb);
		meterReadLayout.setOnClickListener(this);
		// 房屋检查
		houseInspectLayout = (LinearLayout) findViewById(R.id.houce_inspect_layout_inn);
		houseInspectLayout.setOnClickListener(this);

		wytzLayout = (RelativeLayout) findViewById(R.id.rl_wytongz);
		wytzLayout.setOnClickListener(this);
		consultingLayout =  (RelativeLayout) findViewById(R.id.rl_yzzx);
		consultingLayout.setOnClickListener(this);
		consultingRedPoint = (ImageView) findViewById(R.id.rl_yzzx_redpoint);
		rentalLayout = (LinearLayout) findViewById(R.id.ll_onclick_rental_commissioned);
		rentalLayout.setOnClickListener(this);
		openDoorLayout = (LinearLayout) findViewById(R.id.ll_open_door);
		openDoorLayout.setOnClickListener(this);
		guestLayout = findViewById(R.id.ll_onclick_guest);
		guestLayout.setOnClickListener(this);
		line3Layout = (LinearLayout) findViewById(R.id.line3_linearlayout);
		deviceScanLayout = (LinearLayout) findViewById(R.id.ll_device_scan);
		deviceScanLayout.setOnClickListener(this);

		headImage = (ImageView) findViewById(R.id.iv_community_head);

		AppUtils.getCommunityId(this);
		AppUtils.getCommunityName(this);
		wytzRedPoint = (TextView) findViewById(R.id.tv_wytz_redpoint);

		
		// Both requests use the stored community id; their results arrive in onRequestSucess,
		// which picks a branch by request type.
		launchRequest(RequestFactory.createCommunityInfoRequest(AppUtils.getCommunityId(this)));
		launchRequest(RequestFactory.createCommunityConfigRequest(AppUtils.getCommunityId(this)));

	}

	/**
	 * 根据屏幕宽度调整每行的高度，参数为行数
	 */
	public void adjustLineHeights(int line) {
		int height = this.getResources().getDisplayMetrics().widthPixels / 4 - 2;
		
		
		LogUtils.info("LoginOfRphoneActivity", "line = " + line + "height = " + height);
		
		// The owner-service block gets line rows in total, while each of the two property-manager
		// rows gets exactly one row height.
		yzfwLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height * line));
		wyglHeightLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height));
		wyglHeight2Layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height));
		yzfwLayout.invalidate();
		wyglLayout.invalidate();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		//友盟统计
		MobclickAgent.onPageStart("物业服务页面"); 
		MobclickAgent.onResume(this); 
		
		//AI统计
		AIClickAgent.onPageStart("物业服务页面"); 
		AIClickAgent.onResume(this); 
				
		// The role is re-read on every resume so a change made after login or identity checks
		// takes effect here.
		role = AppUtils.getRole(this);
		LogUtils.debug("role", role);
		// Only roles 0, 1, 2, 3 or 6 fetch property notices; the length test comes first so a role
		// string of six characters or fewer counts as lacking role 6 and never reaches hasRole
		// with index 6.
		if (AppUtils.hasRole(role, 0) || AppUtils.hasRole(role, 2)
				|| AppUtils.hasRole(role, 1) || AppUtils.hasRole(role, 3)
				|| (role.length() > 6 && AppUtils.hasRole(role, 6))) {
			// This is the create time saved from the first stored announcement in onRequestSucess,
			// so each fetch is sent with the time from the previous one.
			String latestNoticeTime = AppUtils.getLatestNoticeTime(this);
			launchRequest(RequestFactory.createPropertyNoticeRequest(AppUtils.getUserId(this), AppUtils.getCommunityId(this),
					latestNoticeTime));
		}
		
		// The dots are restored from saved unread flags because the receiver is registered only
		// while this screen is resumed and broadcasts sent while it was paused did not reach it.
		if(AppUtils.hasUnreadConsulting(this)){
			consultingRedPoint.setVisibility(View.VISIBLE);
		}else{
			consultingRedPoint.setVisibility(View.GONE);
		}
		
		if(AppUtils.hasUnreadNotice(this)){
			noticeRedPoint.setVisibility(View.VISIBLE);
		}else{
			noticeRedPoint.setVisibility(View.GONE);
		}

		// Paired with unregisterUpdateReceiver in onPause, so the receiver listens only while this
		// screen is in front.
		registerUpdateReceiver();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		//友盟统计
		MobclickAgent.onPageEnd("物业服务页面");
		MobclickAgent.onPause(this);
		
		//ai统计
		AIClickAgent.onPageEnd("物业服务页面");
		AIClickAgent.onPause(this);
		
		unregisterUpdateReceiver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_community_service;
	}

	@Override
	public void onClick(View v) {
		// Re-read on each click so every permission check below uses the current role.
		role = AppUtils.getRole(this);

		switch (v.getId()) {
		// Tiles that need an account send an anonymous user to LoginActivity with Source
		// "communityServ" for result; a logged-in user goes to IdentityActivity, also started with
		// loginRequestCode.
		case R.id.ll_yzrz:
			if ("".equals(AppUtils.getLoginAccount(context))
					|| AppUtils.getLoginAccount(context) == null) {
				navIntent = new Intent(context, LoginActivity.class);
				navIntent.putExtra("Source", "communityServ");// 用于登录界面返回功能
				startActivityForResult(navIntent, loginRequestCode);
			} else {
				navIntent = new Intent(context,
						IdentityActivity.class);
				startActivityForResult(navIntent, loginRequestCode);
			}
			break;
		case R.id.ll_wybx:
			if ("".equals(AppUtils.getLoginAccount(context))
					|| AppUtils.getLoginAccount(context) == null) {
				navIntent = new Intent(context, LoginActivity.class);
				navIntent.putExtra("Source", "communityServ");// 用于登录界面返回功能
				startActivityForResult(navIntent, loginRequestCode);
			} else {
				// Only a flag of exactly "0" blocks the service; any other value, null included,
				// opens the repair-type screen.
				String isSupport = AppUtils.getPropertyServiceFlag(context);
				// 判断是否支持该功能
				if ("0".equals(isSupport)) {
					Toast.makeText(context, "您所在的小区物业尚未开通该服务",
							Toast.LENGTH_SHORT).show();
				} else {
					navIntent = new Intent(context,
							RepairTypeActivity.class);
					startActivityForResult(navIntent, loginRequestCode);
				}
			}
			break;
		case R.id.ll_wdbxjl:
			if ("".equals(AppUtils.getLoginAccount(context))
					|| AppUtils.getLoginAccount(context) == null) {
				navIntent = new Intent(context, LoginActivity.class);
				navIntent.putExtra("Source", "communityServ");// 用于登录界面返回功能
				startActivityForResult(navIntent, loginRequestCode);
			} else {
				String isSupport = AppUtils.getPropertyServiceFlag(context);
				if ("0".equals(isSupport)) {
					Toast.makeText(context, "您所在的小区物业尚未开通该服务",
							Toast.LENGTH_SHORT).show();
				} else {
					// XListViewActivity serves three lists, told apart by the type extra: "1"
					// here, "2" for my work orders and "3" for property work orders.
					Intent intent = new Intent(context, XListViewActivity.class);
					intent.putExtra("type", "1");
					startActivity(intent);
				}
			}
			break;
		case R.id.ll_wdwyf:
			if ("".equals(AppUtils.getLoginAccount(context))) {
				navIntent = new Intent(context, LoginActivity.class);
				navIntent.putExtra("Source", "communityServ");// 用于登录界面返回功能
				startActivityForResult(navIntent, loginRequestCode);
			} else {
				// The fee, complaint, rental, device-scan and guest tiles all require role 5;
				// other logged-in users get the owner-authentication toast.
				if (AppUtils.hasRole(role, 5)) {
					startActivity(new Intent(context,
							PropertyFeeTypeActivity.class));
				} else {
					Toast.makeText(context, "请联系物业管理处进行业主认证",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.ll_wyts:
			if ("".equals(AppUtils.getLoginAccount(context))
					|| AppUtils.getLoginAccount(context) == null) {
				navIntent = new Intent(context, LoginActivity.class);
				navIntent.putExtra("Source", "communityServ");// 用于登录界面返回功能
				startActivityForResult(navIntent, loginRequestCode);
			} else {
				if (AppUtils.hasRole(role, 5)) {
					navIntent = new Intent(context,
							ComplaintsActivity.class);
					startActivityForResult(navIntent, loginRequestCode);
				} else {
					Toast.makeText(CommunityServiceActivity.this,
							"请联系物业管理处进行业主认证", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.rl_xqgg:
			// 添加点击统计
			AIClickAgent.onEvent(this, "物业服务-小区公告点击", "2",
					new HashMap<String, String>());
			navIntent = new Intent(context, MessageListActivity.class);
			startActivity(navIntent);
			break;
		case R.id.rl_yzzx:
			// 判断是否支持该功能
			String isSupport = AppUtils.getPropertyServiceFlag(context);
			if ("0".equals(isSupport)) {
				Toast.makeText(context, "您所在的小区物业尚未开通该服务",
						Toast.LENGTH_SHORT).show();
			} else {
				if ("".equals(AppUtils.getLoginAccount(context))) {
					navIntent = new Intent(context, LoginActivity.class);
					navIntent.putExtra("Source", "communityServ");// 用于登录界面返回功能
					startActivityForResult(navIntent, loginRequestCode);
				} else {
					navIntent = new Intent(context, ConsultingActivity.class);
					startActivity(navIntent);
				}
			}
			break;

		case R.id.ll_onclick_rental_commissioned:
			if ("".equals(AppUtils.getLoginAccount(context))
					|| AppUtils.getLoginAccount(context) == null) {
				navIntent = new Intent(context, LoginActivity.class);
				navIntent.putExtra("Source", "communityServ");// 用于登录界面返回功能
				startActivityForResult(navIntent, loginRequestCode);
			} else {
				if (AppUtils.hasRole(role, 5)) {
					navIntent = new Intent(context,
							RentalCommissionedActivity.class);
					startActivity(navIntent);
				} else {
					Toast.makeText(CommunityServiceActivity.this,
							"请联系物业管理处进行业主认证", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		// 扫设备二维码
		case R.id.ll_device_scan:
			if ("".equals(AppUtils.getLoginAccount(context))
					|| AppUtils.getLoginAccount(context) == null) {
				navIntent = new Intent(context, LoginActivity.class);
				navIntent.putExtra("Source", "communityServ");// 用于登录界面返回功能
				startActivityForResult(navIntent, loginRequestCode);
			} else {
				if (AppUtils.hasRole(role, 5)) {
					Intent intent = new Intent(this, CaptureActivity.class);
					// Started with request code 200; the returned scan is handled in
					// onActivityResult.
					startActivityForResult(intent, 200);
				} else {
					Toast.makeText(CommunityServiceActivity.this,
							"请联系物业管理处进行业主认证", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.ll_open_door:
			if ("".equals(AppUtils.getLoginAccount(context))
					|| AppUtils.getLoginAccount(context) == null) {
				navIntent = new Intent(context, LoginActivity.class);
				// The "openDoor" source and openDoorRequestCode keep this login apart from the
				// "communityServ" logins on the other tiles.
				navIntent.putExtra("Source", "openDoor");// 用于登录界面返回功能
				startActivityForResult(navIntent, openDoorRequestCode);
			} else {
				// 判断是否支持该功能
				if (supportFlag.equals("0")) {
					LogUtils.verbose("LoginOfRphoneActivity",
							"role------>" + role);
					if (AppUtils.hasRole(role, 5)
							|| AppUtils.hasRole(role, 0)
							|| AppUtils.hasRole(role, 2)
							|| AppUtils.hasRole(role, 1)
							|| AppUtils.hasRole(role, 3)
							|| (role.length() > 6 && AppUtils.hasRole(role, 6))) {
						Intent intent = new Intent();
						intent.setClass(this, OpenDoorActivity.class);
						startActivity(intent);
					} else {
						Toast.makeText(context, "请联系物业管理处进行业主认证",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "您所在的小区物业尚未开通该服务！",
							Toast.LENGTH_SHORT).show();
				}
			}

			break;
		case R.id.ll_onclick_guest:
			if ("".equals(AppUtils.getLoginAccount(context))
					|| AppUtils.getLoginAccount(context) == null) {
				navIntent = new Intent(context, LoginActivity.class);
				navIntent.putExtra("Source", "communityServ");// 用于登录界面返回功能
				startActivityForResult(navIntent, loginRequestCode);
			} else {
				if (AppUtils.hasRole(role, 5)) {
					navIntent = new Intent(context,
							VisitorRegistrationActivity.class);
					startActivity(navIntent);
				} else {
					Toast.makeText(CommunityServiceActivity.this,
							"请联系物业管理处进行业主认证", Toast.LENGTH_SHORT).show();
				}
			}
			break;

		// 物业工单
		case R.id.ll_wygd:
			// Staff tiles each check their own role: property work orders need role 0, patrol scan
			// role 2, patrol records role 2 or 0, my work orders role 1, and meter reading role 6.
			if (AppUtils.hasRole(role, 0)) {
				navIntent = new Intent(context, XListViewActivity.class);
				navIntent.putExtra("type", "3");
				startActivity(navIntent);
			} else {
				Toast.makeText(context, "无权限操作", Toast.LENGTH_LONG).show();
			}
			break;
		// 巡检二维码
		case R.id.ll_xjewm:
			if (AppUtils.hasRole(role, 2)) {
				navIntent = new Intent(context, PatrolActivity.class);
				startActivity(navIntent);
			} else {
				Toast.makeText(context, "无权限操作", Toast.LENGTH_LONG).show();
			}
			break;
		// 巡检记录
		case R.id.ll_xjls:
			if (AppUtils.hasRole(role, 2) || AppUtils.hasRole(role, 0)) {
				navIntent = new Intent(context,
						PatrolInfoListActivity.class);
				startActivity(navIntent);
			} else {
				Toast.makeText(context, "无权限操作", Toast.LENGTH_LONG).show();
			}
			break;
		// 我的工单
		case R.id.ll_wdgd:
			if (AppUtils.hasRole(role, 1)) {
				navIntent = new Intent(context, XListViewActivity.class);
				navIntent.putExtra("type", "2");
				startActivity(navIntent);
			} else {
				Toast.makeText(context, "无权限操作", Toast.LENGTH_LONG).show();
			}
			break;
		// 物业抄表
		case R.id.ll_wycb:
			LogUtils.verbose("LoginOfRphoneActivity", "role.length-----》"
					+ role.length());
			// The same length guard as in onResume keeps a short role string from being tested at
			// index 6.
			if (role.length() > 6 && AppUtils.hasRole(role, 6)) {
				navIntent = new Intent(context, MeterReadTaskActivity.class);
				navIntent.putExtra("type", "2");
				startActivity(navIntent);
			} else {
				Toast.makeText(context, "对不起，您没有抄表权限！", Toast.LENGTH_LONG)
						.show();
			}
			break;

		case R.id.rl_wytongz:
			// These are the same roles that fetch notices in onResume; any user without one of
			// them gets the no-permission toast.
			if (!AppUtils.hasRole(role, 0) && !AppUtils.hasRole(role, 2)
					&& !AppUtils.hasRole(role, 1) && !AppUtils.hasRole(role, 3)
					&& !(role.length() > 6 && AppUtils.hasRole(role, 6))) {
				Toast.makeText(context, "无权限操作", Toast.LENGTH_LONG).show();
			} else {
				startActivity(new Intent(CommunityServiceActivity.this,
						PropertyNoticeActivity.class));
			}
			break;
		case R.id.houce_inspect_layout_inn:// 房屋检查

			if (!AppUtils.hasRole(role, 0) && !AppUtils.hasRole(role, 2)
					&& !AppUtils.hasRole(role, 1) && !AppUtils.hasRole(role, 3)
					&& !(role.length() > 6 && AppUtils.hasRole(role, 6))) {
				Toast.makeText(context, "无权限操作", Toast.LENGTH_LONG).show();
			} else {
				startActivity(new Intent(CommunityServiceActivity.this,
						HouceInspectActivity.class));
			}

			break;

		}
	}

	// 请求网络获取数据后根据Request类型更新相应控件
	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);

		/**
		 * 请求图片
		 */
		if (resultData.containsKey("paramUrl")) {
			// This is checked before the request-type dispatch, so any response that carries
			// paramUrl updates the community header image.
			String picPath = resultData.getString("paramUrl");
			ImageLoader3.displayImage(this.headImage, picPath, true, true);
		}

		// The announcement branch runs only when the response reports login state 0; any other
		// state leaves the stored list and badge untouched.
		if (request.getRequestType() == 65335) {
			int loginState = resultData.getInt("bundle_extra_login");
			if (loginState == 0) {
				String url = resultData.getString("announcementUrl");
				// 获得服务器返回的数据列表
				List list = (List) resultData.get("innerAnnouncement");
				// New notices are saved only when the url is non-empty and the list has at least
				// one entry; otherwise the stored list is read back unchanged.
				if (!"".equals(url) && list != null && list.size() >= 1) {
					if (recordStore == null) {
						recordStore = new AnnouncementStore(this,
								"oarecord");
					}
					recordStore.saveAnnouncements(list, AppUtils.getUserId(this),
							url);
				}
				// The store may still be null when nothing was saved above, so it is created here
				// under the same "oarecord" name before reading.
				if (recordStore == null) {
					recordStore = new AnnouncementStore(this,
							"oarecord");
				}
				announcements.clear();
				
				// The field is replaced by everything stored for this user, so the unread count
				// below covers all stored notices, not just the ones in this response.
				announcements = recordStore.getAnnouncements(AppUtils.getUserId(this));
				
				if(announcements.size() > 0){
					
					// The first entry's create time becomes the latestNoticeTime that the next
					// onResume sends.
					AppUtils.saveLatestNoticeTime(this,announcements.get(0).getCreateTime());
				}
				
				// The count is reset so it does not add up across responses; e.g. stored states
				// "0", "1", "0" give 2, and the badge shows "2".
				unreadCount = 0;
				for (Announcement item : announcements) {
					if (item.getState().equals("0")) {
						unreadCount++;
					}
				}

				// The badge text is cleared along with hiding it, so a stale number never shows
				// when the dot reappears.
				if (unreadCount != 0) {
					wytzRedPoint.setVisibility(View.VISIBLE);
					wytzRedPoint.setText(unreadCount + "");
				} else {
					wytzRedPoint.setVisibility(View.GONE);
					wytzRedPoint.setText("");
				}
			}
		} else if(request.getRequestType() == 65378){
			// This feeds the open-door check in onClick, where only "0" allows opening.
			supportFlag = resultData.getString("response_miaodou_key_is_support");
		} else if(request.getRequestType() == 65427){
			
			// A code of "1" shows the guest tile and anything else hides it; the row heights are
			// set again in both cases after the visibility change.
			if("1".equals(resultData.getString("code"))){
				guestLayout.setVisibility(View.VISIBLE);
				adjustLineHeights(3);
			}else{
				guestLayout.setVisibility(View.GONE);
				adjustLineHeights(3);
			}
		}
	}

	/**
	 * 注册更新咨询消息与公告红点的接收器
	 */
	private void registerUpdateReceiver() {
		// One receiver instance is created lazily and reused across every resume.
		if (updateReceiver == null) {
			updateReceiver = new TimelyUpdateReceive(messageHandler);
		}
		IntentFilter updateIntentFilter = new IntentFilter();
		updateIntentFilter
				.addAction("com.jalnovia.tatacommunity.CONSUTING_MESSAGE");
		updateIntentFilter.addAction("com.jalnovia.tatacommunity.NOTICE");
		// Listens for the consulting-message and notice actions; the receiver is handed
		// messageHandler, whose what values pick which dot to show.
		registerReceiver(updateReceiver, updateIntentFilter);
	}

	/**
	 * 注销更新咨询消息与公告红点的接收器
	 */
	private void unregisterUpdateReceiver() {
		// The null check covers a pause before any registration; the field is kept afterwards so
		// the next resume reuses the same receiver.
		if (updateReceiver != null) {
			unregisterReceiver(updateReceiver);
		}
	}

	// 扫描二维码后返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Only a result code of 200 that carries a "result" extra is handled; the scanned text is
		// passed as "scanResult" to EquipmentActivity.
		switch (resultCode) {
		case 200:
			if (data.hasExtra("result")) {
				String codeValue = data.getStringExtra("result");
				LogUtils.info("LoginOfRphoneActivity", "scanResult = "
						+ codeValue);
				// 然后get到这个值我们就可以做二维码的解析
				Intent intent = new Intent(this, EquipmentActivity.class);
				intent.putExtra("scanResult", codeValue);
				startActivity(intent);
			}
		}
	}
}
