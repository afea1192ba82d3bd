package com.jalnovia.statisticsservice.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Work done off the main thread, its result handed back on the main thread. */
public abstract class AsyncTask {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public abstract Object doInBackground();

    public abstract void onPostExecute(Object result);

    public abstract void onPreExecute();

    public void execute() {
        onPreExecute();
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Object result = doInBackground();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
    }
}
