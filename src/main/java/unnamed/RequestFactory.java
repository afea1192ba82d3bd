package unnamed;

import com.foxykeep.datadroid.requestmanager.Request;

/** Builds each request with its type and the parameters its Operation reads. */
public final class RequestFactory {

    public static final int REQUEST_FEEDBACK = 25;
    public static final int REQUEST_CITY_PUSH_TAG = 27;
    public static final int REQUEST_LOGIN = 4001;
    public static final int REQUEST_COMMUNITIES = 4002;
    public static final int REQUEST_ROLES = 4003;
    public static final int REQUEST_POLLING_FIGURE = 4004;
    public static final int REQUEST_SAVE_PUSH_TAGS = 4005;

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

    public static Request queryCommunities(String userId, String cityId, String keyword, String lon, String lat, String page) {
        Request request = new Request(REQUEST_COMMUNITIES);
        request.put(QueryCommunitiesByNameOperation.userIdKey, userId);
        request.put(QueryCommunitiesByNameOperation.cityIdKey, cityId);
        request.put(QueryCommunitiesByNameOperation.searchKey, keyword);
        request.put(QueryCommunitiesByNameOperation.lonKey, lon);
        request.put(QueryCommunitiesByNameOperation.latKey, lat);
        request.put(QueryCommunitiesByNameOperation.pageKey, page);
        return request;
    }

    /** The next page of a city's communities; no user or location goes with it. */
    public static Request loadMoreCommunities(String cityId, String keyword, String page) {
        return queryCommunities("", cityId, keyword, "", "", page);
    }

    public static Request getRoles(String userId) {
        Request request = new Request(REQUEST_ROLES);
        request.put("getroles_userid", userId);
        return request;
    }

    public static Request getPollingFigure(String pushTag, String cellId) {
        Request request = new Request(REQUEST_POLLING_FIGURE);
        request.put("pollingfigure_pushtag", pushTag);
        request.put("pollingfigure_cellid", cellId);
        return request;
    }

    /** The push tags of a user; the Operation asks by user alone, so the cell id is not sent. */
    public static Request getCityPushTag(String userId, String cellId) {
        Request request = new Request(REQUEST_CITY_PUSH_TAG);
        request.put("query_communities_push_tag_userId", userId);
        return request;
    }

    public static Request savePushTags(String userId, String cityCode, String isOwnerCell) {
        Request request = new Request(REQUEST_SAVE_PUSH_TAGS);
        request.put("update_owner_push_tag_userId", userId);
        request.put("update_owner_push_tag_cityId", cityCode);
        request.put("update_owner_push_tag_isOwnerCell", isOwnerCell);
        return request;
    }
}
