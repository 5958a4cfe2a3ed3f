package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posts JSON to the catalogue service off the main thread and hands the reply to an
 * {@link OnApiResponseListener} on the main thread, together with the caller's request code.
 * The request is made as BaseActivity.postJson makes it; a call that gets no 200 reply is
 * reported as failed with the text {@link #SERVICE_DOWN}.
 */
public class ApiClient {
    public static final String SERVICE_DOWN = "Service is down, please try again later";

    public static void post(String url, JSONObject body, OnApiResponseListener listener, int requestCode) {
        execute(url, body.toString(), listener, requestCode);
    }

    public static void send(String url, JSONObject body, OnApiResponseListener listener, int requestCode) {
        execute(url, body.toString(), listener, requestCode);
    }

    /** For callers that hold the request already as JSON text. */
    public static void send(String url, String body, OnApiResponseListener listener, int requestCode) {
        execute(url, body, listener, requestCode);
    }

    public static void sendRequest(String url, JSONObject body, OnApiResponseListener listener, int requestCode) {
        execute(url, body.toString(), listener, requestCode);
    }

    /** For services that take a JSON array as the request body. */
    public static void sendArrayRequest(String url, JSONArray body, OnApiResponseListener listener, int requestCode) {
        execute(url, body.toString(), listener, requestCode);
    }

    private static void execute(final String url, final String body, final OnApiResponseListener listener,
                                final int requestCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String reply = postJson(url, body);
                final ApiResponse response = reply == null
                        ? new ApiResponse(true, SERVICE_DOWN, null)
                        : new ApiResponse(false, "", reply);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(response, requestCode);
                    }
                });
            }
        }).start();
    }

    /** Blocking POST; the reply body on status 200, otherwise null. */
    private static String postJson(String url, String json) {
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpPost httpPost = new HttpPost(url);
            StringEntity stringEntity = new StringEntity(json, HTTP.UTF_8);
            stringEntity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
                    "application/json;charset=UTF-8"));
            httpPost.setHeader("Accept", "application/json;charset=UTF-8");
            httpPost.setHeader("Content-type", "application/json;charset=UTF-8");
            httpPost.setEntity(stringEntity);
            HttpResponse response = httpClient.execute(httpPost);
            if (response.getStatusLine().getStatusCode() == 200) {
                return EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            }
            if (response.getEntity() != null) {
                EntityUtils.consume(response.getEntity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return null;
    }
}
