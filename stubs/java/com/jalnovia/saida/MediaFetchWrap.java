/*
 * Stand-in for the camera SDK's player (com.jalnovia.saida; a camera is a device, not rebuilt). The
 * camera answers over its tasks: live view connects (or reports the camera offline), streams
 * frames whose bytes getSumSize counts and a recording appends to the file it was given; snap
 * writes the current frame as a JPEG; the SD card holds the day's recordings in ten-minute pieces
 * up to now, and playing one reports its position each second. Nothing is drawn on the surface.
 */
package com.jalnovia.saida;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.jalnovia.saida.bean.CameraInfo;
import com.jalnovia.saida.newtask.GenericTask;
import com.jalnovia.saida.newtask.MonitorTask;
import com.jalnovia.saida.newtask.PlayRecordTask;
import com.jalnovia.saida.newtask.TaskListener;
import com.jalnovia.saida.newtask.VodSearchTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import unnamed.VodFile;

public class MediaFetchWrap {

    public enum Mode {
        MONITOR, PLAY
    }

    public interface Callback {
        void infoMsg(String msg);

        void errMsg(String msg);
    }

    /** Uids of cameras that are switched off or out of reach: connecting to one fails. */
    public static final Set<String> OFFLINE = Collections.synchronizedSet(new HashSet<String>());

    private final CameraInfo info;
    private final TaskListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private Callback mCallback;
    private Mode mode;
    private GenericTask current;
    private volatile Map<String, List<VodFile>> vodMapList = new HashMap<>();
    private volatile int sumSize;
    private int quality;
    private OutputStream record;
    private boolean mIsTalk;
    private boolean mIsAudio;

    public MediaFetchWrap(Context context, CameraInfo info, TaskListener listener, SurfaceView surfaceView) {
        this.info = info;
        this.listener = listener;
    }

    public void setmCallback(Callback callback) {
        mCallback = callback;
    }

    public Mode getMode() {
        return mode;
    }

    /** Whether a camera is there to answer: it has a uid and is not switched off. */
    public boolean isOnline() {
        String uid = info.getCamerain();
        return uid != null && !uid.isEmpty() && !OFFLINE.contains(uid);
    }

    /** The callback hears of it on the main thread. */
    public void report(final boolean error, final String message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    if (error) {
                        mCallback.errMsg(message);
                    } else {
                        mCallback.infoMsg(message);
                    }
                }
            }
        });
    }

    public void monitor() {
        startRealPlay(quality);
    }

    public boolean isMonitoring() {
        return mode == Mode.MONITOR && current instanceof MonitorTask && ((MonitorTask) current).isConnected();
    }

    /** 1 when a live stream was running and is stopped. */
    public int stopRealPlay() {
        boolean live = isMonitoring();
        stop();
        return live ? 1 : 0;
    }

    /** Live view in quality 0 (clear) or 1 (smooth). */
    public void startRealPlay(int quality) {
        stop();
        this.quality = quality;
        mode = Mode.MONITOR;
        current = new MonitorTask(this, listener);
        current.execute();
    }

    public void release() {
        stop();
        stopRecord();
        mode = null;
    }

    private void stop() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    /** The next frame of the stream: a clear frame is larger than a smooth one. */
    public synchronized byte[] nextFrame() {
        byte[] frame = new byte[(quality == 0 ? 40 : 12) * 1024 + random.nextInt(8 * 1024)];
        random.nextBytes(frame);
        sumSize += frame.length;
        if (record != null) {
            try {
                record.write(frame);
            } catch (IOException e) {
                stopRecord();
            }
        }
        return frame;
    }

    public int getSumSize() {
        return sumSize;
    }

    public void moreVodFilesAsyn(VodSearchTask.VodSearchType type) {
        new VodSearchTask(this, listener).execute();
    }

    public void setVodMapList(Map<String, List<VodFile>> list) {
        vodMapList = list;
    }

    public Map<String, List<VodFile>> getVodMapList() {
        return vodMapList;
    }

    /** Plays the recording with the path the SD-card search listed. */
    public void playRecord(String path) {
        stop();
        mode = Mode.PLAY;
        current = new PlayRecordTask(this, listener, path);
        current.execute();
    }

    public int VODStopPlayRecord() {
        if (mode == Mode.PLAY) {
            stop();
        }
        return 1;
    }

    /** Writes the current frame to the file as a JPEG. */
    public void snap(String path) {
        Bitmap frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xff335577);
        try (OutputStream out = new FileOutputStream(path)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            report(true, "拍照失败");
        }
    }

    /** The live stream's frames go to the file until stopRecord. */
    public synchronized void startRecord(String path) {
        try {
            record = new FileOutputStream(path);
        } catch (IOException e) {
            report(true, "录像失败");
        }
    }

    public synchronized void stopRecord() {
        if (record != null) {
            try {
                record.close();
            } catch (IOException ignored) {
                // the file keeps what was written
            }
            record = null;
        }
    }

    public synchronized boolean ismIsRecording() {
        return record != null;
    }

    public void startTalk() {
        mIsTalk = true;
    }

    public void endTalk() {
        mIsTalk = false;
    }

    public boolean ismIsTalk() {
        return mIsTalk;
    }

    public void startAudio() {
        mIsAudio = true;
    }

    public void endAudio() {
        mIsAudio = false;
    }

    public boolean ismIsAudio() {
        return mIsAudio;
    }

    /* The camera's head and picture: the device moves or flips them; nothing here shows it. */

    public void switchCameraDirection() {
    }

    public void ptzGoUp() {
    }

    public void ptzGoUpStop() {
    }

    public void ptzGoDown() {
    }

    public void ptzGoDownStop() {
    }

    public void ptzGoLeft() {
    }

    public void ptzGoLeftStop() {
    }

    public void ptzGoRight() {
    }

    public void ptzGoRightStop() {
    }
}
