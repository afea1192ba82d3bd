/*
 * Shows one repair work order and lets the user move it to its next state. On creation it reads
 * the order id and context from the intent and sends a detail request. When the response arrives,
 * fillOrderDetail fills the header and builds up to three step panels, each read-only or editable
 * depending on the source type, the current state and the assist flag. Every response comes back
 * through onRequestSucess, keyed by bundle entries: detail, file upload or repair update. A
 * state-4 submit with photos is a chain: it uploads the files first, and the upload response then
 * sends the update. A successful update opens the list screen and closes this one.
 */
package com.jalnovia.tatacommunity.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.statisticsservice.AIClickAgent;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.utils.view.EditTextWithDelete;
import com.jalnovia.tatacommunity.utils.view.EsTimateDialog;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ImageLoader3;
import unnamed.AppUtils;
import com.jalnovia.tatacommunity.data.model.OrderDetailStepData;
import com.jalnovia.tatacommunity.data.model.OrderDetailresultData;
import unnamed.PhotoHelper;
import unnamed.ImageUtils;
import unnamed.RequestFactory;

/**
 * 工单详情
 */

public class OrderDetailNewActivity extends RequestActivity implements
		View.OnClickListener,EsTimateDialog.EstimateListener {

	/**
	 * Tag for the verbose logs written while fillOrderDetail picks which step panels to build.
	 */
	private static final String TAG = OrderDetailNewActivity.class
			.getSimpleName();
	private TextView titleText, repairTypeView, contentView;
	private ImageView repairImage1, repairImage2;
	private ImageView step1Line1, step1Line2, step1StateImage, step2LineImage,
			step2StateImage, step3LineImage, step3StateImage;
	private FrameLayout step1Layout, step2Layout, step3Layout;
	private LayoutInflater inflater;
	private RelativeLayout cameraLayout, equipmentLayout, estimateLayout;
	private Button rightButton;
	/**
	 * Null until the detail response arrives; both submit handlers write state, notes and rating
	 * into this object and send it back in the update request.
	 */
	private OrderDetailresultData orderDetail;
	/**
	 * Step records from the detail response: fillOrderDetail treats index 0 as the dispatch step,
	 * index 1 as the repair step and index 2 as the evaluation step, and an entry whose
	 * successFlag is "0" as not yet reached.
	 */
	private List<OrderDetailStepData> orderDetailList;
	/**
	 * submitState is the state a step-two submit will send; it starts at "3" and is changed by
	 * addStep2EditView and the three state buttons. currentState comes first from the intent and
	 * is then overwritten by the server's repairstate in fillOrderDetail.
	 */
	private String submitState = "3", currentState = "";
	private TextView ownerNameView, ownerPhoneView, ownerAddressView,
			equipmentNameView, equipmentAddressView;
	private ImageView pictureButton, picture1View, picture2View;
	private EsTimateDialog estimateDialog;
	private PhotoHelper photoHelper;
	private TextView repairingButton, upButton, completeButton, submitButton,
			submit3Button;
	private EditText descriptionEdit;
	private RatingBar ratingBar;
	private EditTextWithDelete evaluationEdit;
	private TextView estimateTextView;
	private LinearLayout pictureLayout;
	/**
	 * Slot (0 or 1) that the next picked photo fills; clicking a thumbnail sets it, and onPath
	 * flips it after each photo so the add button fills the slots in turn.
	 */
	private int pictureIndex = 0;
	/**
	 * Picked bitmaps by slot; its size decides when the add button hides and whether a state-4
	 * submit uploads files first.
	 */
	private Map<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();
	/**
	 * File paths by slot, the same keys as bitmaps; this map is what the file upload request
	 * sends.
	 */
	private Map<Integer, String> picturePaths = new HashMap<Integer, String>();
	/**
	 * estimateTime stays empty until the estimate dialog calls setTime; a suspend submit only
	 * sends an estimate when it is non-empty.
	 */
	private String estimateTime = "", type = "";
	/**
	 * Created lazily by showProgress and set back to null by dismissProgress, so each new wait
	 * gets a fresh dialog.
	 */
	private ProgressDialog progressDialog;
	private int repairId;
	private String repairTypeName, userRole, assistFlag;
	/**
	 * Replaced by the file list from the upload response and then passed with the repair update;
	 * the evaluation submit sends whatever it holds at that point.
	 */
	private ArrayList<CharSequence> uploadedFiles = new ArrayList<CharSequence>();

	@Override
	public int getContentViewId() {
		return R.layout.activity_order_detail_new;
	}

	@Override
	public void initAllMembers(Bundle savedInstance) {
		super.initAllMembers(savedInstance);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("工单详情");
		rightButton = (Button) findViewById(R.id.btn_title_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.order_detail_phone_selector);
		rightButton.setOnClickListener(this);

		repairTypeView = (TextView) findViewById(R.id.order_detail_repair_type);
		contentView = (TextView) findViewById(R.id.order_detail_content);
		cameraLayout = (RelativeLayout) findViewById(R.id.order_detail_camera_layout);
		repairImage1 = (ImageView) findViewById(R.id.order_detail_repair_image_1);
		repairImage1.setOnClickListener(this);
		repairImage2 = (ImageView) findViewById(R.id.order_detail_repair_image_2);
		repairImage2.setOnClickListener(this);
		ownerNameView = (TextView) findViewById(R.id.order_detail_owner_name);
		ownerPhoneView = (TextView) findViewById(R.id.order_detail_owner_phone);
		ownerAddressView = (TextView) findViewById(R.id.order_detail_owner_address);
		equipmentLayout = (RelativeLayout) findViewById(R.id.order_detail_equipment_layout);
		equipmentNameView = (TextView) findViewById(R.id.order_detail_equipment_name);
		equipmentAddressView = (TextView) findViewById(R.id.order_detail_equipment_address);
		step1Line1 = (ImageView) findViewById(R.id.order_detail_step_1_line_1);
		step1StateImage = (ImageView) findViewById(R.id.order_detail_step_1_state);
		step1Line2 = (ImageView) findViewById(R.id.order_detail_step_1_line_2);
		step1Layout = (FrameLayout) findViewById(R.id.order_detail_step_1_layout);
		step2StateImage = (ImageView) findViewById(R.id.order_detail_step_2_state);
		step2LineImage = (ImageView) findViewById(R.id.order_detail_step_2_line_1);
		step2Layout = (FrameLayout) findViewById(R.id.order_detail_step_2_layout);
		step3StateImage = (ImageView) findViewById(R.id.order_detail_step_3_state);
		step3LineImage = (ImageView) findViewById(R.id.order_detail_step_3_line_1);
		step3Layout = (FrameLayout) findViewById(R.id.order_detail_step_3_layout);
		inflater = LayoutInflater.from(this);
		Intent intent = getIntent();
		// Defaults to 0 when the extra is missing; the id goes to the detail request and to the
		// analytics event in onResume.
		repairId = intent.getIntExtra("repairid", 0);
		repairTypeName = intent.getStringExtra("repairtypename");
		currentState = intent.getStringExtra("repairstate");
		userRole = intent.getStringExtra("Userrole");// 登录人角色
		assistFlag = intent.getStringExtra("assistflag"); // 协作flag
		// Falls back to the role stored for the logged-in user when the intent carries none or an
		// empty one.
		if (userRole == null || "".equals(userRole)) {
			userRole = AppUtils.getUserRole(OrderDetailNewActivity.this);
		}
		// 来源页面标识 1:完成 ,2:维修
		type = intent.getStringExtra("type");
		// When opened from the completed list, the call button in the title bar is hidden.
		if ("1".equals(type)) {
			rightButton.setVisibility(View.GONE);
		}
		photoHelper = new PhotoHelper(this);
		// Places a newly picked photo into the current slot. Any bitmap already in that slot is
		// recycled first, so its memory is freed before it is replaced.
		photoHelper.setOnBitmapListener(new PhotoHelper.OnBitmapListener() {
			@Override
			public void onBitmap(Bitmap photo) {
				if (bitmaps.containsKey(pictureIndex)) {
					Bitmap bp = bitmaps.get(pictureIndex);
					if (!bp.isRecycled()) {
						bp.recycle();
						System.gc();
					}
					bitmaps.remove(pictureIndex);
				}
				// pictureLayout and the two picture views are assigned only in addStep2EditView;
				// photos can only be picked from that form, so they exist by the time this runs.
				pictureLayout.setVisibility(View.VISIBLE);
				switch (pictureIndex) {
				case 0:
					picture1View.setVisibility(View.VISIBLE);
					picture1View.setImageBitmap(photo);
					break;
				case 1:
					picture2View.setVisibility(View.VISIBLE);
					picture2View.setImageBitmap(photo);
					break;
				}
				bitmaps.put(pictureIndex, photo);
				// Filling slot 0 and then slot 1 gives size 2, which hides the add button;
				// replacing a photo in a slot leaves the size unchanged.
				if (bitmaps.size() > 1) {
					pictureButton.setVisibility(View.GONE);
				}
			}
		});
		// Records the file path for the current slot and then flips the slot. onBitmap must
		// therefore run before onPath for one photo, or its bitmap and its path would end up in
		// different slots.
		photoHelper.setOnPathListener(new PhotoHelper.OnPathListener() {
			@Override
			public void onPath(String path) {
				if (picturePaths.containsKey(pictureIndex)) {
					picturePaths.remove(pictureIndex);
				}
				picturePaths.put(pictureIndex, path);
				// Alternates the slots: 0 becomes 1 and 1 becomes 0, so two presses of the add
				// button fill both.
				pictureIndex = (pictureIndex == 0) ? 1 : 0;
			}
		});
		// The dialog shown here is dismissed in the detail branch of onRequestSucess, on success
		// or error.
		showProgress();
		launchRequest(RequestFactory.createOrderDetailRequest(repairId));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 统计功能
		HashMap<String, String> params = new HashMap<String, String>();
		// Sent on every resume, not just the first, with the order number as the only parameter.
		params.put("报修单号", String.valueOf(repairId));
		AIClickAgent.onEvent(OrderDetailNewActivity.this, "物业服务-查看报修详情页",
				"2", params);
	}

	/**
	 * Builds the read-only dispatch panel; when successFlag is not "1" nothing is added and the
	 * step-one indicators stay unselected.
	 */
	private void addStep1View(OrderDetailStepData step) {
		// 成功
		if (step.successFlag.equals("1")) {
			View view = inflater.inflate(R.layout.order_detail_step_1, null);
			TextView timeView = (TextView) view
					.findViewById(R.id.order_detail_step_1_time);
			timeView.setText(step.updataTime);
			TextView repairerView = (TextView) view
					.findViewById(R.id.order_detail_step_1_repairer);
			repairerView.setText(step.firstParam);
			TextView contentView = (TextView) view
					.findViewById(R.id.order_detail_step_1_repair_content);
			contentView.setText(step.secondParam);
			TextView repairerAssist = (TextView) view
					.findViewById(R.id.order_detail_step_1_repairer_assist);
			TextView assist = (TextView) view
					.findViewById(R.id.order_detail_step_1_repairer_assist_info);
			// Assisting staff are listed only when the screen was not opened from the completed
			// list and the group text is non-empty.
			if (!type.equals("1")) {
				if (orderDetail.assistPersonGroup != null
						&& !"".equals(orderDetail.assistPersonGroup)) { // 协作人员
					assist.setVisibility(View.VISIBLE);
					repairerAssist.setVisibility(View.VISIBLE);
					repairerAssist.setText(orderDetail.assistPersonGroup);
				}
			}
			step1Layout.addView(view);
			// Selecting the line and state images is how a step is marked as reached in the
			// progress bar.
			step1Line1.setSelected(true);
			step1StateImage.setSelected(true);
			step1Line2.setSelected(true);
		}
	}

	/**
	 * Builds the read-only repair panel; its state label comes from currentState, not from the
	 * step record.
	 */
	private void addStep2CheckView(OrderDetailStepData step) {
		// 成功
		if (step.successFlag.equals("1")) {
			View view = inflater.inflate(R.layout.order_detail_step_2_check,
					null);
			TextView timeView = (TextView) view
					.findViewById(R.id.order_detail_step_2_time);
			timeView.setText(step.updataTime);
			TextView repairState = (TextView) view
					.findViewById(R.id.order_detail_step_2_repair_state);
			repairState.setText(getStateName(currentState));
			TextView repairDescriptionView = (TextView) view
					.findViewById(R.id.order_detail_step_2_repair_description);
			repairDescriptionView.setText(step.secondParam);
			TextView estimate = (TextView) view
					.findViewById(R.id.order_detail_step_2_repair_estimeate_info);
			TextView estimateTextView = (TextView) view
					.findViewById(R.id.order_detail_step_2_repair_estimeate);
			ImageView iv = (ImageView) view
					.findViewById(R.id.order_detail_step_2_repair_picture1);
			ImageView iv1 = (ImageView) view
					.findViewById(R.id.order_detail_step_2_repair_picture2);
			// 当状态为挂起，获取预计维修时间
			if (currentState.equals("3")) {
				estimate.setVisibility(View.VISIBLE);
				estimateTextView.setVisibility(View.VISIBLE);
				// The estimate label is shown for a suspended order even when the server gave no
				// estimate; it then keeps the layout's default text.
				if (orderDetail.estimateTime != null) {
					estimateTextView.setText(orderDetail.estimateTime);
				}
			}
			// 当状态为维修中，获取图片
			if (currentState.equals("4")) {
				iv.setVisibility(View.VISIBLE);
				iv1.setVisibility(View.VISIBLE);
				// The thumbnails use the small URLs, while clicks open the full repairPicture URL;
				// the second image gets a click handler only when there are at least two entries.
				if (orderDetail.repairUrlList != null
						&& orderDetail.repairUrlList.size() > 0) {
					String url = orderDetail.repairUrlList.get(0).repairPictureSmall;
					ImageLoader3.displayImage(iv, url, R.color.white, true, true);
					iv.setOnClickListener(this);
					if (orderDetail.repairUrlList.size() > 1) {
						iv1.setOnClickListener(this);
						ImageLoader3
								.displayImage(iv1,
										orderDetail.repairUrlList.get(1).repairPictureSmall,
										R.color.white, true, true);
					}
				}
			}
			step2Layout.addView(view);
			step2StateImage.setSelected(true);
			step2LineImage.setSelected(true);
		}
	}

	/**
	 * Builds the editable repair form and assigns the fields that onClick, the photo callbacks and
	 * setTime use later. It runs only from fillOrderDetail and before those handlers can fire.
	 */
	private void addStep2EditView() {
		View view = inflater.inflate(R.layout.order_detail_step_2_edit, null);
		repairingButton = (TextView) view
				.findViewById(R.id.order_detail_step_2_edit_state_repairing);
		repairingButton.setOnClickListener(this);
		upButton = (TextView) view
				.findViewById(R.id.order_detail_step_2_edit_state_up);
		upButton.setOnClickListener(this);
		completeButton = (TextView) view
				.findViewById(R.id.order_detail_step_2_edit_state_complete);
		completeButton.setOnClickListener(this);
		descriptionEdit = (EditText) view
				.findViewById(R.id.order_detail_step_2_edit_description);
		submitButton = (TextView) view
				.findViewById(R.id.order_detail_step_2_edit_submit);
		submitButton.setOnClickListener(this);
		estimateLayout = (RelativeLayout) view
				.findViewById(R.id.order_detail_step_2_edit_estimeate_layout);
		estimateTextView = (TextView) view
				.findViewById(R.id.order_detail_step_2_edit_estimeate);
		pictureLayout = (LinearLayout) view
				.findViewById(R.id.order_detail_step_2_edit_picture_layout);
		estimateLayout.setOnClickListener(this);
		pictureButton = (ImageView) view
				.findViewById(R.id.order_detail_step_2_edit_picture_btn);
		pictureButton.setOnClickListener(this);
		picture1View = (ImageView) view
				.findViewById(R.id.order_detail_step_2_edit_picture1);
		picture1View.setOnClickListener(this);
		picture2View = (ImageView) view
				.findViewById(R.id.order_detail_step_2_edit_picture2);
		picture2View.setOnClickListener(this);
		step2Layout.addView(view);
		//获取最新维修说明记录
		if (orderDetailList.size() > 1
				&& !"0".equals(orderDetailList.get(1).successFlag)) {
			// Prefills the description from the reached repair step, so resubmitting starts from
			// the last saved note.
			descriptionEdit.setText(orderDetailList.get(1).secondParam);
		}
		// 判断当前是挂起或者维修中
		if (currentState.equals("2") || currentState.equals("3")) {
			upButton.setSelected(true);
			upButton.setTextColor(Color.parseColor("#ffffff"));
			estimateLayout.setVisibility(View.VISIBLE);
			// States 2 and 3 both open on "suspend" with the estimate picker; a dispatched order
			// (2) therefore defaults to submitting 3. State 4 opens on "repairing" with the photo
			// area.
			submitState = String.valueOf(3);
		} else if (currentState.equals("4")) {
			repairingButton.setSelected(true);
			repairingButton.setTextColor(Color.parseColor("#ffffff"));
			upButton.setTextColor(Color.parseColor("#999999"));
			pictureLayout.setVisibility(View.VISIBLE);
			submitState = String.valueOf(4);
		}
		step2StateImage.setSelected(true);
		step2LineImage.setSelected(true);
	}

	/**
	 * Builds the read-only evaluation panel from step record 2; firstParam holds the rating and
	 * secondParam the message.
	 */
	private void addStep3CheckView(OrderDetailStepData step) {
		if (step.successFlag.equals("1")) {
			View view = inflater.inflate(R.layout.order_detail_step_3_check,
					null);
			TextView timeView = (TextView) view
					.findViewById(R.id.order_detail_step_3_time);
			timeView.setText(step.updataTime);
			RatingBar rb = (RatingBar) view
					.findViewById(R.id.order_detail_step_3_ratingBar1);
			// An empty rating string becomes 0; any other text must parse as a float, or
			// Float.parseFloat throws NumberFormatException.
			rb.setRating(Float.parseFloat(TextUtils.isEmpty(step.firstParam) ? "0"
					: step.firstParam));
			TextView tv = (TextView) view
					.findViewById(R.id.order_detail_step_3_leavemessage);
			tv.setText(step.secondParam);
			step3Layout.addView(view);
			step3LineImage.setSelected(true);
			step3StateImage.setSelected(true);
		}
	}

	/**
	 * Builds the editable evaluation form; its rating bar and text box are read by
	 * validateEvaluation and the step-three submit.
	 */
	private void addStep3EditView() {
		View view = inflater.inflate(R.layout.order_detail_step_3_edit, null);
		ratingBar = (RatingBar) view
				.findViewById(R.id.order_detail_step_3_edit_ratingBar);
		evaluationEdit = (EditTextWithDelete) view
				.findViewById(R.id.order_detail_step_3_edit_evaluation);
		evaluationEdit.setContsSize(50);
		submit3Button = (TextView) view
				.findViewById(R.id.order_detail_step_3_edit_submit);
		submit3Button.setOnClickListener(this);
		step3Layout.addView(view);
		step3LineImage.setSelected(true);
		step3StateImage.setSelected(true);
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// A five-star rating replaces whatever text was typed with a fixed phrase;
				// validateEvaluation does not require text at five stars anyway.
				if (rating == 5) {
					evaluationEdit.setText("非常满意");
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_title_right:
			// The call needs the detail to be loaded and a phone number present; before the
			// response arrives the button does nothing.
			if (orderDetail != null && orderDetail.repairtel != null) {
				AppUtils.callPhone(OrderDetailNewActivity.this,
						orderDetail.repairtel);
			}
			break;
		case R.id.order_detail_repair_image_1:
			// The two request images open the full-size entireUrl of the matching entry, if one
			// exists.
			if (orderDetail.pictureUrlList.size() > 0) {
				showLargePicture(orderDetail.pictureUrlList.get(0).entireUrl);
			}
			break;
		case R.id.order_detail_repair_image_2:
			if (orderDetail.pictureUrlList.size() > 1) {
				showLargePicture(orderDetail.pictureUrlList.get(1).entireUrl);
			}
			break;
		case R.id.order_detail_step_2_repair_picture1:
			if (orderDetail.repairUrlList.size() > 0) {
				showLargePicture(orderDetail.repairUrlList.get(0).repairPicture);
			}
			break;
		case R.id.order_detail_step_2_repair_picture2:
			if (orderDetail.repairUrlList.size() > 1) {
				showLargePicture(orderDetail.repairUrlList.get(1).repairPicture);
			}
			break;
		case R.id.order_detail_step_2_edit_state_up:
			// The three state buttons form one exclusive choice: each sets submitState, highlights
			// itself and greys the other two. The estimate row is shown only for 3 and the photo
			// area only for 4.
			submitState = String.valueOf(3);
			upButton.setSelected(true);
			upButton.setTextColor(Color.parseColor("#ffffff"));
			repairingButton.setSelected(false);
			repairingButton.setTextColor(Color.parseColor("#999999"));
			completeButton.setSelected(false);
			completeButton.setTextColor(Color.parseColor("#999999"));
			estimateLayout.setVisibility(View.VISIBLE);
			pictureLayout.setVisibility(View.GONE);
			break;
		case R.id.order_detail_step_2_edit_state_repairing: // 维修中
			submitState = String.valueOf(4);
			upButton.setSelected(false);
			upButton.setTextColor(Color.parseColor("#999999"));
			repairingButton.setSelected(true);
			repairingButton.setTextColor(Color.parseColor("#ffffff"));
			completeButton.setSelected(false);
			completeButton.setTextColor(Color.parseColor("#999999"));
			estimateLayout.setVisibility(View.GONE);
			pictureLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.order_detail_step_2_edit_state_complete:
			submitState = String.valueOf(5);
			repairingButton.setSelected(false);
			repairingButton.setTextColor(Color.parseColor("#999999"));
			upButton.setSelected(false);
			upButton.setTextColor(Color.parseColor("#999999"));
			completeButton.setSelected(true);
			completeButton.setTextColor(Color.parseColor("#ffffff"));
			estimateLayout.setVisibility(View.GONE);
			pictureLayout.setVisibility(View.GONE);
			break;
		case R.id.order_detail_step_2_edit_estimeate_layout:
			// The dialog is created once and reused; its choice comes back through setTime.
			if (estimateDialog == null) {
				estimateDialog = new EsTimateDialog(OrderDetailNewActivity.this);
				estimateDialog
						.setEstimateListener(OrderDetailNewActivity.this);
			}
			estimateDialog.show();
			break;
		case R.id.order_detail_step_2_edit_picture1:
			// Tapping an existing thumbnail re-picks that exact slot, while the add button keeps
			// whatever slot pictureIndex already holds.
			pictureIndex = 0;
			openPhotoPicker();
			break;
		case R.id.order_detail_step_2_edit_picture2:
			pictureIndex = 1;
			openPhotoPicker();
			break;
		case R.id.order_detail_step_2_edit_picture_btn:
			openPhotoPicker();
			break;
		case R.id.order_detail_step_2_edit_submit:
			if (!validateDescription()) {
				return;
			}
			// Three paths. Suspend with a chosen estimate sends it. Repairing with at least one
			// photo uploads first. Everything else sends the update with an empty estimate, e.g.
			// suspend with no time picked, repairing with no photos, or complete.
			if (("3".equals(submitState) && !"".equals(estimateTime))) {
				orderDetail.repairstate = String.valueOf(submitState);
				orderDetail.repairsnote = descriptionEdit.getText()
						.toString();
				showProgress();
				launchRequest(RequestFactory.createRepairUpdateRequest(orderDetail,
						AppUtils.getUserId(OrderDetailNewActivity.this),
						AppUtils.getCommunityId(OrderDetailNewActivity.this),
						userRole, 3, estimateTime, null));
			} else {
				if (bitmaps.size() > 0 && "4".equals(submitState)) {
					// 上传图片
					showProgress();
					// Only the upload request goes out here; the repair update for this path is
					// sent from onRequestSucess once the file list comes back.
					launchRequest(RequestFactory.createFileUploadRequest(picturePaths));
				} else {
					orderDetail.repairstate = String.valueOf(submitState);
					orderDetail.repairsnote = descriptionEdit.getText()
							.toString();
					showProgress();
					launchRequest(RequestFactory.createRepairUpdateRequest(orderDetail,
							AppUtils.getUserId(OrderDetailNewActivity.this),
							AppUtils.getCommunityId(OrderDetailNewActivity.this),
							userRole, 3, "", null));
				}
			}
			break;
		case R.id.order_detail_step_3_edit_submit:
			if (validateEvaluation()) {
				// The rating is cast to int, so a rating of 3.5 would be sent as "3".
				orderDetail.satisfaction = String.valueOf((int) ratingBar
						.getRating());
				orderDetail.satisfactionmsg = evaluationEdit.getText()
						.toString();
				// State 6 is the last one getStateName knows, the completed visit after
				// evaluation.
				orderDetail.repairstate = "6";
				showProgress();
				launchRequest(RequestFactory.createRepairUpdateRequest(orderDetail,
						AppUtils.getUserId(OrderDetailNewActivity.this),
						AppUtils.getCommunityId(OrderDetailNewActivity.this),
						userRole, 1, "", uploadedFiles));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Asks for a square 1:1 crop scaled to 500 by 500 before the photo callbacks receive it.
	 */
	private void openPhotoPicker() {
		photoHelper.getOptions().setCrop(true);
		photoHelper.getOptions().setAspectX(1);
		photoHelper.getOptions().setAspectY(1);
		photoHelper.getOptions().setOutputX(500);
		photoHelper.getOptions().setOutputY(500);
		photoHelper.pickPhoto();
	}

	/**
	 * Opens a full-size image in a dialog; tapping the image cancels the dialog.
	 */
	private void showLargePicture(String url) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		View view = inflater.inflate(R.layout.dialog_photo_entry, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.large_image);
		ImageUtils.getInstance().loadImage(cameraLayout, url, imageView, false);
		dialog.setView(view);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

	/**
	 * Maps a numeric state string to its display name. An empty string or an unknown number gives
	 * "", and any other non-numeric text makes Integer.parseInt throw NumberFormatException.
	 */
	private String getStateName(String state) {
		String title = "";
		if (!"".equals(state)) {
			switch (Integer.parseInt(state)) {
			case 1:
				title = "提交";
				break;
			case 2:
				title = "派单";
				break;
			case 3:
				title = "挂起";
				break;
			case 4:
				title = "维修中";
				break;
			case 5:
				title = "完成";
				break;
			case 6:
				title = "完成回访";
				break;
			default:
				break;
			}
		}
		return title;
	}

	/**
	 * Returns false and shows a toast when the description is empty; whitespace-only text passes
	 * the check.
	 */
	private Boolean validateDescription() {
		Boolean result = true;
		if (TextUtils.isEmpty(descriptionEdit.getText().toString())) {
			result = false;
			Toast.makeText(this, "请填写维修说明。", Toast.LENGTH_LONG).show();
		}
		return result;
	}

	/**
	 * A zero rating is always rejected, and an empty comment is rejected below five stars; e.g. 4
	 * stars with no text fails, while 5 stars with no text passes.
	 */
	private Boolean validateEvaluation() {
		Boolean result = true;
		if (ratingBar.getRating() == 0) {
			result = false;
			Toast.makeText(this, "对不起，请先打分", Toast.LENGTH_LONG).show();
		} else if (TextUtils.isEmpty(evaluationEdit.getText().toString())
				&& ratingBar.getRating() < 5) {
			result = false;
			Toast.makeText(this, "您还没有填写评价内容", Toast.LENGTH_LONG).show();
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, leaving the slots and bitmaps as they were.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// Request codes 1 to 3 are handed to photoHelper; only code 3 passes on the returned
		// content URI.
		switch (requestCode) {
		case 1:
			photoHelper.handleCaptureResult();
			break;
		case 2:
			photoHelper.handleImageResult((Uri) null);
			break;
		case 3:
			photoHelper.handleImageResult(data.getData());
			break;
		default:
			break;
		}
	}

	/**
	 * Reuses the current dialog if one exists; cancelling it, for example with the back key, only
	 * dismisses it and leaves any request running.
	 */
	private void showProgress() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setIndeterminate(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface arg0) {
							progressDialog.dismiss();
						}
					});
		}
		progressDialog.setMessage(getString(R.string.loadingdetail));
		progressDialog.show();
	}

	/**
	 * Clearing the field makes the next showProgress create a fresh dialog with its own cancel
	 * listener.
	 */
	private void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onRequestSucess(Request request, Bundle bundle) {
		super.onRequestSucess(request, bundle);
		// The three key checks are independent ifs, so one bundle carrying several keys is handled
		// by each matching branch in order.
		if (bundle.containsKey("bundle_extra_order_detail")) {
			dismissProgress();
			// 0 means success; any other value shows the server's error message and leaves the
			// page empty.
			if (bundle.getInt("bundle_extra_order_detail") == 0) {
				orderDetail = bundle
						.getParcelable("response_orderdetail_data");
				orderDetailList = bundle
						.getParcelableArrayList("response_orderdetail_list_data");
				// Without an order object nothing is filled and the views keep their layout
				// defaults.
				if (orderDetail != null) // 当有工单的时候才加载页面
				{
					fillOrderDetail();
				}

			} else {
				Toast.makeText(OrderDetailNewActivity.this,
						bundle.getString("response_error_message"),
						Toast.LENGTH_LONG).show();
			}
		}

		// On success it opens the list screen, passing the same type, and finishes, so back does
		// not return to the old state.
		if (bundle.containsKey("bundle_extra_repair_update")) {
			dismissProgress();
			if (bundle.getInt("bundle_extra_repair_update") == 0) {
				Toast.makeText(OrderDetailNewActivity.this,
						R.string.commit_success, Toast.LENGTH_LONG).show();
				Intent intent = new Intent();
				intent.setClass(this, XListViewActivity.class);
				intent.putExtra("type", type);
				startActivity(intent);
				finish();
			} else {
				Toast.makeText(OrderDetailNewActivity.this,
						bundle.getString("response_error_message"),
						Toast.LENGTH_LONG).show();
			}
		}
		// This branch does not dismiss the progress dialog when it chains the update; the update
		// branch dismisses it when that response arrives.
		if (bundle.containsKey("response_file_upload")) {
			Toast.makeText(OrderDetailNewActivity.this, "恭喜您，图片上传成功！",
					Toast.LENGTH_SHORT).show();
			uploadedFiles = bundle
					.getCharSequenceArrayList("response_file_upload");
			// An empty file list counts as a failed upload: the dialog is dismissed and the submit
			// button is enabled again.
			if (uploadedFiles.size() > 0) {
				orderDetail.repairstate = String.valueOf(submitState);
				orderDetail.repairsnote = descriptionEdit.getText()
						.toString();
				launchRequest(RequestFactory.createRepairUpdateRequest(orderDetail,
						AppUtils.getUserId(OrderDetailNewActivity.this),
						AppUtils.getCommunityId(OrderDetailNewActivity.this),
						userRole, 3, "", uploadedFiles));
			} else {
				dismissProgress();
				Toast.makeText(this, "图片上传失败！", Toast.LENGTH_SHORT).show();
				submitButton.setEnabled(true);
			}
		}
	}

	/**
	 * Fills the header from orderDetail and then decides which step panels to build; it relies on
	 * orderDetailList being set by the same response.
	 */
	private void fillOrderDetail() {
		currentState = orderDetail.repairstate;
		contentView.setText(orderDetail.repairperson);
		repairTypeView.setText(orderDetail.repairTypeName);
		ownerPhoneView.setText(orderDetail.repairtel);
		contentView.setText(orderDetail.repairreason);
		ownerAddressView.setText(orderDetail.repairaddress);
		ownerNameView.setText(orderDetail.repairperson);
		// The request-photo row is shown only when there are pictures; a second thumbnail appears
		// only when the list has two or more.
		if (orderDetail.pictureUrlList != null
				&& orderDetail.pictureUrlList.size() > 0) {
			cameraLayout.setVisibility(View.VISIBLE);
			ImageLoader3.displayImage(repairImage1,
					orderDetail.pictureUrlList.get(0).entireSmallUrl,
					R.color.white, true, true);
			if (orderDetail.pictureUrlList.size() > 1) {
				ImageLoader3.displayImage(repairImage2,
						orderDetail.pictureUrlList.get(1).entireSmallUrl,
						R.color.white, true, true);
			}
		}
		// The equipment block is shown when either the name or the address is non-empty.
		if ((orderDetail.equipmentAddress != null && !orderDetail.equipmentAddress
				.equals(""))
				|| (orderDetail.equipmentName != null && !orderDetail.equipmentName
						.equals(""))) {
			equipmentLayout.setVisibility(View.VISIBLE);
			equipmentAddressView.setText(orderDetail.equipmentAddress);
			equipmentNameView.setText(orderDetail.equipmentName);
		}
		Log.v(TAG, "type-------->" + type + "-----state----->" + currentState);
		// When step 0 is missing or not reached, only the header is shown, with no step panels.
		if (orderDetailList.size() > 0
				&& !"0".equals(orderDetailList.get(0).successFlag)) {
			addStep1View(orderDetailList.get(0));
			Log.v(TAG, "assistflag-------------->" + assistFlag);
			// The editable repair form appears only from the repair list, only for states 2, 3 or
			// 4, and only when assistFlag is "0"; every other case shows the read-only panel.
			if (("2".equals(type))
					&& ("2".equals(currentState) || "3".equals(currentState) || "4"
							.equals(currentState)) && assistFlag.equals("0")) {
				Log.v(TAG, "维修编辑...................");
				addStep2EditView();
			} else {
				// This early return also skips step three, so an evaluation is never shown without
				// a reached repair step.
				if (orderDetailList.size() <= 1
						|| "0".equals(orderDetailList.get(1).successFlag)) {
					return;
				}
				Log.v(TAG, "维修查看...................");
				addStep2CheckView(orderDetailList.get(1));
			}
			// The editable evaluation form appears only from the completed list for an order in
			// state 5; otherwise a reached evaluation record is shown read-only.
			if (("1".equals(type)) && "5".equals(currentState)) {
				Log.v(TAG, "完成评价...................");
				addStep3EditView();
			} else if (orderDetailList.size() > 2
					&& !"0".equals(orderDetailList.get(2).successFlag)) {
				Log.v(TAG, "评价查看...................");
				addStep3CheckView(orderDetailList.get(2));
			}
		} else {
			Log.v(TAG, "return..............");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles every picked bitmap that is still live when the screen is destroyed, then
		// clears the map.
		for (Integer id : bitmaps.keySet()) {
			Bitmap bt = bitmaps.get(id);
			if (!bt.isRecycled()) {
				bt.recycle();
				System.gc();
			}
		}
		bitmaps.clear();
	}

	@Override
	public void setTime(String date, int time) {
		// Joins the date and hour with a space, so time 14 gives the date text followed by " 14";
		// the same string is shown and later sent as the estimate.
		String est = date + " " + time;
		estimateTextView.setText(est);
		estimateTime = est;
	}
}
