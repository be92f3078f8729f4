/*
 * Sends blocking HTTP requests and returns the reply body as a UTF-8 string, or null on any
 * failure, so callers must check for null. A parameter list means a form POST; no list means a
 * plain GET.
 */
package com.business.pazhipa.config;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Blocking HTTP calls for AsyncTasks: the answer's body, or null when the call fails.
 */
public class NetworkUtils {

    public String getNormalResponce(String url, List<NameValuePair> params) {
        StringBuilder body = new StringBuilder();
        try {
            for (NameValuePair param : params) {
                if (body.length() > 0)
                    body.append('&');
                // Pairs become name=value joined by &, each URL-encoded; e.g. (q, "a b") and (id,
                // null) give q=a+b&id=.
                body.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
        } catch (Exception e) {
            return null;
        }
        // An empty list still gives "" rather than null, so call() posts an empty body instead of
        // making a GET.
        return call(url, body.toString());
    }

    public String getResponce(String url) {
        return call(url, null);
    }

    private String call(String url, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            // getInputStream throws on an HTTP error status, which the catch turns into null like
            // any network failure.
            return read(connection.getInputStream());
        } catch (Exception e) {
            return null;
        }
    }

    static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Loops until read returns -1; the stream is closed here, not by the caller.
        for (int n; (n = in.read(buffer)) > 0; )
            body.write(buffer, 0, n);
        in.close();
        return body.toString("UTF-8");
    }
}
