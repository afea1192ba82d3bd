package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalnovia.tatacommunity.data.model.LoginResultData;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's stored state (sign-in, community, roles) and the common request parameters. */
public final class AppUtils {

    private static final String PREFS = "tatacommunity";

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

    /**
     * The common request parameters, as JSON members without braces, for the body of a request:
     * who asks, from which community, with which app.
     */
    public static String getCommonParams(Context context) {
        JSONObject common = new JSONObject();
        try {
            common.put("userId", getUserId(context));
            common.put("platform", "android");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return "\"datastatic\":" + common;
    }
}
