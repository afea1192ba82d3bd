package unnamed;

import org.apache.http.Header;

/** What an upload answers: onSuccess with the reply, or onFailure. */
public class UploadResponseHandler {

    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
    }

    public void onFailure(int statusCode, Throwable error) {
        LogUtils.debug("UploadResponseHandler", "upload failed (" + statusCode + "): " + error);
    }
}
