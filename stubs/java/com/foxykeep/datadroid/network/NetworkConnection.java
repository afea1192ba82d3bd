/*
 * Stand-in for DataDroid's NetworkConnection (library not served): one real HTTP exchange. With the
 * system property server.url set, the request goes to that server, keeping the URL's path and query.
 */
package com.foxykeep.datadroid.network;

import android.content.Context;

import com.foxykeep.datadroid.exception.ConnectionException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class NetworkConnection {

    public enum Method {
        GET, POST
    }

    public static final class ConnectionResult {
        public final String body;

        ConnectionResult(String body) {
            this.body = body;
        }
    }

    private final String url;
    private Method method = Method.GET;
    private HashMap<String, String> parameters;
    private String postText;
    private HashMap<String, String> headers = new HashMap<>();

    public NetworkConnection(Context context, String url) {
        this.url = url;
    }

    public NetworkConnection setMethod(Method method) {
        this.method = method;
        return this;
    }

    public NetworkConnection setParameters(HashMap<String, String> parameters) {
        this.parameters = parameters;
        return this;
    }

    public NetworkConnection setHeaderList(HashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public NetworkConnection setPostText(String postText) {
        this.postText = postText;
        this.method = Method.POST;
        return this;
    }

    public NetworkConnection setSslValidationEnabled(boolean enabled) {
        return this;
    }

    public ConnectionResult execute() {
        try {
            String query = encode(parameters);
            String target = target(url);
            boolean post = method == Method.POST;
            if (!post && !query.isEmpty()) {
                target += (target.contains("?") ? "&" : "?") + query;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod(method.name());
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (post) {
                byte[] body;
                if (postText != null) {
                    body = postText.getBytes(StandardCharsets.UTF_8);
                    if (!headers.containsKey("Content-Type")) {
                        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    }
                } else {
                    body = query.getBytes(StandardCharsets.UTF_8);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new ConnectionException("HTTP " + status + " from " + target, status);
            }
            try (InputStream in = connection.getInputStream()) {
                return new ConnectionResult(read(in));
            }
        } catch (IOException e) {
            throw new ConnectionException(e);
        }
    }

    /** The URL the request really goes to: server.url's scheme and host, with the URL's path and query. */
    private static String target(String url) {
        String server = System.getProperty("server.url");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int hostStart = url.indexOf("://");
        int pathStart = hostStart < 0 ? -1 : url.indexOf('/', hostStart + 3);
        String rest = pathStart < 0 ? "/" : url.substring(pathStart);
        return server.replaceAll("/+$", "") + rest;
    }

    private static String encode(Map<String, String> values) throws IOException {
        StringBuilder out = new StringBuilder();
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                if (out.length() > 0) {
                    out.append('&');
                }
                out.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        return out.toString();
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
