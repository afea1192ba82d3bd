/*
 * Base class for a thread that fetches a camera's media and reports status to the UI through an
 * Android Handler. The constructor wraps an optional SurfaceView in a MediaHandle, which
 * setSurfaceView can later retarget or create, and sets isRun true. isRun is cleared either by
 * close or by the first releasing error sent through sendMessage. Subclasses must supply the
 * audio, talk, snapshot, preset and PTZ operations. The many device, recording, Wi-Fi and playback
 * methods default to returning 0 or null without doing anything unless a subclass overrides them.
 */
package com.selvenex.ipcam;

import android.os.Handler;
import android.view.SurfaceView;

import com.avd.dev;
import com.selvenex.ipcam.imp.MediaHandle;

public abstract class MediaFetch extends Thread {
	protected Handler handler;
	protected VideoInfo vi;
	/**
	 * Stays null until a non-null surface reaches the constructor or setSurfaceView.
	 */
	protected MediaHandle mediaHandle = null;
	protected boolean isRun;

	public MediaFetch(Handler handler, SurfaceView surface, VideoInfo vi) {
		this.handler = handler;
		// A null surface leaves mediaHandle null, so the first setSurfaceView call creates it.
		if (surface != null)
			mediaHandle = new MediaHandle(surface);
		this.vi = vi;
		isRun = true;
	}

	public void setSurfaceView(SurfaceView surface) {
		// An existing handle is retargeted rather than replaced.
		if (mediaHandle != null) {
			mediaHandle.setSurfaceView(surface);
		} else {
			mediaHandle = new MediaHandle(surface);
		}

	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * With release true, message code 4 is posted only while isRun is still true, and isRun is
	 * cleared first, so repeated fatal errors yield one message. With release false, code 3 is
	 * posted on every call and isRun is left alone. In both cases handler must already be set.
	 */
	protected void sendMessage(boolean release, String errorMsg) {
		if (release) {
			if (isRun) {
				isRun = false;
				handler.sendMessage(handler.obtainMessage(4, errorMsg));
			}
		} else {
			handler.sendMessage(handler.obtainMessage(3, errorMsg));
		}
	}

	/**
	 * Takes the fatal path, so the fixed message saying the connection failed (wrong credentials
	 * or offline device) is posted as code 4 at most once per run.
	 */
	protected void sendConnectError() {
		sendMessage(true, "连接失败，用户名密码错误或设备离线！");
	}

	protected void sendStartPlay() {
		// Code 1 carries no object.
		handler.sendMessage(handler.obtainMessage(1));
	}

	public void close() {
		// Only clears the flag and posts nothing, so a later sendMessage(true, ...) is silently
		// dropped.
		isRun = false;
	}

	public abstract void startAudio();

	public abstract void endAudio();

	public abstract void snap();

	/**
	 * Optional device controls default to no-ops so that only subclasses supporting them need to
	 * override.
	 */
	public void snap(String params) { }
	
	public void light(boolean open) { }
	
	public void aircondition(boolean open) { }
	
	public void curtain(int per) { }
	
	public abstract void startTalk();

	public abstract void endTalk();

	public abstract void sendTalkData(byte[] data);

	public abstract void setCameraDirection(int d);

	public abstract int getCameraDirection();

	public abstract void preSet(int point);

	public abstract void preGo(int point);

	public abstract void ptzGo(int cmd);

	public abstract int getSumSize();

	/**
	 * Returns 0 without contacting any device; subclasses that open by DDNS name are expected to
	 * override.
	 */
	public long opencamerabyddns(String ddnsname, String user, String password,
			String httpId, int port, int channel) {
		return 0;
	}

	public long opencamerabyDistribute(String serial, String command,
			String user, String password, int port) {
		return 0;
	}

	public int opencamera() {
		return 0;
	}

	public int closecamera() {
		return 0;
	}

	public int setwifi(String ssid, String pw, int auth_mode,
			int encrypt_arthmetic, int encrypt_key_index, int passward_type) {
		return 0;
	}

	public int StartRSRecord(String type) {
		return 0;
	}

	public int StopRSRecord() {
		return 0;
	}

	public int startRecord(String filename) {
		return 0;
	}

	public int stopRecord() {
		return 0;
	}

	public int getWifiList() {
		return 0;
	}

	public String getWifiInfoDatas() {
		return null;
	}

	public int VODSearch(short channel, String startTime, String lastTime,
			short recordType, short packIndex) {
		return 0;
	}

	public String getVODSearchData() {
		return null;
	}

	public long VODStartDownload(String fileName, int channel, String strTime) {
		return 0;
	}

	public int VODStopDownload(long id) {
		return 0;
	}

	public byte[] VODDownloadData(long id) {
		return null;
	}

	public int VODStartPlayRecord(String strTime) {
		return 0;
	}

	public int VODSeekPlayRecord(int pos) {
		return 0;
	}

	public int VODStopPlayRecord() {
		return 0;
	}

	public int VODGetRecordTotalTime() {
		return 0;
	}

	public int VODGetCurrentTimestamp() {
		return 0;
	}

	public int setAlarmStatus(int iStatus) {
		return 0;
	}

	public int QueryRecordStatus() {
		return 0;
	}

	public String GetRecordStatus() {
		return null;
	}

	public int ModifyPassword(String parac) {
		return 0;
	}

	public int GetModifyPasswordResult() {
		return 0;
	}

	public int QueryCameraStatus() {
		return 0;
	}

	public int setRecordState(int state) {
		return 0;
	}

	public int setCameraOSD(String csOSD) {
		return 0;
	}

	public int SetAlarmNoticeEmail(String csNoticeEmail) {
		return 0;
	}

	public int SetAlarmSensitivity(int pwType, int sensType) {
		return 0;
	}

	/**
	 * Static passthrough to dev.GetDevList, independent of any instance, surface or handler.
	 */
	public static String GetDevList() {
		return dev.GetDevList();
	}

	public int StartRealPlay(int channel) {
		return 0;
	}

	public int StopRealPlay() {
		return 0;
	}
}
