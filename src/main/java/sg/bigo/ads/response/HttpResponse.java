package sg.bigo.ads.response;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import java.io.Closeable;
import java.io.InputStream;
import java.util.List;

import sg.bigo.ads.common.utils.StringKeyMap;
import sg.bigo.ads.common.utils.StringUtils;

/**
 * 对回返的封装
 * the wrapper of http response
 */
public final class HttpResponse implements Source<InputStream> {

    /**
     * 回返的状态码
     * the value of http response status code
     */
    private final int statusCode;

    /**
     * 获取回返的状态码
     * the value of http response status code
     */
    public final int getStatusCode() {
        return statusCode;
    }

    /**
     * 请求的 sequence
     * the request sequence
     */
    public final int sequence;

    /**
     * 实际数据，如果为 null 则表示无内容
     * the content of response, null when no content
     */
    public final InputStream body;

    /**
     * 回返头部，不会为 null
     * the headers of response, never be null
     */
    @NonNull
    public final StringKeyMap<List<String>> headers;

    /**
     * 持有的资源
     * the holding resource
     */
    private final Closeable resource;

    /**
     * 获取响应长度，无法解析时返回 -1
     */
    public final long getContentLength() {
        // getHeader returns "" when the header is absent, so a missing header, or text like "abc",
        // gives -1.
        final String value = getHeader("Content-Length");
        if (StringUtils.isNotEmpty(value)) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException ignored) {
            }
        }
        return -1;
    }

    /**
     * 获取指定名字的头部字段的第一个非空值
     * @param name the header field
     * @return 实际值，未知返回 ""
     * the value of the header field, returns "" if unknown
     */
    @Nullable
    public final String getHeader(String name) {
        // This returns "" rather than null for a null or empty name, so callers can test for
        // emptiness without a null check.
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        List<String> list = headers.get(name);
        if (list != null && !list.isEmpty()) {
            // Null and empty entries are skipped, so ["", "gzip"] yields "gzip".
            for (String v : list) {
                if (!TextUtils.isEmpty(v)) {
                    return v;
                }
            }
        }

        // If no header with this name has a non-empty value, "" is returned.
        return "";
    }

    /**
     * 唯一构造函数
     */
    public HttpResponse(
            int statusCode,
            int sequence,
            @Nullable InputStream body,
            @NonNull StringKeyMap<List<String>> headers,
            @Nullable Closeable resource
    ) {
        this.statusCode = statusCode;
        this.sequence = sequence;
        this.body = body;
        // headers must not be null, because getHeader calls headers.get without a check.
        this.headers = headers;
        this.resource = resource;
    }
}
