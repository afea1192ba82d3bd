/*
 * Stand-in for the camera SDK's live-view task (com.jalnovia.saida): connects to the camera, then
 * takes a frame every half second and reports INFO 1 with it, until it is cancelled.
 */
package com.jalnovia.saida.newtask;

import android.os.Bundle;

import com.jalnovia.saida.MediaFetchWrap;

public class MonitorTask extends GenericTask {
    private final MediaFetchWrap camera;
    private volatile boolean connected;

    public MonitorTask(MediaFetchWrap camera, TaskListener listener) {
        super(listener);
        this.camera = camera;
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    protected TaskResult run() throws InterruptedException {
        Thread.sleep(200);
        if (cancelled) {
            return TaskResult.FAILED;
        }
        if (!camera.isOnline()) {
            camera.report(true, "连接失败，设备离线！");
            return TaskResult.FAILED;
        }
        connected = true;
        camera.report(false, "connectSuccess");
        while (!cancelled) {
            camera.nextFrame();
            Bundle values = new Bundle();
            values.putInt("INFO", 1);
            publishProgress(values);
            Thread.sleep(500);
        }
        connected = false;
        return TaskResult.OK;
    }
}
