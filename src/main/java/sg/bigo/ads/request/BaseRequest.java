package sg.bigo.ads.request;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import sg.bigo.ads.device.UserAgentProvider;
import sg.bigo.ads.http.RequestListener;
import sg.bigo.ads.http.RequestTarget;

/**
 * 基础请求，着重描述了一个请求的样子。
 * The base request that carries a http request properties.
 *
 * @param <T> the request body type
 */
public abstract class BaseRequest<T extends RequestTarget> {

    /**
     * 请求的 id，会被放到请求头部字段 BIGO-Ad-Request-Id 中
     * it will be set as the header field BIGO-Ad-Request-Id when request
     */
    public final int requestId;

    /**
     * 请求的主体部分, 通过 {@link RequestTarget#getUrl()} 获取请求的 url
     * <p>
     * the content of request body
     * gets the request full path from {@link #getUrl()}
     */
    public final T body;

    /**
     * 是否允许重试
     * true if the request can retry, otherwise false
     */
    public final boolean retryable;

    /**
     * 超时时间，默认 15000 毫秒
     * the timeout (milliseconds), 15000 by default
     */
    public long timeoutMillis;

    /**
     * 专属的线程池
     * the exclusive executor
     */
    @Nullable
    public Executor executor;

    /**
     * 头部字段，每个名字对应一组值
     * the header fields, each name mapped to a set of values
     */
    public final Map<String, Set<String>> headers;

    /**
     * 构造函数，接受基本的 id，数据对象
     * constructor, accepts primary property request id and request body
     */
    public BaseRequest(int requestId, @NonNull T body, boolean retryable, Context context) {
        this.requestId = requestId;
        this.body = body;
        this.retryable = retryable;
        // The default is 15 seconds, and callers may overwrite the public field after
        // construction.
        timeoutMillis = 15000L;

        // The map must exist before the two addHeader calls below, because they write into it
        // through valuesFor.
        headers = new HashMap<>();
        // The id is sent as its decimal text, so 42 becomes "42".
        addHeader("BIGO-Ad-Request-Id", String.valueOf(requestId));
        // If the provider returns null or an empty string, no User-Agent header is added, because
        // addHeader drops empty values.
        addHeader("User-Agent", UserAgentProvider.getUserAgent(context));
    }

    /**
     * 把请求数据转成字节数组，默认为 null
     * gets the bytes content of request body, null by default
     */
    @Nullable
    public byte[] getBody() {
        return null;
    }

    /**
     * 获取请求内容的类型，默认为 null
     * gets the content-type of the request, null by default
     */
    @Nullable
    public String getContentType() {
        return null;
    }

    /**
     * 最大重试次数的设定值，默认为 -1
     * returns the max retry times, -1 by default
     */
    public int getMaxRetries() {
        // -1 is the value returned when a subclass does not override this.
        return -1;
    }

    /**
     * 返回 true 表示允许重试
     * 返回 false 表示不允许重试
     * returns true if can retry, otherwise returns false
     */
    public boolean shouldRetry() {
        return false;
    }

    /**
     * 返回请求方式，默认是 GET 方式。
     * returns the method of the request, GET by default.
     */
    @NonNull
    public String getMethod() {
        return "GET";
    }

    /**
     * 返回请求完整 URL
     * returns the whole url of the request
     */
    @NonNull
    public final String getUrl() {
        // The URL comes only from the body, and this class adds nothing to it.
        return body.getUrl();
    }

    /**
     * 一个流程的结束，默认不做任何事。
     * completes a full process of a request, does nothing by default.
     */
    public void onComplete() {
    }

    /**
     * 获取内部维持的对象，注意出现线程不安全的隐患
     * returns the exclusive set associated with {@code key}
     */
    @NonNull
    private Set<String> valuesFor(@NonNull String key) {
        // The first lookup of a key stores a new empty set, so the key then stays in headers even
        // if no value is ever added. The map and its sets are a plain HashMap and HashSet with no
        // locking, so concurrent header changes need outside synchronization.
        Set<String> set = headers.get(key);
        if (set == null) {
            set = new HashSet<>();
            headers.put(key, set);
        }
        return set;
    }

    /**
     * 根据指定 key，清空其关联的值的集合
     * clears the value set associated with the key
     */
    public final void clearHeader(String key) {
        // The key stays mapped to an empty set, and one is created if the key was absent.
        valuesFor(key).clear();
    }

    /**
     * 根据指定的键值对新增一条记录到键值对的集合中
     * adds a key-value pair to a multi set
     */
    public final void addHeader(String key, String value) {
        // A null or empty key or value is dropped without error. Values are kept in a set, so
        // adding the same value twice keeps one copy.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            valuesFor(key).add(value);
        }
    }

    /**
     * 返回请求的监听器
     * returns the listener of the request
     */
    @Nullable
    public RequestListener getListener() {
        return null;
    }
}
