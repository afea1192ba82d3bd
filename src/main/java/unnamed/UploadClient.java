package unnamed;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Uploads files as a multipart POST and answers the handler before post returns. With the system
 * property server.url set, the upload goes to that server, keeping the URL's path.
 */
public class UploadClient {

    private int timeout = 30000;

    /** How long to wait for the server's answer, in milliseconds. */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void post(String url, UploadParams params, UploadResponseHandler handler) {
        String boundary = "----upload" + System.nanoTime();
        int status = 0;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(ApiConfig.toServer(url)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = connection.getOutputStream()) {
                for (Map.Entry<String, File> file : params.files.entrySet()) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                            + "\"; filename=\"" + file.getValue().getName()
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    Files.copy(file.getValue().toPath(), out);
                    out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                }
                out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            }
            status = connection.getResponseCode();
            if (status / 100 != 2) {
                handler.onFailure(status, null);
                return;
            }
            List<Header> headers = new ArrayList<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    for (String value : header.getValue()) {
                        headers.add(new BasicHeader(header.getKey(), value));
                    }
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            handler.onSuccess(status, headers.toArray(new Header[0]), body.toString("UTF-8"));
        } catch (IOException e) {
            handler.onFailure(status, e);
        }
    }
}
