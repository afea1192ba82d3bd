package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.jalnovia.tatacommunity.data.model.LoginResultData;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's stored state (sign-in, community, roles) and the common request parameters. */
public final class AppUtils {

    private static final String PREFS = "tatacommunity";

    /** The status flags saved by saveStatus, as "communityId:flag" entries separated by commas. */
    private static String status = "";

    private AppUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores a signed-in user: the account typed in and the server's user record. */
    public static void saveLogin(Context context, String account, LoginResultData user) {
        prefs(context).edit().putString("login_account", account)
                .putString("login_result", new Gson().toJson(user)).apply();
    }

    public static String getLoginAccount(Context context) {
        return prefs(context).getString("login_account", "");
    }

    /** The signed-in user's record; an empty one when nobody is signed in. */
    public static LoginResultData getLoginResult(Context context) {
        String json = prefs(context).getString("login_result", null);
        return json == null ? new LoginResultData() : new Gson().fromJson(json, LoginResultData.class);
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

    public static String getCellId(Context context) {
        return getCommunityId(context);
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
        status = newStatus == null ? "" : newStatus;
        prefs(context).edit().putString("status", status).apply();
    }

    /** Whether the saved status holds the flag for the community. */
    public static boolean checkStatus(String communityId, int flag) {
        return ("," + status + ",").contains("," + communityId + ":" + flag + ",");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String buildCommonParams(Context context) {
        return getCommonParams(context);
    }

    /**
     * The common request parameters, as JSON members without braces, for the body of a request:
     * who asks, from which community, with which app.
     */
    public static String getCommonParams(Context context) {
        JSONObject common = new JSONObject();
        try {
            common.put("userId", getUserId(context));
            common.put("cellId", getCommunityId(context));
            common.put("platform", "android");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return "\"datastatic\":" + common;
    }
}
