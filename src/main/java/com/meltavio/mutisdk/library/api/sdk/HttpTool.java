/*
 * Minimal HTTP client on HttpURLConnection. The public send and post methods start a new thread
 * per request. That thread runs a private doGet, doPostPlainText or doPostJson, which builds a
 * connection with createConnection, writes any body with writeContent and reads the reply with
 * getResponseContent. The HttpCallback then receives the body as one string on that background
 * thread, not the UI thread. Every failure is caught and logged, and the callback receives ""
 * instead of an exception, so an error and an empty reply look the same.
 */
package com.meltavio.mutisdk.library.api.sdk;

import com.meltavio.sdk.library.config.DebugUrl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpTool {

    /**
     * Eight seconds, used as both the connect and the read timeout.
     */
    private static final int TIME_OUT = 8 * 1000;

    private static final String POST_METHOD = "POST";
    private static final String PUT_METHOD = "PUT";
    private static final String GET_METHOD = "GET";


    public static void sendGetRequest(final String url, final String data, final Object tag, final HttpCallback callback) {
        // This catch only covers failure to start the thread; errors during the request are caught
        // inside doGet.
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String result = HttpTool.doGet(url, data);
                    if (callback != null) {
                        callback.onResponse(result);
                    }
                }
            }).start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Encodes the map with mapToString and appends it as the query string.
     */
    public static void sendGetRequest(String url, Map<String, String> paramsMap, Object tag, final HttpCallback callback) {
        String data = mapToString(paramsMap);
        sendGetRequest(url, data, tag, callback);
    }

    /**
     * Behaves like the three-argument overload below.
     */
    public static void postPlainText(final String url, final String data, Object tag, final HttpCallback callback) {

        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String result = HttpTool.doPostPlainText(url, data);

                    if (callback != null) {
                        callback.onResponse(result);
                    }
                }
            }).start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void postPlainText(final String url, final String data, final HttpCallback callback) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String result = HttpTool.doPostPlainText(url, data);
                    if (callback != null) {
                        callback.onResponse(result);
                    }
                }
            }).start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void postPlainText(String url, Map<String, String> paramsMap, final HttpCallback callback) {
        String data = mapToString(paramsMap);
        postPlainText(url, data, callback);
    }


    public static void postJson(final String url, final String json, Object tag, final HttpCallback callback) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String result = doPostJson(url, json);
                    if (callback != null) {
                        callback.onResponse(result);
                    }
                }
            }).start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Sends the data as the body with no Content-Type header set, unlike doPostJson.
     */
    private static String doPostPlainText(String url, String data) {
        try {
            HttpURLConnection conn = createConnection(url, POST_METHOD);
            // The body must be written and closed before getResponseContent opens the input
            // stream.
            writeContent(conn, data);
            return getResponseContent(conn);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    private static String doPostJson(String url, String json) {
        try {
            HttpURLConnection conn = createConnection(url, POST_METHOD);
            conn.setRequestProperty("Content-Type", "application/json");
            writeContent(conn, json);
            return getResponseContent(conn);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    private static String doGet(String baseUrl, String data) {
        try {
            // "?" is appended even when data is empty; for example base "x" with data "a=1"
            // becomes "x?a=1", and with "" it becomes "x?".
            String url = baseUrl + "?" + data;

            HttpURLConnection conn = createConnection(url, GET_METHOD);
            return getResponseContent(conn);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }


    /**
     * Values are URL-encoded as UTF-8 but keys are not, and pairs follow the map's iteration
     * order; for example {a="1 2", b="x"} gives "a=1+2&b=x". A null map is caught and yields "".
     */
    public static String mapToString(Map<String, String> map) {
        String result = "";
        try {
            for (String key : map.keySet()) {
                result += String.format("&%s=%s", key, URLEncoder.encode(map.get(key), "utf-8"));
            }
            // Each pair is built with a leading "&", so only the first one needs stripping.
            if (result.length() > 0) {
                result = result.substring(1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    private static HttpURLConnection createConnection(String baseUrl, String method) throws Exception {
        // The URL goes through DebugUrl.apply before it is opened.
        URL url = new URL(DebugUrl.apply(baseUrl));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Asks for an uncompressed reply so the stream can be read as plain text.
        conn.setRequestProperty("Accept-Encoding", "identity");
        conn.setDoInput(true);
        conn.setRequestMethod(method);
        // Only POST and PUT enable output, which getOutputStream in writeContent requires.
        if (method.equalsIgnoreCase(POST_METHOD) || method.equalsIgnoreCase(PUT_METHOD)) {
            conn.setDoOutput(true);
        }
        conn.setReadTimeout(TIME_OUT);
        conn.setConnectTimeout(TIME_OUT);

        return conn;
    }

    private static void writeContent(HttpURLConnection conn, String data) throws Exception {
        OutputStream out = conn.getOutputStream();
        try {
            // getBytes uses the platform default charset; a null data string throws here, and the
            // caller turns that into "".
            out.write(data.getBytes());
            out.flush();
        } finally {
            out.close();
        }
    }

    private static String getResponseContent(HttpURLConnection conn) {
        String content = "";
        // Lines are joined with no separator, so "a\nb" comes back as "ab". Error status codes
        // make getInputStream throw, which is logged and yields the text read so far, usually "".
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"))) {
            String tmpString = "";
            while ((tmpString = reader.readLine()) != null) {
                content += tmpString;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Disconnects after each request whether or not reading succeeded.
            conn.disconnect();
        }
        return content;
    }

}
