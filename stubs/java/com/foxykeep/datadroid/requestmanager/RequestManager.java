/*
 * Stand-in for DataDroid's RequestManager (library not served): starts the app's RequestService
 * with each request and hands the result or the error to the listener on the main thread.
 */
package com.foxykeep.datadroid.requestmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.foxykeep.datadroid.service.RequestService;

public abstract class RequestManager {

    public interface RequestListener {
        void onRequestFinished(Request request, Bundle resultData);

        void onRequestConnectionError(Request request, int statusCode);

        void onRequestDataError(Request request);

        void onRequestCustomError(Request request, Bundle resultData);
    }

    private final Context context;
    private final Class<? extends RequestService> requestService;

    protected RequestManager(Context context, Class<? extends RequestService> requestService) {
        this.context = context.getApplicationContext();
        this.requestService = requestService;
    }

    public final void execute(final Request request, final RequestListener listener) {
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (listener == null) {
                    return;
                }
                switch (resultCode) {
                    case RequestService.SUCCESS_CODE:
                        listener.onRequestFinished(request, resultData);
                        break;
                    case RequestService.CONNECTION_ERROR_CODE:
                        listener.onRequestConnectionError(request, resultData.getInt(RequestService.EXTRA_STATUS_CODE));
                        break;
                    case RequestService.CUSTOM_ERROR_CODE:
                        listener.onRequestCustomError(request, resultData);
                        break;
                    default:
                        listener.onRequestDataError(request);
                        break;
                }
            }
        };
        Intent intent = new Intent(context, requestService);
        intent.putExtra(RequestService.EXTRA_REQUEST, request);
        intent.putExtra(RequestService.EXTRA_RECEIVER, receiver);
        context.startService(intent);
    }
}
