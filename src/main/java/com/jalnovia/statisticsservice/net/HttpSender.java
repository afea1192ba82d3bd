package com.jalnovia.statisticsservice.net;

import com.google.gson.Gson;
import com.jalnovia.statisticsservice.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;

/**
 * Posts a list of records to a statistics server as JSON {"type":..., "list":[...]}. With the
 * system property server.url set, the post goes to that server, keeping the URL's path.
 */
public class HttpSender {

    private final String body;
    private final String url;

    public HttpSender(List list, ServerType type, String url) {
        ArrayList copy;
        synchronized (list) {
            copy = new ArrayList(list);
        }
        Payload payload = new Payload();
        payload.type = type.name();
        payload.list = copy;
        this.body = new Gson().toJson(payload);
        this.url = url;
    }

    private static final class Payload {
        String type;
        List list;
    }

    /** The server's reply, or null when the post failed. */
    public Object send() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(ApiConfig.toServer(url)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    reply.write(buffer, 0, n);
                }
                return reply.toString("UTF-8");
            }
        } catch (IOException e) {
            Logger.log("HttpSender", "post failed: " + e);
            return null;
        }
    }
}
