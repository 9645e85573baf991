// Stand-in for the Bigo Ads SDK: sg.bigo.ads.common.utils.StringUtils.
package sg.bigo.ads.common.utils;

public final class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }
}
