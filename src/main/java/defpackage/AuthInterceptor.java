package defpackage;

import com.galnorix.vmp.ui.activity.login.VkAccountManagerJavaBridge;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps the VK session: the cookies a response sets are merged into the stored session cookies,
 * as the web client's session plugin does for its own calls.
 */
public class AuthInterceptor implements Interceptor {
    public final ApplicationContext context;

    public AuthInterceptor(ApplicationContext context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> setCookies = response.headers("Set-Cookie");
        if (setCookies.isEmpty()) {
            return response;
        }
        Map<String, String> cookies = parse(VkAccountManagerJavaBridge.INSTANCE.getCookie().split(";"));
        for (String setCookie : setCookies) {
            String pair = setCookie.split(";")[0].trim();
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String name = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // A cookie set to DELETED is dropped from the session.
            if (value.equals("DELETED")) cookies.remove(name);
            else cookies.put(name, value);
        }
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> cookie : cookies.entrySet()) {
            joined.append(cookie.getKey()).append('=').append(cookie.getValue()).append(';');
        }
        VkAccountManagerJavaBridge.INSTANCE.updateCookie(joined.toString());
        return response;
    }

    private static Map<String, String> parse(String[] entries) {
        Map<String, String> cookies = new LinkedHashMap<>();
        for (String entry : entries) {
            String pair = entry.trim();
            int eq = pair.indexOf('=');
            if (eq > 0) cookies.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return cookies;
    }
}
