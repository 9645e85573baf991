/*
 * Parses a Content-Range value of the form "bytes start-end/total" into its start, end and total
 * fields. parseRange returns null for empty text or text without a space before a slash; otherwise
 * it returns an object that may be only partly filled, with total left at -1 when it is unknown or
 * cannot be parsed.
 */
package sg.bigo.ads.response;

import androidx.annotation.Nullable;

import sg.bigo.ads.common.utils.StringUtils;

/**
 * 服务端响应头 Content-Range 解析类.
 */
public final class ContentRange {

    /**
     * 起始位置
     */
    public long start;

    /**
     * 结束位置
     */
    private long end;

    /**
     * 实体的总大小
     */
    public long total = -1;

    /**
     * 结束位置
     */
    public long getEnd() {
        return end;
    }

    private ContentRange() {
    }

    /**
     * 解析 Content-Range 的值（字面值），形如 "bytes start-end/total"
     *
     * @param r 原始值
     * @return 封装对象，无法处理将返回 {@code null}.
     */
    @Nullable
    public static ContentRange parseRange(String r) {

        if (StringUtils.isEmpty(r)) {
            return null;
        }

        final int headIndex = r.indexOf(" ");
        final int splitIndex = r.indexOf("-");
        final int tailIndex = r.indexOf("/");
        if (headIndex < 0 || tailIndex < 0 || headIndex >= tailIndex) {
            return null;
        }

        ContentRange range = new ContentRange();

        // 如果存在，那么需要解析一下；解析失败时不再解析总大小
        if (splitIndex > headIndex && splitIndex < tailIndex) {
            try {
                // For example, "bytes 0-499/1000" gives start 0, end 499 and total 1000.
                range.start = Long.parseLong(r.substring(headIndex + 1, splitIndex));
                range.end = Long.parseLong(r.substring(splitIndex + 1, tailIndex));
            } catch (Exception ex) {
                // On a bad number this returns at once with total still -1, and start may already
                // be set.
                return range;
            }
        }

        // 总大小为 "*" 时表示未知
        try {
            final String totalText = r.substring(tailIndex + 1);
            if (!"*".equals(totalText)) {
                range.total = Long.parseLong(totalText);
            }
        } catch (Exception ignored) {
        }

        return range;
    }
}
