/*
 * Stand-in for DataDroid's RequestService (library not served): runs the Operation of each
 * request type off the main thread, one request at a time in the order they came, sends back
 * its result or its error, and stops itself when no request is left.
 */
package com.foxykeep.datadroid.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class RequestService extends Service {

    public interface Operation {
        Bundle execute(Context context, Request request);
    }

    public static final String EXTRA_REQUEST = "com.foxykeep.datadroid.extra.request";
    public static final String EXTRA_RECEIVER = "com.foxykeep.datadroid.extra.receiver";
    public static final String EXTRA_STATUS_CODE = "com.foxykeep.datadroid.extra.statusCode";
    public static final int SUCCESS_CODE = 0;
    public static final int CONNECTION_ERROR_CODE = -1;
    public static final int DATA_ERROR_CODE = -2;
    public static final int CUSTOM_ERROR_CODE = -3;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int running;
    private int lastStartId;

    public abstract Operation getOperationForType(int requestType);

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        final Request request = intent.getParcelableExtra(EXTRA_REQUEST);
        final ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        running++;
        lastStartId = startId;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int code = SUCCESS_CODE;
                Bundle result = null;
                try {
                    result = getOperationForType(request.getRequestType()).execute(RequestService.this, request);
                } catch (ConnectionException e) {
                    code = CONNECTION_ERROR_CODE;
                    result = new Bundle();
                    result.putInt(EXTRA_STATUS_CODE, e.getStatusCode());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    code = DATA_ERROR_CODE;
                }
                final int resultCode = code;
                final Bundle resultData = result == null ? new Bundle() : result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        receiver.send(resultCode, resultData);
                        if (--running == 0) {
                            stopSelf(lastStartId);
                        }
                    }
                });
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
