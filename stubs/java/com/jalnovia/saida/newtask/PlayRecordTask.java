/*
 * Stand-in for the camera SDK's playback task (com.jalnovia.saida): plays one SD-card recording,
 * reporting INFO (a PlayInfo) each second from 0 to the recording's length in seconds.
 */
package com.jalnovia.saida.newtask;

import android.os.Bundle;

import com.jalnovia.saida.MediaFetchWrap;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class PlayRecordTask extends GenericTask {

    public static class PlayInfo implements Serializable {
        private final int curTime;
        private final int totalTime;

        PlayInfo(int curTime, int totalTime) {
            this.curTime = curTime;
            this.totalTime = totalTime;
        }

        public int getCurTime() {
            return curTime;
        }

        public int getTotalTime() {
            return totalTime;
        }
    }

    private final MediaFetchWrap camera;
    private final String path;

    public PlayRecordTask(MediaFetchWrap camera, TaskListener listener, String path) {
        super(listener);
        this.camera = camera;
        this.path = path;
    }

    @Override
    protected TaskResult run() throws InterruptedException {
        String[] times = path.split("_");
        int total;
        try {
            SimpleDateFormat time = new SimpleDateFormat("yyyyMMddHHmmss");
            total = (int) ((time.parse(times[2]).getTime() - time.parse(times[1]).getTime()) / 1000);
        } catch (ParseException | ArrayIndexOutOfBoundsException e) {
            return TaskResult.FAILED;
        }
        for (int second = 0; second <= total && !cancelled; second++) {
            camera.nextFrame();
            Bundle values = new Bundle();
            values.putSerializable("INFO", new PlayInfo(second, total));
            publishProgress(values);
            Thread.sleep(1000);
        }
        return TaskResult.OK;
    }
}
