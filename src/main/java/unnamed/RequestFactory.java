package unnamed;

import com.foxykeep.datadroid.requestmanager.Request;

/** Builds each request with its type and the parameters its Operation reads. */
public final class RequestFactory {

    public static final int REQUEST_FEEDBACK = 25;
    public static final int REQUEST_LOGIN = 4001;

    private RequestFactory() {
    }

    public static Request createLoginRequest(String account, String password) {
        Request request = new Request(REQUEST_LOGIN);
        request.put("loginoperation_account", account);
        request.put("loginoperation_password", password);
        return request;
    }

    public static Request createFeedbackRequest(String userId, String contact, String content) {
        Request request = new Request(REQUEST_FEEDBACK);
        request.put("feedbackoperation_userid", userId);
        request.put("feedbackoperation_contact", contact);
        request.put("feedbackoperation_content", content);
        return request;
    }
}
