package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.easemob.EMCallBack;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.google.gson.Gson;
import com.jalnovia.easemob.chat.ChatActivity;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.data.model.LoginResultData;

import org.json.JSONException;
import org.json.JSONObject;

import cn.sharesdk.onekeyshare.dialog.ShareDialog;

/** The app's stored state (sign-in, community, roles) and the common request parameters. */
public final class AppUtils {

    private static final String PREFS = "tatacommunity";

    /** The status flags saved by saveStatus, as "communityId:flag" entries separated by commas. */
    private static String status = "";

    /** Whether status holds what the preferences have (they are read once per process). */
    private static boolean statusLoaded = false;

    private AppUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!statusLoaded) {
            status = prefs.getString("status", "");
            statusLoaded = true;
        }
        return prefs;
    }

    /** Stores a signed-in user: the account typed in and the server's user record (JSON). */
    public static void saveLogin(Context context, String account, String userJson) {
        prefs(context).edit().putString("login_account", account).putString("login_result", userJson).apply();
    }

    /** A field of the signed-in user's record ("" when it has none). */
    public static String getUserField(Context context, String name) {
        try {
            return new JSONObject(prefs(context).getString("login_result", "{}")).optString(name);
        } catch (JSONException e) {
            return "";
        }
    }

    /** Keeps a changed field in the signed-in user's record. */
    public static void setUserField(Context context, String name, String value) {
        try {
            saveLogin(context, getLoginAccount(context),
                    new JSONObject(prefs(context).getString("login_result", "{}")).put(name, value).toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String getLoginAccount(Context context) {
        return prefs(context).getString("login_account", "");
    }

    /** The signed-in user's record; an empty one when nobody is signed in. */
    public static LoginResultData getLoginResult(Context context) {
        String json = prefs(context).getString("login_result", null);
        return json == null ? new LoginResultData() : new Gson().fromJson(json, LoginResultData.class);
    }

    public static String getAccountId(Context context) {
        return getUserId(context);
    }

    public static String getMemberId(Context context) {
        return getUserId(context);
    }

    /** A price in yuan with two decimals; a price that isn't a number is shown as it is. */
    public static String formatPrice(String price) {
        try {
            return new java.math.BigDecimal(price.trim()).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return price;
        }
    }

    /** An amount in fen as yuan with two decimals; an amount that isn't a number is shown as it is. */
    public static String formatMoney(String fen) {
        try {
            return new java.math.BigDecimal(fen.trim()).movePointLeft(2).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return fen;
        }
    }

    /** Opens the page in the browser. */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
    }

    public static String getLoginName(Context context) {
        return getLoginAccount(context);
    }

    /** The token the server gave the signed-in user; "" when nobody is signed in. */
    public static String getToken(Context context) {
        return getUserToken(context);
    }

    /** The house last looked at. */
    public static void saveHouseId(Context context, String houseId) {
        prefs(context).edit().putString("house_id", houseId).apply();
    }

    /** Whether the booking list needs loading again (a booking changed). */
    public static void setOrderListFlag(Context context, boolean needed) {
        prefs(context).edit().putBoolean("order_list_flag", needed).apply();
    }

    /**
     * Signs the user in to chat and opens the chat with the community's service account, asked of
     * the server each time (the booking kind templetId asks about); the screen that asked closes.
     */
    public static void startChatLogin(final Activity activity, final String templetId) {
        ChatHelper.getInstance().start(activity);
        ChatHelper.getInstance().login(new EMCallBack() {
            @Override
            public void onSuccess() {
                MyRequestManager.getInstance(activity).execute(RequestFactory.getAppointmentServiceConfig(getCommunityId(activity),
                        getCityCode(activity)), new RequestManager.RequestListener() {
                    @Override
                    public void onRequestFinished(Request request, Bundle resultData) {
                        if (resultData.getInt("bundle_extra_login", -1) == 0) {
                            activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("chatType", 1)
                                    .putExtra("userId", resultData.getString("serviceImNumber")).putExtra("templetId", templetId));
                        } else {
                            ToastUtil.showToast(activity, resultData.getString("response_error_message"));
                        }
                        activity.finish();
                    }

                    @Override
                    public void onRequestConnectionError(Request request, int statusCode) {
                        onRequestDataError(request);
                    }

                    @Override
                    public void onRequestDataError(Request request) {
                        ToastUtil.showToast(activity, R.string.request_failed);
                        activity.finish();
                    }

                    @Override
                    public void onRequestCustomError(Request request, Bundle resultData) {
                        onRequestDataError(request);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showToast(activity, message);
                activity.finish();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    public static LoginResultData getUser(Context context) {
        return getLoginResult(context);
    }

    /** The token the server gave the signed-in user; "" when nobody is signed in. */
    public static String getUserToken(Context context) {
        try {
            return new JSONObject(prefs(context).getString("login_result", "{}")).optString("token");
        } catch (JSONException e) {
            return "";
        }
    }

    public static String getUserId(Context context) {
        String userId = getLoginResult(context).userid;
        return userId == null ? "" : userId;
    }

    public static void saveRole(String role, Context context) {
        prefs(context).edit().putString("role", role).apply();
    }

    public static String getRole(Context context) {
        return prefs(context).getString("role", "");
    }

    /** The role of the signed-in user in work orders. */
    public static String getUserRole(Context context) {
        return getRole(context);
    }

    /** Opens the dialler with the number. */
    public static void callPhone(Context context, String tel) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + tel)));
    }

    /** Whether the role string (one flag character per role) grants role number index. */
    public static boolean hasRole(String role, int index) {
        return role != null && role.length() > index && role.charAt(index) == '1';
    }

    /** Stores the community the user picked: its name and cell id. */
    public static void saveCommunity(Context context, String name, String cellId) {
        prefs(context).edit().putString("community_name", name).putString("community_id", cellId).apply();
    }

    public static String getCommunityId(Context context) {
        return prefs(context).getString("community_id", "");
    }

    /** Keeps the code and page address that the Baidu-info request answers. */
    public static void saveBaiduInfo(Context context, String code, String url) {
        prefs(context).edit().putString("baidu_code", code).putString("baidu_url", url).apply();
    }

    /** The smart-home keys of the saved gateway: the user's, and the home's (its community). */
    public static String getUserKey(Context context) {
        return getUserId(context);
    }

    public static String getControlKey(Context context) {
        return getCommunityId(context);
    }

    public static String getGatewayId(Context context) {
        return getControlKey(context);
    }

    /** A drawn pattern as the gateway checks it for disarming: its MD5, as at login. */
    public static String encodePassword(String pattern) {
        return SdkContext.md5Hex(pattern);
    }

    public static String getCellId(Context context) {
        return getCommunityId(context);
    }

    /** The community's code; the app knows a community by its cell id. */
    public static String getCommunityCode(Context context) {
        return getCommunityId(context);
    }

    /** The region of the neighbour circle: the community. */
    public static String getRegionId(Context context) {
        return getCommunityId(context);
    }

    /** The area of the neighbour circle: the city. */
    public static String getAreaId(Context context) {
        return getCityCode(context);
    }

    /** The neighbour circle's menu the server gave for the area (JSON); "" when there is none. */
    public static String getCachedMenu(Context context, String areaId) {
        return prefs(context).getString("menu_" + areaId, "");
    }

    /** When the neighbour circle's topics were last loaded (ms); "0" before the first load. */
    public static String getLastRefreshTime(Context context) {
        return prefs(context).getString("last_refresh_time", "0");
    }

    public static void saveLastRefreshTime(Context context, String time) {
        prefs(context).edit().putString("last_refresh_time", time).apply();
    }

    public static DataStaticInfo getDataStatic(Context context) {
        DataStaticInfo info = new DataStaticInfo();
        info.userId = getUserId(context);
        info.cellId = getCommunityId(context);
        return info;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Sets the text's size in sp. */
    public static void setTextSize(Context context, android.widget.TextView view, int sp) {
        view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static String getCommunityName(Context context) {
        return prefs(context).getString("community_name", "");
    }

    public static void saveCityId(Context context, String cityId) {
        prefs(context).edit().putString("city_id", cityId).apply();
    }

    public static String getCityCode(Context context) {
        return prefs(context).getString("city_id", "");
    }

    public static void saveTelNumber(String cellId, String telNumber, Context context) {
        prefs(context).edit().putString("tel_" + cellId, telNumber).apply();
    }

    public static String getPushTag(Context context) {
        return prefs(context).getString("push_tag", "");
    }

    public static void setPushTagUpdateNeeded(Context context, boolean needed) {
        prefs(context).edit().putBoolean("push_tag_update_needed", needed).apply();
    }

    public static void saveStatus(String newStatus, Context context) {
        statusLoaded = true;
        status = newStatus == null ? "" : newStatus;
        prefs(context).edit().putString("status", status).apply();
    }

    /** Whether the saved status holds the flag for the community. */
    public static boolean checkStatus(String communityId, int flag) {
        return ("," + status + ",").contains("," + communityId + ":" + flag + ",");
    }

    /** The camera's status LED and volume as last set; the camera settings read them before asking the camera. */
    public static void setLedEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("camera_led", enabled).apply();
    }

    public static boolean getSavedLedEnabled(Context context) {
        return prefs(context).getBoolean("camera_led", false);
    }

    public static void setVolume(Context context, int volume) {
        prefs(context).edit().putInt("camera_volume", volume).apply();
    }

    public static int getSavedVolume(Context context) {
        return prefs(context).getInt("camera_volume", 0);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The create time of the newest property notice the user has; "" before the first. */
    public static String getLatestNoticeTime(Context context) {
        return prefs(context).getString("latest_notice_time", "");
    }

    public static void saveLatestNoticeTime(Context context, String createTime) {
        prefs(context).edit().putString("latest_notice_time", createTime).apply();
    }

    public static boolean hasUnreadNotice(Context context) {
        return prefs(context).getBoolean("unread_notice", false);
    }

    public static boolean hasUnreadConsulting(Context context) {
        return prefs(context).getBoolean("unread_consulting", false);
    }

    /** Marks the pushed notices (or, with consulting, the answers to the user's questions) unread or read. */
    public static void setUnread(Context context, boolean consulting, boolean unread) {
        prefs(context).edit().putBoolean(consulting ? "unread_consulting" : "unread_notice", unread).commit();
    }

    /** "0" when the community's property office hasn't opened its services in the app. */
    public static String getPropertyServiceFlag(Context context) {
        return prefs(context).getString("property_service_" + getCommunityId(context), "1");
    }

    public static void savePropertyServiceFlag(Context context, String cellId, String flag) {
        prefs(context).edit().putString("property_service_" + cellId, flag).apply();
    }

    public static LoginResultData getLoginResultData(Context context) {
        return getLoginResult(context);
    }

    /** Shows the share dialog with the adapter's targets. */
    public static ShareDialog createShareDialog(Activity activity, boolean cancelable, ShareDialogAdapter adapter) {
        ShareDialog dialog = new ShareDialog(activity, adapter);
        dialog.setCancelable(cancelable);
        adapter.setDialog(dialog);
        dialog.show();
        return dialog;
    }

    public static void shareToChat(Activity activity, String title, String text, String image, String url,
                                   ShareDialog.ShareListener listener) {
        share(activity, title, text, url);
        listener.shareSuccess();
    }

    public static void shareToTimeline(Activity activity, String title, String text, String image, String url,
                                       ShareDialog.ShareListener listener) {
        share(activity, title, text, url);
        listener.shareSuccess();
    }

    public static void shareWithoutCallback(Activity activity, String title, String text, String url) {
        share(activity, title, text, url);
    }

    /** Hands the text and link to the app the user picks. */
    private static void share(Activity activity, String title, String text, String url) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text + " " + url);
        activity.startActivity(Intent.createChooser(send, "分享"));
    }

    /** The app's version and the kind of client, as the apply servlet's query takes them. */
    public static final String versionParam = "&version=1.0";
    public static final String fromType = "app";

    /** The device's id. */
    public static String getImei(Context context) {
        return android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    /** Whether the community takes bookings, the IM number of its service desk and its booking kinds. */
    public static void saveAppointmentService(Context context, String isSupport, String serviceImNumber, String services) {
        prefs(context).edit().putString("appointment_support", isSupport).putString("appointment_im", serviceImNumber)
                .putString("appointment_services", services).apply();
    }

    public static void saveSupportState(Context context, String cellId, String isSupport) {
        prefs(context).edit().putString("appointment_support_" + cellId, isSupport).apply();
    }

    /** The pushed messages are kept per user (owner) and community (group). */
    public static String getRecordOwnerKey(Context context) {
        return getUserId(context);
    }

    public static String getRecordGroupKey(Context context) {
        return getCellId(context);
    }

    /** Cached data is kept per community: the key ends with this. */
    public static String getCacheKeySuffix(Context context) {
        return "_" + getCellId(context);
    }

    /** The advertisement page's data and when and whether it shows, under the key. */
    public static void saveAdvertisement(Context context, String key, String json, String adTime, String isShow) {
        prefs(context).edit().putString(key + "_json", json).putString(key + "_adTime", adTime)
                .putString(key + "_isShow", isShow).apply();
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getCommonJson(Context context) {
        return getCommonParams(context);
    }

    public static String buildCommonParams(Context context) {
        return getCommonParams(context);
    }

    /**
     * The common request parameters, as JSON members without braces, for the body of a request:
     * who asks, from which community, with which app.
     */
    public static String getCommonParams(Context context) {
        return "\"datastatic\":" + new Gson().toJson(getDataStatic(context));
    }
}
