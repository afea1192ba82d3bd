package com.jalnovia.tatacommunity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.jalnovia.tatacommunity.R;

import unnamed.LoadingType;
import unnamed.MyRequestManager;

/** Base of the fragments that send requests: inflates the layout, initialises the members, hands the replies on. */
public abstract class RequestFragment extends Fragment {

    protected View mRootView;

    public LoadingType statusEnum = LoadingType.LOADING_DATA;

    private final RequestManager.RequestListener requestListener = new RequestManager.RequestListener() {
        @Override
        public void onRequestFinished(Request request, Bundle resultData) {
            if (isAdded()) {
                onRequestSucess(request, resultData);
            }
        }

        @Override
        public void onRequestConnectionError(Request request, int statusCode) {
            if (isAdded()) {
                onRequestError(statusCode);
            }
        }

        @Override
        public void onRequestDataError(Request request) {
            if (isAdded()) {
                onRequestError(-1);
            }
        }

        @Override
        public void onRequestCustomError(Request request, Bundle resultData) {
            if (isAdded()) {
                onRequestError(-1);
            }
        }
    };

    public RequestFragment() {
    }

    public abstract int getContentViewId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        initAllMembers(savedInstanceState);
        return mRootView;
    }

    public void initAllMembers(Bundle savedInstanceState) {
    }

    public void launchRequest(Request request) {
        MyRequestManager.getInstance(getContext()).execute(request, requestListener);
    }

    public void onRequestSucess(Request request, Bundle resultData) {
    }

    public void onRequestError(int errorCode) {
        Toast.makeText(getContext(), R.string.request_failed, Toast.LENGTH_SHORT).show();
    }
}
