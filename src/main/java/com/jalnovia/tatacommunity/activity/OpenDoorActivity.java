/*
 * Lists the user's door keys and opens doors over Bluetooth through MiaodouKeyAgent, keeping a
 * local queue of open attempts to upload. On start it reuses the cached key JSON if the key list
 * was already fetched today; otherwise it requests keys and uploads pending records. Request
 * results fill the KeyAdapter and rebuild the agent's virtual keys. A key tap sets opening and
 * currentKey, and the agent's onComplete or onError callbacks clear opening and append one JSON
 * record through saveOpenRecord.
 */
package com.jalnovia.tatacommunity.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.adapter.KeyAdapter;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.pulltorefresh.widget.XListView;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hzblzx.miaodou.sdk.MiaodouKeyAgent;
import com.hzblzx.miaodou.sdk.core.bluetooth.MDActionListener;
import com.hzblzx.miaodou.sdk.core.model.BigSurprise;
import com.hzblzx.miaodou.sdk.core.model.MDVirtualKey;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.DataStore;
import unnamed.ToastUtil;
import unnamed.AppUtils;
import com.jalnovia.tatacommunity.data.model.MiaodouKeyData;
import unnamed.LogUtils;
import unnamed.RequestFactory;

public class OpenDoorActivity extends RequestActivity implements KeyAdapter.OnKeyClickListener,
		XListView.IXListViewListener, MDActionListener {
	protected String tag = getClass().getSimpleName();
	private TextView titleText;
	/**
	 * Blocks a second onKeyClick while an open is running; it is cleared by finishOpenSuccess,
	 * handleOpenError, finishInvalidKey and the -2009 branch of onError.
	 */
	protected boolean opening;
	private Context context = this;
	private XListView keyListView;
	private KeyAdapter keyAdapter;
	private SharedPreferences prefs;
	private List<MiaodouKeyData> keyList;
	protected String doorTitle;

	/**
	 * Read and then nulled by saveOpenRecord, so each value set here yields at most one stored
	 * record.
	 */
	private MiaodouKeyData currentKey; // 当前开门的钥匙

	private SoundPool soundPool;

	/**
	 * Snapshot of the exact string sent for upload; the upload response removes only this prefix,
	 * so records appended while the request runs are kept.
	 */
	private String sentDoorRecords; // 正在上传的记录

	/**
	 * Any message re-requests the key list; the message content is ignored and the daily cache
	 * check in loadKeyData is skipped.
	 */
	Handler refreshHandler = new Handler() {
		public void dispatchMessage(android.os.Message msg) {
			super.dispatchMessage(msg);
			Request miaodouRequest = RequestFactory.createMiaodouKeyRequest(
					AppUtils.getUserId(context), AppUtils.getCommunityId(context));
			launchRequest(miaodouRequest);
		};
	};

	@Override
	public int getContentViewId() {
		return R.layout.activity_open_door;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		opening = false;
		// The agent is initialised before the Bluetooth registration and sensor settings that
		// follow.
		MiaodouKeyAgent.init(this);
		MiaodouKeyAgent.registerBluetooth(this);
		MiaodouKeyAgent.setNeedSensor(true);

		keyListView = (XListView) findViewById(R.id.key_list);
		keyListView.setPullRefreshEnable(true);
		keyListView.setPullLoadEnable(false);
		keyListView.setXListViewListener(this);
		keyListView.setRefreshTime(formatRefreshTime());
		keyListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		keyAdapter = new KeyAdapter(this, this);
		keyListView.setAdapter(keyAdapter);

		keyList = new ArrayList<MiaodouKeyData>();
		// Needs keyAdapter, created just above, because applyKeyJson may fill it right away.
		loadKeyData(); // 首次加载进来就更新

		initTitle();

		// playOpenSound plays sound ID 1, which assumes R.raw.door is the only sample loaded into
		// this pool.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundPool.load(this, R.raw.door, 1);
		
	}

	private void initTitle() {
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("手机开门");
	}

	private void loadKeyData() {

		long date = System.currentTimeMillis();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		// Day-level format, so the cached keys are reused only within the same calendar day.
		String dateNow = formatter.format(new Date(date));

		// SharedPreflerence存放更新时间
		prefs = this
				.getSharedPreferences("shared_prefs_miaodou_file", MODE_PRIVATE);

		// An empty default never matches today's date, so the first run on a device always goes to
		// the network.
		String updateTime = prefs.getString("udate_data", "");
		try {
			// 读取缓存的钥匙信息
			String keyJson = DataStore.get("OpenDoorActivity"
					+ AppUtils.getUserId(context)
					+ AppUtils.getCommunityId(context));

			if (updateTime.equals(dateNow) && !"".equals(keyJson) && keyJson != null) {
				
				applyKeyJson(keyJson);

				
			} else {
				
				// The date is written before the request is sent, so a failed fetch still counts
				// as today's fetch and only a pull-to-refresh retries it.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("udate_data", dateNow);
				editor.commit();

				Request miaodouRequest = RequestFactory.createMiaodouKeyRequest(
						AppUtils.getUserId(context), AppUtils.getCommunityId(context));
				launchRequest(miaodouRequest);
				
				// Pending records are uploaded only on this once-a-day path.
				requestDoorRecords();
				
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	public void applyKeyJson(String keyJson) {
		//keyJson为空时获取一下最近一次的KeyJson
		try {
			// An empty or null argument reloads the last cached JSON, which is how onRequestSucess
			// falls back to the old keys.
			if("".equals(keyJson)||keyJson==null){
				keyJson = DataStore.get("OpenDoorActivity"
						+ AppUtils.getUserId(context)
						+ AppUtils.getCommunityId(context));
				
				
			}
		System.out.print("openDoorActivity_____json" + (keyJson == null ? 0 : keyJson.length()));

		Gson gson = new Gson();
		// Gson returns null for null or empty input, and the check below turns that into an empty
		// list.
		List<MiaodouKeyData> result = gson.fromJson(keyJson,
				new TypeToken<List<MiaodouKeyData>>() {
				}.getType());
		if (result == null) {
			result = new ArrayList<MiaodouKeyData>();
		}

		keyList = result;

		keyAdapter.clear();
		keyAdapter.addKeys(result);
		// Rebuilding the virtual keys keeps the agent's key set matched to the rows shown in the
		// list.
		createVirtualKeys(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void requestDoorRecords() {

		try {
			// Reads the comma-joined records built by saveOpenRecord.
			String openDoorRecord = DataStore.getRecords("OpenDoorRecord"
					+ AppUtils.getUserId(context)
					+ AppUtils.getCommunityId(context));
			sentDoorRecords = openDoorRecord;
			Request miaodouRequest = RequestFactory.createOpenDoorRecordRequest(openDoorRecord);
			launchRequest(miaodouRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		// The refresh header stops for every response type, not only key-list responses.
		keyListView.stopRefresh();
		keyListView.stopLoadMore();
		keyListView.setRefreshTime(formatRefreshTime());
		
		
		
		if(request.getRequestType() == 65376){
			
			
			// Only "0" stores and shows the new payload; any other value shows the cached keys
			// instead.
			if(resultData.getString("needUpdate").equals("0")){
			String type = "OpenDoorActivity";
			
			String keyjson = resultData
					.getString("response_miaodou_key_json");
			
			DataStore.save(
					type + AppUtils.getUserId(context)
							+ AppUtils.getCommunityId(context), keyjson);
			

			// This local shadows the field until it is assigned to this.keyList below.
			List<MiaodouKeyData> keyList = resultData
					.getParcelableArrayList("response_miaodou_key_list");
			System.out.print("OpendoorActivity------:"+keyList.toString());

			this.keyList = keyList;

			keyAdapter.clear();
			keyAdapter.addKeys(keyList);

			createVirtualKeys(keyList);
			}
			else{
				applyKeyJson("");//更新不了的话，显示原有的钥匙
			}
			
		}else if(request.getRequestType() == 65379){
			
			//上传完后把记录清空
			String type = "OpenDoorRecord";
			// Only the uploaded records are removed; an empty entry makes saveOpenRecord start a
			// new list on the next attempt.
			String recordKey = type + AppUtils.getUserId(context) + AppUtils.getCommunityId(context);
			String sent = sentDoorRecords == null ? "" : sentDoorRecords;
			String remaining = "";
			try {
				String current = DataStore.getRecords(recordKey);
				// Example: stored "A,B,C" and sent "A,B" leave "C" after the comma is dropped; if
				// the store no longer starts with the sent text, remaining stays empty and the
				// whole entry is cleared.
				if (current != null && current.startsWith(sent)) {
					remaining = current.substring(sent.length());
					if (remaining.startsWith(",")) {
						remaining = remaining.substring(1);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			DataStore.save(recordKey, remaining);
			
		}

	}

	private void createVirtualKeys(List<MiaodouKeyData> keyList) {

		List<MDVirtualKey> keys = new ArrayList<MDVirtualKey>();
		for (MiaodouKeyData e : keyList) {
			MDVirtualKey k = MiaodouKeyAgent.makeVirtualKey(this, e.userId,
					e.lockName, e.community, e.keyCode);
			keys.add(k);
		}

		// Replaces the agent's static key list as a whole instead of merging into it.
		MiaodouKeyAgent.keyList = keys;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The listener is set again on every resume so the agent's callbacks reach this activity.
		MiaodouKeyAgent.setMDActionListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the agent and frees the sound pool.
		MiaodouKeyAgent.unregisterMiaodouAgent();
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}

	private void finishOpenSuccess() {
		showOpenSuccess();

		opening = false;
	}

	public void handleOpenError(boolean show) {
		if (show)
			showOpenFail();

		opening = false;
	}

	private void finishInvalidKey() {
		showInvalidKey();

		opening = false;
	}

	@Override
	public void scaningDevices() {
		LogUtils.debug("OpenDoorActivity", "scaningDevices");
	}

	@Override
	public void findAvaliableKey(MDVirtualKey key) {
		// Opens at once with the key the agent reports, without going through onKeyClick, so
		// opening and currentKey are not set here.
		MiaodouKeyAgent.openDoor(key);
	}

	@Override
	public void onComplete(int msg, MDVirtualKey key) {
		// Only code 1008 is handled as success; every other code is just logged.
		if (msg == 1008) {
			// Looks up the key by lock name so the success record carries that key's deviceId.
			selectKeyByLock(key.name, "0");
			finishOpenSuccess();
		}
		
		LogUtils.debug("openDoorActivity", "onComplete:"
				+ msg);

	}

	@Override
	public void onError(int msg, int errcode) {
		LogUtils.debug("OpenDoorActivity", "onError1");
	}

	@Override
	public void onError(int msg, int errcode, MDVirtualKey key) {

		LogUtils.debug("", "onError");
		
		if (key == null) {
			Log.i("OpenDoorActivity", "Key null msg " + msg + " err "
					+ errcode);
		}
		Log.i("OpenDoorActivity", "msg " + msg + " err " + errcode);
		// Codes not listed fall to default and leave opening unchanged.
		switch (errcode) {
		case -2009:// 没有扫描到设备
			opening = false;
			ToastUtil.showToast(this, "附近没有可用设备!");
			break;
		case -2007:
		case -2006:
		case 0:
			handleOpenError(true);
			break;
		case -2005:
		case -2004:
		case -2002:
		case -2001:
			handleOpenError(true);
			break;
		case -2003:// key错误
			finishInvalidKey();
			break;
		default:
			break;
		}

		// Runs for every error code, but stores a record only when currentKey is set.
		saveOpenRecord("1", errcode + "");
		
		
	}

	@Override
	public void onOpendoorGetSurpirsed(List<BigSurprise> bigSurprises) {
		LogUtils.debug("OpenDoorActivity", "onOpendoorGetSurpirsed"
				+ bigSurprises.toString());
	}

	@Override
	public void onDisconnect() {

		LogUtils.debug("OpenDoorActivity", "onDisconnect");
	}

	/**
	 * Play success sound of open door.
	 */
	protected void playOpenSound() {
		soundPool.play(1, 1.0f, 1.0f, 0, 0, 1.0f);
	}

	/**
	 * Show open door success information.
	 */
	protected void showOpenSuccess() {
		ToastUtil.showToast(this, R.string.open_success);
		playOpenSound();
	}

	/**
	 * Show open door error information.
	 */
	protected void showOpenFail() {
		ToastUtil.showToast(this, R.string.open_fail_retry);
	}

	/**
	 * Show invalid key error.
	 */
	protected void showInvalidKey() {
		ToastUtil.showToast(this,
				(doorTitle == null ? "" : doorTitle) + getString(R.string.open_invalid));
	}

	@Override
	public void onKeyClick(MiaodouKeyData item) {
		// While opening is true, further taps are ignored until a callback clears it.
		if (!opening) {
			opening = true;
			currentKey = item;
			doorTitle = item.doorTitle;
			MiaodouKeyAgent.openDoor(this, item.userId,
					item.lockName, item.community, item.keyCode);
		}
	}

	@Override
	public void onRefresh() {
		// Both the pull-to-refresh and load-more gestures post to refreshHandler; load-more is
		// turned off in initAllMembers.
		refreshHandler.sendEmptyMessage(1);
		
	}

	@Override
	public void onLoadMore() {
		refreshHandler.sendEmptyMessage(1);
	}

	/**
	 * 格式化刷新的日期
	 * 
	 * @return 格式化后的日期
	 */
	private String formatRefreshTime() {
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
				.format(new Date());
	}

	private void selectKeyByLock(String lockName, String operateStatus) {
		for (MiaodouKeyData key : keyList) {
			// The first key with a matching lockName wins; with no match, no record is written and
			// currentKey keeps its earlier value.
			if (lockName.equals(key.lockName)) {
				currentKey = key;
				doorTitle = key.doorTitle;
				saveOpenRecord(operateStatus, "");
				break;
			}
		}
	}

	private void saveOpenRecord(String operateStatus, String errorCode) {
		if (currentKey != null) {

			// Builds one JSON object by string concatenation; deviceType is always "0" and
			// operateTime is taken at the moment of saving.
			String record = "{" + "\"deviceId\":" + "\"" + currentKey.deviceId
					+ "\"" + ",\"userId\":" + "\""
					+ AppUtils.getUserId(context) + "\"" + ",\"operateTime\":"
					+ "\""
					+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
							Locale.CHINA).format(new Date()) + "\""
					+ ",\"errorCode\":" + "\"" + errorCode + "\""
					+ ",\"deviceType\":" + "\"" + "0" + "\""
					+ ",\"operateStatus\":" + "\"" + operateStatus + "\"" + "}";
			// operateStatus： 0-开锁，1-开锁失败

			String type = "OpenDoorRecord";

			try {
				String recordbe = DataStore.getRecords(type+
						 AppUtils.getUserId(context)
						+ AppUtils.getCommunityId(context));

				if (recordbe == null || recordbe.equals("")) {
					record = record;
				} else {
					// Records are joined with commas and no surrounding brackets, e.g. "{..}"
					// becomes "{..},{..}".
					record = recordbe + "," + record;
				}

				DataStore.save(type
						+ AppUtils.getUserId(context)
						+ AppUtils.getCommunityId(context), record);

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Cleared so a later callback cannot write a second record for the same tap.
			currentKey = null;
		}
	}

}
