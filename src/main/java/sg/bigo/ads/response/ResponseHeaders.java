package sg.bigo.ads.response;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import sg.bigo.ads.common.utils.StreamUtils;

/**
 * 对 {@link HttpResponse} 的封装
 * the wrapper of a http response
 */
public final class ResponseHeaders implements Source<String> {

    /**
     * 原始的回返
     * the original http response
     */
    public final HttpResponse response;

    /**
     * 由回返内容得到的字符串
     * the string obtained from the response body
     */
    protected final String cacheKey;

    /**
     * 返回 {@link #cacheKey}
     */
    @NonNull
    public final String getKey() {
        return cacheKey;
    }

    /**
     * 获取指定名字的头部字段值
     *
     * @param name the name of header field
     * @return 字段值，可能为 {@code null}.
     * the value of the header field, maybe {@code null}.
     */
    @Nullable
    public final String getHeader(String name) {
        // This delegates to HttpResponse.getHeader, so a missing header comes back as "" rather
        // than null.
        return response.getHeader(name);
    }

    /**
     * 构造函数
     */
    public ResponseHeaders(@NonNull HttpResponse response) {
        this.response = response;
        // The body is turned into a string once, here, and getKey returns that text rather than
        // any header.
        this.cacheKey = StreamUtils.asString(response.body);
    }
}
