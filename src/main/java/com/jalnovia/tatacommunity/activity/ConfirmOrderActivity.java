/*
 * Shows the checkout screen for the cart items marked selected. It collects delivery address,
 * payment type, coupon, invoice details, remark and an optional appointment time, then sends them
 * to the server. initAllMembers builds the screen and fires the address-list and invoice-option
 * requests; onResume fetches the default address unless a returning child screen has just set
 * needRefresh. Child screens report back through onActivityResult, while server replies arrive in
 * onRequestSucess, which dispatches on the keys present in the result bundle. messageHandler runs
 * the follow-up steps: message 1 sends the collected fields with checkShopping, 2 refetches usable
 * coupons for addressId, and 3 opens coupon selection. Applying a coupon turns the invoice off,
 * and couponUsed blocks turning it back on.
 */
package com.jalnovia.tatacommunity.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.statisticsservice.AIClickAgent;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.adapter.InvOptionsAdapter;
import com.jalnovia.tatacommunity.adapter.InvTypeAdapter;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.jalnovia.tatacommunity.data.model.AddressData;
import com.jalnovia.tatacommunity.data.model.AddressListResult;
import unnamed.AppUtils;
import com.jalnovia.tatacommunity.data.model.ShoppingListInfo;
import unnamed.CouponData;
import unnamed.DeliveryTimeData;
import unnamed.ImageLoader2;
import com.jalnovia.tatacommunity.data.model.InvoiceOptionsData;
import unnamed.LoadingType;
import com.jalnovia.tatacommunity.data.model.ShoppingInfo;
import unnamed.RequestFactory;

/**
 * 确认订单界面
 */
@SuppressLint("ShowToast")
public class ConfirmOrderActivity extends RequestActivity {
	private Context context = this;
	/**
	 * Request codes that onActivityResult matches to tell which child screen returned, so each
	 * must stay distinct.
	 */
	public int requestCodeAddress = 110;// 收货地址
	public int requestCodePay = 120; // 支付方式
	public int requestCodeCoupon = 130; // 代金券
	public int requestCodeTime = 140; // i米时刻
	// 运费总额
	public int freightTotal;
	/**
	 * Sent as the invoice item code with checkShopping; replaced by the first server option when
	 * invoice options load, and by the option picked in the dropdown.
	 */
	private String invoiceItemCode = "0001"; // 发票内容
	private int invoiceType = 0; // 发票类型（默认个人）
	/**
	 * Sent to the server as the invoice switch: 0 while the invoice is on, 1 while it is off. It
	 * is kept in step with invoiceEnabled on every toggle and whenever a coupon is applied.
	 */
	private int invoiceSwitchState = 1;// 发票开关（默认不需要发票）
	private boolean invoiceEnabled = false;// 发票开关（默认不开发票）
	private List<InvoiceOptionsData> invoiceOptionList = new ArrayList<InvoiceOptionsData>();// 发票内容
	private List<String> invoiceTypeList = new ArrayList<String>();// 发票类型
	private boolean invoicePanelHidden = true;
	private PopupWindow invoiceTypePopup, invoiceOptionsPopup;// 下拉列表
	/**
	 * Read by the shared list's click listener at click time to decide whether the picked row is a
	 * type name or an InvoiceOptionsData.
	 */
	private int popupMode;// 0为发票类型，1为发票内容
	private View popupView;// 下拉列表容器
	private ListView invoiceListView;// 下拉列表
	private InvOptionsAdapter invOptionsAdapter;// 发票内容适配器
	private InvTypeAdapter invTypeAdapter;// 发票类型适配器
	/**
	 * Set when a child screen returns a result, so that the following onResume skips the
	 * default-address request once instead of overwriting what was just chosen.
	 */
	private boolean needRefresh = false;
	private Button titleRightButton;
	private Button titleLeftButton;
	private TextView titleText;
	private RelativeLayout addressLayout;
	private RelativeLayout addressSelectLayout;
	private TextView nameText;
	private TextView cityText;
	private TextView streetText;
	private TextView phoneText;
	private RelativeLayout payTypeLayout;
	private RelativeLayout couponLayout;
	private TextView payTypeText;
	private TextView moneyText;
	private String addressText;
	private String addressStreet;
	/**
	 * Sent with checkShopping and also scopes the usable-coupon request in message 2.
	 */
	private String addressId;
	private Button confirmButton;
	private TextView invoiceChoose;// 是否需要发票按钮
	private TextView invoiceTypeText;// 看发票类型
	private TextView invoiceOptionsText;// 发票内容
	private ImageView invoiceTypeIcon;// 收缩图标
	private ImageView invoiceOptionsIcon;
	private EditText invoiceHeaderEdit;// 发票抬头
	private EditText remarkEdit;// 订单备注
	private LinearLayout invoiceOptionsLayout;// 发票内容
	private LinearLayout invoiceTypeLayout;// 发票类型
	private String addressSummary;
	private String payResultCode;
	private String payResultInfo;
	/**
	 * Goods amount plus freight as an int; used with freightTotal to cap the coupon discount.
	 */
	private int totalAmount;// 总金额
	/**
	 * Empty string means no coupon is applied; it is sent as is with checkShopping.
	 */
	private String couponId = "";// 代金券id
	private TextView couponSubtitleText;
	private TextView couponChooseText;
	private LinearLayout couponMoneyLayout = null;
	private TextView totalMoneyText;
	private TextView couponMoneyText;
	private AddressData addressData = null;
	private RelativeLayout imTimeRootLayout;
	private RelativeLayout imTimeLayout;
	private TextView imTimeText;

	private DeliveryTimeData imTimeData = null;

	/**
	 * Same sum as totalAmount, kept as text for formatMoney and shown again whenever a coupon is
	 * cleared.
	 */
	private String totalPriceText;
	/**
	 * Null or empty until the coupon request succeeds; message 2 resets it to null before each
	 * refetch.
	 */
	private List<CouponData> couponList;
	// 发票抬头
	private String invoiceTitle;
	/**
	 * Value "1" shows the appointment-time row and makes submission require imTime;
	 * loadShoppingList takes it from the cart groups.
	 */
	private String classifyType = "0";
	/**
	 * Empty until the time screen returns one; both submit paths check it when classifyType is
	 * "1".
	 */
	private String imTime = "";
	private LinearLayout invoiceLayoutParent;

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);

		titleText = (TextView) findViewById(R.id.title_text);
		titleRightButton = (Button) findViewById(R.id.btn_title_right);
		titleLeftButton = (Button) findViewById(R.id.btn_title_left);

		titleLeftButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Runs the same checks as the confirm button in onClick: appointment time when
		// classifyType is "1", then an address, then the invoice, and only then the submit
		// request.
		titleRightButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// i米时刻判断
				if (!TextUtils.isEmpty(classifyType) && "1".equals(classifyType)) {
					if (TextUtils.isEmpty(imTime)) {
						Toast.makeText(ConfirmOrderActivity.this, "请选择预约时间！", 0)
								.show();
						return;
					}
				}
				// The street text doubles as the no-address marker: onRequestSucess writes this
				// exact sentence there when the address request fails, so the check must match it
				// character for character.
				if ("您当前暂无收货地址，请新建".equals(streetText.getText().toString())) {
					Toast.makeText(ConfirmOrderActivity.this, "请先填写收货地址", 0).show();
					
				} else {
					// 发票验证
					if (validateInvoice()) {
						launchRequest(RequestFactory.submitOrder(""
								+ AppUtils.getUserId(ConfirmOrderActivity.this)));
						// 统计提交订单
						AIClickAgent.onEvent(ConfirmOrderActivity.this,"省钱-确认订单-提交订单", "2", null);
					}
				}
			
			}
		});

		titleText.setText("确认订单");

		addressLayout = (RelativeLayout) findViewById(R.id.rl_p);
		addressLayout.setVisibility(View.GONE);
		nameText = (TextView) findViewById(R.id.textView_name);
		cityText = (TextView) findViewById(R.id.textView_city);
		streetText = (TextView) findViewById(R.id.textView_street);
		phoneText = (TextView) findViewById(R.id.textView_phone);
		if (addressData != null) {
			addressLayout.setVisibility(View.VISIBLE);
			cityText.setVisibility(View.VISIBLE);
			nameText.setText(addressData.receiverName);
			cityText.setText(addressData.provinceName + "  "
					+ addressData.cityName + "  " + addressData.regionName);
			streetText.setText(addressData.receiverStreet);
			phoneText.setText(addressData.receiverPhone);
		}
		// 总结算金额
		String goodsamount = getIntent().getStringExtra("goodsAmount");
		String freight = getIntent().getStringExtra("freightAmount");
		// Both extras must be integer strings, since a missing or non-numeric value makes parseInt
		// throw. For goodsAmount "5000" and freightAmount "800", totalPriceText is "5800" and
		// totalAmount is 5800.
		totalPriceText = ""
				+ (Integer.parseInt(goodsamount) + Integer.parseInt(freight));
		totalAmount = Integer.parseInt(goodsamount)
				+ Integer.parseInt(freight);

		moneyText = (TextView) findViewById(R.id.moneys);
		moneyText.setText("￥" + AppUtils.formatMoney(totalPriceText));
		addressSelectLayout = (RelativeLayout) findViewById(R.id.rl_paizhao);
		addressSelectLayout.setOnClickListener(this);

		invoiceTypeText = (TextView) findViewById(R.id.invoice_type_text);
		invoiceOptionsText = (TextView) findViewById(R.id.invoice_options_text);
		invoiceTypeIcon = (ImageView) findViewById(R.id.invoice_type_icon);
		invoiceOptionsIcon = (ImageView) findViewById(R.id.invoice_options_icon);
		invoiceHeaderEdit = (EditText) findViewById(R.id.invoice_edit);
		remarkEdit = (EditText) findViewById(R.id.confirm_order_remark);
		// 发票
		invoiceLayoutParent = (LinearLayout) findViewById(R.id.invoice_layout_parent);
		// 是否需要发票按钮
		invoiceChoose = (TextView) findViewById(R.id.invoice_choose);
		invoiceChoose.setOnClickListener(this);
		invoiceChoose.setSelected(false);
		invoiceOptionsLayout = (LinearLayout) findViewById(R.id.invoice_options);
		invoiceOptionsLayout.setOnClickListener(this);
		// The invoice content row starts as grey plain text with its dropdown icon hidden; it is
		// overwritten with the first server option once invoice options load.
		invoiceOptionsLayout.setBackgroundColor(Color.TRANSPARENT);
		invoiceOptionsIcon.setVisibility(View.GONE);
		invoiceOptionsText.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		invoiceOptionsText
				.setText(Html
						.fromHtml("<font color=#909090>商品的发票内容由具体商家提供</font>"));

		// 代金券
		couponLayout = (RelativeLayout) findViewById(R.id.rl_coupon);
		couponLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// With no coupon list yet, the list is fetched first and pendingCouponFetch is set
				// so that the reply opens the selection screen; otherwise the screen opens at
				// once.
				if (couponList == null || couponList.size() == 0) {
					pendingCouponFetch = true;
					messageHandler.sendEmptyMessage(2);

				} else {
					messageHandler.sendEmptyMessage(3);
				}
			}
		});
		couponSubtitleText = (TextView) findViewById(R.id.tv_coupon_subtitle);
		couponChooseText = (TextView) findViewById(R.id.tv_coupon_choosetitle);
		couponMoneyLayout = (LinearLayout) findViewById(R.id.ll_coupon_money);
		totalMoneyText = (TextView) findViewById(R.id.tv_total_money);
		couponMoneyText = (TextView) findViewById(R.id.tv_coupon_money);

		invoiceTypeLayout = (LinearLayout) findViewById(R.id.invoice_type);
		invoiceTypeLayout.setOnClickListener(this);
		invOptionsAdapter = new InvOptionsAdapter(this);
		invTypeAdapter = new InvTypeAdapter(this);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
		payTypeLayout = (RelativeLayout) findViewById(R.id.rl_zffs);
		payTypeLayout.setOnClickListener(this);
		payTypeText = (TextView) findViewById(R.id.textViewwszf);

		// Must run before the appointment-row setup below, since it sets classifyType and
		// imTimeData from the cart.
		loadShoppingList();

		// i米时刻
		imTimeRootLayout = (RelativeLayout) findViewById(R.id.imtime_rootlayout);
		imTimeLayout = (RelativeLayout) findViewById(R.id.imtime_layout);
		imTimeText = (TextView) findViewById(R.id.imtime_text);
		if (!TextUtils.isEmpty(classifyType) && classifyType.equals("1")) {
			imTimeRootLayout.setVisibility(View.VISIBLE);
			imTimeLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(ConfirmOrderActivity.this,
							IMtimeActivity.class);
					// Passes the calendar data and the current choice; the chosen time comes back
					// under "time" in onActivityResult.
					intent.putExtra("im_data", imTimeData);
					intent.putExtra("imtime", imTime);
					startActivityForResult(intent, requestCodeTime);

				}
			});

		}

		// The address list and invoice options are requested once per creation, and the replies
		// are handled in onRequestSucess.
		launchRequest(RequestFactory.getAddressList(
				"" + AppUtils.getUserId(this), "", "", ""));
		launchRequest(RequestFactory.getInvoiceOptionsRequest());
		// The order of this list is the order of rows in the invoice-type dropdown.
		invoiceTypeList.add("单位");
		invoiceTypeList.add("个人");
	}

	/**
	 * 加载商品列表
	 */
	private void loadShoppingList() {
		LinearLayout shopDetail = (LinearLayout) findViewById(R.id.shopdetail);

		ShoppingInfo orderItem;

		// Walks every shop group in the shared cart list. Each group's carriage is added to
		// freightTotal whether or not any of its items is selected, and its header stays hidden
		// unless at least one item has selectStatus "1".
		for (int i = 0; i < ShoppingCartActivity.cartOrderList.size(); i++) {

			LinearLayout shopItem = new LinearLayout(ConfirmOrderActivity.this);
			shopItem.setOrientation(LinearLayout.VERTICAL);

			View shopheader = LayoutInflater.from(ConfirmOrderActivity.this)
					.inflate(R.layout.shoppingheader_order, null);

			orderItem = ShoppingCartActivity.cartOrderList.get(i);

			TextView shopNameTextView = ((TextView) shopheader
					.findViewById(R.id.shopname));
			shopNameTextView.setText(orderItem.subData.partnerName);

			TextView freightTextView = ((TextView) shopheader
					.findViewById(R.id.freight));
			freightTotal += Integer.parseInt(orderItem.subData.partnerCarriage);
			freightTextView.setText(AppUtils
					.formatMoney(orderItem.subData.partnerCarriage));

			shopheader.setVisibility(View.GONE);

			// A group flagged partnerSelect "1" supplies the calendar and classify type, and a
			// later flagged group overwrites an earlier one.
			if (orderItem.subData.partnerSelect.equals("1")) {
				imTimeData = orderItem.subData.calendar;
				classifyType = orderItem.subData.partnerClassifyType;
			}

			shopDetail.addView(shopheader);

			for (int j = 0; j < orderItem.subList.size(); j++) {
				final ShoppingListInfo cartGoods = orderItem.subList.get(j);

				View shopcontent = LayoutInflater
						.from(ConfirmOrderActivity.this).inflate(
								R.layout.shoppingcontent_order, null);

				// Unselected items are inflated but never added to the screen.
				if (cartGoods.selectStatus.equals("1")) {

					// Without a flagged group, the first group that has a selected item supplies
					// them; once imTimeData is set, this branch is skipped.
					if (imTimeData == null) {
						imTimeData = orderItem.subData.calendar;
						classifyType = orderItem.subData.partnerClassifyType;
					}

					shopheader.setVisibility(View.VISIBLE);
					ImageView imgs = (ImageView) shopcontent
							.findViewById(R.id.imagename);

					loadGoodsImage(imgs, cartGoods.goodsSmallPic);

					TextView nowPrice = (TextView) shopcontent
							.findViewById(R.id.nowPrice);
					nowPrice.setText("￥" + AppUtils.formatMoney(cartGoods.nowPrice));
					TextView count = (TextView) shopcontent
							.findViewById(R.id.count);
					count.setText("×" + cartGoods.count);

					TextView title = (TextView) shopcontent
							.findViewById(R.id.title);
					title.setText(cartGoods.title);
					TextView content = (TextView) shopcontent
							.findViewById(R.id.content);
					content.setText(cartGoods.description);
					shopDetail.addView(shopcontent);

					View horizontalView = new View(ConfirmOrderActivity.this);

					// A 1-pixel divider, inset 37dp on the left and 16dp on the right, follows
					// each selected item.
					LayoutParams params = new LayoutParams(
							LayoutParams.MATCH_PARENT, 1);

					params.setMargins(
							AppUtils.dp2px(ConfirmOrderActivity.this, 37.0F), 0,
							AppUtils.dp2px(ConfirmOrderActivity.this, 16.0F), 0);

					horizontalView.setLayoutParams(params);

					horizontalView.setBackgroundColor(Color
							.parseColor("#dbdbdb"));

					shopDetail.addView(horizontalView);

					// Tapping an item opens its goods detail by goodsId and publishId.
					shopcontent.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									ConfirmOrderActivity.this,
									GoodIntroduceActivity.class);
							intent.putExtra("goodsId", cartGoods.goodsId);
							intent.putExtra("publishId", cartGoods.publishId);
							startActivity(intent);
						}
					});

				}
			}

		}
	}

	/**
	 * 异步加载商品图片
	 */
	public void loadGoodsImage(final ImageView imageView, String url) {
		// A new loader is made on each call. A cached drawable returned at once is applied now;
		// otherwise the callback applies the image when it arrives. Null drawables are ignored, so
		// the view keeps its old background.
		ImageLoader2 asyncImageLoader = new ImageLoader2();
		Drawable cachedImage = asyncImageLoader.load(url,
				new ImageLoader2.Callback() {

					public void onLoaded(Drawable imageDrawable, String imageUrl) {
						if (imageDrawable != null) {
							imageView.setBackgroundDrawable(imageDrawable);
						}
					}
				});
		if (cachedImage != null) {
			imageView.setBackgroundDrawable(cachedImage);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	public int getContentViewId() {
		return R.layout.confirm_order_layout;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// 设置收货地址
		case R.id.rl_paizhao:
			// With no address, the new-address screen opens without a result, so the next onResume
			// fetches the default address again; otherwise the picker opens for a result.
			if ("您当前暂无收货地址，请新建".equals(streetText.getText().toString())) {
				startActivity(new Intent(context, NewOrderAddressActivity.class));
				
			} else {
				startActivityForResult(new Intent(context,
						OrderAddressSelectActivity.class), requestCodeAddress);
				
			}
			//统计选择收获地址
			AIClickAgent.onEvent(this, "省钱-确认订单-点击地址框", "2", null);
			break;
		// 选择支付方式
		case R.id.rl_zffs:
			if("您当前暂无收货地址，请新建".equals(streetText.getText().toString())){
				Toast.makeText(this, "请先填写收货地址", 0).show();
				
			}else{
				intent = new Intent(context, SelectPayTypeActivity.class);
				// Hands the server's pay-type check result and the current label to the pay
				// screen.
				intent.putExtra("resultCode", payResultCode);
				intent.putExtra("resultInfo", payResultInfo);
				intent.putExtra("selPaytype", payTypeText.getText().toString());
				startActivityForResult(intent, requestCodePay);
				
			}
			//统计选择支付方式
			AIClickAgent.onEvent(this, "省钱-确认订单-点击支付方式", "2", null);

			break;
		// 发票
		case R.id.invoice_choose:
			// Closes any open dropdown before toggling, so no list stays open over a hidden panel.
			dismissPopups();
			// 切换发票开关，以及界面的隐藏
			if (!invoiceEnabled) {
				// Turning the invoice on is refused while a coupon is applied; turning it off is
				// always allowed.
				if (!couponUsed) {
					invoiceChoose.setSelected(true);
					showInvoicePanel();
					invoiceEnabled = true;
					invoiceSwitchState = 0;

				} else {
					Toast.makeText(this, "此代金券不能开发票", 500).show();
				}

			} else {
				invoiceChoose.setSelected(false);
				hideInvoicePanel();
				invoiceEnabled = false;
				invoiceSwitchState = 1;

			}
			// 发票切换统计
			HashMap<String, String> maps = new HashMap<String, String>();
			maps.put("切换为", invoiceEnabled ? "要发票" : "不要发票");
			AIClickAgent.onEvent(this, "省钱-确认订单-切换发票开关", "2", maps);
			break;
		case R.id.invoice_type:

			// showPopup must come first because it creates invoiceListView on first use; setting
			// the adapter before it would find no list.
			showPopup(invoiceTypeLayout, 0);
			invTypeAdapter.setData(invoiceTypeList);
			invoiceListView.setAdapter(invTypeAdapter);
			invoiceTypeIcon.setBackgroundResource(R.drawable.dropup);
			popupMode = 0;
			break;
		// 点击按钮，提交订单
		case R.id.btn_confirm:
			// i米时刻判断
			if (!TextUtils.isEmpty(classifyType) && "1".equals(classifyType)) {
				if (TextUtils.isEmpty(imTime)) {
					Toast.makeText(ConfirmOrderActivity.this, "请选择预约时间！", 0)
							.show();
					break;
				}
			}
			if ("您当前暂无收货地址，请新建".equals(streetText.getText().toString())) {
				Toast.makeText(this, "请先填写收货地址", 0).show();
				
			} else {
				// 发票验证
				if (validateInvoice()) {
					launchRequest(RequestFactory.submitOrder(""
							+ AppUtils.getUserId(this)));
					
					// 提交订单统计
					AIClickAgent.onEvent(this, "省钱-确认订单-提交订单", "2", null);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 检验发票数据
	 */
	private boolean validateInvoice() {
		// Derives invoiceType from the shown label: "个人" gives 0 and any other text gives 1. Fails
		// only when the invoice is on, the type is "单位" and the header is empty. It also stores
		// invoiceTitle, which message 1 sends, so it must run before submission.
		boolean isvalidate = true;
		String invoice = invoiceTypeText.getText().toString();
		// 获取发票类型
		if (invoice.equals("个人")) {
			invoiceType = 0;
		} else {
			invoiceType = 1;
		}

		invoiceTitle = invoiceHeaderEdit.getText().toString();
		if (invoiceEnabled) {
			if (invoice.equals("单位")) {
				if (invoiceTitle == null || "".equals(invoiceTitle)) {
					Toast.makeText(this, "请输入发票抬头", 1).show();
					isvalidate = false;
				}
			}

		}

		return isvalidate;
	}

	/**
	 * 显示发票面板
	 */
	private void showInvoicePanel() {

		invoiceLayoutParent.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏发票面板
	 */
	private void hideInvoicePanel() {
		invoiceLayoutParent.setVisibility(View.GONE);
		invoicePanelHidden = true;
	}

	/**
	 * 显示下拉列表
	 * 
	 * @param view
	 *            下拉列表的基准视图
	 * @param viewId
	 *            0为发票类型，1为发票内容
	 */
	private void showPopup(View view, int viewId) {
		// The list view and its click listener are built once and shared by both popups; the
		// listener branches on popupMode.
		if (popupView == null) {
			popupView = LayoutInflater.from(this).inflate(
					R.layout.invoice_listview, null);

			invoiceListView = (ListView) popupView
					.findViewById(R.id.invoice_listview);
			invoiceListView.setVerticalScrollBarEnabled(true);
			invoiceListView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (popupMode == 0) {

						String typeName = (String) parent
								.getItemAtPosition(position);

						invoiceTypeText.setText(typeName);
						dismissPopups();
						// Company invoices show the header field and personal ones hide it,
						// matching validateInvoice, which requires a header only for "单位".
						if (typeName.equals("单位")) {
							invoiceHeaderEdit.setVisibility(View.VISIBLE);
						} else {
							invoiceHeaderEdit.setVisibility(View.GONE);
						}

						// 切换发票类型
						HashMap<String, String> maps = new HashMap<String, String>();
						maps.put("切换为", (typeName.equals("单位") ? "单位" : "个人"));
						AIClickAgent.onEvent(ConfirmOrderActivity.this, "省钱-确认订单-切换发票类型", "2", maps);
					} else if (popupMode == 1) {
						InvoiceOptionsData item = (InvoiceOptionsData) parent
								.getItemAtPosition(position);
						// Stores the chosen item code for checkShopping and shows the item's name.
						invoiceItemCode = invoiceOptionList.get(position).invItemCode;
						invoiceOptionsText.setText(item.invItemName);

						dismissPopups();
					}
				}
			});
		}

		switch (viewId) {
		case 0:
			// Each popup is created once, with a transparent background and its width fixed to the
			// anchor layout's width at that moment; its dismiss listener turns the arrow icon back
			// to the dropdown image.
			if (invoiceTypePopup == null) {
				invoiceTypePopup = new PopupWindow(popupView,
						invoiceTypeLayout.getWidth(), LayoutParams.WRAP_CONTENT,
						true);

				invoiceTypePopup.setBackgroundDrawable(new ColorDrawable(0));
				invoiceTypePopup
						.setOnDismissListener(new PopupWindow.OnDismissListener() {

							@Override
							public void onDismiss() {
								invoiceTypeIcon
										.setBackgroundResource(R.drawable.dropdown);
							}
						});
			}
			invoiceTypePopup.showAsDropDown(view, 0, 0);
			break;
		case 1:
			if (invoiceOptionsPopup == null) {
				invoiceOptionsPopup = new PopupWindow(popupView,
						invoiceOptionsLayout.getWidth(),
						LayoutParams.WRAP_CONTENT, true);
				invoiceOptionsPopup.setBackgroundDrawable(new ColorDrawable(0));
				invoiceOptionsPopup
						.setOnDismissListener(new PopupWindow.OnDismissListener() {

							@Override
							public void onDismiss() {
								invoiceOptionsIcon
										.setBackgroundResource(R.drawable.dropdown);
							}
						});
			}
			invoiceOptionsPopup.showAsDropDown(view, 0, 0);
			break;
		default:
			break;
		}

	}

	/**
	 * 关闭下拉列表
	 */
	private void dismissPopups() {
		// Both popups are created lazily, so either may still be null here.
		if (invoiceOptionsPopup != null) {
			invoiceOptionsPopup.dismiss();
		}
		if (invoiceTypePopup != null) {
			invoiceTypePopup.dismiss();
		}
	}

	/**
	 * 回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// A new address resets the payment label, clears any applied coupon and its amounts, and
		// refetches usable coupons. addressId is updated first, so message 2 scopes the fetch to
		// the new address.
		if (requestCode == requestCodeAddress && resultCode == Activity.RESULT_OK) {

			// Requires the result to carry a Bundle under "Data" holding an AddressData parcel.
			Bundle bundle = (Bundle) data.getBundleExtra("Data");
			AddressData address = (AddressData) bundle
					.getParcelable("AddressData");

			addressText = address.provinceName + "  " + address.cityName
					+ "  " + address.regionName;
			addressStreet = address.receiverStreet;
			addressId = address.id;
			addressLayout.setVisibility(View.VISIBLE);
			cityText.setVisibility(View.VISIBLE);

			nameText.setText(address.receiverName);
			cityText.setText(addressText);
			streetText.setText(addressStreet);
			phoneText.setText(address.receiverPhone);
			addressSummary = address.receiverName + "\n" + addressText + "\n"
					+ addressStreet + "\n" + address.receiverPhone;
			needRefresh = true;
			payTypeText.setText("网上支付");
			// 刷新代金券
			messageHandler.sendEmptyMessage(2);
			couponMoneyLayout.setVisibility(View.GONE);
			couponChooseText.setText("未选择");
			moneyText.setText("￥" + AppUtils.formatMoney(totalPriceText));
			couponUsed = false;
			couponId = "";
		} else if (requestCode == requestCodePay
				&& resultCode == Activity.RESULT_OK) {
			String payText = data.getStringExtra("Data");
			payTypeText.setText(payText);
			// Cash on delivery hides the coupon row and drops any coupon, also clearing the static
			// selection index in SelectCouponActivity; any other pay type shows the row again.
			if (payText.equals("货到付款")) {
				couponLayout.setVisibility(View.GONE);
				couponMoneyLayout.setVisibility(View.GONE);
				couponChooseText.setText("未选择");
				moneyText.setText("￥" + AppUtils.formatMoney(totalPriceText));

				couponUsed = false;
				SelectCouponActivity.selectedFlag = -1;
				couponId = "";
			} else {
				couponLayout.setVisibility(View.VISIBLE);
			}
			needRefresh = true;

		} else if (requestCode == requestCodeCoupon
				&& resultCode == Activity.RESULT_OK) {
			needRefresh = true;
			CouponData coupon = (CouponData) data
					.getSerializableExtra("Data");
			couponId = coupon.getCouponId();
			if (coupon == null || couponId == null) {
				couponChooseText.setText("未选择");
				couponMoneyLayout.setVisibility(View.GONE);
				moneyText.setText("￥" + AppUtils.formatMoney(""
						+ totalPriceText));

				couponUsed = false;

			} else {
				couponChooseText.setText(coupon.getCouponName());
				couponMoneyLayout.setVisibility(View.VISIBLE);
				totalMoneyText.setText("￥" + AppUtils.formatMoney(totalPriceText));
				int m = Integer.parseInt(coupon.getCouponMoney());
				// The discount is capped at the goods total, which excludes freight. With
				// totalAmount 5800, freightTotal 800 and a 6000 coupon, the discount shown is 5000
				// and the payable total is formatMoney of 800; a 300 coupon leaves 5500.
				int totalm = totalAmount - freightTotal;

				// 代金券金额不能超过商品总额
				if (m > totalm) {
					couponMoneyText.setText("￥-" + AppUtils.formatMoney(totalm + ""));
					m = totalm;
				} else {
					couponMoneyText.setText("￥-" + AppUtils.formatMoney(m + ""));
				}

				moneyText.setText(AppUtils.formatMoney((totalAmount - m) + ""));
				// Applying a coupon forces the invoice off, matching the block in the invoice
				// toggle.
				invoiceChoose.setSelected(false);
				hideInvoicePanel();
				invoiceEnabled = false;
				invoiceSwitchState = 1;
				couponUsed = true;
				Toast.makeText(this, "此代金券不能开发票", 500).show();
			}
		} else if (requestCode == requestCodeTime
				&& resultCode == Activity.RESULT_OK) {
			// i米时间
			if (data != null) {
				// Setting imTime here satisfies the submission check when classifyType is "1".
				imTime = data.getStringExtra("time");
				imTimeText.setText(imTime);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		System.out.println("**************onResume***************");

		// onActivityResult runs before onResume, so a returning screen's flag suppresses this
		// default-address request exactly once, and the flag is then cleared.
		if (!needRefresh) {
			launchRequest(RequestFactory.getDefaultAddress(AppUtils
					.getUserId(this)));
		}
		needRefresh = false;
		//页面统计
		AIClickAgent.onPageStart("O2O-确认订单页");
		AIClickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// 页面统计
		AIClickAgent.onPageEnd("O2O-确认订单页");
		AIClickAgent.onPause(this);
	}

	@Override
	public void onLoadingIndicatorShow(LoadingType loadingType) {
		// Every request shows the indicator as a form commit, whatever type was asked for.
		super.onLoadingIndicatorShow(LoadingType.COMMIT_FORM_DATA);
	}

	@SuppressLint("ShowToast")
	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);

		// Replies are told apart by which key the bundle holds; only the coupon reply is matched
		// by its request type.
		if (resultData.containsKey("response_shoppingcheck")) {
			// 如果校验成功，则提交订单
			if ("1".equals(resultData
					.getString("success_result"))) {
				// On "1", message 1 sends the collected order fields with checkShopping.
				messageHandler.sendEmptyMessage(1);
			} else {
				List shoppingCartslist = resultData
						.getParcelableArrayList("response_shopping_info");
				String verifyInfo = "";
				// Shows the first verify message that lacks "OK", with "error" removed. If every
				// entry has "OK", the last one is shown, and an empty list leaves an empty
				// message. For entries "OK" and "errorSold out", the toast reads "Sold out".
				for (int i = 0; i < shoppingCartslist.size(); i++) {
					ShoppingInfo orderItem = (ShoppingInfo) shoppingCartslist.get(i);
					verifyInfo = orderItem.subData.vefityInfo;
					if (!verifyInfo.contains("OK")) {
						break;
					}
				}

				Toast.makeText(this, verifyInfo.replace("error", ""), Toast.LENGTH_LONG).show();
			}
		} else if (resultData
				.containsKey("response_submitorder")) {
			String orderId = resultData.getString("orderid");
			// An order id of "0" means the order was refused, and the server's error message is
			// shown.
			if (orderId.equals("0")) {
				Toast.makeText(this,
						resultData.getString("response_error_message"),
						0).show();
			} else {
				Toast.makeText(ConfirmOrderActivity.this,
						"提交订单成功！", 1).show();
				// On success, the static coupon selection and the ordered cart entries are cleared
				// and the address summary is rebuilt from the shown text. The detail screen then
				// opens with the id, address and shown total, and this screen finishes.
				SelectCouponActivity.selectedFlag = -1;
				ShoppingCartActivity.removeOrdered();
				addressSummary = nameText.getText().toString() + "\n"
						+ cityText.getText().toString() + "\n"
						+ streetText.getText().toString() + "\n"
						+ phoneText.getText().toString();
				Intent intent = new Intent();
				intent.putExtra("numberinfo", orderId);
				intent.putExtra("addressInfo", addressSummary);
				intent.putExtra("total_price", moneyText.getText().toString());
				intent.setClass(context, MyGoodsOrderDetailActivity.class);
				startActivity(intent);
				finish();
			}
		} else if (resultData
				.containsKey("bundle_extra_address_list")) {
			// A value of 0 means success: the first entry is taken as the address, and an empty
			// list leaves the screen as it was. Any other value writes the no-address sentence
			// that the submit and pay checks look for.
			if (resultData.getInt("bundle_extra_address_list") == 0) {
				List<AddressListResult> addressList = new ArrayList<AddressListResult>();
				addressList = resultData
						.getParcelableArrayList("response_address_list");

				if (addressList.size() > 0) {
					AddressListResult w = addressList.get(0);
					AddressData address = w.subData;
					addressText = address.provinceName + "  "
							+ address.cityName + "  "
							+ address.regionName;
					addressStreet = address.receiverStreet;
					addressId = address.id;
					addressLayout.setVisibility(View.VISIBLE);
					cityText.setVisibility(View.VISIBLE);

					nameText.setText(address.receiverName);
					cityText.setText(addressText);
					streetText.setText(addressStreet);
					phoneText.setText(address.receiverPhone);
					// 更新代金券列表
					messageHandler.sendEmptyMessage(2);
				}

			} else {
				addressLayout.setVisibility(View.GONE);
				cityText.setVisibility(View.GONE);

				nameText.setText("");
				cityText.setText("");
				streetText.setText("您当前暂无收货地址，请新建");
				Toast.makeText(ConfirmOrderActivity.this, "您没有默认地址", 0).show();
				phoneText.setText("");
			}
		} else if (resultData
				.containsKey("response_validatorpaytype")) {
			payResultCode = resultData.getString("resultCode");
			payResultInfo = resultData.getString("resultInfo");
			// Code "5" forces cash on delivery on the label; the code and info are handed to the
			// pay-type screen later.
			if (payResultCode.equals("5")) {
				payTypeText.setText("货到付款");
			}
		} else if (resultData.containsKey("response_invoice_options")) {
			// 发票内容
			if (resultData.getInt("response_invoice_options") == 0) {
				// The first option becomes the default content until the user picks another.
				invoiceOptionList = resultData
						.getParcelableArrayList("response_invoice_options_data");
				if (invoiceOptionList != null && invoiceOptionList.size() > 0) {
					invoiceOptionsText.setText(invoiceOptionList.get(0).invItemName);
					invoiceItemCode = invoiceOptionList.get(0).invItemCode;
				}
			}
		} else if (request.getRequestType() == 65334) {
			// The list is read only when "isnull" is true. pendingCouponFetch separates a user
			// tap, which gets a toast or the selection screen, from background refreshes, which
			// only update the count subtitle.
			if (resultData.getInt("bundle_extra_login") == 0) {
				if (resultData.getBoolean("isnull")) {
					couponList = (List<CouponData>) resultData
							.getSerializable("canUseCouponList");
					if (couponList == null || couponList.size() == 0) {
						couponSubtitleText.setText("");
						if (pendingCouponFetch) {
							Toast.makeText(this, "没有可用代金券", 500).show();

						}
					} else {
						couponSubtitleText.setText(String.format("%s张可用", couponList
								.size()));
						if (pendingCouponFetch) {
							messageHandler.sendEmptyMessage(3);
						}
					}
				} else {
					couponSubtitleText.setText("");
					if (pendingCouponFetch) {
						Toast.makeText(this, "没有可用代金券", 500).show();

					}
				}

			} else {
				Toast.makeText(
						this,
						resultData.getString("response_error_message"),
						0).show();
			}
		}
	}

	/**
	 * True only from a coupon-row tap made with no list until message 3 opens the selection
	 * screen.
	 */
	private boolean pendingCouponFetch = false; // 从列表中等待代金券抓取完成

	/**
	 * True while a coupon is applied; it blocks turning the invoice on and is cleared by an
	 * address change, by cash on delivery or by a coupon result with no id.
	 */
	private boolean couponUsed = false;

	/**
	 * Messages are queued and run after the current click or reply handler returns, rather than
	 * inline.
	 */
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// flag stays "-1" unless the pay label reads cash on delivery, in which case it
			// becomes "3"; invoiceTitle comes from the last validateInvoice call.
			String flag = "-1";
			switch (msg.what) {
			case 1:
				if ("货到付款".equals(payTypeText.getText())) {
					flag = "3";
				}
				String remarks = remarkEdit.getText().toString();
				launchRequest(RequestFactory.checkShopping(AppUtils
						.getUserId(ConfirmOrderActivity.this)
						+ "", addressText, addressStreet, addressId,
						invoiceTitle, invoiceItemCode, String
								.valueOf(invoiceType), String
								.valueOf(invoiceSwitchState), remarks, flag,
						couponId, imTime));
				break;
			case 2:
				// Clearing the list first means a tap during the refetch takes the fetch-then-open
				// path instead of opening a stale list.
				couponList = null;
				launchRequest(RequestFactory.getCanUseCouponList(AppUtils
						.getUserId(ConfirmOrderActivity.this), addressId));
				break;
			case 3:
				// Clears the pending flag so that later background refetches don't reopen the
				// selection screen.
				pendingCouponFetch = false;
				Intent intent = new Intent(ConfirmOrderActivity.this,
						SelectCouponActivity.class);
				intent.putExtra("CanUseCouponListDatas", (Serializable) couponList);
				startActivityForResult(intent, requestCodeCoupon);

				break;

			default:
				break;
			}
		}
	};

}
