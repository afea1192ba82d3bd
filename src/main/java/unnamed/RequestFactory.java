package unnamed;

import android.content.Context;

import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;

import com.jalnovia.tatacommunity.data.model.AddressData;
import com.jalnovia.tatacommunity.data.model.AppointmentBookOrderDetailData;
import com.jalnovia.tatacommunity.data.model.OrderDetailresultData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Builds each request with its type and the parameters its Operation reads. */
public final class RequestFactory {

    public static final int REQUEST_FEEDBACK = 25;
    public static final int REQUEST_CITY_PUSH_TAG = 27;
    public static final int REQUEST_LOGIN = 4001;
    public static final int REQUEST_COMMUNITIES = 4002;
    public static final int REQUEST_ROLES = 4003;
    public static final int REQUEST_POLLING_FIGURE = 4004;
    public static final int REQUEST_SAVE_PUSH_TAGS = 4005;
    public static final int REQUEST_EQUIPMENT_RECORD = 4006;
    public static final int REQUEST_VISITOR_SHARE_TOKEN = 4007;
    public static final int REQUEST_SECURITY_LIST = 4008;
    public static final int REQUEST_ORDER_DETAIL = 4009;
    public static final int REQUEST_REPAIR_UPDATE = 4010;
    public static final int REQUEST_FILE_UPLOAD = 4011;
    public static final int REQUEST_IDENTITY_APPLY = 4012;
    public static final int REQUEST_REPAIR_ORDERS = 4013;
    public static final int REQUEST_EVALUATE_COMPLAINT = 625;
    public static final int REQUEST_USER_SCORE = 4014;
    public static final int REQUEST_INTEGRAL_DETAIL = 4015;
    public static final int REQUEST_ADDRESS_LIST = 4016;
    public static final int REQUEST_SAVE_ADDRESS = 4017;
    public static final int REQUEST_PAY_TYPE_CHECK = 4018;
    public static final int REQUEST_CART_CHECK = 4019;
    public static final int REQUEST_ORDER_SUBMIT = 4020;
    public static final int REQUEST_INVOICE_OPTIONS = 4021;
    public static final int REQUEST_COUPONS = 65334;
    public static final int REQUEST_ROOM_LIST = 4022;
    public static final int REQUEST_FEE_HISTORY = 4023;
    public static final int REQUEST_FEE_SEARCH = 4024;
    public static final int REQUEST_IM_ORDERS = 3100;
    public static final int REQUEST_IM_TEMPLETS = 3101;
    public static final int REQUEST_EXCHANGE_COMMENT = 2060;
    public static final int REQUEST_EXCHANGE_COMMENTS = 2061;
    public static final int REQUEST_AUCTION_AFFIRM = 2062;
    public static final int REQUEST_EXCHANGE_DETAIL = 65351;
    public static final int REQUEST_EXCHANGE_CHECK = 65352;
    public static final int REQUEST_EXCHANGE_AFFIRM = 65353;
    public static final int REQUEST_BUILDINGS = 3991;
    public static final int REQUEST_HOUSES = 3992;
    public static final int REQUEST_SHORT_URL = 3990;
    public static final int REQUEST_CIRCLE_LIST = 1021;
    public static final int REQUEST_CIRCLE_POST = 1022;
    public static final int REQUEST_CIRCLE_DETAIL = 1023;
    public static final int REQUEST_PROPERTY_NOTICE = 65335;
    public static final int REQUEST_MIAODOU_KEYS = 65376;
    public static final int REQUEST_COMMUNITY_INFO = 65378;
    public static final int REQUEST_OPEN_DOOR_RECORDS = 65379;
    public static final int REQUEST_EQUIPMENT_INFO = 0xFF87;
    public static final int REQUEST_VISITOR_HOUSES = 65424;
    public static final int REQUEST_VISITOR_REGISTER = 65425;
    public static final int REQUEST_VISITOR_RECORDS = 65426;
    public static final int REQUEST_COMMUNITY_CONFIG = 65427;
    public static final int REQUEST_DELETE_DEVICE = 65396;
    public static final int REQUEST_UPDATE_DEVICE = 65397;
    public static final int REQUEST_SHARE_INFO = 65408;
    public static final int REQUEST_DEVICE_LIST = 65398;
    public static final int REQUEST_ADD_DEVICE = 65399;
    public static final int REQUEST_CONSULTING_LIST = 4025;
    public static final int REQUEST_CONSULTING_SUBMIT = 4026;
    public static final int REQUEST_DELEGATIONS = 4027;
    public static final int REQUEST_PATROL_COMMIT = 4028;
    public static final int REQUEST_APPROVE_INFO = 4029;
    public static final int REQUEST_PUSH_MESSAGES = 4030;
    public static final int REQUEST_COMPLAINTS = 4031;
    public static final int REQUEST_GIFTS = 4032;
    public static final int REQUEST_AWARDS = 4033;
    public static final int REQUEST_GOODS_DETAIL = 4034;
    public static final int REQUEST_GOODS_COLLECTION = 4035;
    public static final int REQUEST_BOOK_ORDER_DETAIL = 4036;
    public static final int REQUEST_MODIFY_BOOK_ORDER = 4037;
    public static final int REQUEST_APPOINTMENT_CONFIG = 4038;
    public static final int REQUEST_USER_DATA_MODIFY = 4039;
    public static final int REQUEST_UPDATE_VERSION = 4040;

    /** The page a visitor's pass is shared as; the short link and the share token are made for it. */
    private static final String VISITOR_SHARE_PAGE = "http://wx.community.example/mobile//OpenDoor/shareH5?visitid=";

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

    public static Request createCommunityInfoRequest(String communityId) {
        Request request = new Request(REQUEST_COMMUNITY_INFO);
        request.put("communityinfo_cellid", communityId);
        return request;
    }

    public static Request createCommunityConfigRequest(String communityId) {
        Request request = new Request(REQUEST_COMMUNITY_CONFIG);
        request.put("cellId", communityId);
        return request;
    }

    /** The property notices created after createTime (the newest the user has; "" for all). */
    public static Request createPropertyNoticeRequest(String userId, String communityId, String createTime) {
        Request request = new Request(REQUEST_PROPERTY_NOTICE);
        request.put("userId", userId);
        request.put("cellId", communityId);
        request.put("createTime", createTime);
        return request;
    }

    public static Request getEquipmentInfoRequest(String deviceId) {
        Request request = new Request(REQUEST_EQUIPMENT_INFO);
        request.put("id", deviceId);
        return request;
    }

    /** A device's records of one kind: flag "1" inspection, "2" repair, "3" maintenance. */
    public static Request getEquipmentRecordRequest(String deviceId, String flag) {
        Request request = new Request(REQUEST_EQUIPMENT_RECORD);
        request.put("id", deviceId);
        request.put("flag", flag);
        return request;
    }

    public static Request createMiaodouKeyRequest(String userId, String communityId) {
        Request request = new Request(REQUEST_MIAODOU_KEYS);
        request.put("miaodoukey_userid", userId);
        request.put("miaodoukey_cellid", communityId);
        return request;
    }

    public static Request createOpenDoorRecordRequest(String records) {
        Request request = new Request(REQUEST_OPEN_DOOR_RECORDS);
        request.put("opendoorrecord_records", records);
        return request;
    }

    public static Request createVisitorHouseRequest(String userId, String cellId) {
        Request request = new Request(REQUEST_VISITOR_HOUSES);
        request.put("userId", userId);
        request.put("cellId", cellId);
        return request;
    }

    /** Registers a visitor: the form's fields go as the JSON data of the request. */
    public static Request createVisitorRegisterRequest(HashMap<String, String> params) {
        Request request = new Request(REQUEST_VISITOR_REGISTER);
        request.put("json", new JSONObject(params).toString());
        return request;
    }

    public static Request createVisitorRecordRequest(String userId, String cellId, String page) {
        Request request = new Request(REQUEST_VISITOR_RECORDS);
        request.put("userId", userId);
        request.put("cellId", cellId);
        request.put("page", page);
        return request;
    }

    /** Removes the user's camera from the server. */
    public static Request deleteDevice(Context context, String deviceId) {
        Request request = new Request(REQUEST_DELETE_DEVICE);
        request.put("json", CtrlJson.request(context, "deleteDevice", json("id", deviceId)));
        return request;
    }

    /** Saves a camera's record: its name, type, owner, uid and address. */
    public static Request updateDevice(Context context, String id, String name, String type, String userId,
                                       String uid, String ddns, String remark) {
        Request request = new Request(REQUEST_UPDATE_DEVICE);
        request.put("json", CtrlJson.request(context, "updateDevice", json("id", id, "deviceName", name, "deviceType", type,
                "userId", userId, "deviceUid", uid, "deviceDdns", ddns, "remark", remark)));
        return request;
    }

    /** How the camera is shared. */
    public static Request getShareInfo(Context context, String deviceId) {
        Request request = new Request(REQUEST_SHARE_INFO);
        request.put("deviceId", deviceId);
        return request;
    }

    /** The short link of a visit's share page. */
    public static Request getShortUrl(String visitId) {
        Request request = new Request(REQUEST_SHORT_URL);
        request.put("short_url", VISITOR_SHARE_PAGE + visitId);
        return request;
    }

    /** The share token of the visit whose share page is given. */
    public static Request getVisitorShareH5(String shareUrl) {
        Request request = new Request(REQUEST_VISITOR_SHARE_TOKEN);
        request.put("visitId", shareUrl.substring(shareUrl.indexOf("visitid=") + "visitid=".length()));
        return request;
    }

    /** A page of the neighbour circle's topics, twenty a page; the filters left "" or null take all. */
    public static Request createCircleListRequest(String typeset, String typeId, String keyword, String userId,
                                                  String regionId, int page, String areaId, String circleUserId, Context context) {
        Request request = new Request(REQUEST_CIRCLE_LIST);
        request.put("json", json("typeset", typeset, "typeId", typeId, "keyword", keyword, "userId", userId,
                "regionId", regionId, "pageNum", String.valueOf(page), "pageSize", "20", "areaId", areaId,
                "circleUserId", circleUserId));
        return request;
    }

    public static Request createCircleDetailRequest(String userId, String regionId, String circleId, Context context) {
        Request request = new Request(REQUEST_CIRCLE_DETAIL);
        request.put("json", json("userId", userId, "regionId", regionId, "circleId", circleId));
        return request;
    }

    /** A post to the neighbour circle, with its parameters and its pictures (multipart, to addCircleInfo). */
    public static Request createCommitFormDataRequest(String token, String userId, String secondLevel, String type,
                                                      String classify, String topic, String desc, String communityCode,
                                                      List<ParamItem> params, List<String> images, String terminalCode,
                                                      Context context) {
        RequestParams form = new RequestParams();
        form.map.put("token", token);
        form.map.put("userId", userId);
        form.map.put("secondLevel", secondLevel);
        form.map.put("type", type);
        form.map.put("classify", classify);
        form.map.put("topic", topic);
        form.map.put("desc", desc);
        form.map.put("communityCode", communityCode);
        form.map.put("terminalCode", terminalCode);
        form.map.put("params", new Gson().toJson(params));
        StringBuilder files = new StringBuilder();
        for (String image : images) {
            files.append(files.length() == 0 ? "" : ",").append(image);
        }
        form.map.put("files", files.toString());
        Request request = new Request(REQUEST_CIRCLE_POST);
        request.put("map", form);
        return request;
    }

    private static String json(String... namesAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                json.put(namesAndValues[i], namesAndValues[i + 1] == null ? "" : namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json.toString();
    }

    /** The buildings of the community with the code. */
    public static Request getBuildings(String communityCode) {
        Request request = new Request(REQUEST_BUILDINGS);
        request.put("identityapply_cellid", communityCode);
        return request;
    }

    /** A page (ten rooms) of the building's rooms whose name holds houseName. */
    public static Request searchHouses(String houseName, String buildingCode, String page) {
        Request request = new Request(REQUEST_HOUSES);
        request.put("houseName", houseName);
        request.put("buildingCode", buildingCode);
        request.put("page", page);
        return request;
    }

    public static Request createIdentityApplyRequest(String userId, String realName, String address, String cellId,
                                                     String houseCode, String urls) {
        Request request = new Request(REQUEST_IDENTITY_APPLY);
        request.put("identityapply_operation_userid", userId);
        request.put("identityapply_operation_person", realName);
        request.put("identityapply_operation_address", address);
        request.put("identityapply_operation_cellId", cellId);
        request.put("identityapply_operation_housecode", houseCode);
        request.put("identityapply_operation_urls", urls);
        return request;
    }

    public static Request getSecurityListRequest(String cellId) {
        Request request = new Request(REQUEST_SECURITY_LIST);
        request.put("securitylist_cellid", cellId);
        return request;
    }

    /** Work orders: type "1" the user's repair reports, "2" the orders given to the user, "3" the community's. */
    public static Request getRepairOrderListRequest(String userId, String cellId, String type) {
        Request request = new Request(REQUEST_REPAIR_ORDERS);
        request.put("repairorders_userid", userId);
        request.put("repairorders_cellid", cellId);
        request.put("repairorders_type", type);
        return request;
    }

    public static Request createOrderDetailRequest(int repairId) {
        Request request = new Request(REQUEST_ORDER_DETAIL);
        request.put("orderdetail_repairid", repairId);
        return request;
    }

    /**
     * The order's new state with the note, the estimate and the rating it carries, from the user in
     * the role; flag 3 is the repairer's update, 1 the owner's evaluation; urls are the photos uploaded.
     */
    public static Request createRepairUpdateRequest(OrderDetailresultData order, String userId, String communityId,
                                                    String userRole, int flag, String estimateTime,
                                                    ArrayList<CharSequence> urls) {
        JSONObject data = new JSONObject();
        try {
            data.put("repairId", order.repairid).put("repairstate", order.repairstate).put("repairsnote", order.repairsnote)
                    .put("satisfaction", order.satisfaction).put("satisfactionmsg", order.satisfactionmsg)
                    .put("estimateTime", estimateTime).put("userId", userId).put("cellId", communityId)
                    .put("role", userRole).put("flag", flag).put("urls", new JSONArray(urls == null ? new ArrayList<CharSequence>() : urls));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        Request request = new Request(REQUEST_REPAIR_UPDATE);
        request.put("repairupdate_json", data.toString());
        return request;
    }

    /** Uploads the pictures: the one at index 0 as the first file, at 1 as the second. */
    public static Request createFileUploadRequest(Map<Integer, String> paths) {
        Request request = new Request(REQUEST_FILE_UPLOAD);
        for (Map.Entry<Integer, String> path : paths.entrySet()) {
            request.put("file_upload_operation_file" + (path.getKey() + 1), path.getValue());
        }
        return request;
    }

    public static Request evaluateComplaint(String id, String score, String content, Context context) {
        Request request = new Request(REQUEST_EVALUATE_COMPLAINT);
        request.put("evaluatecomplaint_id", id);
        request.put("evaluatecomplaint_score", score);
        request.put("evaluatecomplaint_content", content);
        return request;
    }

    public static Request getUserScoreRequest(String userId) {
        Request request = new Request(REQUEST_USER_SCORE);
        request.put("user_score_operation_userid", userId);
        return request;
    }

    /** A page of the user's points history: detailType 0 all, 1 earned, 2 spent, 3 expired. */
    public static Request getIntegralDetailRequest(String userId, String pageNum, String detailType) {
        Request request = new Request(REQUEST_INTEGRAL_DETAIL);
        request.put("userId", userId);
        request.put("pageNum", pageNum);
        request.put("detailType", detailType);
        return request;
    }

    public static Request createExchangeDetailRequest(String activityId, String giftId) {
        Request request = new Request(REQUEST_EXCHANGE_DETAIL);
        request.put("activityId", activityId);
        request.put("giftId", giftId);
        return request;
    }

    public static Request createExchangeCommentListRequest(String activityId, String type) {
        Request request = new Request(REQUEST_EXCHANGE_COMMENTS);
        request.put("activityId", activityId);
        request.put("type", type);
        return request;
    }

    /** A comment on the activity, or with targetMan an answer to that person's comment. */
    public static Request createExchangeCommentRequest(String activityId, String memberId, String type, String content,
                                                       String targetMan) {
        Request request = new Request(REQUEST_EXCHANGE_COMMENT);
        request.put("activityId", activityId);
        request.put("memberId", memberId);
        request.put("type", type);
        request.put("content", content);
        request.put("targetMan", targetMan);
        return request;
    }

    public static Request createAddressListRequest(String userId) {
        Request request = new Request(REQUEST_ADDRESS_LIST);
        request.put("addresslistoperation_userid", userId);
        return request;
    }

    public static Request createSaveAddressRequest(AddressData address) {
        Request request = new Request(REQUEST_SAVE_ADDRESS);
        request.put("id", address.id == null ? "" : address.id);
        request.put("userId", address.userId);
        request.put("receiverName", address.receiverName);
        request.put("receiverPhone", address.receiverPhone);
        request.put("provinceName", address.provinceName);
        request.put("cityName", address.cityName);
        request.put("regionName", address.regionName);
        request.put("receiverStreet", address.receiverStreet);
        request.put("isUsed", address.isUsed);
        return request;
    }

    /** Checks that the member can have the gift sent to the address; orderType "0" is an exchange. */
    public static Request createExchangeOrderRequest(String activityId, String memberId, String giftId, String addrId,
                                                     String orderType) {
        Request request = new Request(REQUEST_EXCHANGE_CHECK);
        request.put(IntegralExchangeCheckOperation.KEY_ACTIVITY_ID, activityId);
        request.put(IntegralExchangeCheckOperation.KEY_USER_ID, memberId);
        request.put(IntegralExchangeCheckOperation.KEY_GIFT_ID, giftId);
        request.put(IntegralExchangeCheckOperation.KEY_ADDR_ID, addrId);
        request.put(IntegralExchangeCheckOperation.KEY_ORDER_TYPE, orderType);
        return request;
    }

    /** Confirms the checked exchange order: the points are spent. */
    public static Request createExchangeAffirmRequest(String activityId, String memberId, String giftId, String orderId) {
        Request request = new Request(REQUEST_EXCHANGE_AFFIRM);
        request.put("activityId", activityId);
        request.put("memberId", memberId);
        request.put("giftId", giftId);
        request.put("orderId", orderId);
        return request;
    }

    /** Has an auction prize sent to the address. */
    public static Request createAuctionAffirmRequest(String accountId, String activityId, String addrId) {
        Request request = new Request(REQUEST_AUCTION_AFFIRM);
        request.put("accountId", accountId);
        request.put("activityId", activityId);
        request.put("addrId", addrId);
        return request;
    }

    public static Request getDefaultAddress(String userId) {
        return createAddressListRequest(userId);
    }

    /** The ways of paying that an order to the address may use (the pay-type check). */
    public static Request getAddressList(String userId, String orderArea, String orderStreet, String addrId) {
        Request request = new Request(REQUEST_PAY_TYPE_CHECK);
        request.put("validatorPayType_operation_userId", userId);
        request.put("validatorPayType_operation_orderarea", orderArea);
        request.put("validatorPayType_operation_orderstreet", orderStreet);
        request.put("validatorPayType_operation_addrid", addrId);
        return request;
    }

    public static Request getCanUseCouponList(String userId, String addrId) {
        Request request = new Request(REQUEST_COUPONS);
        request.put("couponlist_userid", userId);
        request.put("couponlist_addrid", addrId);
        return request;
    }

    public static Request getInvoiceOptionsRequest() {
        return new Request(REQUEST_INVOICE_OPTIONS);
    }

    /** Checks the chosen goods of the cart before the order is submitted. */
    public static Request submitOrder(String userId) {
        Request request = new Request(REQUEST_CART_CHECK);
        request.put("cart_order_json", json("userId", userId));
        return request;
    }

    /**
     * Submits the order of the chosen goods: delivery address, invoice (title, content code, type,
     * switch 0 = wanted), remarks, flag "3" = cash on delivery, coupon and booked delivery time.
     */
    public static Request checkShopping(String userId, String addressText, String addressStreet, String addressId,
                                        String invoiceTitle, String invoiceItemCode, String invoiceType,
                                        String invoiceSwitch, String remarks, String flag, String couponId, String imTime) {
        Request request = new Request(REQUEST_ORDER_SUBMIT);
        request.put("cart_order_json", json("userId", userId, "addressText", addressText, "addressStreet", addressStreet,
                "addrId", addressId, "invoiceTitle", invoiceTitle, "invoiceItemCode", invoiceItemCode,
                "invoiceType", invoiceType, "invoiceSwitch", invoiceSwitch, "remarks", remarks, "flag", flag,
                "couponId", couponId, "imTime", imTime));
        return request;
    }

    /** The kinds of booking the community offers. */
    public static Request getImOrderTempletsRequest(String cellId, String cityId) {
        Request request = new Request(REQUEST_IM_TEMPLETS);
        request.put("im_appointment_operation_cellid", cellId);
        request.put("im_appointment_operation_cityId", cityId);
        return request;
    }

    /** A page of the user's booking orders in the community, of the kind templetId ("" for all). */
    public static Request getImOrderListRequest(String userId, String cellId, String page, String templetId) {
        Request request = new Request(REQUEST_IM_ORDERS);
        request.put("imorders_userid", userId);
        request.put("imorders_cellid", cellId);
        request.put("imorders_page", page);
        request.put("imorders_templetid", templetId);
        return request;
    }

    public static Request getRoomListRequest(String loginName, String communityId) {
        Request request = new Request(REQUEST_ROOM_LIST);
        request.put("roomlist_loginname", loginName);
        request.put("roomlist_cellid", communityId);
        return request;
    }

    /** A page of a house's payments; the user goes by the token login gave. */
    public static Request getFeeHistoryRequest(String token, String houseId, String page) {
        Request request = new Request(REQUEST_FEE_HISTORY);
        request.put("queryfeehistoryoperation_userid", token);
        request.put("queryfeehistoryoperation_housecode", houseId);
        request.put("queryfeehistoryoperation_pagenum", page);
        return request;
    }

    /** The payments of all the user's houses whose item holds search; the user goes by the token. */
    public static Request searchFeeHistoryRequest(String token, String search, String userId) {
        Request request = new Request(REQUEST_FEE_SEARCH);
        request.put("queryfeehistoryoperation_userid", token);
        request.put("queryfeehistoryoperation_housecode", "");
        request.put("queryfeehistoryoperation_itemname", search);
        return request;
    }

    /** A page of the owner's questions and the property's answers, older than indbTime ("" for the newest). */
    public static Request getConsultingList(String indbTime, String pageNum) {
        Request request = new Request(REQUEST_CONSULTING_LIST);
        request.put("consulting_indbtime", indbTime);
        request.put("consulting_pagenum", pageNum);
        return request;
    }

    public static Request submitConsulting(String content) {
        Request request = new Request(REQUEST_CONSULTING_SUBMIT);
        request.put("consulting_content", content);
        return request;
    }

    /** The user's rental delegations in the community. */
    public static Request getDelegationApply(String userId, String cellId) {
        Request request = new Request(REQUEST_DELEGATIONS);
        request.put("userId", userId);
        request.put("cellId", cellId);
        return request;
    }

    /** A patrol point passed: its address (the scanned code), with no pictures. */
    public static Request commitPatrol(String address, String userId, String cellId) {
        Request request = new Request(REQUEST_PATROL_COMMIT);
        request.put("submitsiteinspectionoperation_address", address);
        request.put("submitsiteinspectionoperation_u_id", userId);
        request.put("submitsiteinspectionoperation_cell_id", cellId);
        request.put("submitsiteinspectionoperation_urls", "");
        return request;
    }

    /** The user's owner applications in the community and their state. */
    public static Request obtainApproveInfo(String userId, String cellId) {
        Request request = new Request(REQUEST_APPROVE_INFO);
        request.put("obtainApproveInfoOperation_userid", userId);
        request.put("obtainApproveInfoOperation_cellid", cellId);
        return request;
    }

    /** The messages pushed to the user in the community. */
    public static Request getPushMessages(Context context) {
        Request request = new Request(REQUEST_PUSH_MESSAGES);
        request.put("json", CtrlJson.request(context, "obtainPushMessage",
                json("userId", AppUtils.getUserId(context), "cellId", AppUtils.getCellId(context))));
        return request;
    }

    /** The user's complaints in the community. */
    public static Request getComplaintList(String userId, String cellId) {
        Request request = new Request(REQUEST_COMPLAINTS);
        request.put("complaints_userid", userId);
        request.put("complaints_cellid", cellId);
        return request;
    }

    /** The user's cameras. */
    public static Request getDeviceList(String userId) {
        Request request = new Request(REQUEST_DEVICE_LIST);
        request.put("devicelist_userid", userId);
        return request;
    }

    /** Adds a camera by its uid and name; the server answers its id. */
    public static Request addDevice(Context context, String userId, String uid, String name) {
        Request request = new Request(REQUEST_ADD_DEVICE);
        request.put("json", CtrlJson.request(context, "addDevice", json("userId", userId, "deviceUid", uid,
                "deviceName", name, "deviceType", "1")));
        return request;
    }

    /** A page of the gifts of a kind the user can exchange points for. */
    public static Request getGiftList(String userId, String giftType, int page) {
        Request request = new Request(REQUEST_GIFTS);
        request.put("userId", userId);
        request.put("gift_type", giftType);
        request.put("pageNum", page);
        return request;
    }

    /** The prizes the user has won. */
    public static Request getAwardList(String userId) {
        Request request = new Request(REQUEST_AWARDS);
        request.put("userId", userId);
        return request;
    }

    public static Request getGoodsDetail(String goodsId, String userId) {
        Request request = new Request(REQUEST_GOODS_DETAIL);
        request.put("goodsdetailOperation_goodsId", goodsId);
        request.put("goodsdetailOperation_userId", userId);
        return request;
    }

    /** A page of the goods the user has collected. */
    public static Request getCollectedGoods(String userId, String page) {
        Request request = new Request(REQUEST_GOODS_COLLECTION);
        request.put("goods_collect_userid", userId);
        request.put("goods_collect_pagenum", page);
        request.put("goods_collect_pagecount", "10");
        return request;
    }

    public static Request getBookOrderDetail(String orderId) {
        Request request = new Request(REQUEST_BOOK_ORDER_DETAIL);
        request.put("orderId", orderId);
        return request;
    }

    /** Cancels a booking (modifyType "1") or rates it (modifyType "2", with the comment and the two scores). */
    public static Request modifyBookOrder(String modifyType, AppointmentBookOrderDetailData order, String userId,
                                          String comment, String quality, String effect) {
        Request request = new Request(REQUEST_MODIFY_BOOK_ORDER);
        request.put("modifyType", modifyType);
        request.put("orderId", order.orderId);
        request.put("serviceId", order.serviceId);
        request.put("orderStatus", order.orderStatus);
        request.put("orderType", "");
        request.put("commentContent", comment);
        request.put("userId", userId);
        request.put("serviceQuailty", quality);
        request.put("serviceEffect", effect);
        return request;
    }

    /** The community's booking services and the number of its IM service. */
    public static Request getAppointmentServiceConfig(String cellId, String cityId) {
        Request request = new Request(REQUEST_APPOINTMENT_CONFIG);
        request.put("cellId", cellId);
        request.put("cityId", cityId);
        return request;
    }

    /** Saves the user's name, sex, job and interest; the rest of the record goes as the user has it. */
    public static Request modifyUserData(Context context, String username, String sex, String job, String interest) {
        Request request = new Request(REQUEST_USER_DATA_MODIFY);
        request.put("userdata_operation_userid", AppUtils.getUserId(context));
        request.put("userdata_operation_username", username);
        request.put("userdata_operation_sex", sex);
        request.put("userdata_operation_job", job);
        request.put("userdata_operation_interest", interest);
        request.put("userdata_operation_headimg", "");
        request.put("userdata_operation_defaultcode", "");
        request.put("userdata_operation_floorcode", "");
        request.put("userdata_operation_housecode", "");
        request.put("userdata_operation_cellid", AppUtils.getCellId(context));
        return request;
    }

    /** The newest version of the app for type ("1": Android), given this one. */
    public static Request checkVersion(String type, String version) {
        Request request = new Request(REQUEST_UPDATE_VERSION);
        request.put("update_version_operation_type", type);
        request.put("update_version_operation_version", version);
        return request;
    }
}
