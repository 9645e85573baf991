/*
 * OkHttp interceptor that looks at VK responses for a JSON payload whose first element is "3".
 * That payload's second element gives an ip_h value and a redirect target. With them the
 * interceptor requests login.vk.com and ends the session if the reply's headers contain
 * remixnsid=DELETED. It then sends the original request again and returns that result instead.
 */
package com.galnorix.vmp.app;

import android.net.Uri;

import com.galnorix.vmp.ui.activity.login.VkAccountManagerJavaBridge;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateInterceptor implements Interceptor {

    /**
     * Not set by this class; the login.vk.com response is checked directly. While it is true, a response with
     * remixnsid=DELETED in its headers ends the session.
     */
    public boolean retrying = false;

    /**
     * Parameters are appended in map iteration order, which the LinkedHashMap in buildRequest
     * keeps as insertion order.
     */
    public final String buildUrl(Map<String, String> parameters) {
        String base = "https://login.vk.com";
        Uri.Builder uriBuilder = Uri.parse(base).buildUpon();
        for (String param : parameters.keySet()) {
            uriBuilder.appendQueryParameter(param, parameters.get(param));
        }
        return uriBuilder.toString();
    }

    public final Request buildRequest(String ipH, String to) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("role", "fast");
        params.put("_origin", "https://vk.com");
        params.put("ip_h", ipH);
        params.put("to", to);
        String url = buildUrl(params);
        return new Request.Builder().url(url).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.body() == null) {
            return response;
        }
        if (retrying && response.headers().toString().contains("remixnsid=DELETED")) {
            VkAccountManagerJavaBridge.INSTANCE.endSession();
            return response;
        }
        boolean resend = false;
        try {
            // peekBody reads a copy, so the body is still unread for the caller when no redirect
            // happens.
            String bodyString = response.peekBody(Integer.MAX_VALUE).string();
            if (bodyString.contains("{")) {
                // Drops any text before the first brace so parsing starts at the object, for
                // example "abc{...}" becomes "{...}".
                bodyString = bodyString.substring(bodyString.indexOf("{"));
                JSONObject object = new JSONObject(bodyString);
                if (object.getJSONArray("payload").getString(0).equals("3")) {
                    JSONArray array = object.getJSONArray("payload").getJSONArray(1);
                    // Quote characters are stripped from both values before they become query
                    // parameters.
                    String ipH = array.getString(0).replace("\"", "");
                    String redirectTo = array.getString(1).replace("\"", "");
                    Request redirectRequest = buildRequest(ipH, redirectTo);
                    // OkHttp sends no new request while a response is open, so the first one is
                    // closed here and the original request is always sent again.
                    response.close();
                    resend = true;
                    Response redirectResponse = chain.proceed(redirectRequest);
                    if (redirectResponse.headers().toString().contains("remixnsid=DELETED")) {
                        VkAccountManagerJavaBridge.INSTANCE.endSession();
                    }
                    redirectResponse.close();
                }
            }
        } catch (Exception ignored) {
        }
        // resend is set before the login request, so even if that request throws, the original
        // request is still sent again.
        if (resend) {
            return chain.proceed(chain.request());
        }
        return response;
    }
}
