/*
 * Lets the user view and change one camera's settings: name, volume, status LED, infrared night
 * mode, pan-tilt commands, sharing and deletion. initAllMembers reads the DeviceInfo extra, wires
 * the views, and submits worker tasks to a shared cached thread pool. Those tasks talk to the
 * camera through FosSdkJNI using the global DeviceConstants.deviceHandle, store results in fields,
 * and post numbered messages to handler, which updates views on the main thread. Rename, delete
 * and share lookup go through launchRequest and come back in onRequestSucess, matched by request
 * type. The pool is shut down only in onBackPressed, which also returns the latest name to the
 * caller.
 */
package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.utils.view.ConfirmDialogHandler;
import com.jalnovia.tatacommunity.utils.view.RenameDialog;
import com.jalnovia.tatacommunity.utils.view.VideoSettingDialog;
import com.fos.sdk.DevState;
import com.fos.sdk.FosSdkJNI;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import unnamed.AppUtils;
import unnamed.DeviceConstants;
import unnamed.DeviceInfo;
import unnamed.LogUtils;
import unnamed.RequestFactory;
import unnamed.ShareInfo;

public class VideoSettingActivity extends RequestActivity implements
		View.OnClickListener {
	private final static String logTag = VideoSettingActivity.class
			.getSimpleName();
	private SeekBar volumeSeekBar;
	private TextView nameText;
	private TextView deletePtzText;
	private TextView rednightText;
	private RelativeLayout nameLayout;
	private RelativeLayout switchLayout;
	private RelativeLayout rednightLayout;
	private RelativeLayout ptzRoleLayout;
	private RelativeLayout shareLayout;
	private DeviceInfo deviceInfo;
	private TextView shareText;
	private Switch ledSwitch;
	private List<ShareInfo> shareList;
	/**
	 * Taken from deviceInfo at start, then from the first ShareInfo returned by the share lookup;
	 * onClick picks the share screen from it, and any value other than 1-3 leads to the unshared
	 * flow.
	 */
	private String shareType = "0";// 0:未共享 1:私密共享 2:小区共享 3:全部共享
	/**
	 * Written by the volume query task and applied by message 300; stays 0 until that task
	 * finishes.
	 */
	private int volume = 0;

	// 0:自动 1:手动
	private int infraLedConfig = 0;
	/**
	 * Raw DevState.infraLedState; message 200 consults it only when infraLedConfig is 1.
	 */
	private int infraLedState = 0;
	/**
	 * Written by the LED query task; message 400 treats 1 as on and every other value as off.
	 */
	private int ledEnableState = 0;
	/**
	 * Set as soon as a rename request is sent, rolled back to savedDeviceName if the server
	 * rejects it, and returned to the caller in onBackPressed.
	 */
	private String deviceName;
	/**
	 * Last name the server accepted during this visit; null until the first successful rename, so
	 * a first failed rename sets deviceName back to null.
	 */
	private String savedDeviceName;
	/**
	 * Shared by every device query and command task so onBackPressed can stop them together.
	 */
	private ExecutorService executorService = Executors.newCachedThreadPool();

	/**
	 * Main-thread sink for numbered messages: 0 carries a device id and 1 an edited DeviceInfo
	 * (the delete and rename dialogs are given this handler), while 100 to 400 are posted by
	 * worker tasks in this class.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				String deviceId = (String) msg.obj;
				launchRequest(RequestFactory.deleteDevice(
						VideoSettingActivity.this, deviceId));
				break;
			case 1:
				DeviceInfo deviceInfo = (DeviceInfo) msg.obj;
				// Record the requested name before the server answers; onRequestSucess either
				// confirms it into savedDeviceName or rolls it back.
				deviceName = deviceInfo.deviceName;
				launchRequest(RequestFactory.updateDevice(
						VideoSettingActivity.this, deviceInfo.id,
						deviceInfo.deviceName,
						deviceInfo.deviceType,
						AppUtils.getUserId(VideoSettingActivity.this),
						deviceInfo.deviceUid, deviceInfo.deviceDdns, ""));
				break;
			case 100:
				String rednightResult = (String) msg.obj;
				rednightText.setText(rednightResult);
				break;
			case 200:
				// Config 0 shows the automatic label; config 1 shows manual-on when infraLedState
				// is 0 and manual-off otherwise; any other config leaves the text unchanged.
				switch (infraLedConfig) {
				case 0:
					rednightText.setText("自动");
					break;
				case 1:
					if (infraLedState == 0) {
						rednightText.setText("手动开启");
					} else {
						rednightText.setText("手动关闭");
					}
					break;
				default:
					break;
				}

				break;
			case 400:
				// Mirror the reported state into both the switch and the saved preference; a saved
				// true lets the next visit skip the device query.
				if (ledEnableState == 1) {
					ledSwitch.setChecked(true);
					AppUtils.setLedEnabled(VideoSettingActivity.this, true);
				} else {
					ledSwitch.setChecked(false);
					AppUtils.setLedEnabled(VideoSettingActivity.this, false);
				}

				break;

			case 300:
				// Save the queried volume; a nonzero value lets the next visit skip the device
				// query.
				AppUtils.setVolume(VideoSettingActivity.this, volume);
				volumeSeekBar.setProgress(volume);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Uses findViewById throughout, so the layout from getContentViewId must already be set when
	 * this runs.
	 */
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);

		// May be null; the name and share setup below check for that.
		deviceInfo = getIntent().getParcelableExtra("data");
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("设置");
		volumeSeekBar = (SeekBar) findViewById(R.id.vedio_setting_volume_seekbar);
		ledSwitch = (Switch) findViewById(R.id.video_setting_switch);
		nameText = (TextView) findViewById(R.id.video_setting_name);
		if (deviceInfo != null) {
			nameText.setText(deviceInfo.deviceName);
		}
		deletePtzText = (TextView) findViewById(R.id.video_setting_delete_ptz);
		nameLayout = (RelativeLayout) findViewById(R.id.video_setting_name_layout);
		switchLayout = (RelativeLayout) findViewById(R.id.video_setting_switch_layout);
		rednightLayout = (RelativeLayout) findViewById(R.id.video_setting_rednight_layout);
		ptzRoleLayout = (RelativeLayout) findViewById(R.id.video_setting_ptzrole_layout);
		rednightText = (TextView) findViewById(R.id.video_setting_rednight);
		shareLayout = (RelativeLayout) findViewById(R.id.video_setting_share_layout);
		shareText = (TextView) findViewById(R.id.video_setting_share);
		deletePtzText.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		switchLayout.setOnClickListener(this);
		rednightLayout.setOnClickListener(this);
		ptzRoleLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);

		// CompoundButton toggles before calling onClick, so isChecked() is already the requested
		// state; the saved preference changes only when the device returns 0.
		ledSwitch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtils.verbose(logTag, "aSwitch.isChecked()----->"
						+ ledSwitch.isChecked());
				if (ledSwitch.isChecked()) {
					executorService.submit(new Runnable() {

						@Override
						public void run() {

							int rCode = FosSdkJNI.SetLedEnableState(
									DeviceConstants.deviceHandle,
									1500, 1);
							if (rCode == 0) {
								AppUtils.setLedEnabled(
										VideoSettingActivity.this, true);
							}
						}
					});

				} else {
					executorService.submit(new Runnable() {

						@Override
						public void run() {
							// 关灯
							int rCode = FosSdkJNI.SetLedEnableState(
									DeviceConstants.deviceHandle,
									1500, 0);
							if (rCode == 0) {
								AppUtils.setLedEnabled(
										VideoSettingActivity.this, false);
							}
						}
					});
				}
			}
		});

		// Progress 0-100 is passed to the device unchanged as the volume.
		volumeSeekBar.setMax(100);
		volumeSeekBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(final SeekBar seekBar) {
						LogUtils.verbose("VideoSettingActivity",
								"volume----->" + seekBar.getProgress());
						executorService.submit(new Runnable() {

							@Override
							public void run() {
								int rCode = FosSdkJNI.SetAudioVolume(
										DeviceConstants.deviceHandle,
										1500,
										seekBar.getProgress());
								if (rCode == 0) {
									AppUtils.setVolume(
											VideoSettingActivity.this,
											seekBar.getProgress());
								}
							}
						});

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {

					}
				});

		// 音量
		int savedVolume = AppUtils.getSavedVolume(VideoSettingActivity.this);
		// A saved volume of 0 counts as not saved: a device really set to 0 is re-queried on every
		// visit, while a saved 35 is shown directly.
		if (savedVolume == 0) {
			executorService.submit(new Runnable() {

				@Override
				public void run() {
					// 获取音量
					LogUtils.verbose(logTag, "获取音量。。。。。。。。。。");
					Integer aVolume = new Integer(0);
					// The volume is read from the Integer handed to the native call, not from
					// rCode, which is only logged; message 300 is posted whatever rCode is.
					int rCode = FosSdkJNI.GetAudioVolume(
							DeviceConstants.deviceHandle,
							1500, aVolume);
					LogUtils.verbose(logTag, "audioVolume。。。。。。。。。。》" + rCode
							+ "," + aVolume);

					volume = aVolume.intValue();

					Message mMessage = new Message();
					mMessage.what = 300;
					handler.sendMessage(mMessage);
				}
			});
		} else {
			volumeSeekBar.setProgress(savedVolume);
		}

		// Led开关
		boolean savedLedEnabled = AppUtils.getSavedLedEnabled(this);
		// Same rule as volume: a saved true is shown directly, while false triggers a fresh query,
		// so an LED that is off is re-read on every visit.
		if (!savedLedEnabled) {
			executorService.submit(new Runnable() {

				@Override
				public void run() {

					Integer status = new Integer(0);
					int rCode = FosSdkJNI.GetLedEnableState(
							DeviceConstants.deviceHandle,
							1500, status);
					LogUtils.verbose(logTag, "swichConfig。。。。。。。。。。》" + rCode
							+ "," + status);
					ledEnableState = status.intValue();

					Message message = new Message();
					message.what = 400;
					handler.sendMessage(message);
				}
			});
		} else {
			ledSwitch.setChecked(savedLedEnabled);
		}

		// The infrared setting is never cached: config and live LED state are fetched in turn on
		// one worker, and both fields are written before message 200 is sent.
		executorService.submit(new Runnable() {

			@Override
			public void run() {
				Integer LedConfig = new Integer(0);
				int rCode = FosSdkJNI.GetInfraLedConfig(
						DeviceConstants.deviceHandle,
						1500, LedConfig);
				LogUtils.verbose(logTag, "infraledConfig。。。。。。。。。。》" + rCode
						+ "," + LedConfig);

				infraLedConfig = LedConfig.intValue();

				// 获取 设备状态
				DevState devstate = new DevState();
				int ret = FosSdkJNI.GetDevState(DeviceConstants.deviceHandle,
						1500, devstate);
				LogUtils.verbose(logTag, "devstate---infraled-->" + ret + ","
						+ devstate.infraLedState);

				infraLedState = devstate.infraLedState;

				Message dserviceMessage = new Message();
				dserviceMessage.what = 200;
				handler.sendMessage(dserviceMessage);

			}
		});

		// 共享
		shareList = new ArrayList<ShareInfo>();
		if (deviceInfo != null) {
		// The not-shared label is shown as empty text, matching what refreshShareText shows for an
		// empty list.
		if ("未共享".equals(deviceInfo.shareTypeName)) {
			shareText.setText("");
		} else
			shareText.setText(deviceInfo.shareTypeName);

		shareType = deviceInfo.shareType;

		launchRequest(RequestFactory.getShareInfo(this, deviceInfo.id));
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reuses deviceInfo from the first launch; the new intent's extras are not read.
		launchRequest(RequestFactory.getShareInfo(this, deviceInfo.id));

	}

	@Override
	public int getContentViewId() {
		return R.layout.video_setting;
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		// Delete result: flag 0 opens IntelligentDeviceActivity with CLEAR_TOP, which closes the
		// screens above it if it is already in the task.
		if (request.getRequestType() == 65396) {
			int flag = resultData
					.getInt("response_intelligent_device_data");
			if (flag == 0) {
				Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(this, IntelligentDeviceActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} else {
				Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
			}

		} else if (request.getRequestType() == 65397) {
			int flag = resultData
					.getInt("response_intelligent_device_data");
			// On success the label and savedDeviceName take the new name; on failure deviceName
			// reverts, so onBackPressed does not report a rejected name.
			if (flag == 0) {
				nameText.setText(deviceName);
				savedDeviceName = deviceName;
			} else {
				deviceName = savedDeviceName;
				Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
			}

		} else if (request.getRequestType() == 65408) {
			// Replaces the previous list; refreshShareText derives both the label and shareType
			// from it.
			shareList = resultData.getParcelableArrayList("response_share_device_info_data");
			LogUtils.info(VideoSettingActivity.logTag, "initData() before mList.size() = " + shareList.size());
			this.refreshShareText();
		}

	}

	/**
	 * 设置该设备被共享类型显示文本
	 */
	public void refreshShareText () {
		// Only the first ShareInfo counts. Types 1-3 set their label; any other type leaves the
		// label unchanged but still becomes shareType, so type 4 would send the share row to the
		// unshared flow. A null or empty list resets to type 0 with no label.
		if (shareList != null && shareList.size() > 0) {
			ShareInfo info = shareList.get(0);
			if (info.getType().equals("1")) {
				shareText.setText("私密共享");
			}
			if (info.getType().equals("2")) {
				shareText.setText("小区共享");
			}
			if (info.getType().equals("3")) {
				shareText.setText("全部共享");
			}
			shareType = info.getType();
		} else {
			shareText.setText("");
			shareType = "0";
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.video_setting_name_layout:
			new RenameDialog(this, handler, deviceInfo).show();
			break;
		case R.id.video_setting_rednight_layout:
			// For this dialog, onCollect types 0, 1 and 2 map to the automatic, manual-on and
			// manual-off branches below.
			VideoSettingDialog rednightSettingDialog = new VideoSettingDialog(
					this, R.style.dialog_notitle, 1);
			rednightSettingDialog
					.setVideoSettingListener(new VideoSettingDialog.VideoSettingListener() {

						@Override
						public void onCollect(final int type) {
							executorService.submit(new Runnable() {

								@Override
								public void run() {
									// The label is posted without checking the SDK return codes.
									Message message = new Message();
									switch (type) {
									case 0:
										FosSdkJNI.SetInfraLedConfig(
												DeviceConstants.deviceHandle,
												1500, 0);
										message.what = 100;
										message.obj = "自动";
										handler.sendMessage(message);
										break;
									case 1:
										// Both manual modes set config 1 before opening or closing
										// the LED.
										FosSdkJNI.SetInfraLedConfig(
												DeviceConstants.deviceHandle,
												1500, 1);
										FosSdkJNI.OpenInfraLed(
												DeviceConstants.deviceHandle,
												1500, 0);

										message.what = 100;
										message.obj = "手动开启";
										handler.sendMessage(message);

										break;
									case 2:
										FosSdkJNI.SetInfraLedConfig(
												DeviceConstants.deviceHandle,
												1500, 1);
										FosSdkJNI
												.CloseInfraLed(
														DeviceConstants.deviceHandle,
														1500,
														0);

										message.what = 100;
										message.obj = "手动关闭";
										handler.sendMessage(message);
										break;

									default:
										break;
									}

								}
							});
						}
					});
			rednightSettingDialog.show();
			break;

		case R.id.video_setting_ptzrole_layout:
			VideoSettingDialog ptzSettingDialog = new VideoSettingDialog(this,
					R.style.dialog_notitle, 0);
			ptzSettingDialog
					.setVideoSettingListener(new VideoSettingDialog.VideoSettingListener() {

						@Override
						public void onCollect(final int type) {
							executorService.submit(new Runnable() {

								@Override
								public void run() {
									// Only types 3-6 send a PtzCmd, each with its own command
									// code; other types do nothing.
									switch (type) {
									case 3:
										FosSdkJNI.PtzCmd(
												DeviceConstants.deviceHandle, 1,
												1500);
										break;
									case 4:
										FosSdkJNI.PtzCmd(
												DeviceConstants.deviceHandle, 0,
												1500);
										break;
									case 5:
										FosSdkJNI.PtzCmd(
												DeviceConstants.deviceHandle, 7,
												1500);
										break;
									case 6:
										FosSdkJNI.PtzCmd(
												DeviceConstants.deviceHandle, 6,
												1500);
										break;

									default:
										break;
									}
								}
							});
						}
					});
			ptzSettingDialog.show();
			break;
		case R.id.video_setting_share_layout:

			// Every target gets deviceId and jumpType 1; the cell screen also gets TAG equal to
			// the share type, 2 or 3.
			if (shareType.equals("1")) {// 私密共享
				Intent intent = new Intent(this, ShareDevicePrivateActivity.class);
				intent.putExtra("deviceId", deviceInfo.id);
				intent.putExtra("jumpType", 1);
				startActivity(intent);
			} else if (shareType.equals("2")) {// 小区共享
				Intent intent = new Intent(this, ShareDeviceCellActivity.class);
				intent.putExtra("TAG", 2);
				intent.putExtra("jumpType", 1);
				intent.putExtra("deviceId", deviceInfo.id);
				startActivity(intent);
			} else if (shareType.equals("3")) {// 全部共享
				Intent intent = new Intent(this, ShareDeviceCellActivity.class);
				intent.putExtra("TAG", 3);
				intent.putExtra("jumpType", 1);
				intent.putExtra("deviceId", deviceInfo.id);
				startActivity(intent);
			} else {// 未共享
				Intent intent = new Intent(this, ShareDeviceActivity.class);
				intent.putExtra("deviceId", deviceInfo.id);
				intent.putExtra("jumpType", 1);
				startActivity(intent);
			}
			break;
		case R.id.video_setting_delete_ptz:
			// The handler's message 0 takes a device id string and starts the delete request.
			ConfirmDialogHandler confirmDialog = new ConfirmDialogHandler(
					VideoSettingActivity.this, handler, deviceInfo);
			confirmDialog.show();
			break;

		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		LogUtils.verbose(logTag, "executorService.isShutdown()----->"
				+ executorService.isShutdown());
		// This is the only place the pool is shut down.
		if (executorService != null && !executorService.isShutdown()) {
			shutdownExecutor(executorService);
		}

		// Result code 1 carries the new name, and only when a rename succeeded during this visit.
		if (deviceName != null && !deviceName.isEmpty()) {
			// 返回的信息部，通知设备界面更改设备名称
			Intent intent = new Intent();
			intent.putExtra("deviceName", deviceName);
			setResult(1, intent); //表示成功刷新设备名称
		}

		// setResult has to run before super.onBackPressed finishes the activity so the result
		// reaches the caller.
		super.onBackPressed();
	}

	/**
	 * Two-phase stop: shutdown() refuses new tasks and a 60 ms wait lets running ones end, then
	 * shutdownNow() interrupts them and waits another 60 ms. A native call that ignores interrupts
	 * can outlast both waits, which only prints a message. This blocks the main thread for up to
	 * about 120 ms.
	 */
	private void shutdownExecutor(ExecutorService executor) {
		executor.shutdown();
		try {
			if (!executor.awaitTermination(60, TimeUnit.MILLISECONDS)) {
				executor.shutdownNow();
				if (!executor.awaitTermination(60, TimeUnit.MILLISECONDS)) {
					System.err.println("Pool did not terminate");
				}
			}
		} catch (InterruptedException ie) {
			// If the wait itself is interrupted, force the stop and restore the interrupt flag so
			// callers can still see it.
			executor.shutdownNow();
			Thread.currentThread().interrupt();
		}

	}
}
