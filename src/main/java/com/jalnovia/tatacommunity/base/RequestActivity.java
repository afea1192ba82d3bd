package com.jalnovia.tatacommunity.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.jalnovia.tatacommunity.R;

import java.util.List;

import unnamed.LoadingType;
import unnamed.MyRequestManager;

/**
 * Base of the screens that send requests: sets the layout, initialises the members, sends the
 * initial request, shows a loading indicator while a request runs and hands the replies on.
 */
public abstract class RequestActivity extends AppCompatActivity implements View.OnClickListener {

    protected String TAG = getClass().getSimpleName();

    public LoadingType statusEnum = LoadingType.LOADING_DATA;

    private ProgressDialog loadingDialog;
    private int pendingRequests;

    private final RequestManager.RequestListener requestListener = new RequestManager.RequestListener() {
        @Override
        public void onRequestFinished(Request request, Bundle resultData) {
            requestDone();
            onRequestSucess(request, resultData);
        }

        @Override
        public void onRequestConnectionError(Request request, int statusCode) {
            requestDone();
            onRequestError(statusCode);
        }

        @Override
        public void onRequestDataError(Request request) {
            requestDone();
            onRequestError(-1);
        }

        @Override
        public void onRequestCustomError(Request request, Bundle resultData) {
            requestDone();
            onRequestError(-1);
        }
    };

    public abstract int getContentViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            // The screen handed over to another one before it was set up.
            return;
        }
        setContentView(getContentViewId());
        initAllMembers(savedInstanceState);
        Request request = getInitialRequest();
        if (request != null) {
            launchRequest(request);
        }
    }

    public void initAllMembers(Bundle savedInstanceState) {
        View back = findViewById(R.id.btn_title_left);
        if (back != null) {
            back.setOnClickListener(this);
        }
    }

    /** Shows the title bar's right button with the text; a tap comes to onClick. */
    protected Button showTitleButton(String text) {
        Button button = (Button) findViewById(R.id.btn_title_right);
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(this);
        return button;
    }

    /** Shows the rows, one text each, in the screen's title_list. */
    protected void showRows(List<String> rows) {
        ((ListView) findViewById(R.id.title_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    /** The request sent once the screen is set up, or null. */
    public Request getInitialRequest() {
        return null;
    }

    public void launchRequest(Request request) {
        pendingRequests++;
        MyRequestManager.getInstance(this).execute(request, requestListener);
        onLoadingIndicatorShow(statusEnum);
    }

    public void onRequestSucess(Request request, Bundle resultData) {
    }

    public void onRequestError(int error) {
        Toast.makeText(this, R.string.request_failed, Toast.LENGTH_SHORT).show();
    }

    public void onLoadingIndicatorShow(LoadingType type) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(true);
        }
        loadingDialog.setMessage(getString(type == LoadingType.COMMIT_FORM_DATA ? R.string.committing : R.string.loading));
        loadingDialog.show();
    }

    private void requestDone() {
        if (--pendingRequests <= 0 && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_title_left) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
