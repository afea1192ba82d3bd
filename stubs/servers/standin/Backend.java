/*
 * Stand-in for the property-service backend (a server that can't be had): an in-process HTTP
 * server on loopback. ctrl.json requests are dispatched on head.action to actions that create,
 * read and change the in-memory data below.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Backend {

    /** One ctrl.json action: reads the request's body.data and answers a reply. */
    interface Action {
        JSONObject run(JSONObject data) throws JSONException;
    }

    /** A user account: its password, its record as login returns it, and its role flags. */
    public static final class User {
        final String password;
        final JSONObject record;

        User(String password, JSONObject record) {
            this.password = password;
            this.record = record;
        }
    }

    public final Map<String, User> users = new HashMap<>();
    public final List<JSONObject> feedbacks = new ArrayList<>();
    /** The communities: cellid, cellname, celladdr, city. */
    public final List<JSONObject> communities = new ArrayList<>();
    /** The push tags saved per user: the owner cells, comma-separated. */
    public final Map<String, String> pushTags = new HashMap<>();

    /** The statistics records received, and the sending strategy the statistics server gives. */
    public final List<JSONObject> statistics = new ArrayList<>();
    public volatile String statisticsConfigCode = "1";

    private final Map<String, Action> actions = new HashMap<>();
    private final HttpServer server;

    private Backend() throws IOException, JSONException {
        users.put("13800000001", new User("123456", new JSONObject().put("userid", "1001")
                .put("username", "张伟").put("teleno", "13800000001").put("newHeadimg", "")
                .put("roles", "1000010")));
        String[][] cells = {{"c101", "阳光花园", "北京市朝阳区望京街1号"}, {"c102", "翠湖小区", "北京市海淀区翠湖路8号"},
                {"c103", "金水湾", "北京市丰台区金水路3号"}, {"c201", "绿城家园", "郑州市金水区花园路12号"}};
        for (String[] cell : cells) {
            communities.add(new JSONObject().put("cellid", cell[0]).put("cellname", cell[1]).put("celladdr", cell[2])
                    .put("city", cell[0].startsWith("c1") ? "110100" : "410100"));
        }
        users.get("13800000001").record.put("cells", "c101");
        actions.put("login", this::login);
        actions.put("getcommunities", this::communities);
        actions.put("getRoles", this::roles);
        actions.put("getPollingFigure", this::pollingFigure);
        actions.put("obtainPushTag", this::obtainPushTag);
        actions.put("updatePushTag", this::updatePushTag);
        actions.put("feedback", this::feedback);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/pmcs/masterController/ctrl.json", this::ctrl);
        server.createContext("/statisticsservice/collect.json", this::statistics);
        server.start();
    }

    public static Backend start() {
        try {
            return new Backend();
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's base URL, for the server.url setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void ctrl(HttpExchange exchange) throws IOException {
        String reply;
        String name = "";
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            name = request.getJSONObject("head").getString("action");
            Action action = actions.get(name);
            JSONObject body = request.optJSONObject("body");
            JSONObject data = body == null ? new JSONObject() : body.optJSONObject("data");
            synchronized (this) {
                reply = action == null ? fail(name, 404, "unknown action " + name).toString()
                        : action.run(data == null ? new JSONObject() : data).put("head",
                        new JSONObject().put("action", name).put("resultcode", 0).put("errormsg", "OK"))
                        .toString();
            }
        } catch (RefusedException refused) {
            reply = fail(name, 1, refused.getMessage()).toString();
        } catch (JSONException | RuntimeException e) {
            reply = fail(name, 500, String.valueOf(e)).toString();
        }
        respond(exchange, reply);
    }

    private static void respond(HttpExchange exchange, String reply) throws IOException {
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The statistics server: answers a config request with the strategy, stores the other records. */
    private void statistics(HttpExchange exchange) throws IOException {
        String reply;
        try {
            JSONArray list = new JSONObject(read(exchange.getRequestBody())).getJSONArray("list");
            JSONObject body = new JSONObject();
            synchronized (this) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject record = list.getJSONObject(i);
                    if ("config".equals(record.optString("kind"))) {
                        body.put("data", new JSONObject().put("configCode", statisticsConfigCode).put("configTime", "60000"));
                    } else {
                        statistics.add(record);
                    }
                }
            }
            reply = new JSONObject().put("head", new JSONObject().put("resultcode", 0)).put("body", body).toString();
        } catch (JSONException e) {
            reply = fail("", 500, String.valueOf(e)).toString();
        }
        respond(exchange, reply);
    }

    private static JSONObject fail(String action, int code, String message) {
        try {
            return new JSONObject().put("head", new JSONObject().put("action", action)
                    .put("resultcode", code).put("errormsg", message));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("body", new JSONObject().put("data", data));
    }

    private JSONObject login(JSONObject data) throws JSONException {
        User user = users.get(data.optString("account"));
        if (user == null || !user.password.equals(data.optString("password"))) {
            throw new RefusedException("账号或密码错误");
        }
        return ok(user.record);
    }

    private JSONObject feedback(JSONObject data) throws JSONException {
        if (data.optString("userid").isEmpty() || data.optString("content").isEmpty()) {
            throw new RefusedException("意见内容不能为空");
        }
        feedbacks.add(data);
        return ok(new JSONObject());
    }

    private JSONObject user(String userId) {
        for (User user : users.values()) {
            if (user.record.optString("userid").equals(userId)) {
                return user.record;
            }
        }
        return null;
    }

    /** A city's communities matching the keyword, ten a page; the user's own cells go first on page 1. */
    private JSONObject communities(JSONObject data) throws JSONException {
        String keyword = data.optString("keywords");
        int page = Integer.parseInt(data.optString("pagenum", "1"));
        JSONArray list = new JSONArray();
        JSONArray own = new JSONArray();
        JSONObject user = user(data.optString("userId"));
        int index = 0;
        for (JSONObject community : communities) {
            if (!community.getString("city").equals(data.optString("city")) || !community.getString("cellname").contains(keyword)) {
                continue;
            }
            if (index++ / 10 + 1 == page) {
                list.put(new JSONObject(community.toString()).put("title", 1));
            }
            if (user != null && page == 1 && ("," + user.optString("cells") + ",").contains("," + community.getString("cellid") + ",")) {
                own.put(community);
            }
        }
        JSONObject reply = new JSONObject().put("body", new JSONObject().put("list", list));
        if (user != null && page == 1) {
            reply.getJSONObject("body").put("data", new JSONObject().put("authccells", own));
        }
        return reply;
    }

    private JSONObject roles(JSONObject data) throws JSONException {
        JSONObject user = user(data.optString("userId"));
        return ok(new JSONObject().put("roles", user == null ? "" : user.optString("roles"))
                .put("telnumber", "0371-66668888"));
    }

    private JSONObject pollingFigure(JSONObject data) throws JSONException {
        String cellId = data.optString("cellId");
        JSONObject community = null;
        for (JSONObject candidate : communities) {
            if (candidate.getString("cellid").equals(cellId)) {
                community = candidate;
            }
        }
        if (community == null) {
            throw new RefusedException("小区不存在");
        }
        JSONArray list = new JSONArray().put(new JSONObject().put("id", "ad1").put("cellname", community.getString("cellname"))
                .put("adname", "社区公告").put("url", "").put("endtime", "2027-12-31"));
        int residents = 0;
        for (User user : users.values()) {
            residents += ("," + user.record.optString("cells") + ",").contains("," + cellId + ",") ? 1 : 0;
        }
        return ok(new JSONObject().put("list", list).put("popularity", new JSONObject().put("userCount", String.valueOf(residents))
                .put("longitude", "0").put("latitude", "0").put("listTitle", community.getString("cellname")).put("bound", "0")));
    }

    private JSONObject obtainPushTag(JSONObject data) throws JSONException {
        JSONObject user = user(data.optString("userId"));
        String saved = pushTags.get(data.optString("userId"));
        return ok(new JSONObject().put("isOwnerCell", saved != null ? saved : user == null ? "" : user.optString("cells")));
    }

    private JSONObject updatePushTag(JSONObject data) throws JSONException {
        pushTags.put(data.optString("userId"), data.optString("isOwnerCell"));
        return ok(new JSONObject());
    }

    /** Thrown by an action to refuse a request with a message (result code 1). */
    static final class RefusedException extends RuntimeException {
        RefusedException(String message) {
            super(message);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
