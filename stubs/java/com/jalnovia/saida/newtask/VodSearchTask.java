/*
 * Stand-in for the camera SDK's SD-card search (com.jalnovia.saida): the camera records around the
 * clock in ten-minute pieces, so today's list runs from midnight to now; the pieces are listed
 * under the day (yyyyMMdd), each path holding its start and end (yyyyMMddHHmmss).
 */
package com.jalnovia.saida.newtask;

import com.jalnovia.saida.MediaFetchWrap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.VodFile;

public class VodSearchTask extends GenericTask {

    public enum VodSearchType {
        SearchCur
    }

    private final MediaFetchWrap camera;

    public VodSearchTask(MediaFetchWrap camera, TaskListener listener) {
        super(listener);
        this.camera = camera;
    }

    @Override
    protected TaskResult run() throws InterruptedException {
        Thread.sleep(100);
        if (!camera.isOnline()) {
            return TaskResult.FAILED;
        }
        SimpleDateFormat time = new SimpleDateFormat("yyyyMMddHHmmss");
        Calendar now = Calendar.getInstance();
        Calendar piece = (Calendar) now.clone();
        piece.set(Calendar.HOUR_OF_DAY, 0);
        piece.set(Calendar.MINUTE, 0);
        piece.set(Calendar.SECOND, 0);
        piece.set(Calendar.MILLISECOND, 0);
        List<VodFile> files = new ArrayList<>();
        while (piece.before(now)) {
            String start = time.format(piece.getTime());
            piece.add(Calendar.MINUTE, 10);
            VodFile file = new VodFile();
            file.PATH = "/sdcard/record/rec_" + start + "_" + time.format(piece.before(now) ? piece.getTime() : now.getTime()) + ".h264";
            files.add(file);
        }
        Map<String, List<VodFile>> days = new HashMap<>();
        days.put(new SimpleDateFormat("yyyyMMdd").format(now.getTime()), files);
        camera.setVodMapList(days);
        return TaskResult.OK;
    }
}
